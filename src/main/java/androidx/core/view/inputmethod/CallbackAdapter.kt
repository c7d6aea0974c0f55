/*
 * Routes callbacks from many Android, AndroidX, Material, Facebook and Play services listener
 * interfaces into one class, so each registration site can create a small object instead of its
 * own anonymous listener. Each override casts target to the type it expects, and several branch on
 * kind. The constructor pairs the two, so a target that does not match the kind of the callback
 * invoked fails with a ClassCastException. The adapter holds no state of its own; every effect
 * lands on the target or the arguments.
 */
package androidx.core.view.inputmethod

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseActivity
import com.dalvinor.dolly.database.GenerateCardInfo
import com.dalvinor.dolly.ui.activity.AuthorsActivity
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.ChatDownloadActivity
import com.dalvinor.dolly.ui.activity.CollectActivity
import com.dalvinor.dolly.ui.activity.ModifyInfoActivity
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import com.dolly.ai.R
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.yalantis.ucrop.UCrop
import dialog.RelationDialog
import errors.SessionError
import eventhub.EventHub
import ui.fragment.CollectFragment
import ui.fragment.PrivateRoleTabsFragment
import fragment.ShareTask
import ui.fragment.Step1Fragment
import fragment.Step2Fragment
import ui.fragment.Step5Fragment
import app.group.generate2.CreateGroupOneFragment
import app.group.generate2.PublicGenerateFragment
import history.HistoryAdapter
import history.HistoryEvent
import imageloader.ImageLoaders
import imagerequest.ImageRequest
import moments.MomentingFragment
import payload.Payload
import dialog2.SmartingDialog
import producer.Producer
import telemetry.encoding.EventRecord
import sessions.SessionEvents
import sinks.ClickHandler
import sinks.EventSink
import app.task.TaskRunner
import transform.PersistContinuation
import drawable.transition.CrossfadeTransition
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch

