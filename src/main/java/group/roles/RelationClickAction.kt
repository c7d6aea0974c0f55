/*
 * Deletes a tapped relation: calls removeItem on the owning adapter first, then notifies its
 * onRelationClick callback if one is set.
 */
package group.roles

import android.view.View
import app.model.Relation

internal class RelationClickAction(
    private val owner: RelationAdapter,
    private val relation: Relation,
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.removeItem(relation)
        owner.onRelationClick?.invoke(relation)
    }
}
