/*
 * Shows the daily sign-in dialog: a four-column grid of sign-in entries, a claim button and an
 * optional "double it" button. Data is loaded through initData under launchLoading as soon as the
 * views are set up. Both buttons check claimStatus first: -1 shows a poor-network message, 1 shows
 * an already-claimed message, and any other value goes on. Claim then runs signIn under
 * launchLoading, and double runs DailyBonusDoubleSignInCoroutine.
 */
package dialog2

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseDialogFragment
import app.base.launchLoading
import app.base.showMessage
import app.chat.CustomerManager
import app.store.AppStore
import app.ui.adapter.SignInAdapter
import app.util2.createLazy
import app.ext.setOnSingleClickListener
import com.dalvinor.dolly.databinding.DialogDailyBonusBinding
import com.dolly.ai.R
import kotlinx.coroutines.launch

class DailyBonusDialog : BaseDialogFragment<DialogDailyBonusBinding>() {
    val adapterLazy = createLazy {
        SignInAdapter()
    }
    /**
     * This starts at -1, so a tap before the status is known counts as a network problem, not as a
     * claim.
     */
    var claimStatus = -1
    override fun initViews() {
        binding.close.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.list.adapter = adapterLazy.value
        // The grid has four columns, and position 6 spans two. Items 0–3 fill row one, and items
        // 4, 5 and the wide item 6 fill row two (1+1+2 = 4).
        binding.list.layoutManager = GridLayoutManager(requireContext(), 4).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (position == 6) 2
                    else 1
            }
        }
        launchLoading(
            lifecycleScope
        ) { initData() }
        binding.claim.setOnSingleClickListener {
            if (claimStatus == -1) {
                showMessage(getString(R.string.network_poor_try_again))
                return@setOnSingleClickListener
            }
            if (claimStatus == 1) {
                showMessage(getString(R.string.daily_bonus_claimed))
                return@setOnSingleClickListener
            }
            launchLoading(lifecycleScope
            ) { signIn() }
        }
        // The double button is shown only when a sign-in ad id is present and non-empty and the
        // customer status is 2. If either value is null, the check fails and the button keeps its
        // layout default.
        if (AppStore.freeAdIds?.singId?.isNotEmpty() == true
            && CustomerManager.getCustomer()?.status == 2
        ) {
            binding.doubleIt.visibility = android.view.View.VISIBLE
            // The claim button's aspect ratio changes so it can share the row with the double
            // button; requestLayout applies the new ratio.
            binding.claim.helper.dimensionRatio = "168:52"
            binding.claim.helper.helperView.requestLayout()
        }
        binding.doubleIt.setOnSingleClickListener {
            if (claimStatus == -1) {
                showMessage(getString(R.string.network_poor_try_again))
                return@setOnSingleClickListener
            }
            if (claimStatus == 1) {
                showMessage(getString(R.string.daily_bonus_claimed))
                return@setOnSingleClickListener
            }
            // Unlike claim, this runs directly in lifecycleScope without the launchLoading
            // wrapper.
            lifecycleScope.launch { DailyBonusDoubleSignInCoroutine(this@DailyBonusDialog).run() }
        }
    }
}
