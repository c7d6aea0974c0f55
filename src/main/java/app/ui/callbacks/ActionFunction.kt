/*
 * Pairs a target object with an integer kind in a no-argument function whose invoke casts the
 * target to the type that kind expects and runs its action, so a mismatched pair fails with a
 * ClassCastException.
 */
package app.ui.callbacks

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.dalvinor.dolly.ui.activity.FindActivity
import com.dalvinor.dolly.ui.activity.TasksActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dalvinor.dolly.ui.activity.group.CreateGroupActivity
import kotlinx.coroutines.launch
import group.CreateGroupCoroutine

class ActionFunction(val target: Any, val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        val b = target
        return when (kind) {
            0 -> {
                b as FindActivity
                b.adapter.setItems(z6.w_2.a)
                b.reload()
                Unit
            }

            2 -> {
                b as GenerateActivity
                // Finishing first and zeroing both transitions restarts the same activity class in
                // place without animation.
                val intent =
                    Intent(b, b.javaClass)
                b.finish()
                b.overridePendingTransition(0, 0)
                b.startActivity(intent)
                b.overridePendingTransition(0, 0)
                Unit
            }

            3 -> {
                b as CreateGroupActivity
                b.lifecycleScope.launch(block = CreateGroupCoroutine(b, null))
                Unit
            }

            else -> {
                // Any kind other than 0, 2 or 3 returns a fresh iterator over the target instead
                // of Unit.
                b as Iterable<*>
                b.iterator()
            }
        }
    }
}
