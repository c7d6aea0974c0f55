/*
 * Collects the view model's event stream and renders each event on the group-creation activity.
 * With collectLatest, a newer event cancels handling of the previous one wherever that handling
 * suspends. An idle event shows a failure dialog, and Changed and Failure edit the role options
 * list. Loaded fills every form widget from saved data, and a navigate event is posted to
 * AppRepository before GeneratesActivity is started and this activity finishes.
 */
package app.group.generate

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.dolly.util.DollyUtils
import app.dolly.util.NoOpBlockAction
import app.group.state.GroupIdleState
import app.group.state.GroupNavigate
import app.group.state.GroupUiState
import app.sharing.AppRepository
import com.dalvinor.dolly.ui.activity.GeneratesActivity
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import com.dolly.ai.R
import dialog.GroupGenFailDialog
import kotlinx.coroutines.flow.collectLatest

suspend fun StartGroupActivity.initFlowCoroutine() {
	viewModel.events2.collectLatest { event ->
		when(event) {
			GroupIdleState -> {
				GroupGenFailDialog().apply {
					arguments = bundleOf(
						"group_id" to viewModel.groupId,
						"custom" to false
					)
				}.showSafely(supportFragmentManager)
			}
			is GroupUiState.Changed -> {
				roleOptionsAdapter.setItem(event.data, event.pos)
				updateConfirmButton()
			}
			is GroupUiState.Loaded -> {
				binding.apply {
					val data = event.form
					DollyUtils.loadImage(
						avatar,
						data.avatar,
						R.drawable.gen_add_icon,
						NoOpBlockAction
					)
					avatarRemove.visibility = if (data.avatar != null) View.VISIBLE else View.GONE
					name.setText(data.groupName)
					// 设置类型
					real.isSelected = data.category == 2
					fantasy.isSelected = data.category == 1
					// 设置描述
					description.setText(data.describe)
					roleOptionsAdapter.submitList2(data.relations)
					scenario.setText(data.background)

					// 加载生成的选项
					val list = data.openingGuests
					rolesAdapter.submitList2(list)
					// With no speakers yet nothing is selected.
					rolesAdapter.selected = list.lastOrNull()
					// firstMsg shows the last guest's first message, or is empty when there are no
					// guests, and the cursor then moves to the end of the text.
					firstMsg.setText(rolesAdapter.selected?.firstMessage ?: "")
					firstMsg.setSelection(firstMsg.text.length)
					// The guest count is compared with the view model's relations, not the loaded
					// data's; for example, 3 guests against 3 relations removes the header
					// adapter.
					if (list.size >= viewModel.form.relations.size) concatAdapter.removeAdapter(headerAdapter)

					when(data.nsfw) {
						// Only an nsfw value of 1 checks nsOpen; every other value checks nsClose.
						1 -> { nsOpen.isChecked = true }
						else -> { nsClose.isChecked = true }
					}
					val relations = viewModel.form.relations

					// 设置是否公开
					val relation = data.roles.any { it.status == 0 }
					if (data.isPublic && !relation) publicx.isChecked = true
					else privacy.isChecked = true
					pubDisable.visibility = if (relation) View.VISIBLE else View.GONE
					contactsAdapter.submitList2(data.imageList)
					coverTitle.title = getString(R.string.chat_cover, data.imageList.size)
					updateConfirmButton()
				}
			}
			is GroupUiState.Failure -> {
				roleOptionsAdapter.addItem(event.data)
				updateConfirmButton()
			}
			is GroupNavigate -> {
				AppRepository.post(event)
				startActivity(Intent(this, GeneratesActivity::class.java).apply {
					// CLEAR_TOP with SINGLE_TOP reuses an existing GeneratesActivity and clears
					// the activities above it; the extras mark this as a group and pass whether
					// the form is private.
					addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
					putExtras(bundleOf(
						Pair("group", true),
						Pair("private", !viewModel.form.isPublic)
					))
				})
				finish()
			} else -> {}
		}
	}
}
