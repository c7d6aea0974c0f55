/*
 * Bundles many unrelated callback interfaces into one class: each callback casts target to the
 * type it needs, and callbacks that serve several screens branch on kind to choose the cast and
 * the action. The constructor pair must therefore match, because a kind paired with the wrong
 * target only fails, with a ClassCastException, when the callback fires. Several callbacks ignore
 * kind and depend on target alone. The class holds no state beyond these two values, so one
 * instance can handle repeated calls of the same callback.
 */
package app.ui.callbacks

import android.content.Intent
import android.content.res.Resources
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import billing.BillingManager
import billing.PurchasesUpdatedCoroutine
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.ChatDownloadActivity
import com.dalvinor.dolly.ui.activity.GemsDetailActivity
import com.dalvinor.dolly.ui.activity.ModifyInfoActivity
import com.dalvinor.dolly.ui.activity.OrderFeedbackActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateTaskActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import dialog.RelationDialog
import ui.fragment.CropAvatarCoroutine
import ui.fragment.CropPhotoContinuation
import fragments.ListRefreshFragment
import fragments.MineCustomerFragment
import fragments.PageRefreshFragment
import fragments.RegisteredFragment
import fragments.RegisteredOkFragment
import ui.fragment.StoragePermissionCoroutine
import fragments.TabsFragment
import group.CreateGroupFirstFragment
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import media.ImageCropper
import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONObject
import app.group.generate2.CreateGroupSecondFragment
import pages.GroupRefreshFragment

