package com.dalvinor.dolly.ui.activity.generate

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.launchLoading
import app.ext.bind
import app.ext.fitStatusBar
import app.ui.adapter.DownloadTaskAdapter
import app.ui.callback.DownloadTaskCoroutine
import app.ui.callback.PermissionRequestAction
import com.dalvinor.dolly.databinding.ActivityDownloadTaskBinding
import com.dalvinor.dolly.model.AiTask
import com.dolly.ai.R
import dialog2.showCommonDialog

/**
 * The images of one generated task ("ai_task"): the user picks some and saves them to the gallery.
 */
class DownloadTaskActivity : BaseActivity<ActivityDownloadTaskBinding>() {
    val adapter by lazy { DownloadTaskAdapter() }

    /**
     * The picked images, in the order they were picked.
     */
    val selectedIds: List<String>
        get() = adapter.selectedItems.toList()

    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.icBack.bind { onBackPressedDispatcher.onBackPressed() }
        val task = intent.getParcelableExtra<AiTask>("ai_task")
        binding.list.adapter = adapter
        adapter.submitList2(task?.taskImage?.split(",")?.filter { it.isNotEmpty() } ?: emptyList())
        // Download is enabled only while some image is picked.
        binding.download.isEnabled = false
        adapter.onSelectionChanged = { binding.download.isEnabled = it.isNotEmpty() }
        binding.download.bind {
            // Below Android 10 saving to the gallery needs the storage permission first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                showCommonDialog {
                    subtitle = getString(R.string.permission_body)
                    onNegative = PermissionRequestAction(this@DownloadTaskActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 100)
                    message = getString(R.string.grant)
                }
            } else {
                launchLoading(lifecycleScope) { DownloadTaskCoroutine(this, this@DownloadTaskActivity).run() }
            }
        }
    }
}
