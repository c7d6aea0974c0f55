/*
 * Function object that maps a TagList to its tagName.
 */
package app.model

import com.dalvinor.dolly.model.TagList

object TagListCountGetter : (TagList) -> String {
    override fun invoke(p1: TagList): String {
        return p1.tagName
    }
}
