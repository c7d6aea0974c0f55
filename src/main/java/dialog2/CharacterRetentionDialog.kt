/*
 * Shows a retention dialog with two buttons and a list of recommended roles. The list comes from
 * the sceneList of a CharacterViewModel scoped to the host activity. "Leave" dismisses the dialog
 * and finishes the host activity, while "continue" only dismisses it. Each list item loads its
 * cover image, and tapping the image opens RoleActivity for that role and then closes both the
 * dialog and the host. The item's chat button is handled by a CharactersLaunchListener, which is
 * given this dialog and the role.
 */
package dialog2

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseBindingAdapter
import app.base.BaseDialogFragment
import app.dolly.util.DollyUtils
import app.viewmodel.CharacterViewModel
import app.ext.setOnSingleClickListener
import com.dalvinor.dolly.databinding.DialogCharacterRetentionBinding
import com.dalvinor.dolly.databinding.ItemRecommendBinding
import com.dalvinor.dolly.model.Role
import com.dalvinor.dolly.ui.activity.RoleActivity
import com.dolly.ai.R

class CharacterRetentionDialog : BaseDialogFragment<DialogCharacterRetentionBinding>() {
    /**
     * This is scoped to the host activity, so other fragments there share it; the host
     * (CharactersActivity) has always made it already.
     */
    private val viewModel: CharacterViewModel by activityViewModels {
        // This factory runs only when the activity's ViewModelStore has no CharacterViewModel yet;
        // otherwise the existing instance is returned.
        viewModelFactory {
            initializer {
                CharacterViewModel()
            }
        }
    }
    override fun initViews() {
        binding.leave.setOnSingleClickListener {
            dismiss()
            // The safe call skips finishing when the dialog is no longer attached to an activity.
            activity?.finish()
        }

        binding.continueGo.setOnSingleClickListener {
            dismiss()
        }

        binding.roles.adapter =
            object : BaseBindingAdapter<Role, ItemRecommendBinding>(viewModel.sceneList) {
                override fun bindItem(
                    holder: BindingViewHolder,
                    item: Role,
                    position: Int,
                ) {
                    // The holder's binding is cast to the item binding type to reach the item's
                    // views; this local name hides the dialog's own binding inside bindItem.
                    val binding = holder.binding as ItemRecommendBinding
                    DollyUtils.loadImage(
                        binding.image,
                        item.coverImage.url,
                        R.drawable.square_holder,
                    )
                    // Opens RoleActivity for this role, passing id under key "uid". It then
                    // finishes the host activity, so going back skips this screen.
                    binding.image.setOnSingleClickListener {
                        val intent = Intent(context, RoleActivity::class.java)
                        intent.putExtras(bundleOf("uid" to item.id))
                        startActivity(intent)
                        // This uses the state-loss variant because the dialog is dismissed right
                        // after startActivity, when the fragment state may already have been
                        // saved; plain dismiss would throw in that case.
                        dismissAllowingStateLoss()
                        activity?.finish()
                    }

                    // Each bound item gets its own listener, built with the role at that position.
                    binding.chat.setOnSingleClickListener(
                        CharactersLaunchListener(
                            this@CharacterRetentionDialog,
                            item,
                        ),
                    )
                }
            }
    }
}
