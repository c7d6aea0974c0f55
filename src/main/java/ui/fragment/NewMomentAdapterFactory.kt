/*
 * Each call returns a new MomentDetailFragment.CardPagingSource, typed only as Any.
 */
package ui.fragment

class NewMomentAdapterFactory : () -> Any {

  override fun invoke(): Any {
    return MomentDetailFragment.CardPagingSource()
  }
}
