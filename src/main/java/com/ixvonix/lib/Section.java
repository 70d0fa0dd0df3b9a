package com.ixvonix.lib;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * One numbered region of a picture: a closed polygon in picture coordinates and the colour number
 * that fills it. The number is also the id of the group (colour) the region belongs to.
 */
public final class Section {
    public final int id;
    public final int number;
    /** x0, y0, x1, y1, ... of the outline, closed implicitly. */
    public final float[] points;
    private Path path;
    private RectF bounds;

    public Section(int id, int number, float[] points) {
        this.id = id;
        this.number = number;
        this.points = points;
    }

    public RectF bounds() {
        if (bounds == null) {
            RectF rect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            for (int i = 0; i + 1 < points.length; i += 2) {
                rect.left = Math.min(rect.left, points[i]);
                rect.right = Math.max(rect.right, points[i]);
                rect.top = Math.min(rect.top, points[i + 1]);
                rect.bottom = Math.max(rect.bottom, points[i + 1]);
            }
            bounds = rect;
        }
        return bounds;
    }

    public Path getPath() {
        if (path == null) {
            Path p = new Path();
            for (int i = 0; i + 1 < points.length; i += 2) {
                if (i == 0) {
                    p.moveTo(points[i], points[i + 1]);
                } else {
                    p.lineTo(points[i], points[i + 1]);
                }
            }
            p.close();
            path = p;
        }
        return path;
    }

    /** Even-odd ray casting against the outline. */
    public boolean contains(float x, float y) {
        if (!bounds().contains(x, y)) {
            return false;
        }
        boolean inside = false;
        int n = points.length / 2;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = points[2 * i], yi = points[2 * i + 1];
            float xj = points[2 * j], yj = points[2 * j + 1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }
}
