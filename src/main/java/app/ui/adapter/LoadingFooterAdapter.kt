/*
 * Provides a single footer row that asks for more data when it is attached to the window. The
 * adapter holds one binding, and every holder wraps its root. Attaching calls onLoadMore unless a
 * load is running or the end was reached. Callers must call setLoading(false) after each page to
 * re-arm it, and setNoMore(true) at the end to stop it.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvinor.dolly.databinding.PagingLoadingFooterBinding

class LoadingFooterAdapter(val binding: PagingLoadingFooterBinding) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onLoadMore: (() -> Unit)? = null

    private var isLoading = false // 标记是否正在加载
    private var isNoMore = false // 标记是否已经没有更多数据


    /**
     * Only true changes the views. False just clears the flag and leaves the animation showing.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        if (isLoading) {
            binding.apply {
                loadingAnimation.visibility = View.VISIBLE
                noMoreText.visibility = View.GONE
            }
        }
    }

    /**
     * Only true switches to the no-more text. False just clears the flag.
     */
    fun setNoMore(hasNoMore: Boolean) {
        this.isNoMore = hasNoMore
        if (hasNoMore) {
            binding.apply {
                loadingAnimation.visibility = View.GONE
                noMoreText.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount() = 1

    /**
     * The binding's hash serves as view type, making a clash with row types from other adapters in
     * the same list unlikely.
     */
    override fun getItemViewType(position: Int) = binding.hashCode()

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder as FooterViewHolder)
        // This guard blocks repeat requests. For example, re-attaching during a load does nothing
        // until setLoading(false) is called.
        if (!isLoading && !isNoMore) {
            setLoading(true)
            onLoadMore?.invoke() // 调用加载更多数据的回调函数
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder as FooterViewHolder)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * Every call wraps the same root view held by the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FooterViewHolder(binding.root)

    }

    class FooterViewHolder(view: View): RecyclerView.ViewHolder(view)
}
