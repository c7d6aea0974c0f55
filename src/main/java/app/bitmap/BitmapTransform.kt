package app.bitmap

import android.graphics.Bitmap

interface BitmapTransform {
    /**
     * Implementations decide whether the returned bitmap is the input or a new one.
     */
    fun transform(bitmap: Bitmap): Bitmap
}
