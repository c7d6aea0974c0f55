package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity

/**
 * Opens GenerateActivity from GenTaskFragment; CLEAR_TOP with SINGLE_TOP reuses an existing
 * instance in the task instead of stacking another, and the extras bundle is empty.
 */
class OpenGenerateAction(private val fragment: GenTaskFragment) : () -> Unit{
  override fun invoke() {
    val intent = Intent(fragment.context, GenerateActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    intent.putExtras(bundleOf())
    fragment.startActivity(intent)
  }
}
