/*
 * Downloads every selected image in parallel and reports the combined outcome on
 * DownloadTaskActivity. run starts one async job per id in activity.selectedIds, each calling
 * downloadAndSaveImage. It waits for all of them, then either clears the adapter's selection and
 * shows a success toast, or shows a retry toast.
 */
package app.ui.callback

import com.dalvinor.dolly.ui.activity.generate.DownloadTaskActivity
import com.dolly.ai.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.dolly.util.downloadAndSaveImage

class DownloadTaskCoroutine(
    private val scope: CoroutineScope,
    private val activity: DownloadTaskActivity
) {
    class DownloadItemCoroutine(
        private val activity: DownloadTaskActivity,
        private val id: String
    ) {
        suspend fun run(): Boolean {
            return downloadAndSaveImage(activity, id)
        }
    }

    suspend fun run() {
        // 启动所有协程，并等待它们完成
        val deferredList = activity.selectedIds.map { id ->
            scope.async {
                // 在协程中执行异步操作
                DownloadItemCoroutine(activity, id).run()
            }
        }
        // 使用 awaitAll 等待所有协程完成，并获取结果
        val results = deferredList.awaitAll()
        // 只要有一个协程返回 true，就清空选中数据并通知适配器更新
        if (results.any { it }) {
            // A single success is enough, so results [false, true, false] still clear the
            // selection and toast success. An empty selection gives an empty list, so any is false
            // and the failure toast shows.
            with(activity.adapter) {
                selectedItems.clear()
                onSelectionChanged?.invoke(selectedItems)
                notifyDataSetChanged()
            }
            activity.showToast(activity.getString(R.string.download_successful))
        } else {
            // 没有结果或全部失败时提示下载失败
            activity.showToast(activity.getString(R.string.download_failed_retry))
        }
    }
}