class MultiListener(val target: Any, val kind: Int) :
    ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener,
    CanvasCompat.CanvasOperation, TabLayoutMediator.TabConfigurationStrategy, EventListener.Factory,
    OnApplyWindowInsetsListener, h2.l_2.a_2, e5.a_2.a_3, OnSuccessListener<Any?>, Continuation<Any?, Any?>,
    OnCompleteListener<Any?>, q3.b_2.a_2, PurchasesUpdatedListener, x2.q_2.c {

    /**
     * Returns the same target instance for every call, so that one listener observes all calls
     * created through this factory.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * Position i must be a valid index into GenerateTaskActivity.tabTitles for kind 6, or into the
     * TabsFragment pager adapter's tabs for any other kind.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        when (kind) {
            6 -> {
                val generateTaskActivity = target as GenerateTaskActivity
                tab.text = generateTaskActivity.tabTitles[i]
            }

            else -> {
                val holder1 = target as TabsFragment
                tab.text = holder1.pagerAdapter.tabs[i].name
            }
        }
    }

    /**
     * Parses the file into named float arrays, renames them through i2.b_2.m and builds an i2.b_2
     * from the result. Then, for each task in target, it either passes a rule file to onRuleReady
     * or hands a URL and that file to h2.l_2. A failure at any stage skips every later stage.
     */
    override fun b(file: File) {
        val slaves = target as List<i2.c.b_2>
        var weights: HashMap<String, i2.a_2>? = null
        // When s2.a_2.b reports true for i2.e, parsing is skipped, weights stays null and nothing
        // else in the method runs.
        if (!s2.a_2.b(i2.e::class.java)) {
            try {
                val inputStream = FileInputStream(file)
                // available() is taken as the whole file length, and every bound check below
                // compares against it.
                val available = inputStream.available()
                val dataInputStream = DataInputStream(inputStream)
                val bytes = ByteArray(available)
                dataInputStream.readFully(bytes)
                dataInputStream.close()
                // Layout: 4-byte little-endian JSON length, JSON of tensor shapes, then the float data in sorted key order.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.int
                    // The float data starts right after the header: a 40-byte JSON puts the first
                    // value at byte 44. A file shorter than that is ignored.
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val info = JSONObject(String(bytes, 4, jsonLength, t7.a_2.b))
                        val names = info.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (i in 0 until length) {
                            keys[i] = names.getString(i)
                        }
                        // Sorting fixes the order in which data blocks are consumed, matching the
                        // sorted-key layout, because JSONObject.names() gives no defined order.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, i2.a_2>()
                        var truncated = false
                        for (i in 0 until length) {
                            val key: String? = keys[i]
                            if (key != null) {
                                val dims = info.getJSONArray(key)
                                val rank = dims.length()
                                val shape = IntArray(rank)
                                var size = 1
                                for (j in 0 until rank) {
                                    shape[j] = dims.getInt(j)
                                    // Size is the product of the dimensions. A shape of [2, 3]
                                    // gives 6 floats, or 24 bytes, and moves offset by 24 for the
                                    // next key. An empty shape gives size 1.
                                    size *= shape[j]
                                }
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // One key that runs past the end of the file discards the whole
                                // map, not just that entry.
                                if (end > available) {
                                    truncated = true
                                    break
                                }
                                val data = ByteBuffer.wrap(bytes, offset, byteCount)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = i2.a_2(shape)
                                data.asFloatBuffer().get(tensor.c, 0, size)
                                parsed[key] = tensor
                                offset = end
                            }
                        }
                        if (!truncated) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
                // an unreadable file leaves the weights empty
            } catch (e2: Throwable) {
                // Only throwables that are not Exceptions reach this branch, and they are passed
                // to s2.a_2.a together with i2.e.
                s2.a_2.a(i2.e::class.java, e2)
            }
        }
        var mapped: HashMap<String, i2.a_2>? = null
        if (weights != null) {
            var keyMapping: Map<String, String>? = null
            if (!s2.a_2.b(i2.b_2::class.java)) {
                try {
                    keyMapping = i2.b_2.m
                } catch (e: Throwable) {
                    s2.a_2.a(i2.b_2::class.java, e)
                }
            }
            val result = HashMap<String, i2.a_2>()
            // A null mapping marks the result as incomplete before the loop, so nothing is mapped.
            // Names absent from the mapping keep their own name, while a name mapped to null drops
            // the whole result. If two names map to the same key, only the later one in the
            // HashMap's iteration order remains.
            var incomplete = keyMapping == null
            for ((name, tensor) in weights) {
                if (incomplete) break
                var key = name
                if (keyMapping!!.containsKey(name)) {
                    val mappedName: String? = keyMapping[name]
                    if (mappedName == null) {
                        incomplete = true
                        break
                    }
                    key = mappedName
                }
                result[key] = tensor
            }
            if (!incomplete) {
                mapped = result
            }
        }
        var model: i2.b_2? = null
        if (mapped != null) {
            try {
                model = i2.b_2(mapped)
            } catch (e3: Exception) {
                model = null
            }
        }
        if (model != null) {
            for (task in slaves) {
                // task.a, an underscore, the "_rule" text and task.d are passed to
                // android.support.v4.media.b_2.k to form the file name, and the file is placed
                // under i2.e.a().
                val ruleName = android.support.v4.media.b_2.k(StringBuilder().append(task.a).append('_'), "_rule", task.d)
                val onRuleReady = androidx.privacysandbox.ads.adservices.java.internal.a_2(2, task, model)
                val ruleFile = File(i2.e.a(), ruleName)
                val ruleUrl = task.c_3
                // Only a task with a URL whose file does not exist yet goes to h2.l_2. An existing
                // file, or a null URL, calls onRuleReady.b at once, even when the file is absent.
                if (ruleUrl != null && !ruleFile.exists()) {
                    h2.l_2(ruleUrl, ruleFile, onRuleReady).execute()
                    continue
                }
                onRuleReady.b(ruleFile)
            }
        }
    }

    /**
     * Calls connector.b with "clx" and listener, and retries with "crash" only when the first call
     * returns null. The receiver and logger are built only if one of the calls returns non-null.
     * They are then assigned to listener and proxy inside one block synchronized on proxy, so code
     * that locks proxy sees both together.
     */
    override fun c(provider: e5.b_2) {
        val proxy = target as i4.a_2
        val connector = provider.get() as d4.a_2
        val logger = k4.e(connector)
        val listener = i4.b_2()
        val handle = connector.b("clx", listener)
        if ((handle ?: connector.b("crash", listener)) != null) {
            val receiver = k4.d()
            val blockingLogger = k4.c(logger, TimeUnit.MILLISECONDS)
            synchronized(proxy) {
                val iterator = proxy.c.iterator()
                // Each element of proxy.c overwrites receiver.a in turn, so only the last one
                // remains. An empty collection leaves receiver.a unset.
                while (iterator.hasNext()) {
                    receiver.a = iterator.next() as l4.a_2
                }
                listener.b = receiver
                listener.a = blockingLogger
                proxy.b = receiver
                proxy.a = blockingLogger
            }
        }
    }

    /**
     * Both branches return the insets unchanged, so child views still receive them. Kind 9 resizes
     * a ConstraintLayout holder, and every other kind a LinearLayout holder, with the same height
     * rule.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            9 -> {
                val relationDialog = target as RelationDialog
                val windowInsetsHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                relationDialog.binding.keyboardHolder.apply {
                    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                    // The height is the IME inset minus the system bar inset, the bottom bar and a
                    // 10dp margin. For example, an IME of 900px, a bar inset of 48, a bottom bar
                    // of 120 and density 2.75 (10dp rounds to 28) give 704. A hidden keyboard
                    // produces a negative value, which is clamped to 0.
                    layoutParams.height = (windowInsetsHeight - insets.bottom - relationDialog.binding.bottomBar.height - (10f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()).coerceAtLeast(0)
                    this.layoutParams = layoutParams
                }
                return windowInsetsCompat
            }
            else -> {
                val holder1 = target as CreateGroupSecondFragment
                val windowInsetsHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                holder1.binding.keyboardHolder.apply {
                    val layoutParams = layoutParams as LinearLayout.LayoutParams
                    // Same rule as kind 9; here the if below clamps a negative result to 0.
                    val foot = windowInsetsHeight - insets.bottom - holder1.binding.bottomBar.height - (10f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    if (foot >= 0) {
                        layoutParams.height = foot
                    } else {
                        layoutParams.height = 0
                    }
                    this.layoutParams = layoutParams
                }
                return windowInsetsCompat
            }
        }
    }

    /**
     * Kinds expect different result types: 3, 4, 21 and the default take a possibly null Uri, 7
     * and 19 a non-null Boolean, and 0 ignores the result.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val characterActivity = target as CharactersActivity
                characterActivity.adapter.notifyDataSetChanged()
            }

            3 -> {
                val modifyInfoActivity = target as ModifyInfoActivity
                val uri = result as Uri?
                if (uri != null) {
                    ImageCropper.crop(modifyInfoActivity, modifyInfoActivity.cropLauncher, uri, 0, 0, true, 12)
                }
            }

            4 -> {
                val orderFeedbackActivity = target as OrderFeedbackActivity
                val uri = result as Uri?
                if (uri != null) {
                    val uriList = orderFeedbackActivity.uriList
                    // Once the list holds three or more entries, its first null element is removed
                    // before appending, so [a, b, null] becomes [a, b, uri]. With no null present,
                    // the list simply grows.
                    if (uriList.size >= 3) {
                        uriList.remove(null)
                    }
                    uriList.add(uri)
                    orderFeedbackActivity.imageAdapter.notifyDataSetChanged()
                }
            }

            7 -> {
                val result = result as Boolean
                val createGroupFirstFragment = target as CreateGroupFirstFragment
                if (result) {
                    createGroupFirstFragment.pickImageLauncher.launch("image/*")
                }
            }

            19 -> {
                val result = result as Boolean
                val mineCustomerFragment = target as MineCustomerFragment
                if (result) {
                    mineCustomerFragment.lifecycleScope.launch(block = StoragePermissionCoroutine(mineCustomerFragment, null))
                }
            }

            21 -> {
                val uri = result as Uri?
                val registeredOkFragment = target as RegisteredOkFragment
                // Kind 21 and the default launch their coroutine even for a null Uri. Both run in
                // the fragment's lifecycleScope, so they are cancelled when the fragment is
                // destroyed.
                registeredOkFragment.lifecycleScope.launch(block = CropAvatarCoroutine(uri, registeredOkFragment, null))
            }

            else -> {
                val uri = result as Uri?
                val registeredFragment = target as RegisteredFragment
                registeredFragment.lifecycleScope.launch(block = CropPhotoContinuation(uri, registeredFragment, null))
            }
        }
    }

    override fun execute(): Any? {
        (target as o3.i_2).i.c()
        return null
    }

    override fun run(canvas: Canvas) {
        MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
    }

    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        val billingManager = target as BillingManager
        // GlobalScope ties this coroutine to no lifecycle, so purchase handling is not cancelled
        // along with a screen.
        GlobalScope.launch(block = PurchasesUpdatedCoroutine(billingManager, result, list, null))
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            15 -> {
                // getResult rethrows the task's IOException as it is, and a null Bundle ends as
                // SERVICE_NOT_AVAILABLE.
                val extras = task.getResult(IOException::class.java) as Bundle?
                if (extras != null) {
                    // registration_id takes precedence over unregistered. Only when both are
                    // absent is error examined: "RST" maps to INSTANCE_ID_RESET, and any other
                    // non-null text is thrown unchanged.
                    extras.getString("registration_id")?.let {
                        return it
                    }
                    extras.getString("unregistered")?.let {
                        return it
                    }
                    val error = extras.getString("error")
                    if ("RST".equals(error)) {
                        throw IOException("INSTANCE_ID_RESET")
                    } else if (error != null) {
                        throw IOException(error)
                    } else {
                        extras.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                throw IOException("SERVICE_NOT_AVAILABLE")
            }

            23 -> {
                val succeeded: Boolean
                if (task.isSuccessful) {
                    val file = (task.result as m4.f0_2).b()
                    // The task counts as succeeded whether or not the delete works; only a failed
                    // task returns false.
                    if (file.delete()) {
                        file.path
                    } else {
                        file.path
                    }
                    succeeded = true
                } else {
                    task.exception
                    succeeded = false
                }
                return succeeded
            }

            else -> {
                // Copies the outcome into the TaskCompletionSource. The try variants leave an
                // already completed source unchanged, and an unsuccessful task with a null
                // exception, such as a cancelled one, sets nothing.
                if (task.isSuccessful) {
                    (target as TaskCompletionSource<Any?>).trySetResult(task.result)
                } else if (task.exception != null) {
                    (target as TaskCompletionSource<Any?>).trySetException(task.exception!!)
                }
                return null
            }
        }
    }

    override fun onSuccess(`object`: Any?) {
        val topicsSubscriber = `object` as l5.l0_2?
        val firebaseMessaging = target as FirebaseMessaging
        // The subscriber is used only when firebaseMessaging.f.b() returns true, and a null
        // subscriber then throws through !!.
        if (firebaseMessaging.f.b()) {
            topicsSubscriber!!.e()
        }
    }

    override fun onRefresh() {
        // Kinds 1, 2, 11 and 17 pick the screen whose adapter is refreshed; every other kind
        // assumes a PageRefreshFragment.
        when (kind) {
            1 -> {
                val chatDownloadActivity = target as ChatDownloadActivity
                chatDownloadActivity.adapter.refresh()
            }

            2 -> {
                val gemsDetailActivity = target as GemsDetailActivity
                gemsDetailActivity.adapter.refresh()
            }

            11 -> {
                val groupRefreshFragment = target as GroupRefreshFragment
                groupRefreshFragment.adapter.refresh()
            }

            17 -> {
                val listRefreshFragment = target as ListRefreshFragment
                listRefreshFragment.adapter.refresh()
            }

            else -> {
                val pageRefreshFragment = target as PageRefreshFragment
                pageRefreshFragment.adapter.refresh()
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val intent = target as Intent
        // Ignores the finished task and passes only the Intent held as target to l5.n0_2.a.
        l5.n0_2.a(intent)
    }
}
