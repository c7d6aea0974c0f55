/*
 * Shows chat-export download rows in a paged list and sets each row's status icon, label and
 * buttons from downloadState, read by the strings each state shows as -1 failed, 0 generating, 1
 * ready, 2 downloading and 3 downloaded. The download button only reports the item to
 * onItemClick3, which the host sets, and this adapter does no downloading itself. The open button
 * finds the saved file in DownloadRepo.cacheDir and hands it to another app through FileProvider
 * and an ACTION_VIEW intent. A message is shown when the file is missing or no app can open it.
 */
package app.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.base.showMessage
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import app.dolly.util.fileNameOf
import app.download.DownloadRepo
import com.dalvinor.dolly.databinding.ItemDownloadHistoryBinding
import com.dalvinor.dolly.model.ChatDownLoad
import com.dolly.ai.R
import java.io.File
import app.util.AppContext
import app.ext.click
import app.ext.gone

class ChatDownloadAdapter(callback: DiffUtil.ItemCallback<ChatDownLoad>) :
    FooterPagingAdapter<ChatDownLoad, RecyclerView.ViewHolder>(callback) {

    /**
     * Receives the item when its download button is tapped; while this is null, taps do nothing.
     */
    var onItemClick3: ((ChatDownLoad) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DownloadHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderBinding = (holder as DownloadHolder).binding
        // Keep the position inside the current item range
        val filePosition = position.coerceAtLeast(0).coerceAtMost(itemCount - 1)
        // A null item leaves the row's views as they were last bound.
        getItem(filePosition)?.let { chatDownLoad ->
            holderBinding.header.loadImage(chatDownLoad.avatar, R.drawable.holder_avatar, NoOpBlockAction)
            val string = AppContext.get().getString(R.string.who_chat_file, chatDownLoad.roleName)
            holderBinding.fileName.text = string
            // Enabled for states 1, 2 and 3, but the next line hides the button in states 2 and 3,
            // so it can only be tapped in state 1; INVISIBLE keeps its space in the layout.
            val canDownload =
                !(chatDownLoad.downloadState == 0 || chatDownLoad.downloadState == -1)
            holderBinding.download.isEnabled = canDownload
            holderBinding.download.visibility =
                if (chatDownLoad.downloadState == 2 || chatDownLoad.downloadState == 3) View.INVISIBLE else View.VISIBLE
            // The progress view shows only in state 2 and the open button only in state 3.
            holderBinding.downloading.gone(chatDownLoad.downloadState != 2)
            holderBinding.open.gone(chatDownLoad.downloadState != 3)
            holderBinding.download.click {
                onItemClick3?.invoke(chatDownLoad)
            }
            holderBinding.open.click {
                if (chatDownLoad.resultUrl.isEmpty()) {
                    showMessage(AppContext.get().getString(R.string.file_not_fount))
                } else {
                    // The file is looked up by the name fileNameOf derives from resultUrl, so it
                    // is found only if it was saved into cacheDir under that same name.
                    val file = File(DownloadRepo.cacheDir, chatDownLoad.resultUrl.fileNameOf())
                    if (file.exists()) {
                        val context = AppContext.get()
                        // The authority must equal the FileProvider declared for the app, or
                        // getUriForFile throws.
                        val uri =
                            FileProvider.getUriForFile(
                                context,
                                "${context.packageName}.fileprovider",
                                file
                            )
                        val intent = Intent(Intent.ACTION_VIEW)
                        val fileExtension =
                            MimeTypeMap.getFileExtensionFromUrl(chatDownLoad.resultUrl)
                        val mimeType =
                            MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(fileExtension.lowercase())
                        intent.setDataAndType(uri, mimeType ?: "*/*")
                        // The read grant lets the receiving app open the content uri, and NEW_TASK
                        // is needed because the activity is started from the application context
                        // rather than from an activity.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Catches the failure when no installed app handles the intent and shows
                        // open_fail instead.
                        runCatching {
                            context.startActivity(intent)
                        }.onFailure {
                            showMessage(AppContext.get().getString(R.string.open_fail))
                        }
                    } else {
                        showMessage(AppContext.get().getString(R.string.file_not_fount))
                    }
                }
            }
            val isFailState = chatDownLoad.downloadState == -1
            holderBinding.apply {
                // States outside -1 to 3 match no branch, so the row keeps the icon and text from
                // its previous binding.
                if (isFailState) {
                    state.setImageResource(R.drawable.icon_pack_fail)
                    stateText.text = AppContext.get().getString(R.string.failed)
                } else if (chatDownLoad.downloadState == 0) {
                    state.setImageResource(R.drawable.icon_packing)
                    stateText.text = AppContext.get().getString(R.string.generating)
                } else if (chatDownLoad.downloadState == 1) {
                    state.setImageResource(R.drawable.icon_pack_ok)
                    stateText.text = AppContext.get().getString(R.string.success)
                } else if (chatDownLoad.downloadState == 2) {
                    state.setImageResource(R.drawable.icon_downloading)
                    stateText.text = AppContext.get().getString(R.string.downloading)
                } else if (chatDownLoad.downloadState == 3) {
                    state.setImageResource(R.drawable.icon_download_success)
                    stateText.text = AppContext.get().getString(R.string.success)
                }
            }
        }
    }

    /**
     * Inflated with attachToParent set to false because RecyclerView attaches the holder's view
     * itself.
     */
    class DownloadHolder private constructor(val binding: ItemDownloadHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemDownloadHistoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
