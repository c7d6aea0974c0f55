/*
 * Shows a read-only preview of one ScenarioCreate. setScenario copies its scenario and first
 * message into two text views, and assigning step sets the same step image on both step views.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalvinor.dolly.databinding.LayoutScenarioPreviewBinding
import com.dalvinor.dolly.model.ScenarioCreate
import com.dolly.ai.R

class ScenarioPreviewLayout(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    private val binding =
        LayoutScenarioPreviewBinding.inflate(LayoutInflater.from(context), this, true)
    var step = 1
        set(value) {
            field = value
            binding.step1.setImageResource(value.getStepImage())
            binding.step2.setImageResource(value.getStepImage())
        }

    /**
     * Ignores its Int receiver and switches on the step property. The setter stores field before
     * calling it, so both values match; steps outside 1 to 4 show the first image.
     */
    private fun Int.getStepImage() = when (step) {
        1 -> R.drawable.scenario1
        2 -> R.drawable.scenario2
        3 -> R.drawable.scenario3
        4 -> R.drawable.scenario4
        else -> R.drawable.scenario1
    }


    fun setScenario(scenarioData: ScenarioCreate) {
        binding.scenario.setText(scenarioData.scenario)
        binding.firstMsg.setText(scenarioData.firstMessage)
    }

}
