/*
 * Holds mutable chart display settings with defaults; colors and positions start null, and
 * fillColor and strokeColor copy backgroundColor once at construction, so later edits to
 * backgroundColor do not carry over.
 */
package com.ixvonix.lib;

import android.graphics.Color;

public final class ChartStyle {
    public boolean showLabels = true;
    public boolean showGrid = true;
    public int backgroundColor = Color.BLACK;

    // Colors
    public int axisColor = Color.parseColor("#999999");
    public int highlightColor = Color.parseColor("#EC9729");
    public int alertColor = Color.RED;

    public int[] colors;

    public int[] positions;

    public int textSize = 12;
    public int padding = 8;
    public int offset = 0;

    public boolean animated = true;
    public int fillColor = backgroundColor;

    public int strokeColor = fillColor;
}
