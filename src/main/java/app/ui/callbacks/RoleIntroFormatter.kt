/*
 * Either fills a role detail popup or removes a pending runnable, chosen by type code, with
 * binding and activity cast to the types that code expects.
 */
package app.ui.callbacks

import android.graphics.Color
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.dalvinor.dolly.databinding.PopupRoleDetailIntroduceBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.ui.activity.GroupRoleActivity
import com.dolly.ai.R

internal class RoleIntroFormatter(private val type: Int, private val binding: Any, private val activity: Any) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                // Throws if the argument is not a GroupRolesDetail.
                it as GroupRolesDetail
                binding as PopupRoleDetailIntroduceBinding
                binding.nameText.text = it.name
                // Builds the intro as a bold label followed by the description in opaque #DDDDDD,
                // then hands it to setText.
                buildSpannedString {
                    bold { append((activity as GroupRoleActivity).getString(R.string.intro_)) }
                    color(Color.parseColor("#FFDDDDDD")) { append(it.description) }
                }.let(binding.introduceText::setText)
            }

            else -> {
                (binding as w7.c).a.removeCallbacks(activity as Runnable)
            }
        }
    }
}
