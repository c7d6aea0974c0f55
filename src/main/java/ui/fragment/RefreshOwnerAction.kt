package ui.fragment

/**
 * Refreshes the GroupChatFragment's adapter each time this callback is invoked.
 */
class RefreshOwnerAction(
  private val owner: GroupChatFragment
) : () -> Unit{
  override fun invoke() {
    owner.adapter.refresh()
  }
}
