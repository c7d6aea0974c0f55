/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur and draws it with a
 * filtering paint. Each blur call wraps the bitmap in a fresh input allocation and runs the script
 * into an output allocation. That output is kept across calls while the size stays the same, and
 * the result is copied back into the same bitmap. destroy releases the script, the RenderScript
 * context and the output allocation, after which the instance cannot be used.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 基于 RenderScript 实现的模糊引擎。
 *
 * @deprecated 该类基于 RenderScript 实现。
 */
@Deprecated
public final class RenderScriptBlur implements BlurEngine {
    public final ScriptIntrinsicBlur blurScript;
    public final Paint paint;
    public int width;
    public int height;
    public Allocation outputAllocation;
    public final RenderScript renderScript;

    @RequiresApi(api = 17)
    public RenderScriptBlur(@NonNull Context context) {
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, so the small bitmap is smoothed when it is drawn
        // scaled up.
        this.paint = new Paint(2);
        // -1 matches no real size, so the first blur always allocates the output.
        this.width = -1;
        this.height = -1;
        this.renderScript = RenderScript.create(context);
        // U8_4 is four bytes per pixel, which matches the ARGB_8888 config that getConfig reports.
        this.blurScript = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
    }

    @NonNull
    @Override
    public Bitmap.Config getConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.paint);
    }

    @RequiresApi(api = 17)
    @Override
    public Bitmap blur(@NonNull Bitmap bitmap, float blurRadius) {
        RenderScript renderScript = this.renderScript;
        Allocation allocation = Allocation.createFromBitmap(renderScript, bitmap);

        if (bitmap.getHeight() != this.height || bitmap.getWidth() != this.width) {
            Allocation output = this.outputAllocation;

            if (output != null) {
                output.destroy();
            }

            this.outputAllocation = Allocation.createTyped(renderScript, allocation.getType());
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
        }

        ScriptIntrinsicBlur blurScript = this.blurScript;
        // The intrinsic accepts radii above 0 and up to 25 and throws otherwise.
        blurScript.setRadius(blurRadius);
        blurScript.setInput(allocation);
        blurScript.forEach(this.outputAllocation);
        this.outputAllocation.copyTo(bitmap);
        allocation.destroy();

        return bitmap;
    }

    @Override
    public void destroy() {
        this.blurScript.destroy();
        this.renderScript.destroy();

        Allocation output = this.outputAllocation;
        if (output != null) {
            output.destroy();
        }
    }
}
