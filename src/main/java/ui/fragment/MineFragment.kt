/*
 * Fills the profile tab from the observed current user and links each row to its screen. The
 * observeCustomer callback rewrites name, id, balance and avatar each time it delivers a user
 * value. The click handlers start activities, show the rate dialog, or open LinkActivity with a
 * title and the contact URL. onResume asks the server for the unread message count every time the
 * tab comes back, so the badge reflects messages read on other screens.
 */
package ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.base.BaseFragment
import app.base.startActivity
import app.chat.observeCustomer
import app.dolly.util.DollyUtils
import app.dolly.util.DollyUtils.loadImage
import app.ext.onClick
import app.store.AppStore
import com.dalvinor.dolly.databinding.FragmentMineBinding
import com.dalvinor.dolly.ui.activity.ChatDownloadActivity
import com.dalvinor.dolly.ui.activity.CollectActivity
import com.dalvinor.dolly.ui.activity.DailyBonusActivity
import com.dalvinor.dolly.ui.activity.GemsDetailActivity
import com.dalvinor.dolly.ui.activity.GeneratesActivity
import com.dalvinor.dolly.ui.activity.InviteActivity
import com.dalvinor.dolly.ui.activity.LifeActivity
import com.dalvinor.dolly.ui.activity.LinkActivity
import com.dalvinor.dolly.ui.activity.MsgCenterActivity
import com.dalvinor.dolly.ui.activity.OrderFeedbackActivity
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dalvinor.dolly.ui.activity.SettingsActivity
import com.dalvinor.dolly.ui.activity.TasksActivity
import com.dalvinor.dolly.ui.activity.UnlockCardsActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateTaskActivity
import com.dolly.ai.R
import dialog2.RateDialog
import kotlinx.coroutines.launch

/**
 * The "Mine" tab of the main screen: the user's profile and balance, and the entries to the
 * account, gems and creation screens.
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        // Runs with each user value delivered, so the fields follow later changes to the user,
        // such as a new balance.
        observeCustomer {
            binding.nickname.text = it.name
            binding.userId.text = it.id.toString()
            binding.balance.text = it.point.toString()
            // The placeholder follows gender: 1 gives the male one, 2 the female one, any other
            // value, e.g. 0, the neutral one.
            binding.avatar.loadImage(
                it.headImg,
                when (it.gender) {
                    1 -> R.drawable.male_avatar_holder
                    2 -> R.drawable.female_avatar_holder
                    else -> R.drawable.other_avatar_holder
                }
            )
        }
        binding.copyId.onClick {
            // Copies the text shown on screen, which is the id the observer last wrote there.
            with(DollyUtils) { binding.userId.text.toString().copyWithToast() }
        }
        binding.settingLayout.onClick { requireContext().startActivity<SettingsActivity>() }
        binding.taskLayout.onClick { requireContext().startActivity<TasksActivity>() }
        binding.messageLayout.onClick { requireContext().startActivity<MsgCenterActivity>() }
        binding.dailyLayout.onClick { requireContext().startActivity<DailyBonusActivity>() }
        binding.inviteLayout.onClick { requireContext().startActivity<InviteActivity>() }
        binding.cardLayout.onClick { requireContext().startActivity<UnlockCardsActivity>() }
        // The lifetime row and the member row both open LifeActivity.
        binding.lifetime.onClick { requireContext().startActivity<LifeActivity>() }
        binding.memberLayout.onClick { requireContext().startActivity<LifeActivity>() }
        binding.roleLayout.onClick { requireContext().startActivity<CollectActivity>() }
        binding.aiImageLayout.onClick { requireContext().startActivity<GeneratesActivity>() }
        binding.aiTaskLayout.onClick { requireContext().startActivity<GenerateTaskActivity>() }
        binding.chatDown.onClick { requireContext().startActivity<ChatDownloadActivity>() }
        binding.walletLayout.onClick { requireContext().startActivity<RechargeActivity>() }
        binding.transactionLayout.onClick { requireContext().startActivity<GemsDetailActivity>() }
        binding.feedbackLayout.onClick { requireContext().startActivity<OrderFeedbackActivity>() }
        // The child fragment manager ties the dialog to this fragment.
        binding.rateLayout.onClick { RateDialog().showSafely(childFragmentManager) }
        binding.contactLayout.onClick {
            // If AppStore.systemParams is null, the url extra is passed as null.
            requireContext().startActivity<LinkActivity>(
                "title" to getString(R.string.contact_us),
                "url" to AppStore.systemParams?.contactUsUrl
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The unread count of the message centre; the badge hides at zero.
        lifecycleScope.launch {
            // A failed request, a missing data map or a missing key all give 0, so the badge hides
            // instead of the tab failing.
            val unread = runCatching { ApiClient.service.getUnreadCount().data?.get("unread_num") }.getOrNull() ?: 0
            binding.unreadCount.text = unread.toString()
            binding.unreadCount.visibility = if (unread > 0) View.VISIBLE else View.GONE
        }
    }
}
