/*
 * Opens a focusable popup under the roles container that describes one group role: its name, a
 * bold intro label and its description. Inside, a selectable list of the group's roles starts on
 * the same position and scrolls to it after layout. The list's onRoleClick rewrites the name and
 * intro text in place.
 */
package com.dalvinor.dolly.ui.activity

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.widget.PopupWindow
import android.graphics.Color
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.dalvinor.dolly.databinding.PopupRoleDetailIntroduceBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R

internal class GroupRolePopupAction(
    private val activity: GroupRoleActivity,
    private val position: Int,
    private val detail: GroupRolesDetail,
) : (View) -> Unit
{
    override fun invoke(view: View) {
        val binding = PopupRoleDetailIntroduceBinding.inflate(activity.layoutInflater)
        val displayMetrics = activity.resources.displayMetrics
        // Popup width is the screen width minus 30dp, rounded: at density 3 on a 1080px screen,
        // 30*3+0.5=90.5 truncates to 90, giving 990.
        val i = displayMetrics.widthPixels - (30 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        val shapeLayout = binding.root
        val window = PopupWindow(shapeLayout, i, -2, true)
        val name = detail.name
        binding.nameText.text = name
        val builder = SpannableStringBuilder()
        val span = StyleSpan(1)
        // Captured before appending, so the bold span covers only the intro label (from 0 to its
        // end), not the description.
        val length = builder.length
        builder.append(activity.getString(R.string.intro_))
        builder.setSpan(span, length, builder.length, 17)
        builder.append(detail.description)
        val string = SpannedString(builder)
        binding.introduceText.text = string
        // Scrolls the popup's role list to the selected role once it is laid out.
        val postAction = Runnable { binding.rolesList.scrollToPosition(position) }
        val rolesList = binding.rolesList
        rolesList.post(postAction)
        val adapter = activity.SelectableRoleAdapter(0)
        adapter.selectedIndex = position
        val groupProfile = activity.viewModel.groupProfile
        // A missing group profile yields an empty list rather than a null submission.
        val list = if (groupProfile != null) groupProfile.rolesDetail else null
        adapter.submitList2(list ?: emptyList())
        adapter.onRoleClick = {
            binding.nameText.text = it.name
            buildSpannedString {
                bold { append(activity.getString(R.string.intro_)) }
                color(Color.parseColor("#FFDDDDDD")) { append(it.description) }
            }.let(binding.introduceText::setText)
        }
        rolesList.adapter = adapter
        window.setAnimationStyle(0)
        // The vertical offset lifts the popup by about 50dp; at density 3, -150+0.5 truncates
        // toward zero to -149 pixels.
        window.showAsDropDown(activity.binding.rolesContainer, 0, (-50 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(), 17)
    }
}
