/*
 * Deferred Runnable that, for mode 0, passes its three values to ProfileInstaller.a. For any other
 * mode, it scrolls a NestedScrollView so that the RecyclerView item at adapter position value
 * comes into view, and retries through a posted task when that item has no bound view yet.
 */
package androidx.profileinstaller

import androidx.activity.h_2
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

// Runs one of two deferred actions, selected by [mode].
class b_2 : Runnable {
  val subject: Any?
  val value: Int
  val extra: Any?
  val mode: Int

  constructor ( subject: Any?, value: Int,extra: Any?,mode: Int){
    this.subject = subject
    this.value = value
    this.extra=extra
    this.mode=mode
  }


    override fun run() {
      when (mode) {
          0 -> {
            ProfileInstaller.a(
              subject as ProfileInstaller.DiagnosticsCallback,
              value,
              extra)
          }
          else -> {
            val revealView = subject as RecyclerView
            val parentNsv = extra as NestedScrollView
            // Returns null when no view holder is currently bound for that position.
            val vh = revealView.findViewHolderForAdapterPosition(value)
            if (vh != null) {
              // The target y is the list's top inside the scroll view plus the item's top inside
              // the list; for example, 300 + 120 scrolls to 420.
              parentNsv.smoothScrollTo(0, revealView.top + vh.itemView.top)
            } else {
              // Scrolling the list first lets it bind the item; the h_2 task, built with the same
              // list, position and scroll view plus 3, is queued on the list's message queue to
              // run later.
              revealView.scrollToPosition(value)
              revealView.post(
                h_2(
                  revealView,
                  value,
                  parentNsv,
                  3
                ))
            }
          }
      }

    }
}
