/*
 * Renders the part of a PDF page that is visible in a view into a new bitmap and emits it once to
 * a single-value subscriber. The content size is the owner's contour bitmap size times the scale,
 * and the render size is that content clipped to the view. A matrix fits the page into the content
 * and shifts away any part scrolled past the top or left edge. Nothing is emitted when the owner
 * has no page.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

public final class PdfContourRenderer {

    public final  PdfContourView owner;
    public final float scale;
    public final float offsetX;
    public final int viewWidth;
    public final float offsetY;
    public final int viewHeight;



    public final void render(SingleEmitterSource.Emitter emitter) {
        PdfContourView owner = this.owner;
        float scale = this.scale;
        float offsetX = this.offsetX;
        int viewWidth = this.viewWidth;
        float offsetY = this.offsetY;
        int viewHeight = this.viewHeight;

        Checks.paramNotNull(owner, "this$0");
        PdfRenderer.Page page = owner.pdfPage;
        if (page != null) {
            long start = System.currentTimeMillis();
            PdfContourView contourView = owner;
            Bitmap bitmap = contourView.contourBitmap;
            // Falls back to 2048 per side when the owner has no contour bitmap yet.
            float width = (bitmap != null ? bitmap.getWidth() : 2048) * scale;
            PdfContourView contourView2 = owner;
            Bitmap bitmap2 = contourView2.contourBitmap;
            float height = (bitmap2 != null ? bitmap2.getHeight() : 2048) * scale;
            // Clamp the rendered area to the part of the page that is visible in the view
            float renderWidth = 0.0F;
            // Example: with a view 1080 wide and content 1024 wide, offset 100 gives min(980,
            // 1024) = 980 and offset -200 gives min(824, 1080) = 824.
            if(offsetX >= 0) {
                float w = (float) viewWidth - offsetX ;
                renderWidth = w>width? width: w;
            } else {
                float w = width + offsetX;
                renderWidth = w;
                if (!(w < (float) viewWidth)) {
                    renderWidth = (float) viewWidth;
                }
            }
            float renderHeight = 0.0F;
            if(offsetY  >= 0) {
                float h = (float) viewHeight - offsetY ;
                renderHeight = h>height? height:h;
            } else {
                float h = height + offsetY;
                renderHeight = h;
                if (!(h < (float) viewHeight)) {
                    renderHeight = (float) viewHeight;
                }
            }

            // Kept to at least one pixel each way, because Bitmap.createBitmap rejects zero or
            // negative sizes, for example when the content is scrolled fully out of view.
            renderWidth = Math.max(1.0F, renderWidth);
            renderHeight = Math.max(1.0F, renderHeight);
            Logger2.e("PdfContourRenderer", "renderPdfContour, size: (" + viewWidth + ", "
                    + viewHeight + "), offset: (" + offsetX + ", "
                    + offsetY + "), scale: " + scale + ", pdfSize: ("
                    + page.getWidth() + ", " + page.getHeight() + "), renderSize: ("
                    + renderWidth + ", " + renderHeight + ")");

            Bitmap mBitmap = Bitmap.createBitmap((int) renderWidth, (int) renderHeight, Bitmap.Config.ARGB_8888);
            Checks.valueNotNull(mBitmap, "createBitmap(renderWidth\u2026 Bitmap.Config.ARGB_8888)");

            // Fits the page inside the content box while keeping its aspect ratio: a 612x792 page
            // in a 1024x1024 box gives min(1.673, 1.293) = 1.293.
            float realScale = Math.min(width / page.getWidth(), height / page.getHeight());
            // Only negative offsets shift the page, by the amount scrolled off, so the bitmap's
            // left and top edges line up with the first visible content pixel.
            int fixOffsetX = -Math.min(0, (int)offsetX);
            int fixOffsetY = -Math.min(0, (int)offsetY);

            Rect destClip = new Rect(0, 0, (int)renderWidth, (int)renderHeight);
            Logger2.e("PdfContourRenderer", "realScale: " + realScale + ", destClip: [" + destClip.left + ", " +  destClip.top + ", " +  destClip.right + ", " +  destClip.bottom + "]");
            Matrix matrix = new Matrix();
            matrix.postScale(realScale, realScale);
            matrix.postTranslate(-(float) fixOffsetX, -(float) fixOffsetY);
            page.render(mBitmap, destClip, matrix, 1);

            long end = System.currentTimeMillis();
            Logger2.e("PdfContourRenderer", "renderPdfContour takes " + (end - start) + " ms");
            // If the subscriber has already disposed, the rendered bitmap is not delivered.
            if (!emitter.isDisposed()) {
                DisposableResource previous;
                Object current = emitter.get();
                DisposableState disposed = DisposableState.DISPOSED;
                // Only a caller whose swap to DISPOSED finds a different previous value delivers
                // the bitmap. The previously held resource is disposed even if onSuccess throws.
                if (current != disposed && (previous = (DisposableResource) emitter.getAndSet(disposed)) != disposed) {
                    try {
                        emitter.observer.onSuccess(mBitmap);
                    } finally {
                        if (previous != null) {
                            previous.dispose();
                        }
                    }
                }
            }
        }
    }


    public PdfContourRenderer(PdfContourView owner, float scale, float offsetX, int viewWidth, float offsetY, int viewHeight) {
        this.owner = owner;
        this.scale = scale;
        this.offsetX = offsetX;
        this.viewWidth = viewWidth;
        this.offsetY = offsetY;
        this.viewHeight = viewHeight;
    }
}
