package ui.fragment

/**
 * Used as a retry callback, it refreshes the GenTaskFragment adapter once per call.
 */
class RetryRefreshAction(private val fragment: GenTaskFragment) : () -> Unit{
  override fun invoke() {
    fragment.adapter.refresh()
  }
}
