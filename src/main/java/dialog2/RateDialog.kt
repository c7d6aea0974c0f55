/*
 * Asks the user for a star rating and, for high ratings, sends them to the app's store page. Five
 * star images come from an inner adapter whose selection follows rating. The comment button
 * publishes an "evaluation" fragment result carrying the rating, then opens the store when the
 * rating is above 3 and closes the dialog in every case.
 */
package dialog2

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialogFragment
import app.ext.setSingleClickListener
import com.dalvinor.dolly.databinding.DialogRateBinding
import com.dalvinor.dolly.databinding.ItemRateBinding

class RateDialog: BaseDialogFragment<DialogRateBinding>() {

    /**
     * Starts at 5, so all five stars begin selected.
     */
    private var rating = 5
    private val adapter = RateAdapter()

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        binding.close.setSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.list.adapter = adapter
        // Returning true consumes every touch, so the star list cannot be scrolled or tapped.
        binding.list.setOnTouchListener { _, _ ->
            true
        }
        binding.comment.setSingleClickListener {
            // Published before any navigation, so the listener gets the rating even when opening
            // the store fails.
            setFragmentResult("evaluation", bundleOf("evaluation" to true, "rate" to rating))
            if (rating > 3) {
                kotlin.runCatching {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // First tries the Play Store app through a market URI pinned to its package.
                    intent.data = Uri.parse("market://details?id=${requireContext().packageName}")
                    intent.setPackage("com.android.vending")
                    requireContext().startActivity(intent)
                }.onFailure {
                    // Fallback when the store app cannot be launched: opens the web store page,
                    // and any failure here is swallowed too.
                    kotlin.runCatching {
                        val intent = Intent()
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                        startActivity(intent)
                    }
                }
                dismissAllowingStateLoss()
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    inner class RateAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            return RateViewHolder(ItemRateBinding.inflate(layoutInflater))
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            (holder as RateViewHolder).binding.img.isSelected = position + 1 <= rating
        }

        override fun getItemCount() = 5
    }

    class RateViewHolder(val binding: ItemRateBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(
        binding.root
    )
}
