/*
 * Shows a paged, swipe-refreshable list of download tasks and keeps its rows in step with download
 * events. The Pager's flow is collected into the adapter, and the swipe spinner stops on each page
 * update. Task events and a new intent carrying "task_id" both cancel DownloadRepo's current job
 * and start RefreshTaskCoroutine for that task. Removal and progress events from DownloadRepo
 * redraw the matching row. A row action first checks the storage permission on older Android, then
 * runs ChatDownloadPermissionCoroutine.
 */
package com.dalvinor.dolly.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ui.adapter.ChatDownLoadDiffCallback
import app.ui.adapter.ChatDownloadAdapter
import app.api.MomentApiClient
import app.base.BaseActivity
import app.base.BasePagingSource
import app.base.doContinuous
import app.sharing.AppRepository
import com.dalvinor.dolly.databinding.ActivityChatDownloadBinding
import com.dalvinor.dolly.model.ChatDownLoad
import com.dalvinor.dolly.retrofit.CommonResponse
import com.dolly.ai.R
import app.download.DownloadRepo
import app.download.RefreshTaskCoroutine
import app.model.TaskEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ext.fitStatusBar

class ChatDownloadActivity : BaseActivity<ActivityChatDownloadBinding>() {

    val adapter = ChatDownloadAdapter(ChatDownLoadDiffCallback())
    var onRefreshStateChanged: ((Boolean) -> Unit)? = null

    /**
     * The grant result is ignored, so the action that asked for the permission does not resume;
     * the user must tap the row again.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Nested class so the pager's factory can build a fresh source on each refresh. A null response
     * or null data yields an empty page instead of an error.
     */
    class DownPagingSource : BasePagingSource<ChatDownLoad>() {

        override suspend fun fetchPage(page: Int, size: Int): List<ChatDownLoad> {
            // The result is cast to a nullable CommonResponse, and its data is cast unchecked to a
            // task list; a null at either step gives an empty page.
            val response = doContinuous {
                MomentApiClient.api.getDownloadTasks(
                    mapOf("page" to page, "size" to size)
                )
            } as CommonResponse<*>?
            @Suppress("UNCHECKED_CAST")
            val list = response?.data as List<ChatDownLoad>?
            return list ?: emptyList()
        }
    }

    /**
     * Lazy so the flow is built on first collection in initViews; cachedIn(lifecycleScope) keeps
     * loaded pages for re-collection until the activity is destroyed. Each load asks for 10 items,
     * the first one included.
     */
    val pagingFlow by lazy {
        Pager(
            PagingConfig(pageSize = 10, initialLoadSize = 10),
            pagingSourceFactory = ChatDownloadListFactory
        ).flow.cachedIn(lifecycleScope)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.fitStatusBar()
        binding.back.setOnClickListener { finish() }

        binding.recyclerView.adapter = adapter.withLoadFooter()
        binding.srlRefresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.srlRefresh.setOnRefreshListener { adapter.refresh() }

        // This fires after any page update, so the spinner also stops after refreshes started from
        // the error button.
        adapter.addOnPagesUpdatedListener {
            binding.srlRefresh.isRefreshing = false
        }

        binding.stateLayout.setLoadState(adapter)
        binding.stateLayout.setBuilder {
            this.errorClick = { adapter.refresh() }
            this.emptyText = getString(R.string.download_empty)
            this.showEmptyButton = false
        }

        lifecycleScope.launch {
            pagingFlow.collectLatest {
                adapter.submitData(it)
            }
        }

        lifecycleScope.launch {
            AppRepository.observe<TaskEvent>().collectLatest {
                // Stops DownloadRepo's running job before refreshing the event's task; GlobalScope
                // lets the refresh keep running after the activity is destroyed.
                DownloadRepo.downloadJob?.cancel()
                GlobalScope.launch {
                    RefreshTaskCoroutine(it.taskId)()
                }
            }
        }

        lifecycleScope.launch {
            DownloadRepo.removalEvents.collectLatest {
                // Fall back to the first row when the id is not on screen, and never past the last row
                val index =
                    adapter.snapshot().indexOfFirst { item -> item?.id == it }
                        .coerceAtLeast(0)
                adapter.notifyItemChanged(
                    index.coerceAtMost(
                        adapter.itemCount - 1
                    )
                )
            }
        }

        lifecycleScope.launch {
            DownloadRepo.downloadEvents.collectLatest {
                val index =
                    adapter.snapshot().indexOfFirst { item -> item?.id == it.taskId }
                // An unknown task id gives index -1, so getOrNull returns null and no item is
                // changed, yet row 0 is still redrawn after the clamp.
                val item = adapter.snapshot().getOrNull(index)
                if (item != null) {
                    // Status and result URL are written onto the snapshot item before the row is
                    // redrawn, so the redraw has new values to show.
                    item.status = it.status
                    item.resultUrl = it.resultUrl
                }
                adapter.notifyItemChanged(
                    index.coerceAtLeast(0).coerceAtMost(adapter.itemCount - 1)
                )
            }
        }

        adapter.onItemClick3 = {
            lifecycleScope.launch {
                // WRITE_EXTERNAL_STORAGE is only checked below API 30; from API 30 up the action
                // runs without this request.
                if (Build.VERSION.SDK_INT < 30 && ContextCompat.checkSelfPermission(
                        this@ChatDownloadActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    return@launch
                }

                // The coroutine's own scope is passed in, so its work is tied to lifecycleScope.
                ChatDownloadPermissionCoroutine(this@ChatDownloadActivity, it)(this)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("task_id")) {
            // The -1 default is only returned when the extra exists but is not an Int, because
            // hasExtra is checked first.
            val taskId = intent.getIntExtra("task_id", -1)
            DownloadRepo.downloadJob?.cancel()
            GlobalScope.launch {
                RefreshTaskCoroutine(taskId)()
            }
        }
    }
}
