/*
 * Captures the part of a parent view that lies behind a target view into a bitmap about one sixth
 * its size. It blurs that bitmap through a BlurEngine and draws it scaled back up under an
 * optional overlay colour. updateSize allocates the bitmap and registers a pre-draw listener on
 * the parent's view tree, so updateBlur refreshes the capture before each frame. draw then paints
 * the latest result. Both steps do nothing while disabled or before a bitmap exists.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class ViewBlurController implements BlurController {
    public final BlurEngine blurEngine;
    public final ViewGroup parentView;
    public final View view;
    public BitmapCanvas bitmapCanvas;
    public final int overlayColor;
    public float blurRadius = 16.0F;
    public Bitmap blurredBitmap;
    public boolean bitmapReady;
    public final int[] parentLocation = new int[2];
    public final int[] viewLocation = new int[2];
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            updateBlur();

            return true;
        }
    };
    public boolean enabled = true;

    public ViewBlurController(@NonNull View view, @NonNull ViewGroup parentView, @ColorInt int overlayColor, BlurEngine blurEngine) {
        this.parentView = parentView;
        this.view = view;
        this.overlayColor = overlayColor;
        this.blurEngine = blurEngine;

        if (blurEngine instanceof RenderNodeBlur) {
            ((RenderNodeBlur) blurEngine).context = view.getContext();
        }

        updateSize(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public void updateSize(int width, int height) {
        // setListening removes the listener before adding it, so repeated calls never register it
        // twice.
        setListening(true);

        BlurEngine blurEngine = this.blurEngine;
        View view = this.view;
        // 缩小后的尺寸为 0 时不绘制
        view.setWillNotDraw(((int) Math.ceil((double) (height / 6.0F)) == 0 || (int) Math.ceil((double) (width / 6.0F)) == 0));
        if (!view.willNotDraw()) {
            int bitmapWidth = (int) Math.ceil((double) (width / 6.0F));
            int remaining = bitmapWidth % 64;

            // 宽度向上对齐到 64 的倍数
            if (remaining != 0) {
                // Example: width 1080 gives ceil(180) = 180 with remainder 52, so the width
                // becomes 180 - 52 + 64 = 192.
                bitmapWidth = bitmapWidth - remaining + 64;
            }

            // Height keeps the view's aspect ratio. With 1080 by 600, the scale is 1080 / 192 =
            // 5.625, and ceil(600 / 5.625) = 107.
            int bitmapHeight = (int) Math.ceil((double) (height / (width / (float) bitmapWidth)));

            this.blurredBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, blurEngine.getConfig());
            this.bitmapCanvas = new BitmapCanvas(blurredBitmap);

            this.bitmapReady = true;
            updateBlur();
        }
    }

    @Override
    public BlurController setListening(boolean enabled) {
        ViewTreeObserver observer = this.parentView.getViewTreeObserver();

        observer.removeOnPreDrawListener(this.preDrawListener);

        if (enabled) {
            parentView.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        }

        return this;
    }

    public void updateBlur() {
        if (this.enabled && this.bitmapReady) {
            // Clearing to transparent stops pixels from the previous capture from showing where
            // the parent draws nothing.
            this.blurredBitmap.eraseColor(0);

            BitmapCanvas bitmapCanvas = this.bitmapCanvas;
            bitmapCanvas.save();

            View parentView = this.parentView;
            int[] parentLocation = this.parentLocation;
            parentView.getLocationOnScreen(parentLocation);

            View view = this.view;
            int[] viewLocation = this.viewLocation;
            view.getLocationOnScreen(viewLocation);

            int dx = viewLocation[0] - parentLocation[0];
            int dy = viewLocation[1] - parentLocation[1];
            float heightScale = view.getHeight() / (float) blurredBitmap.getHeight();
            float widthScale = view.getWidth() / (float) blurredBitmap.getWidth();

            // Translating by the scaled offset and then scaling down puts the view's top-left
            // corner within the parent at the bitmap origin. As a result, only the area behind the
            // view is captured.
            bitmapCanvas.translate(-dx / widthScale, -dy / heightScale);
            bitmapCanvas.scale(1.0f / widthScale, 1.0f / heightScale);

            // If this view is drawn in this pass, its draw sees a BitmapCanvas and skips painting
            // the old blur into the new capture.
            parentView.draw(bitmapCanvas);
            bitmapCanvas.restore();

            Bitmap bitmap = this.blurredBitmap;
            float radius = this.blurRadius;
            // Both engines return the bitmap they were given, so the field keeps the same object.
            this.blurredBitmap = this.blurEngine.blur(bitmap, radius);
        }
    }

    @Override
    public void refresh() {
        View view = this.view;
        this.updateSize(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public void destroy() {
        this.setListening(false);
        this.blurEngine.destroy();
        this.bitmapReady = false;
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (this.enabled && this.bitmapReady) {
            if (canvas instanceof BitmapCanvas) {
                return false;
            }

            View view = this.view;
            float heightScale = view.getHeight() / (float) blurredBitmap.getHeight();
            float widthScale = view.getWidth() / (float) blurredBitmap.getWidth();

            canvas.save();
            // Scaling up by the same factors used to shrink the capture makes the bitmap cover the
            // whole view.
            canvas.scale(widthScale, heightScale);

            this.blurEngine.draw(canvas, this.blurredBitmap);

            canvas.restore();

            int overlayColor = this.overlayColor;

            // Colour 0 is fully transparent and is skipped. The overlay is drawn after restore, at
            // full view size.
            if (overlayColor != 0) {
                canvas.drawColor(overlayColor);
            }
        }

        // true is returned even when disabled or before the bitmap exists, with nothing painted.
        return true;
    }

    @Override
    public BlurController setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.setListening(enabled);
        this.view.invalidate();

        return this;
    }
}
