/*
 * Lists the type options from GemsDetailActivity in a bottom sheet and passes the chosen pair to
 * onSelected when confirm is tapped. initViews seeds selectedType from the arguments, and the
 * adapter reads that field to highlight a row. Cancel dismisses the dialog without calling
 * onSelected.
 */
package dialog2

import android.view.ViewGroup
import app.base.BaseDialogFragment
import app.util.appContext
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.DialogGemsTypeBinding
import com.dalvinor.dolly.ui.activity.GemsDetailActivity
import com.dolly.ai.R

class GemsTypeDialog : BaseDialogFragment<DialogGemsTypeBinding>() {
    private val adapter by lazy { GemsTypeAdapter(this) }

    var onSelected: ((Pair<Int, String>) -> Unit)? = null

    override val dialogHeight: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    var selectedType: Pair<Int, String> = -1 to appContext().getString(R.string.all)
    override fun initViews() {
        // Without arguments this gives -1 paired with the "all" string, the same as the field's
        // initial value.
        val defaultType = arguments?.getInt("type_id") ?: -1
        val defaultText = arguments?.getString("type_text") ?: appContext().getString(R.string.all)

        selectedType = defaultType to defaultText

        binding.cancel.setOnClickListener(ClickListenerAdapter { dismissAllowingStateLoss() })

        val types = GemsDetailActivity.typeOptions
        binding.typeList.apply {
            this.adapter = this@GemsTypeDialog.adapter
        }

        // Each map entry becomes an id-to-label pair, the same shape as selectedType, so the
        // adapter's equality check can match it.
        adapter.submitList2(types.entries.map { it.key to it.value })

        binding.confirm.setOnClickListener(ClickListenerAdapter {
            onSelected?.invoke(selectedType)
            dismissAllowingStateLoss()
        })
    }

    override val isBottomSheet: Boolean get() = true
}
