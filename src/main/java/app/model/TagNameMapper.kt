/*
 * Function object that reads a map's tag_name entry and returns an empty string when the entry is
 * missing or null.
 */
package app.model

object TagNameMapper : (Map<String, Any>) -> String {
    override fun invoke(p1: Map<String, Any>): String {
        // The cast throws ClassCastException if the entry holds a value that is not a String.
        var tag = p1["tag_name"] as String?

        if (tag == null) {
            tag = ""
        }

        return tag
    }
}
