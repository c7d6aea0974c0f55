/*
 * Backs a RecyclerView with an untyped item list and a single view-binding layout, which it
 * creates by reflection from the subclass's second type argument. Each mutator changes items and
 * then sends the matching notify call. onBindViewHolder attaches a click listener that carries the
 * bound position, then hands the item to the subclass's bindItem. Because that position is
 * captured at bind time, any change that shifts items must rebind the shifted rows.
 */
package app.base

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import group.roles.RoleOptionClickListener
import java.lang.reflect.ParameterizedType

abstract class BaseBindingAdapter<T, VB : ViewBinding>(list: List<T> = listOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stored as Any? so that setItem can place a Parcelable here; elements are cast to T only when
     * they are bound.
     */
    val items: ArrayList<Any?> = ArrayList(list)

    var itemListener: ((T, Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun submitList2(list: List<T>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    fun setItem(item: Parcelable, index: Int) {
        // An index outside the list is ignored, with no change and no notify call.
        if (index in 0 until this.items.size) {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    fun addItem(item: T) {
        val index = this.items.size
        // Appends at the end, so the inserted position equals the old size.
        items.add(index, item)
        notifyItemInserted(index)
    }

    fun removeAt(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)
        // Rebinds the rows that moved up, so their click listeners get current positions; for
        // example, removing index 1 of 5 leaves 4 items and rebinds positions 1 through 3.
        // ArrayList.removeAt throws for an invalid index.
        notifyItemRangeChanged(index, this.items.size - index)
    }

    fun removeItem(item: T) {
        // indexOf matches by equals, so only the first equal item is removed.
        val index = this.items.indexOf(item)
        if (index > -1) {
            removeAt(index)
        }
    }

    final override fun getItemCount(): Int {
        return this.items.size
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseBindingAdapter<T, VB>.BindingViewHolder
        viewHolder.binding.root.setOnClickListener(RoleOptionClickListener(this, position))
        this.bindItem(viewHolder, this.items[position] as T, position)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding class is the second type argument; its generated static inflate method creates the view.
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        // The concrete adapter must extend this class directly and pass a concrete binding class,
        // or these casts throw. viewType is ignored, so every row uses the same layout.
        val inflate =
            (clazz as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(inflate as ViewBinding)
    }

    abstract fun bindItem(holder: BindingViewHolder, item: T, position: Int)

    inner class BindingViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding: VB = viewBinding as VB
    }
}
