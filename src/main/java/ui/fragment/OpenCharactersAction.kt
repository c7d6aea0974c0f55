/*
 * When invoked, starts CharactersActivity with the host view model's botId as uid and group set to
 * false.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.CharactersActivity

class OpenCharactersAction(private val host: HostFragment) : () -> Unit {
        override fun invoke() {
            val uid = host.viewModel.value.botId
            val intent = Intent(host.context, CharactersActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "uid" to uid,
                    "group" to false,
                )
            )
            host.startActivity(intent)
        }
    }
