/*
 * Maps a TagList to its tagName; every kind, including the two shared instances for 0 and 1,
 * returns that same field.
 */
package app.viewmodel

class TagSelector(private val kind:Int) : (com.dalvinor.dolly.model.TagList) -> Any? {
    override fun invoke(tagList: com.dalvinor.dolly.model.TagList): Any? {
        return when (kind) {
            0 -> tagList.tagName
            else -> tagList.tagName
        }
    }

    companion object {
        val tagSelector = TagSelector(0)

        val tagSelectorAlt = TagSelector(1)
    }
}
