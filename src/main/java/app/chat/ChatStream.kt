/*
 * Streams a chat answer from the server as server-sent events and reports it to one callback as a
 * start, text pieces, an end or an error. Both start methods cancel any running stream, build a
 * GET request with device and locale headers, and open an event source. The event source's
 * listener runs a small state machine. The first event goes to parseResponse, which turns it into
 * a list of Rule steps. Each later event goes to parseChunk, which walks it along those steps to
 * pull out a string. A generation counter is bumped on each cancel, so callbacks from older
 * streams drop themselves.
 */
package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import json.Json
import app.store.AppStore
import app.util.appContext
import com.dalvinor.dolly.manager.Rule
import com.dolly.ai.R
import java.net.URLEncoder
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONArray
import org.json.JSONObject
import app.api.HttpConfig

class ChatStream {

    /**
     * This is replaced on every start call, which also cancels the earlier stream. Callbacks read
     * this field and drop events from any stream but the newest.
     */
    var listener: ((StreamEvent) -> Unit)? = null
    /**
     * The event source of the most recent start call, which cancelCurrent cancels; it is assigned
     * only after newEventSource returns.
     */
    var source: EventSource? = null
    /**
     * Bumped by cancelCurrent; each stream captures the value just after its own cancel, and any
     * callback whose captured value differs returns without reporting.
     */
    private val generation = AtomicInteger(0)

    /**
     * A normal run is Start, then zero or more Content, then End; an Error can end a run at any
     * point after Start.
     */
    sealed class StreamEvent {
        // Equality is by type, so any StartEvent instance compares equal and hashes the same.
        object StartEvent : StreamEvent() {//开始请求
            override fun equals(other: Any?): Boolean = this === other || other is StartEvent
            override fun hashCode(): Int = -1999606223
            override fun toString(): String = "Start"
        }

        class ContentEvent(val content: String) : StreamEvent()//数据流
        // code is 0 for transport failures and early closes, or the server's code when the first
        // event is rejected; detail is a localized message, the server's text, or empty.
        class ErrorEvent(val code: Int, val detail: String) : StreamEvent()//报错
        object EndEvent : StreamEvent() {//数据传完
            override fun equals(other: Any?): Boolean = this === other || other is EndEvent
            override fun hashCode(): Int = -1342875030
            override fun toString(): String = "End"
        }
    }

