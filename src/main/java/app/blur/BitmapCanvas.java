/*
 * Canvas subclass whose type alone marks the blur controller's capture pass.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapCanvas extends Canvas {
    public BitmapCanvas(Bitmap bitmap) {
        super(bitmap);
    }
}
