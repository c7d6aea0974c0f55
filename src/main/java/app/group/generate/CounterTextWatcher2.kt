/*
 * Updates length counters and form state as the user types, with one watcher class shared by a
 * dialog, an activity and two fragments. The id given at construction picks which type the untyped
 * view is cast to in afterTextChanged, so an id paired with the wrong view throws
 * ClassCastException. Each branch writes a count label, copies the text into form data where that
 * screen has any, and then refreshes that screen's confirm state.
 */
package app.group.generate

import android.text.Editable
import android.text.TextWatcher
import app.group.generate2.CreateGroupOneFragment
import app.group.generate2.CreateGroupSecondFragment
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import com.dolly.ai.R
import dialog.CreateGroupRoleDialog

class CounterTextWatcher2(
    val view: Any,
    val id: Int,
) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        //DO NOTHING
    }

    override fun afterTextChanged(editable: Editable?) {
        // Only id decides the branch: 0, 1 and 2 select a named case, and any other value treats
        // view as CreateGroupSecondFragment.
        when(id) {
            NAME -> {
                (view as CreateGroupRoleDialog).binding.apply {
                    // A null editable counts as zero characters, so the label reads 0/30.
                    val end = editable?.length ?: 0
                    nameCount.text = "$end/30"
                }
                view.updateConfirmEnabled()
            }
            DESCRIPTION -> {
                (view as StartGroupActivity).binding.apply {
                    val end = editable?.length ?: 0
                    // R.string.group_min gets the current length followed by 500 and 50 as format
                    // arguments, so 12 typed characters pass 12, 500, 50.
                    scenarioCount.text = view.getString(R.string.group_min, end, 500, 50)
                    view.viewModel.form.background = editable.toString()
                    view.updateConfirmButton()
                }
            }
            CHAT_ROLE -> {
                (view as CreateGroupOneFragment).binding.apply {
                    val end = editable?.length ?: 0
                    descCount.text = view.getString(R.string.group_min, end, 1000, 10)
                    view.viewModel.form.describe = editable.toString()
                    view.updateConfirmButton()
                }
            }
            else -> {
                (view as CreateGroupSecondFragment).binding.apply {
                    val end = editable?.length ?: 0
                    firstCount.text = view.getString(R.string.group_min, end, 1000, 2)
                    // If the adapter has no selected item, the text is not stored anywhere, but
                    // the counter still updates.
                    view.groupRoleAdapter.selected?.firstMessage = editable.toString()
                    // Typing a first message clears talkDescription's selected state.
                    talkDescription.isSelected = false
                    view.updateConfirmButton()
                }
            }
        }
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        //DO NOTHING
    }

    companion object {
        private const val DESCRIPTION = 0
        private const val NAME = 1
        private const val CHAT_ROLE = 2
    }
}
