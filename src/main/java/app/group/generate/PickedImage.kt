/*
 * Holds a cropped image's path and pixel size; toString labels it "Result".
 */
package app.group.generate

data class PickedImage(val path: String, val width: Int, val height: Int) {
    override fun toString(): String = "Result(path=$path, width=$width, height=$height)"
}
