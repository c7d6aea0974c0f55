/*
 * Shows paged GenerateItem cards with cover, personality, collect count, card count, review status
 * and gender icons. Tapping a card opens the bot's page. Paging diffs match rows by id and rebind
 * them when GenerateItem's equals reports a change. On tap, the code first starts loading the
 * profile, then fires a click-event report in the background with failures discarded, then starts
 * RoleActivity from the application context. The edit button is handed to
 * GenerateItemClickListener for that item.
 */
package app.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickListenerAdapter
import app.chat.CustomerManager
import app.api.BotApiClient
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage as loadCover
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.databinding.ItemGeneratedBinding
import com.dalvinor.dolly.model.GenerateItem
import com.dalvinor.dolly.ui.activity.RoleActivity
import com.dolly.ai.R
import app.util.appContext
import app.ext.showIf
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GeneratedPagingAdapter :
    PagingDataAdapter<GenerateItem, GeneratedPagingAdapter.GeneratedViewHolder>(object :
        DiffUtil.ItemCallback<GenerateItem>() {
        /**
         * Rows with the same id count as one item, so an edited item is rebound in place instead
         * of being removed and inserted.
         */
        override fun areItemsTheSame(oldItem: GenerateItem, newItem: GenerateItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: GenerateItem, newItem: GenerateItem): Boolean {
            // Relies on GenerateItem's equals to decide whether an already matched row must be
            // rebound.
            return oldItem == newItem
        }
    }) {
    override fun onBindViewHolder(holder: GeneratedViewHolder, position: Int) {
        val binding = holder.binding
        binding.apply {
            // A null item comes back for a placeholder that has not loaded yet, and such a row is
            // not bound.
            getItem(position)?.let { item ->
                image.loadCover(item.coverImage.url, R.drawable.square_holder, NoOpBlockAction)
                introduce.text = item.personality
                // INVISIBLE rather than GONE keeps the label's space, so the card layout does not
                // shift between item types.
                notSafeLabel.visibility = if (item.type == 1) View.VISIBLE else View.INVISIBLE
                nickname.text = item.name
                // Below 1000 the raw number is shown. From 1000 it is divided by 1000 with a K
                // suffix, and from one million it is divided by 1000000 with an M suffix.
                heartCount.text = when {
                    item.collectNum < 1000 -> item.collectNum.toString()
                    item.collectNum < 1000000 -> "${item.collectNum / 1000}K"
                    else -> {
                        "${item.collectNum / 1000000}M"
                    }
                }
                cardNum.text = item.cardNum.toString()
                // The author label uses the current customer's name, not a field of the item. It
                // falls back to a bare @ when no customer is available.
                authorName.text = "@${CustomerManager.getCustomer()?.name ?: ""}"

                // The status icon is visible only for statuses 1 to 3. Statuses 1 and 2 have their
                // own drawables and 3 takes the else branch.
                status.showIf(item.status in 1..3)
                status.setImageResource(
                    when (item.status) {
                        1 -> R.drawable.gened_apply
                        2 -> R.drawable.gened_pass
                        else -> R.drawable.gened_refuese
                    }
                )

                // Gender 1 and 2 pick the male and female drawables, and any other value uses the
                // other icon.
                gender.setImageResource(
                    when (item.gender) {
                        1 -> R.drawable.modify_avatar_male
                        2 -> R.drawable.modify_avatar_female
                        else -> R.drawable.modify_avatar_other
                    }
                )

                root.setOnClickListener(ClickListenerAdapter {
                    ProfileManager.loadProfile(item.botId)
                    // The report runs on GlobalScope, so it outlives this view. runCatching
                    // swallows any failure, so navigation below proceeds whatever the outcome.
                    GlobalScope.launch {
                        runCatching {
                            BotApiClient.api.reportEvent(mapOf(
                                "target_uid" to item.botId,
                                "metadata" to mapOf(
                                    "type" to "click",
                                    "is_collection" to false
                                )
                            ))
                        }
                    }
                    val context = appContext()
                    val intent = Intent(context, RoleActivity::class.java)
                    // The bot id is passed under the uid key.
                    intent.putExtras(bundleOf("uid" to item.botId))
                    // The application context is not an Activity, so startActivity needs
                    // FLAG_ACTIVITY_NEW_TASK here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                })

                edit.setOnClickListener(ClickListenerAdapter(GenerateItemClickListener(item)))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneratedViewHolder {
        return GeneratedViewHolder(parent)
    }

    class GeneratedViewHolder(val binding: ItemGeneratedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates the row without attaching it to parent, because RecyclerView attaches rows
         * itself.
         */
        constructor(parent: ViewGroup) : this(
            ItemGeneratedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
