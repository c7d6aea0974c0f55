/*
 * Blurs on the GPU by recording a bitmap into a RenderNode that carries a blur RenderEffect, then
 * drawing that node on hardware-accelerated canvases. blur only records the bitmap and sets the
 * effect and leaves its pixels unchanged, so the result appears only when draw runs afterwards. On
 * a software canvas, draw instead falls back to a RenderScriptBlur created on first use. That
 * fallback needs context to be set first, which ViewBlurController's constructor does.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 31)
public final class RenderNodeBlur implements BlurEngine {
    public final RenderNode renderNode;
    /**
     * Created only on the first software-canvas draw; otherwise it stays null.
     */
    public @Nullable RenderScriptBlur renderScriptBlur;
    public Context context;
    public float blurRadius;
    /**
     * Holds the last bitmap size. Because it starts at 0, the first non-empty bitmap sets the
     * node's bounds.
     */
    public int bitmapHeight;
    public int bitmapWidth;

    public RenderNodeBlur() {
        this.renderNode = new RenderNode("BlurViewNode");
        this.blurRadius = 1.0f;
    }

    @NonNull
    @Override
    public Bitmap.Config getConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull Bitmap bitmap) {
        if (canvas.isHardwareAccelerated()) {
            canvas.drawRenderNode(this.renderNode);
        } else {
            // 无硬件加速时退回 RenderScript 模糊
            if (this.renderScriptBlur == null) {
                this.renderScriptBlur = new RenderScriptBlur(this.context);
            }

            this.renderScriptBlur.blur(bitmap, this.blurRadius);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, renderScriptBlur.paint);
        }
    }

    @Override
    public Bitmap blur(@NonNull Bitmap bitmap, float blurRadius) {
        this.blurRadius = blurRadius;

        if (bitmap.getHeight() != this.bitmapHeight || bitmap.getWidth() != this.bitmapWidth) {
            this.bitmapHeight = bitmap.getHeight();
            this.bitmapWidth = bitmap.getWidth();

            this.renderNode.setPosition(0, 0, this.bitmapWidth, this.bitmapHeight);
        }

        RenderNode renderNode = this.renderNode;

        Canvas renderNodeCanvas = renderNode.beginRecording();
        renderNodeCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        renderNode.endRecording();

        // MIRROR samples reflected pixels past the edges, so the borders do not fade into
        // transparency.
        renderNode.setRenderEffect(RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.MIRROR));

        return bitmap;
    }

    @Override
    public void destroy() {
        this.renderNode.discardDisplayList();

        if (this.renderScriptBlur != null) {
            this.renderScriptBlur.destroy();
        }
    }
}
