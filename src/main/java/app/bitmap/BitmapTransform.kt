/*
 * Lets a Coil Transformation be written as a plain bitmap-to-bitmap function that ignores the
 * target size, keyed by class name.
 */
package app.bitmap

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

interface BitmapTransform : Transformation {
    override val cacheKey: String
        get() = javaClass.name

    fun transform(bitmap: Bitmap): Bitmap

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = transform(input)
}
