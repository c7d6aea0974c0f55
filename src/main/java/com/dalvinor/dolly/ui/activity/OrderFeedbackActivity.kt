/*
 * Lets the user report a problem with an order by entering an order number, an email and detail
 * text, and picking screenshots with the system content picker. Picked uris collect in
 * screenshotUris, which starts with a null placeholder and is used by the picker callback, the
 * adapter and the submit check. The click handler validates the form, then hands it to
 * OrderFeedbackSubmitCoroutine on the lifecycle scope. A permission request made with code 100
 * ends in onRequestPermissionsResult, which opens the picker when granted or the app settings when
 * the user has refused further prompts.
 */
package com.dalvinor.dolly.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api.uploadImage
import app.base.BaseActivity
import app.base.launchLoading
import app.ui.callbacks.OrderFeedbackSubmitCoroutine
import com.dalvinor.dolly.databinding.ActivityOrderFeedbackBinding
import com.dalvinor.dolly.databinding.ItemOrderScreenshotBinding
import com.dolly.ai.R
import app.ext.clicks
import app.ext.fitStatusBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable

class OrderFeedbackActivity : BaseActivity<ActivityOrderFeedbackBinding>() {

    // Starts with a single null placeholder entry, so fewer than two entries means no screenshot.
    val screenshotUris = arrayListOf<Uri?>(null)

    /**
     * A cancelled pick delivers null and changes nothing. Starting from [null], the first pick
     * gives [null, a] and the second gives [null, a, b]. The third sees size 3, drops the
     * placeholder and gives [a, b, c]. After that there is no null left to remove, so each later
     * pick just appends.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // Once the list holds three entries, the null placeholder is removed before the new
            // uri is added.
            if (screenshotUris.size >= 3) {
                screenshotUris.remove(null)
            }
            screenshotUris.add(uri)
            // The whole list is rebound because removing the placeholder and appending in one step
            // can shift every position.
            screenshotAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Built on first access, normally when initViews attaches it to the list; the picker callback
     * refreshes this same instance.
     */
    val screenshotAdapter by lazy {
        ScreenshotAdapter(this)
    }

    // As in ReportActivity: the task the feedback is about, -1 when none is given.
    val feedbackTaskId by lazy { intent.getIntExtra("task_id", -1) }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.icBack.clicks {
            goBack()
        }
        binding.list.adapter = screenshotAdapter
        // Checks stop at the first failure, so an empty order number is reported before a missing
        // screenshot. The threshold of 2 counts the placeholder: [null] fails and [null, a]
        // passes. Email and detail are not checked here.
        binding.submit.clicks {
             if (binding.inputNumber.text.isNullOrEmpty()) {
                 showToast(getString(R.string.order_number_empty))
             } else if (screenshotUris.size < 2) {
                 showToast(getString(R.string.empty_order_screenshot))
             } else {
                 // The coroutine object is built with the activity and invoked with the launched
                 // scope, so the work is cancelled with this activity's lifecycle.
                 lifecycleScope.launchLoading { OrderFeedbackSubmitCoroutine(this@OrderFeedbackActivity)(this) }
             }
        }

        binding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Shows the current length against a fixed 100, with a null editable counted as 0;
                // it only reports and does not trim or block input.
                binding.countEmail.text = "${editable?.length ?: 0}/100"
            }
        })

        binding.inputDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                binding.countDetail.text = "${editable?.length ?: 0}/800"
            }
        })

    }

    /**
     * readImageData moves the upload to the IO dispatcher so the caller's thread is not blocked,
     * and runCatching turns any exception from uploadImage into the empty string.
     */
    companion object {
        // Returns an empty string when the request fails.
        @JvmStatic
        suspend fun readImageData(activity: OrderFeedbackActivity, uri: Uri): String =
            runCatching {
                withContext(Dispatchers.IO) {
                    uploadImage(uri, "image")
                }
            }.getOrDefault("")
    }

    /**
     * Requests exactly one permission. Only code 100 is handled in onRequestPermissionsResult,
     * where a grant opens the image picker.
     */
    fun startPermission(permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }

    inner class ScreenshotViewHolder(val binding: ItemOrderScreenshotBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        /**
         * Only the first result is read, which matches the single-entry array from
         * startPermission; an empty array, as delivered when the request is interrupted, counts as
         * a denial.
         */
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imagePickerLauncher.launch("image/*")
            } else {
                // The rationale check returns false once the user has chosen not to be asked
                // again, so the app's settings page is opened instead; when it returns true
                // nothing further happens.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast(getString(R.string.to_setting_permission))
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.setData(Uri.fromParts("package", packageName, null));
                    startActivity(intent)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Spacer height is the keyboard inset minus the submit height minus the navigation bar inset,
     * floored at 0. With ime 900, submit 150 and nav 60 the spacer is 690; with the keyboard
     * closed the result is negative and the spacer collapses.
     */
    override fun applyBottomInset(v: View, insetsCompat: WindowInsetsCompat) {
        super.applyBottomInset(v, insetsCompat)
        val imeInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.ime())
        val h = imeInsets.bottom
        val navigationBars = insetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
        val navigationHeight = navigationBars.bottom
        val spaceLayoutParams = binding.space.layoutParams as ViewGroup.MarginLayoutParams
        val spaceHeight = h - binding.submit.height - navigationHeight
        spaceLayoutParams.height = if (spaceHeight < 0) 0 else spaceHeight
        // Reassigning layoutParams requests a new layout; changing the height field alone would
        // not.
        binding.space.layoutParams = spaceLayoutParams
    }
}
