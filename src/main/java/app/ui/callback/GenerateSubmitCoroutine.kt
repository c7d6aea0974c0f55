/*
 * Checks and submits a generation request from the generate screen, running its checks in a fixed
 * order. The balance must cover every requested image, an image must be picked if the image switch
 * is on, and the current mode's input must be filled: all required keyword groups, or the intro
 * text. Each failed check shows a toast, may scroll or open the recharge dialog, and returns
 * before anything is sent. Otherwise it builds an ordered parameter map, calls viewModel.generate,
 * and on success shows a dialog leading to the task screen.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.chat.CustomerManager
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateTaskActivity
import com.dolly.ai.R
import dialog2.GenerateDialog
import dialog2.RechargeDialog

public suspend fun GenerateActivity.generate() {
    val balance = CustomerManager.getCustomer()?.point ?: 0
    // The cost is count times unit price, e.g. maxRetries 3 at price 10 needs 30 points. A missing
    // customer counts as 0 points, and with no generateData the price is 0, so this check passes.
    if (balance < viewModel.maxRetries * (generateData?.price ?: 0)) {
        showToast(getString(R.string.insufficient_balance))
        RechargeDialog().showSafely(supportFragmentManager)
        return
    }
    if (binding.switchImage.isSelected && viewModel.imagePath.isEmpty()) {
        showToast(getString(R.string.select_image_prompt))
        binding.scrollView.fullScroll(View.FOCUS_UP)
        return
    }
    if (!binding.switchMode.isSelected) {
        // First required keyword group that has no selection yet
        val missing = requiredValues.firstOrNull { selections[it.code].isNullOrEmpty() }
        if (missing != null) {
            showToast(getString(R.string.xx_is_required, missing.name))
            val scrollView = binding.scrollView
            val listKeywords = binding.listKeywords
            // Bring the missing group into view once layout is done
            listKeywords.post {
                // The group's index picks the matching child row. If the list is not a ViewGroup
                // or has no such child, it scrolls to the list's top instead.
                val row = (listKeywords as? ViewGroup)?.getChildAt(missing.index)
                scrollView.smoothScrollTo(0, listKeywords.top + (row?.top ?: 0))
            }
            return
        }
    } else {
        val text = binding.inputIntroduce.text
        if (text.isNullOrEmpty()) {
            showToast(getString(R.string.role_overview_required))
            binding.scrollView.post {
                binding.scrollView.smoothScrollTo(0, binding.introduceLayout.top)
            }
            return
        }
    }

    val params = LinkedHashMap<String, Any>()
    // Both switches choose the workflow, e.g. image switch off and mode switch on gives
    // "pure_text_to_image".
    params["workflow_type"] = if (!binding.switchImage.isSelected) {
        if (binding.switchMode.isSelected) "pure_text_to_image" else "text_to_image"
    } else {
        if (binding.switchMode.isSelected) "pure_image_to_image" else "image_to_image"
    }
    params["age"] = binding.age.text.toString()
    params["height"] = binding.height.text.toString()
    params["num"] = viewModel.maxRetries
    // Sent as 1 only when the toggle is checked and the customer can use the feature, so a checked
    // toggle alone still sends 0.
    params["is_nsfw"] = if (binding.nsfwOn.isChecked && CustomerManager.canUseFeature()) 1 else 0
    // The gender comes from retryCount, the same field initData fills from the task's gender type.
    params["gender"] = viewModel.retryCount
    // The flag is inverted: hasMore true (task style 0 when restored) sends type 0, and false
    // sends 1.
    params["type"] = if (!viewModel.hasMore) 1 else 0
    params["model"] = viewModel.selectedModel
    // errorInfo holds the pair set by SetModelHandler and is sent as a one-entry map; with no
    // model chosen the key is left out.
    viewModel.errorInfo?.let { style ->
        params["style"] = mapOf(style.first to style.second)
    }
    if (binding.switchMode.isSelected) {
        params["text_input"] = binding.inputIntroduce.text.toString()
    } else {
        // Only groups with at least one chosen value are sent, keyed by group code with their
        // descriptions as a list.
        for (code in selections.keys) {
            val values = selections[code]?.map { it.description }
            if (!values.isNullOrEmpty()) {
                params[code] = values
            }
        }
    }
    // An empty path is passed when the image switch is off, even if an image was picked earlier.
    val imagePath = if (binding.switchImage.isSelected) viewModel.imagePath else ""
    val success = viewModel.generate(imagePath, params)

    if (success) {
        val taskDialog = GenerateDialog()
        // The task screen is started from the dialog's own context with an empty bundle.
        taskDialog.onConfirm = {
            val newIntent = Intent(taskDialog.context,
                    GenerateTaskActivity::class.java)
            val bundlePath = bundleOf()
            newIntent.putExtras(bundlePath)
            taskDialog.startActivity(newIntent)
        }
        taskDialog.showSafely(supportFragmentManager)
    } else{
        showToast(getString(R.string.generation_failed))
    }
}
