/*
 * Saves the role through the view model, then closes the hosting activity. If the fragment is
 * detached, the activity is null and finish is skipped.
 */
package ui.fragment

suspend fun Step3Fragment.onSaveClicked() {
    viewModel.saveRole()
    activity?.finish()
}
