package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A view that draws a picture's outlines from a one-page PDF. The whole page is kept as a bitmap at
 * picture size (contourBitmap) and drawn through viewMatrix; once the view stops moving, the
 * visible part is rendered again at screen resolution (PdfContourRenderer) so zoomed outlines stay
 * sharp.
 */
public class PdfContourView extends View {
    public PdfRenderer.Page pdfPage;
    public Bitmap contourBitmap;

    /** Picture coordinates to view coordinates. */
    protected final Matrix viewMatrix = new Matrix();

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private Disposable pendingRender;
    private Bitmap sharpBitmap;
    private final float[] sharpState = new float[3];
    private final float[] values = new float[9];
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public PdfContourView(Context context) {
        super(context);
    }

    public PdfContourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getScale() {
        viewMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getTranslateX() {
        viewMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getTranslateY() {
        viewMatrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    public boolean hasContour() {
        return contourBitmap != null;
    }

    /** Opens the PDF and renders its first page at width x height; false when it can't be read. */
    public boolean openContour(File pdf, int width, int height) {
        closeContour();
        try {
            descriptor = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            pdfPage = renderer.openPage(0);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
            Matrix fit = new Matrix();
            fit.setScale((float) width / pdfPage.getWidth(), (float) height / pdfPage.getHeight());
            pdfPage.render(bitmap, null, fit, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            contourBitmap = bitmap;
            return true;
        } catch (IOException | RuntimeException e) {
            CrashReporter.report(new RuntimeException("openContour " + pdf, e));
            closeContour();
            return false;
        }
    }

    /** Renders the visible part of the page for the current scale and pan, off the main thread. */
    public void requestSharpContour() {
        if (pdfPage == null || getWidth() == 0 || getHeight() == 0 || contourBitmap == null) {
            return;
        }
        if (pendingRender != null) {
            pendingRender.dispose();
        }
        final float scale = getScale();
        final float offsetX = getTranslateX();
        final float offsetY = getTranslateY();
        final PdfContourRenderer job = new PdfContourRenderer(this, scale, offsetX, getWidth(), offsetY, getHeight());
        pendingRender = new SingleEmitterSource<Bitmap>(job::render)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    sharpBitmap = bitmap;
                    sharpState[0] = scale;
                    sharpState[1] = offsetX;
                    sharpState[2] = offsetY;
                    invalidate();
                }, error -> CrashReporter.report(new RuntimeException("renderPdfContour", error)));
    }

    /** Draws the outlines: the sharp render while it still fits the view, else the scaled page. */
    protected void drawContour(Canvas canvas) {
        if (contourBitmap == null) {
            return;
        }
        if (sharpBitmap != null && sharpState[0] == getScale() && sharpState[1] == getTranslateX()
                && sharpState[2] == getTranslateY()) {
            canvas.drawBitmap(sharpBitmap, Math.max(0f, sharpState[1]), Math.max(0f, sharpState[2]), bitmapPaint);
        } else {
            canvas.drawBitmap(contourBitmap, viewMatrix, bitmapPaint);
        }
    }

    public void closeContour() {
        if (pendingRender != null) {
            pendingRender.dispose();
            pendingRender = null;
        }
        // Closed on the render thread, after any render that is still running there.
        final PdfRenderer.Page page = pdfPage;
        final PdfRenderer pdfRenderer = renderer;
        final ParcelFileDescriptor fd = descriptor;
        Schedulers.single().scheduleDirect(() -> {
            try {
                if (page != null) {
                    page.close();
                }
                if (pdfRenderer != null) {
                    pdfRenderer.close();
                }
                if (fd != null) {
                    fd.close();
                }
            } catch (IOException | RuntimeException ignored) {
                // Closing is best effort; the file is only read.
            }
        });
        pdfPage = null;
        renderer = null;
        descriptor = null;
        contourBitmap = null;
        sharpBitmap = null;
    }
}
