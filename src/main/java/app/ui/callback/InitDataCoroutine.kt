/*
 * Loads the generation config into the screen and shows the price, then refreshes the details and
 * model lists. If the screen was opened with an "ai_task" extra, it restores the earlier form from
 * it. That covers age, height, gender, count, style, model and sub-model, NSFW, mode and keyword
 * choices. The half-second delay at the end runs whatever the outcome, including when no config
 * was loaded.
 */
package app.ui.callback

import app.chat.CustomerManager
import com.dalvinor.dolly.model.AiTask
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dolly.ai.R
import kotlinx.coroutines.delay

public suspend fun GenerateActivity.initData() {
    generateData = viewModel.initGenerateData()
    if (generateData != null) {
        // The price uses maxRetries as it stands before the task's count is restored below, e.g. 2
        // × 15 shows 30 gems.
        binding.price.text = getString(R.string.gems_with_count, viewModel.maxRetries * generateData!!.price)
        updateDetails()
        updateModels()
        intent.getParcelableExtra<AiTask>("ai_task")
                ?.let { aiTask ->
                    aiTask.aiTaskDetail.let { source ->
                        binding.age.setText(source.personAge)
                        binding.height.setText(source.personHeight)
                        viewModel.retryCount = source.genderType
                        when (viewModel.retryCount) {
                            // Gender 1 checks male and 2 female; any other value, 0 included,
                            // checks other.
                            1 -> binding.male.isChecked = true
                            2 -> binding.female.isChecked = true
                            else -> binding.other.isChecked = true
                        }
                        viewModel.maxRetries = aiTask.taskCount
                        when (viewModel.maxRetries) {
                            // Counts 1 to 3 check the matching radio; any other count checks num4,
                            // while maxRetries keeps the raw value.
                            1 -> binding.num1.isChecked = true
                            2 -> binding.num2.isChecked = true
                            3 -> binding.num3.isChecked = true
                            else -> binding.num4.isChecked = true
                        }
                        // Task style 0 means realistic; any other style selects fantasy.
                        viewModel.hasMore = aiTask.taskStyle == 0
                        if (viewModel.hasMore) binding.real.isChecked = true else binding.fantasy.isChecked = true
                        modelAdapter.selectByValue(source.modelName)
                        // Only the first style key is restored, and an empty string is passed when
                        // there is none.
                        subModelAdapter.selectByValue(source.styleAttributes.keys.firstOrNull() ?: "")
                        // NSFW is turned back on only for the exact string "1" and only if the
                        // feature is available; every other case checks off.
                        if (source.nsfwFlag == "1") {
                            if (CustomerManager.canUseFeature()) binding.nsfwOn.isChecked = true else binding.nsfwOff.isChecked = true
                        } else {
                            binding.nsfwOff.isChecked = true
                        }
                        if (source.workflowCategory.startsWith("pure")) {
                            if (CustomerManager.canUseFeature()) {
                                // Goes through the switch's click listener rather than setting
                                // isSelected directly. When the feature is unavailable this is
                                // skipped, and because the keyword restore below is also skipped
                                // for "pure" tasks, neither input is restored.
                                binding.switchMode.callOnClick()
                                binding.inputIntroduce.setText(source.userInputText)
                            }
                        }
                        if (!source.workflowCategory.startsWith("pure")) {
                            // Each fixed keyword type code maps to the matching field of the saved
                            // detail params. The full rebind that follows makes the list show
                            // these choices.
                            detailAdapter.relatedKeywords = source.detailParams.run {
                                mapOf(
                                        "type_hair_style" to hairStyle,
                                        "type_hair_color" to hairColor,
                                        "type_face" to face,
                                        "type_specie" to specie,
                                        "type_figure" to figure,
                                        "type_breast" to breast,
                                        "type_skin" to skin,
                                        "type_descent" to descent,
                                        "type_action" to action,
                                        "type_clothes" to clothes,
                                        "type_scenes" to scenes,
                                        "type_angle" to angle,
                                        "type_distance" to distance,
                                        "type_sexual_positions" to sexualPositions,
                                )
                            }
                            detailAdapter.notifyDataSetChanged()
                        }
                    }

                }
    }
    delay(500L)
}
