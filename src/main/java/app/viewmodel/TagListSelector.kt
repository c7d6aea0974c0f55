/*
 * A function object that maps a TagList to a string. The companion holds two shared instances,
 * built with type 0 and type 1, that can be passed wherever a (TagList) -> String is expected.
 */
package app.viewmodel

import com.dalvinor.dolly.model.TagList

class TagListSelector(private val type: Int) : Function1<TagList, String> {
    override fun invoke(tagList: TagList): String {
        return when (type) {
            0 -> tagList.tagName
            else -> tagList.tagName
        }
    }

    companion object {
        val tagName = TagListSelector(0)
        val tagId = TagListSelector(1)
    }
}