/**
 * One callback object for many listener types; [kind] selects which behaviour a call runs
 * and [target] is the object that behaviour works on.
 */
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any>,
    AccessibilityViewCommand,
    OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy,
    EventSink,
    SuccessContinuation<Any?, Void?>,
    Continuation<Any?, Any?>,
    WebDialog.OnCompleteListener,
    TaskRunner.Job,
    PersistContinuation {
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat, flags: Int,
        opts: Bundle?,
    ): Boolean {
        // Forwards the commit-content call, with target cast to View, to InputConnectionCompat.a
        // and returns its answer.
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFragmentResult(key: String, bundle: Bundle) {
        // Kind 1 treats target as a (String, Bundle) function and passes the result straight
        // through; every other kind assumes a Step2Fragment.
        when (kind) {
            1 -> (target as (String, Bundle) -> Unit).invoke(key, bundle)

            else -> {
                val fragment = target as Step2Fragment
                // A bundle without the "continue" key reads as false, so no dialog is shown.
                val isContinue = bundle.getBoolean("continue")
                if (isContinue) {
                    val dialog = SmartingDialog()
                    // The dialog goes on the child fragment manager, so its lifetime follows the
                    // fragment rather than the activity.
                    dialog.show(fragment.childFragmentManager)
                }
            }
        }
    }

    override fun onRefresh() {
        // Kinds 2 and 5 refresh the follow list of their activity; any other kind refreshes the
        // adapter of a ShareTask.
        when (kind) {
            2 -> (target as AuthorsActivity).followAdapter.refresh()
            5 -> (target as CollectActivity).followAdapter.refresh()
            else -> (target as ShareTask).adapter.refresh()
        }
    }

    override fun onActivityResult(result: Any) {
        when (kind) {
            // The result is a Boolean; true hides the notify view and false shows it.
            3 -> {
                (target as CharactersActivity).binding.notify.visibility = if (result as Boolean) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            4 -> {
                // If the activity has no download-state callback set, the safe call drops the
                // result.
                val downloaded = result as Boolean
                (target as ChatDownloadActivity).onModelDownloadStateChanged?.invoke(downloaded)
            }

            6 -> {
                if (result as Boolean) {
                    (target as ModifyInfoActivity).localBgLauncher.launch("image/*")
                }
            }

            // The result is ignored; this only asks the fragment to refresh its comment icon.
            7 -> (target as MomentingFragment).refreshCommentIcon()

            18 -> {
                run {
                    // Handles a crop result; it needs RESULT_OK, non-null data and a non-null
                    // UCrop output URI, otherwise nothing changes.
                    val ar = result as ActivityResult
                    if (ar.resultCode == Activity.RESULT_OK) {
                        val intent = ar.data
                        if (intent != null) {
                            val uri = UCrop.getOutput(intent)
                            if (uri != null) {
                                val t = target as Step1Fragment
                                // The fragment is marked edited and its role value holds the
                                // cropped file path before the avatar is reloaded.
                                t.hasEdited = true
                                t.viewModel.role.value = uri.path ?: ""
                                val avatar = t.binding.avatar
                                val imageLoader = ImageLoaders.get(avatar.context)
                                val builder = ImageRequest.Builder(avatar.context)
                                builder.data = uri
                                builder.target(avatar)
                                builder.transitionFactory = CrossfadeTransition.Factory(100, 2)
                                builder.placeholderResId = R.drawable.holder_avatar
                                builder.placeholderDrawable = null
                                builder.errorResId = R.drawable.holder_avatar
                                builder.errorDrawable = null
                                imageLoader.enqueue(builder.build())
                                // Runs after the image request is only enqueued, so the next-step
                                // state does not wait for the image to load.
                                t.updateNextState()
                                // The non-local return leaves onActivityResult; nothing follows
                                // the when, so it only ends the call early.
                                return
                            }
                        }
                    }
                }
            }

            else -> {
                run {
                    val ar = result as ActivityResult
                    if (ar.resultCode == Activity.RESULT_OK) {
                        val intent = ar.data
                        if (intent != null) {
                            val uri = UCrop.getOutput(intent)
                            if (uri != null) {
                                // A URI without a path is skipped; otherwise a card with the
                                // cropped file path and UCrop's reported output width and height
                                // is added.
                                uri.path?.let {
                                    val w = UCrop.getOutputImageWidth(intent)
                                    val h = UCrop.getOutputImageHeight(intent)
                                    val t = target as Step5Fragment
                                    t.adapter.addItem(GenerateCardInfo(localePath = it, width = w, height = h))
                                    t.updateNextState()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // Forwards the accessibility command, with target cast to BottomSheetDragHandleView, to
        // its static a method.
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            // Sizes the keyboard holder in StartGroupActivity so content sits above the keyboard,
            // then pads the view for the system bars.
            9 -> {
                val act = target as StartGroupActivity
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // Density comes from the system resources, giving the device density rather than
                // one tied to a context.
                val density = Resources.getSystem().displayMetrics.density
                val bars =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                // Any exception while resizing the holder is swallowed, so the padding below is
                // still applied.
                runCatching {
                    // The keyboard holder is left alone while a relation dialog is showing
                    if (act.supportFragmentManager.fragments.none { it is RelationDialog && it.isVisible }) {
                        // Keyboard height minus the confirm button, a 10dp gap and the bar inset;
                        // e.g. ime 900, button 120, density 2.75 (28px) and bars 48 gives 900 -
                        // 120 - 28 - 48 = 704.
                        val tolistHeight = imeBottom - act.binding.confirm.height - (10 * density + 0.5f).toInt() - bars.bottom
                        val holderParams = act.binding.keyboardHolder.layoutParams as LinearLayout.LayoutParams
                        // With the keyboard hidden, imeBottom is 0, the value goes negative and
                        // the holder collapses to 0.
                        holderParams.height = if (tolistHeight >= 0) tolistHeight else 0
                        act.binding.keyboardHolder.layoutParams = holderParams
                    }
                }
                val bottom = bars.bottom
                // Only the bottom padding changes, to the combined bar and cutout inset.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                return insets
            }

            10 -> {
                // The value named systemBars holds the IME bottom inset, not the system bar inset.
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val density = Resources.getSystem().displayMetrics.density
                val bars =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                (target as CreateGroupOneFragment).binding.keyboardHolder.let {
                    val holderParams = it.layoutParams as LinearLayout.LayoutParams
                    // Same sum as kind 9 using confirmButton; unlike kind 9, no padding is set and
                    // no dialog check is made.
                    val tolistHeight =
                        systemBars - bars.bottom - (target).binding.confirmButton.height - (10 * density + 0.5f).toInt()
                    holderParams.height = if (tolistHeight >= 0) tolistHeight else 0
                    it.layoutParams = holderParams
                }
            }

            else -> {
                val act = target as BaseActivity<*>
                // Other kinds delegate to the activity's shared bottom-inset handling; insets are
                // returned unconsumed in all branches.
                act.applyBottomInset(v, insets)
            }
        }
        return insets
    }

    override fun onEvent(payload: Payload) {
        val hub = target as EventHub
        // Locking on the hub keeps the pending add and the dispatch together against other threads
        // that lock the same hub.
        synchronized(hub) {
            // A ClickHandler also gets the payload queued in pending; every handler receives
            // dispatch.
            if (hub.handler is ClickHandler) hub.pending.add(payload)
            hub.handler.dispatch(payload)
        }
    }

    override fun execute(): Any? {
        val producer = (target as Producer)
        // Returns whatever the target Producer produces.
        return producer.produce()
    }

    override fun apply(value: Any?): Any? {
        // Encodes the value as an EventRecord and returns the encoding as bytes; any other value
        // type fails the cast.
        val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(value as EventRecord)
        return encoded.toByteArray()
    }

    override fun onComplete(values: Bundle?, error: SessionError?) {
        (target as FacebookDialogFragment).activity?.let {
            // A null error yields RESULT_OK, any error RESULT_CANCELED; null values become an
            // empty Bundle of extras.
            it.setResult(
                if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED,
                Intent().apply { putExtras(values ?: Bundle()) },
            )
            it.finish()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            // Titles are indexed by position, so fewer titles than tabs throws.
            11 -> tab.text = (target as PublicGenerateFragment).tabTitles[position]
            // Position 0 shows the roles string and every other position the group string.
            15 -> tab.text = if (0 == position) {
                (target as CollectFragment).getString(R.string.roles)
            } else {
                (target as CollectFragment).getString(R.string.group)
            }
            else -> tab.text = (target as PrivateRoleTabsFragment).roleTitles[position]
        }
    }

    override fun then(value: Any?): Task<Void?> {
        val adapter = value as HistoryAdapter
        // The event is created before commit, and that task is returned, not one from the commit.
        val task = adapter.event(HistoryEvent("U", target as String))
        adapter.commit()
        return task
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Kind 21 counts the latch down whether the task succeeded or failed.
        when (kind) {
            21 -> {
                (target as CountDownLatch).countDown()
            }

            else -> {
                // A failed task with a null exception, such as a cancelled one, sets a
                // CancellationException on the completion source.
                if (task.isSuccessful.not()) {
                    (target as TaskCompletionSource<Any?>).let {
                        if (task.exception != null) {
                            it.setException(task.exception!!)
                        } else {
                            it.setException(CancellationException())
                        }
                    }
                } else {
                    (target as TaskCompletionSource<Any?>).setResult(task.result)
                }
            }
        }
        // The continuation's own result is always null; callers observe the latch or completion
        // source instead.
        return null
    }
}