    /**
     * With flush false the question is sent; with flush true the refresh endpoint is called with
     * roleId as chat_id, and question and roleGroupId are ignored. StartEvent is delivered
     * synchronously on the caller's thread before the request is built; later events arrive on
     * background threads.
     */
    fun startGroupChat(roleGroupId: Int, roleId: Int, question: String, flush: Boolean, listener: (StreamEvent) -> Unit) {
        cancelCurrent()
        // Read after cancelCurrent so this stream owns the new generation; read before it, the
        // value would already be stale and every event of this stream would be dropped.
        val gen = generation.get()
        this.listener = listener

        listener.invoke(StreamEvent.StartEvent)

        val reqBuilder = Request.Builder()
        if (!flush) {
            // The question is URL-encoded into the query, where URLEncoder turns spaces into '+'.
            val curQ = URLEncoder.encode(question, "UTF-8")
            reqBuilder.url("${HttpConfig.BASE_V1}group_role/chat?q=${curQ}&role_id=${roleId}&role_group_id=${roleGroupId}&lang=${URLEncoder.encode(AppStore.aiLanguage.code, "UTF-8")}")
        } else {
            reqBuilder.url("${HttpConfig.BASE_V1}group_role/chat_refresh?chat_id=${roleId}&lang=${URLEncoder.encode(AppStore.aiLanguage.code, "UTF-8")}")
        }
        reqBuilder.header("access-token", CustomerManager.getAccessToken())
        reqBuilder.header(
            "d-id",
            Settings.Secure.getString(
                appContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
        )
        reqBuilder.header("version", "3.2.5")
        reqBuilder.header("app-name", "companion-android")
        reqBuilder.header("lang", AppStore.aiLanguage.code)
        // Empty when no telephony service is available, and simCountryIso itself may also be
        // empty.
        reqBuilder.header(
            "sim_country",
            (appContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso
                ?: ""
        )
        //判断是否是vpn
        var isUsingVPN = 0
        (appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.apply {
            // Sets 1 if any network known to the system has a VPN transport, not only the active
            // one.
            for (network in allNetworks) {
                val caps = getNetworkCapabilities(network)
                if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                    isUsingVPN = 1
                    break
                }
            }
        }
        reqBuilder.header("is_vpn", isUsingVPN.toString())
        reqBuilder.header("d_model", Build.MODEL)//设备型号
        reqBuilder.header("sys_version", Build.VERSION.RELEASE)//系统版本
        // rawOffset is the standard offset in milliseconds, without daylight saving; integer
        // division truncates toward zero, so +5:30 gives 19800000 / 3600000 = 5, "GMT+5", and
        // -3:30 gives "GMT-3".
        reqBuilder.header(
            "timezone",
            "GMT" + (TimeZone.getDefault().rawOffset / 3600000L).run { if (this >= 0) "+$this" else this.toString() }
        )  //时区
        val request = reqBuilder.build()

        val client = OkHttpClient.Builder()
            .apply {
                // No automatic retry, and each timeout is three minutes, so a stalled stream
                // reaches onFailure only after that long.
                retryOnConnectionFailure(false)
                readTimeout(3L, TimeUnit.MINUTES)
                writeTimeout(3L, TimeUnit.MINUTES)
                connectTimeout(3L, TimeUnit.MINUTES)
            }
            .build()
            .newBuilder()
            .build()

        val factory = EventSources.createFactory(client)

        val eventSourceListener = object : EventSourceListener() {

            // 0 before a valid first event, 1 right after it, and 2 once a content event has
            // arrived; it is per stream, like rules and endCalled.
            private val eventCount = AtomicInteger(0)
            // Filled once by parseResponse from the first event, then copied for each parseChunk
            // call.
            private val rules = arrayListOf<Rule>()
            // Shared with parseChunk so End is sent at most once, whether from a "[DONE]" chunk or
            // from onClosed.
            private val endCalled = AtomicBoolean(false)

            override fun onClosed(eventSource: EventSource) {
                if (gen != generation.get()) return
                // A close with no event after the first, including a close before any valid first
                // event, counts as a failed send. If parseResponse rejected the first event, it
                // already called cancelCurrent, so the generation check drops this close and no
                // second error is sent.
                if (eventCount.get() < 2) {
                    this@ChatStream.listener?.invoke(StreamEvent.ErrorEvent(0, appContext().getString(R.string.send_failed)))
                    return
                }
                eventCount.set(0)
                if (endCalled.getAndSet(true)) return
                this@ChatStream.listener?.invoke(StreamEvent.EndEvent)
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                if (gen != generation.get()) return
                // The checks run in this order so the first event reaches only parseResponse. A
                // count of 0 skips both branches above, and only the last branch moves it to 1.
                // The second event moves it to 2 and goes to parseChunk, as does every later one.
                if (eventCount.get() == 1) {
                    eventCount.set(2)
                }
                if (eventCount.get() >= 1) {
                    parseChunk(data, rules.toList(), endCalled)
                }
                if (eventCount.get() == 0) {
                    // On rejection the count stays 0; if parsing threw before any cancel, the next
                    // event is again treated as the first.
                    if (!parseResponse(data, rules)) return
                    eventCount.set(1)
                }
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                // Any failure of the current stream, including a non-success HTTP response, is
                // reported as code 0 with the generic send-failed text, and the response body is
                // not read.
                if (gen != generation.get()) return
                t?.printStackTrace()
                this@ChatStream.listener?.invoke(
                    StreamEvent.ErrorEvent(
                        0,
                        appContext().getString(R.string.send_failed)
                    )
                )
            }
        }

        source = factory.newEventSource(request, eventSourceListener)
    }

    /**
     * Same flow as startGroupChat, but against bot endpoints; with flush true, botId is sent as
     * chat_id and question is ignored. chat_model is added only when
     * CustomerManager.canUseFeature() returns true, while scenario_id is always sent.
     */
    fun startBotChat(
        botId: Int,
        question: String,
        chatModel: Int,
        scenarioId: Int,
        flush: Boolean,
        listener: (StreamEvent) -> Unit
    ) {
        cancelCurrent()
        val gen = generation.get()
        this.listener = listener

        listener.invoke(StreamEvent.StartEvent)
        val limit = CustomerManager.canUseFeature()

        val requestBuilder = Request.Builder()
        // Example: flush false, botId 7 and limit false give
        // bot/chat_new?q=...&bot_id=7&lang=...&is_stream=1&scenario_id=..., with no chat_model.
        val curController = if (flush) {
            "${HttpConfig.BASE_V1}bot/chat_stream_refresh?chat_id=${botId}&lang=${URLEncoder.encode(AppStore.aiLanguage.code, "UTF-8")}${if (limit) "&chat_model=${chatModel}" else ""}&scenario_id=${scenarioId}"
        } else {
            "${HttpConfig.BASE_V1}bot/chat_new?q=${
                URLEncoder.encode(
                    question,
                    "UTF-8"
                )
            }&bot_id=$botId&lang=${
                URLEncoder.encode(
                    AppStore.aiLanguage.code,
                    "UTF-8"
                )
            }&is_stream=1${if (limit) "&chat_model=${chatModel}" else ""}&scenario_id=${scenarioId}"
        }
        requestBuilder.url(curController)
        requestBuilder.header("access-token", CustomerManager.getAccessToken())
        requestBuilder.header(
            "d-id",
            Settings.Secure.getString(
                appContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
        )
        requestBuilder.header("version", "3.2.5")
        requestBuilder.header("app-name", "companion-android")
        requestBuilder.header("lang", AppStore.aiLanguage.code)
        requestBuilder.header(
            "sim_country",
            (appContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso
                ?: ""
        )
        //判断是否是vpn
        var isUsingVPN = 0
        (appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.apply {
            for (network in allNetworks) {
                val caps = getNetworkCapabilities(network)
                if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                    isUsingVPN = 1
                    break
                }
            }
        }
        requestBuilder.header("is_vpn", isUsingVPN.toString())
        requestBuilder.header("d_model", Build.MODEL)//设备型号
        requestBuilder.header("sys_version", Build.VERSION.RELEASE)//系统版本
        requestBuilder.header(
            "timezone",
            "GMT" + (TimeZone.getDefault().rawOffset / 3600000L).run { if (this >= 0) "+$this" else this.toString() }
        )  //时区
        val request = requestBuilder.build()

        val client = OkHttpClient.Builder()
            .apply {
                retryOnConnectionFailure(false)
                readTimeout(3L, TimeUnit.MINUTES)
                writeTimeout(3L, TimeUnit.MINUTES)
                connectTimeout(3L, TimeUnit.MINUTES)
            }
            .build()
            .newBuilder()
            .build()

        val factory = EventSources.createFactory(client)

        // Same state machine as in startGroupChat, with its own count, rules and end flag for this
        // stream.
        val eventSourceListener = object : EventSourceListener() {

            private val eventCount = AtomicInteger(0)
            private val rules = arrayListOf<Rule>()
            private val endCalled = AtomicBoolean(false)

            override fun onClosed(eventSource: EventSource) {
                if (gen != generation.get()) return
                if (eventCount.get() < 2) {
                    this@ChatStream.listener?.invoke(StreamEvent.ErrorEvent(0, appContext().getString(R.string.send_failed)))
                    return
                }
                eventCount.set(0)
                if (endCalled.getAndSet(true)) return
                this@ChatStream.listener?.invoke(StreamEvent.EndEvent)
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                if (gen != generation.get()) return
                if (eventCount.get() == 1) {
                    eventCount.set(2)
                }
                if (eventCount.get() >= 1) {
                    parseChunk(data, rules.toList(), endCalled)
                }
                if (eventCount.get() == 0) {
                    if (!parseResponse(data, rules)) return
                    eventCount.set(1)
                }
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                if (gen != generation.get()) return
                t?.printStackTrace()
                this@ChatStream.listener?.invoke(
                    StreamEvent.ErrorEvent(
                        0,
                        appContext().getString(R.string.send_failed)
                    )
                )
            }
        }

        source = factory.newEventSource(request, eventSourceListener)

    }

    /**
     * Walks one content event along the rules and emits the string it reaches. Type 0 takes the
     * array under key from an object. Type 1 takes an object, and type 2 a string, each read from
     * the first element when the node is a non-empty array. Other nodes pass through unchanged,
     * and null stays null. For rules choices(0), delta(1), content(2), the text
     * {"choices":[{"delta":{"content":"Hi"}}]} yields "Hi".
     */
    @Suppress("MoveVariableDeclarationIntoWhen")
    private fun parseChunk(rawText: String, rules: List<Rule>, endCalled: AtomicBoolean) {
        // Text that is neither "[DONE]" nor JSON throws inside runCatching, and the event is
        // dropped silently.
        runCatching {
            if (rawText == "[DONE]") {
                // This return leaves parseChunk because runCatching is inline; End is skipped if
                // onClosed already sent it.
                if (endCalled.getAndSet(true)) return
                listener?.invoke(StreamEvent.EndEvent)
            } else {
                var node: Any? = JSONObject(rawText)
                rules.forEach {
                    val key = it.key
                    when (it.type) {
                        0 -> {
                            if (node is JSONObject) {
                                node = (node as JSONObject).optJSONArray(key)
                            }
                        }
                        1 -> {
                            node = if (node is JSONArray && (node as JSONArray).length() > 0) {
                                (node as JSONArray).optJSONObject(0)?.optJSONObject(key)
                            } else if (node is JSONObject) {
                                (node as JSONObject).optJSONObject(key)
                            } else node
                        }
                        2 -> {
                            node = if (node is JSONArray && (node as JSONArray).length() > 0) {
                                (node as JSONArray).optJSONObject(0)?.optString(key)
                            } else if (node is JSONObject) {
                                (node as JSONObject).optString(key)
                            } else node
                        }
                    }
                }
                // Only a string result is emitted, and optString yields "" for a missing key, so
                // such chunks emit empty content. An empty rule list leaves the JSONObject in
                // place and emits nothing.
                if (node is String) {
                    listener?.invoke(StreamEvent.ContentEvent(node as String))
                }
            }
        }
    }

    // Marks the current stream as stale so its later callbacks are dropped, then cancels it.
    private fun cancelCurrent() {
        // Incremented before cancel so that callbacks raised by the cancel itself already see a
        // stale generation.
        generation.incrementAndGet()
        source?.cancel()
    }

    // Reads the first event: reports an error and cancels the stream, or collects the parse rules from "tree"
    private fun parseResponse(rawText: String, rules: ArrayList<Rule>): Boolean =
        runCatching {
            val root = JSONObject(rawText)
            // A missing code defaults to 0, which is handled as an error carrying the server's
            // detail; -1 errors with an empty detail, and any other value goes on.
            val code = root.optInt("code", 0)
            if (code == 0) {
                val detail = root.optString("detail")
                listener?.invoke(StreamEvent.ErrorEvent(code, detail))
                // cancelCurrent bumps the generation, so the later onClosed or onFailure of this
                // stream is dropped and only this error is reported.
                cancelCurrent()
                return@runCatching false
            } else if (code == -1) {
                listener?.invoke(StreamEvent.ErrorEvent(code, ""))
                cancelCurrent()
                return@runCatching false
            }
            // A missing tree also ends the stream, reporting the server's code.
            val rs = root.optJSONArray("tree") ?: kotlin.run {
                listener?.invoke(StreamEvent.ErrorEvent(code, ""))
                cancelCurrent()
                return@runCatching false
            }
            // If the tree does not deserialize as rules, the list stays empty but the event still
            // counts as valid, so later chunks emit nothing.
            val ruleList = rs.toString().run {
                runCatching {
                    // RuleListTypeToken supplies the List<Rule> generic type to the adapter.
                    Json.instance().adapter<List<Rule>>(RuleListTypeToken().type).fromJson(this)
                }.getOrNull()
            }
            rules.addAll(ruleList ?: emptyList())
            true
        }.getOrDefault(false)
}
