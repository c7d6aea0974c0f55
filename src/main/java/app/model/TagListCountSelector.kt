/*
 * Function object that maps a TagList to its tagName, the same as TagListCountGetter.
 */
package app.model

import com.dalvinor.dolly.model.TagList

object TagListCountSelector : (TagList) -> String {
    override fun invoke(p1: TagList): String {
        return p1.tagName
    }
}
