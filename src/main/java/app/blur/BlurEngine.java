/*
 * Contract for blur backends: pick a bitmap config, blur a captured bitmap, draw it, and release
 * resources.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

public interface BlurEngine {

    @NonNull
    Bitmap.Config getConfig();

    void draw(@NonNull Canvas canvas, @NonNull Bitmap bitmap);

    Bitmap blur(@NonNull Bitmap bitmap, @NonNull float blurRadius);

    void destroy();

}
