/*
 * Shows a full-screen, swipeable pager of the preview cards passed in the launching intent,
 * opening at the "position" extra. The save, chat and report buttons all act on cards[position],
 * so the page-change callback must keep that field equal to the visible page. A locked card is
 * sent to unlockCardJob instead of being saved or opened in chat. Before Android Q, saving first
 * needs WRITE_EXTERNAL_STORAGE, requested with code 100 and resumed in onRequestPermissionsResult.
 * A two-step tip overlay stays up until the user dismisses it, after which AppStore.showPreviewTip
 * is true.
 */
package com.dalvinor.dolly.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.api.*
import app.base.BaseActivity
import app.base.launchLoading
import app.dolly.util.downloadAndSaveImage
import app.model.PreviewCard
import app.store.AppStore
import app.ui.adapter.CardPreviewAdapter
import app.ui.callbacks.ChatNowCoroutine
import app.ui.callbacks.unlockCardJob
import app.util2.createLazy
import com.dalvinor.dolly.databinding.ActivityCardPreviewBinding
import com.dolly.ai.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.ext.click
import app.ext.fitStatusBar
import dialog2.showCommonDialog
import app.base.startActivity

class CardPreviewActivity : BaseActivity<ActivityCardPreviewBinding>() {
    val isGroup = createLazy { intent.getBooleanExtra("isGroup", false) }
    val isMoment = createLazy { intent.getBooleanExtra("isMoment", false) }
    var position = 0
    /**
     * When the "list" extra is absent, this yields an empty list rather than null.
     */
    val cards: List<PreviewCard> by createLazy { intent.getParcelableArrayListExtra("list") ?: emptyList() }
    /**
     * Tracks which tip step is showing: the first tap on tipBtn switches to the second image and
     * text, and the second tap hides the overlay and records that in AppStore.
     */
    private var isFirstTip = true;

    override fun initViews(savedInstanceState: Bundle?) {
        binding.apply {
            // Makes the status and navigation bars transparent and lets content draw behind them;
            // the second systemUiVisibility assignment replaces the first, so the final flags are
            // HIDE_NAVIGATION and FULLSCREEN without LAYOUT_STABLE.
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT

                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                navigationBarColor = Color.TRANSPARENT
            }
            backLayout.fitStatusBar()
            icBack.click { goBack() }
            if (!AppStore.showPreviewTip) {
                tipLayout.isVisible = true
            }
            tipBtn.click {
                if (isFirstTip) {
                    isFirstTip = false
                    tipImg.setImageResource(R.drawable.tip_preview_2)
                    tipText.text = getString(R.string.tip_preview_2)
                } else {
                    AppStore.showPreviewTip = true
                    tipLayout.isVisible = false
                }
            }

            // The pager jumps straight to the requested card without a scroll animation, because
            // smoothScroll is false.
            position = intent.getIntExtra("position", 0)
            adapter.submitList2(cards)
            pager.adapter = adapter
            pager.setCurrentItem(position, false)
            // Keeps the activity's position in step with swipes: moving from page 2 to page 3 sets
            // position to 3, so the buttons act on the card now on screen.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@CardPreviewActivity.position = position
                }
            })
            save.click {

                // From Android Q onward, no storage permission is checked and the image is saved
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(
                            this@CardPreviewActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Check whether you need to display permission description
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this@CardPreviewActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            // When the system asks for a rationale, the permission request is made
                            // from the block passed to showCommonDialog instead of immediately.
                            this@CardPreviewActivity.showCommonDialog {
                                ActivityCompat.requestPermissions(
                                    this@CardPreviewActivity,
                                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                    100
                                )
                            }
                        } else {
                            // Request permissions
                            ActivityCompat.requestPermissions(
                                this@CardPreviewActivity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                100
                            )
                        }
                    } else {
                        saveImage()
                    }
                } else {
                    saveImage()
                }


            }

            // Locked cards are unlocked first; unlocked ones start a chat through
            // ChatNowCoroutine, and both paths run inside launchLoading on the lifecycle scope.
            chat.click {
                val card = cards[position]
                if (card.locked) {
                    launchLoading(lifecycleScope) {
                        unlockCardJob(this@CardPreviewActivity, card)
                    }
                } else {
                    launchLoading(lifecycleScope) {
                        ChatNowCoroutine(this@CardPreviewActivity, card).run()
                    }
                }
            }
        }

        // A tap on an item always goes to unlockCardJob for the tapped card, without checking
        // whether it is locked.
        adapter.itemClickListener = {
            launchLoading(lifecycleScope) { unlockCardJob(this@CardPreviewActivity, it) }
        }

        // Opens ReportActivity, passing the botId of the card currently shown under the key "id".
        binding.report.click {
            startActivity<ReportActivity>("id" to cards[position].botId)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {

            // Handles the storage request made by the save button. If it is granted, saving
            // continues; if it is denied and no rationale is due, the user gets a toast and is
            // sent to this app's details page in system settings.
            100 -> {
                // The results array can be empty when the request is interrupted, so its size is
                // checked before grantResults[0] is read.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    saveImage()
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this@CardPreviewActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) showToast(getString(R.string.to_setting_permission)).also {

                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", packageName, null)
                        })
                    }
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

    /**
     * Created lazily, so the first access inside initViews builds the adapter even though it is
     * declared later in the class.
     */
    val adapter: CardPreviewAdapter by createLazy {
        CardPreviewAdapter()
    }

    /**
     * Unlocks a locked card instead of saving it. Otherwise it downloads card.url and shows a
     * success or failure toast based on the boolean that downloadAndSaveImage returns.
     */
    private fun saveImage() {
        val card = cards[position]
        if (card.locked) {
            launchLoading(lifecycleScope) {
                unlockCardJob(this@CardPreviewActivity, card)
            }
        } else {
            launchLoading(lifecycleScope) {
                val saveImage = downloadAndSaveImage(
                    this@CardPreviewActivity,
                    card.url
                )
                if (saveImage) {
                    showToast(getString(R.string.download_successful))
                } else {
                    showToast(getString(R.string.download_failed_retry))
                }
            }
        }
    }

    companion object {
        /**
         * With no replay, one extra buffer slot and DROP_OLDEST, tryEmit never fails, and only the
         * newest uncollected value is kept. Values emitted while nothing is collecting are
         * discarded.
         */
        val events: MutableSharedFlow<Boolean> =
            MutableSharedFlow(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }
}
