/*
 * Lists relations between two roles, showing each side's avatar and name with the relation text
 * between them. The delete button runs RelationClickAction, which calls removeItem on this adapter
 * and then onRelationClick.
 */
package group.roles

import app.base.BaseBindingAdapter
import app.base.BaseBindingAdapter.BindingViewHolder
import app.click.ClickListenerAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import app.model.Relation
import com.dalvinor.dolly.databinding.ItemRelationBinding
import com.dolly.ai.R

internal class RelationAdapter(itemType: Int) : BaseBindingAdapter<Relation, ItemRelationBinding>() {
    /**
     * Optional callback that fires after a relation's delete button is tapped; when it is null, no
     * one is told of the delete.
     */
    var onRelationClick: ((Relation) -> Unit)? = null

    override fun bindItem(
        holder: BindingViewHolder,
        relation: Relation,
        position: Int
    ) {
        with(holder.binding) {
            val left = relation.left
            val right = relation.right
            roleLeft.loadImage(left.avatar, R.drawable.holder_avatar, NoOpBlockAction)
            roleRight.loadImage(right.avatar, R.drawable.holder_avatar, NoOpBlockAction)
            nameLeft.text = left.name
            nameRight.text = right.name
            content.text = relation.relation
            val action = RelationClickAction(this@RelationAdapter, relation)
            delete.setOnClickListener(ClickListenerAdapter(action))
        }
    }
}
