/*
 * Hosts the app's four tab pages in a ViewPager2 with swiping turned off, kept in sync with a
 * radio group of tab buttons. On creation it also runs a chain of startup dialogs: an update
 * dialog if flagged, then checkLoginDialog → checkDailySignIn → showVipDialog →
 * requestNotificationPermission. Each step either shows its dialog and continues from that
 * dialog's onDismissListener, or skips straight to the next step. Date fields in AppStore limit
 * the daily bonus and VIP dialogs to once per current date. A separate onResume check may also
 * offer the recharge dialog on each resume.
 */
package com.dalvinor.dolly.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdFreeHelper
import app.base.BaseActivity
import app.chat.CustomerManager
import app.chat.LifeManager
import app.chat.RechargeActivityManager
import app.ext.onClick
import app.startup.ActivityTracker
import app.store.AppStore
import app.dolly.util.DollyUtils
import com.dalvinor.dolly.databinding.ActivityMainBinding
import com.dolly.ai.R
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.messaging.FirebaseMessaging
import dialog.CreationDialog
import dialog2.DailyBonusDialog
import dialog2.EighteenPlusDialog
import dialog2.LifeDialog
import dialog2.RechargeActivityDialog
import dialog2.UpdateDialog
import dialog2.showCommonDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.fragment.MainFragment
import ui.fragment.MessageFragment
import ui.fragment.MineFragment
import ui.fragment.SquareFragment

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Set by the first back press and cleared by a coroutine 2000 ms later; a second press while
     * it is true moves the task to the back instead of finishing the activity.
     */
    var backPressedOnce = false

    override fun initViews(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Lets content draw behind the status bar, which the following lines make transparent.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        binding.viewPagers.adapter = MainPagerAdapter(this@MainActivity)
        // Pages change only through the tab buttons, the "page" extra in onNewIntent, or code.
        binding.viewPagers.isUserInputEnabled = false
        // With four pages, a limit of 3 keeps every page that has been created alive, so switching
        // tabs does not rebuild fragments.
        binding.viewPagers.offscreenPageLimit = 3
        // Position-to-button mapping here must match both the radio listener below and
        // MainPagerAdapter.createFragment: 0 main, 1 square, 2 message, 3 mine.
        binding.viewPagers.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.main.isChecked = position == 0
                binding.square.isChecked = position == 1
                binding.message.isChecked = position == 2
                binding.mine.isChecked = position == 3
            }
        })
        binding.createAdd.onClick {
            CreationDialog().show(supportFragmentManager, "Creation")
        }
        binding.group.setOnCheckedChangeListener { _, pos ->
            val index = when(pos) {
                R.id.main -> 0
                R.id.square -> 1
                R.id.message -> 2
                R.id.mine -> 3
                else -> return@setOnCheckedChangeListener
            }
            binding.viewPagers.setCurrentItem(index, false)
        }
        // The screen opens on the square tab (index 1), not page 0; the page callback then checks
        // the square button.
        binding.viewPagers.setCurrentItem(1, false)
        CustomerManager.initShareData()
        val params = ConsentRequestParameters.Builder()
            .build()
        // Consent info is refreshed on every initViews. The form is shown only when the UMP SDK
        // reports it is required, and a failed request is only logged.
        UserMessagingPlatform.getConsentInformation(this@MainActivity)
            .requestConsentInfoUpdate(this@MainActivity, params,
                {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@MainActivity) { }
                },{ e ->
                    Log.e("MainActivity", "Consent request fail: ${e.errorCode} - ${e.message}")
                })
        // tryEmit does not suspend, and whether the value was accepted is ignored.
        AdFreeHelper.timerFlag.tryEmit(true)
        onBackPressedDispatcher.addCallback(
            this@MainActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (backPressedOnce) {
                        moveTaskToBack(true)
                    } else {
                        backPressedOnce = true
                        showToast(getString(R.string.exit_app))
                        lifecycleScope.launch {
                            delay(2000)
                            backPressedOnce = false
                        }
                    }
                }
            }
        )
        // Only up == 1 shows the update dialog; the rest of the dialog chain then waits for it to
        // be dismissed.
        if (AppStore.systemParams?.guidDetail?.up == 1) {
            UpdateDialog().apply {
                showSafely(supportFragmentManager)
                onDismissListener = { checkLoginDialog() }
            }
        } else {
            checkLoginDialog()
        }
        // Subscribes to one FCM topic per entry in fcmTag; a null customer or a null or empty list
        // subscribes to nothing.
        CustomerManager.getCustomer()?.let { c ->
            if (!c.fcmTag.isNullOrEmpty()) {
                CustomerManager.getCustomer()?.fcmTag?.forEach { tag ->
                    FirebaseMessaging.getInstance().subscribeToTopic(tag)
                }
            }
        }
    }

    /**
     * Uses the "page" extra to switch tabs on an already running activity. A missing extra or -1
     * is ignored; ViewPager2 clamps other values to 0..3, and the page callback updates the tab
     * buttons.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("page")) {
            val index = intent.getIntExtra("page", -1)
            if (index == -1) return
            binding.viewPagers.setCurrentItem(index, false)
        }
    }

    /**
     * Shows the recharge dialog only after ActivityTracker reports a foreground start, for a
     * customer with status 2, when the manager is ready and showedActivityDate is not today. This
     * method does not write that date itself.
     */
    override fun onResume() {
        super.onResume()
        if (ActivityTracker.foregroundStarted) {
            if (CustomerManager.canUseFeature() && CustomerManager.getCustomer()
                    ?.let { it.status == 2 } == true
                && RechargeActivityManager.isReady() && AppStore.showedActivityDate
                != DollyUtils.currentDate()
            ) {
                RechargeActivityDialog().showSafely(supportFragmentManager)
            }
        }
    }

    /**
     * Saves today's date before showing the bonus dialog, so it appears once per date even if
     * dismissed at once; VIP checking follows either way.
     */
    fun checkDailySignIn() {
        if (AppStore.signInDate != DollyUtils.currentDate()) {
            AppStore.signInDate = DollyUtils.currentDate()
            DailyBonusDialog().apply {
                onDismissListener = {
                    showVipDialog()
                }
                showSafely(supportFragmentManager)
            }
        } else {
            showVipDialog()
        }
    }

    /**
     * The 18+ dialog appears while eighteenEnabled is false and the feature is usable; the chain
     * then moves on to the daily sign-in.
     */
    fun checkLoginDialog() {
        if (CustomerManager.canUseFeature() && !AppStore.eighteenEnabled) {
            EighteenPlusDialog().apply {
                onDismissListener = {
                    checkDailySignIn()
                }
                showSafely(supportFragmentManager)
            }
        } else {
            checkDailySignIn()
        }
    }

    /**
     * Last step of the chain. The flag is set before any prompt, so the request happens at most
     * once per stored flag. Nothing happens if notifications are already enabled.
     */
    fun requestNotificationPermission() {
        if (!AppStore.notifyPermissionShown && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            AppStore.notifyPermissionShown = true
            // API 33+ uses the runtime permission with request code 101. Older versions have no
            // such permission, so a dialog offers the app's notification settings instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        101
                    )
                }
            } else {
                showCommonDialog {
                    subtitle = this@MainActivity.getString(R.string.notify_per_body)
                    message = this@MainActivity.getString(R.string.ok)
                    onNegative = {
                        try {
                            val intent = Intent()
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this@MainActivity.packageName)
                            this@MainActivity.startActivity(intent)
                        } catch (e : Exception) {
                            Log.e("MainActivity", "Open notification settings fail", e)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null customer passes the status != 2 test, but canUseFeature must also hold. The dialog
     * also needs a non-empty lifetimes list and a non-empty vipProductId. Today's date is stored
     * before showing, limiting the dialog to once per date.
     */
    fun showVipDialog() {
        if (CustomerManager.canUseFeature() && CustomerManager.getCustomer()?.status != 2
            && AppStore.showVipInDate != DollyUtils.currentDate()
            && LifeManager.lifetimes?.let {
                it.isNotEmpty()
            } == true && !LifeManager.lifePrice?.vipProductId.isNullOrEmpty()) {
            AppStore.showVipInDate = DollyUtils.currentDate()
            LifeDialog().apply {
                onDismissListener = {
                    requestNotificationPermission()
                }
                showSafely(supportFragmentManager)
            }
        } else {
            requestNotificationPermission()
        }
    }

    /**
     * FragmentStateAdapter creates fragments on demand. Any position other than 1–3 falls back to
     * MainFragment, matching position 0 in the tab mapping.
     */
    inner class MainPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int  = 4

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> SquareFragment()
                2 -> MessageFragment()
                3 -> MineFragment()
                else -> MainFragment()
            }
        }
    }
}
