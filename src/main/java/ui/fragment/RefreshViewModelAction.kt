package ui.fragment

/**
 * Refreshes the MomentDetailFragment's adapter each time this callback is invoked.
 */
class RefreshViewModelAction(
  private val owner: MomentDetailFragment
) : () -> Unit{
  override fun invoke() {
    owner.adapter.refresh()
  }
}
