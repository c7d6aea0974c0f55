/*
 * Click action that flips both the expand control's selected state and the option list's
 * visibility, each negating binding.expand.a.
 */
package app.ui.adapter

import android.view.View
import androidx.core.view.isVisible
import com.dalvinor.dolly.databinding.ItemKeywordBinding

class KeywordOptionToggle(
    private val binding: ItemKeywordBinding
) : (View) -> Unit {
    override fun invoke(p1: View) {
        binding.expand.isSelected = !binding.expand.a
        binding.listOption.isVisible = !binding.expand.a
    }
}
