/*
 * Handles a tap on a parcelable text message. When isDeleted is false, it runs an unlock coroutine
 * in the activity's lifecycle scope. Otherwise it opens a preview screen listing every such
 * message in the chat.
 */
package com.dalvinor.dolly.ui.activity

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.UnlockImageCoroutine
import kotlinx.coroutines.launch
import app.model.ParcelableTextMessage
import app.model.PreviewCard
import kotlin.math.max

internal class CharactersItemClickAction(private val activity: CharactersActivity) : (ParcelableTextMessage) -> Unit {
    override fun invoke(item: ParcelableTextMessage) {
        if (!item.isDeleted) {
            activity.lifecycleScope.launch { UnlockImageCoroutine(activity, item).run() }
        } else {
            val list = arrayListOf<PreviewCard>()
            activity.messageAdapter.items.forEach {
                if (it is ParcelableTextMessage) {
                    // Each card takes the bot id, sequence and displayed name. For group chats it
                    // uses the group creator's name and gender, otherwise the chat info's user
                    // name and gender. Each card stores the inverse of isDeleted.
                    list.add(
                        PreviewCard(activity.viewModel.botId,it.sequence,activity.binding.name.text.toString(),it.text,if (activity.viewModel.isGroup) activity.viewModel.chatState.groupInfo.creatorName else activity.viewModel.chatState.info.userName,if (activity.viewModel.isGroup) activity.viewModel.chatState.groupInfo.gender else activity.viewModel.chatState.info.gender,!it.isDeleted,it.flags,it.extra)
                    )
                }
            }
            // Filtering keeps the same order as the list built above, so the index matches.
            // indexOf returns -1 for a missing item and max clamps that to 0; the third such
            // message gives 2.
            val position = activity.messageAdapter.items.filterIsInstance<ParcelableTextMessage>().indexOf(item)
            activity.startActivity(Intent(activity, CardPreviewActivity::class.java).putExtras(bundleOf("list" to list, "position" to max(position,0),"isGroup" to activity.viewModel.isGroup)))
        }
    }
}
