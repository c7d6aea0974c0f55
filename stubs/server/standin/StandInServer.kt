// Stand-in for the app's backend (which cannot be had), for tests and the start command: an HTTP
// server in the same JVM on 127.0.0.1 and a free port. It decrypts the request envelope of
// network/EncryptInterceptor with the app's key setting, answers in the CommonResponse envelope,
// streams chat replies as SSE, keeps uploads and serves them back, all on in-memory state seeded
// from stubs/server/seed.json.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.Properties
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** A reply other than success: -1 gems don't suffice, -2 unknown token, -3 banned, 0 refused. */
class ApiError(val code: Int, message: String) : RuntimeException(message)

/** One request as the handlers see it: the decrypted params, the envelope header, the query. */
class Call(
    val server: StandInServer,
    val path: String,
    val p: Params,
    val header: Map<String, Any?>,
    val query: Map<String, String>,
    val parts: List<Part> = emptyList(),
) {
    val state: StandInState get() = server.state
    val token: String get() = (header["access-token"] as? String).orEmpty()

    /** The signed-in account of this call: -2 for an unknown or empty token, -3 when banned. */
    fun user(): Account {
        val account = state.accountByToken(token) ?: throw ApiError(-2, "token expired")
        if (account.banned) throw ApiError(-3, "account banned")
        state.lastActive = account
        return account
    }
}

/** A part of a multipart body. */
class Part(val name: String, val fileName: String?, val contentType: String, val bytes: ByteArray)

/** Lenient reads of a request's JSON params (numbers arrive as Double, some ids as strings). */
class Params(val map: Map<String, Any?>) {
    fun has(key: String) = map[key] != null
    fun int(key: String, default: Int = 0): Int = when (val v = map[key]) {
        is Number -> v.toInt()
        is String -> v.trim().toDoubleOrNull()?.toInt() ?: default
        is Boolean -> if (v) 1 else 0
        else -> default
    }
    fun str(key: String, default: String = ""): String = when (val v = map[key]) {
        null -> default
        is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
        else -> v.toString()
    }
    fun double(key: String, default: Double = 0.0): Double = when (val v = map[key]) {
        is Number -> v.toDouble()
        is String -> v.toDoubleOrNull() ?: default
        else -> default
    }
    @Suppress("UNCHECKED_CAST")
    fun list(key: String): List<Any?> = map[key] as? List<Any?> ?: emptyList()
    @Suppress("UNCHECKED_CAST")
    fun maps(key: String): List<Params> = list(key).mapNotNull { (it as? Map<String, Any?>)?.let(::Params) }
    val page: Int get() = int("page", int("currentPage", 1)).coerceAtLeast(1)
    val size: Int get() = int("size", int("pageSize", 10)).coerceAtLeast(1)
}

class StandInServer private constructor(val state: StandInState, private val http: HttpServer) {
    val port: Int get() = http.address.port

    /** The app's HttpConfig.BASE_V1 while this server runs. */
    val baseUrl: String get() = "http://127.0.0.1:$port/honey/"

    private val executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
        if (current === this) current = null
    }

    private fun handle(ex: HttpExchange) {
        try {
            val rawPath = ex.requestURI.rawPath
            if (!rawPath.startsWith(PREFIX)) return send(ex, 404, "text/plain", "not found".toByteArray())
            val path = rawPath.removePrefix(PREFIX)
            val query = parseQuery(ex.requestURI.rawQuery)
            when {
                ex.requestMethod == "GET" && path.startsWith("files/") -> serveFile(ex, path.removePrefix("files/"))
                ex.requestMethod == "GET" && path in Routes.streams -> stream(ex, path, query)
                ex.requestMethod == "POST" -> post(ex, path, query)
                else -> send(ex, 404, "text/plain", "not found".toByteArray())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            runCatching { send(ex, 500, "text/plain", (e.message ?: "error").toByteArray()) }
        } finally {
            ex.close()
        }
    }

    private fun post(ex: HttpExchange, path: String, query: Map<String, String>) {
        val body = ex.requestBody.readBytes()
        val contentType = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val call = if (contentType.startsWith("multipart/")) {
            // Multipart bodies come unencrypted and without a token; their params are in the query.
            Call(this, path, Params(parseForm(ex.requestURI.rawQuery)), emptyMap(), query, parseMultipart(contentType, body))
        } else {
            val envelope = decrypt(String(body, Charsets.UTF_8))
            @Suppress("UNCHECKED_CAST")
            val header = envelope?.get("header") as? Map<String, Any?> ?: emptyMap()
            @Suppress("UNCHECKED_CAST")
            val params = (envelope?.get("param") as? String)?.let { runCatching { JsonText.parse(it) }.getOrNull() }
                as? Map<String, Any?> ?: emptyMap()
            Call(this, path, Params(query + params), header, query)
        }
        val handler = Routes.json[path]
        val reply: Map<String, Any?> = if (handler == null) {
            envelope(0, null, "unknown path $path")
        } else try {
            val data = synchronized(state) { handler(call) }
            envelope(1, data, "")
        } catch (e: ApiError) {
            envelope(e.code, null, e.message.orEmpty())
        }
        send(ex, 200, "application/json; charset=utf-8", JsonText.write(reply).toByteArray())
    }

    /** SSE chat: a header event with the parse tree, then chunks, then [DONE]. */
    private fun stream(ex: HttpExchange, path: String, query: Map<String, String>) {
        val header = mutableMapOf<String, Any?>()
        ex.requestHeaders.forEach { (k, v) -> header[k.lowercase()] = v.firstOrNull() }
        val call = Call(this, path, Params(query), header, query)
        val events: List<String> = try {
            // A cut stream (StandInState.cutStreams) ends after the header, before any content.
            val reply = synchronized(state) { if (state.cutStreams > 0) null.also { state.cutStreams-- } else Routes.streams.getValue(path)(call) }
            val words = Regex("\\s*\\S+").findAll(reply.orEmpty()).map { it.value }.toList()
            listOf(JsonText.write(mapOf("code" to 1, "tree" to TREE))) +
                words.map { JsonText.write(mapOf("choices" to listOf(mapOf("delta" to mapOf("content" to it))))) } +
                listOfNotNull(reply?.let { "[DONE]" })
        } catch (e: ApiError) {
            listOf(JsonText.write(mapOf("code" to e.code, "detail" to e.message)))
        }
        ex.responseHeaders.add("Content-Type", "text/event-stream")
        ex.responseHeaders.add("Cache-Control", "no-cache")
        ex.sendResponseHeaders(200, 0)
        val out: OutputStream = ex.responseBody
        for (event in events) {
            out.write("data: $event\n\n".toByteArray())
            out.flush()
        }
        out.close()
    }

    private fun serveFile(ex: HttpExchange, name: String) {
        val upload = synchronized(state) { state.files[name] }
        when {
            upload != null -> send(ex, 200, upload.contentType, upload.bytes)
            name.startsWith("seed/") -> {
                val (type, bytes) = SeedImages.make(name)
                send(ex, 200, type, bytes)
            }
            else -> send(ex, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    /** The body {"data": base64(base64(AES/CBC/PKCS5(key = iv = aes_key, json)))} back to its json. */
    private fun decrypt(body: String): Map<String, Any?>? = runCatching {
        @Suppress("UNCHECKED_CAST")
        val data = (JsonText.parse(body) as Map<String, Any?>)["data"] as String
        val inner = String(Base64.getDecoder().decode(data), Charsets.UTF_8)
        val key = aesKey().toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key))
        val json = String(cipher.doFinal(Base64.getDecoder().decode(inner)), Charsets.UTF_8)
        @Suppress("UNCHECKED_CAST")
        JsonText.parse(json) as Map<String, Any?>
    }.getOrNull()

    private fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"', ' ')
        if (boundary.isEmpty()) return emptyList()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { chunk ->
            val headerEnd = chunk.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@mapNotNull null
            val headers = chunk.substring(0, headerEnd)
            var content = chunk.substring(headerEnd + 4)
            if (content.endsWith("\r\n")) content = content.dropLast(2)
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val type = headers.lines().firstOrNull { it.startsWith("Content-Type", true) }
                ?.substringAfter(":")?.trim() ?: "application/octet-stream"
            Part(name, fileName, type, content.toByteArray(Charsets.ISO_8859_1))
        }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val k = URLDecoder.decode(it.substringBefore("="), "UTF-8")
            val v = URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
            k to v
        }

    /** A query with the app's bracket keys: a[x]=1 gives the map a, b[]=1&b[]=2 the list b. */
    @Suppress("UNCHECKED_CAST")
    private fun parseForm(raw: String?): Map<String, Any?> {
        val form = mutableMapOf<String, Any?>()
        for (pair in raw.orEmpty().split("&").filter { it.isNotEmpty() }) {
            val k = URLDecoder.decode(pair.substringBefore("="), "UTF-8")
            val v = URLDecoder.decode(pair.substringAfter("=", ""), "UTF-8")
            val name = k.substringBefore("[")
            when {
                name == k || !k.endsWith("]") -> form[k] = v
                k.endsWith("[]") -> (form.getOrPut(name) { mutableListOf<String>() } as MutableList<String>).add(v)
                else -> (form.getOrPut(name) { mutableMapOf<String, String>() } as MutableMap<String, String>)[k.substringAfter("[").dropLast(1)] = v
            }
        }
        return form
    }

    companion object {
        private const val PREFIX = "/honey/"
        private val TREE = listOf(
            mapOf("type" to 0, "key" to "choices"),
            mapOf("type" to 1, "key" to "delta"),
            mapOf("type" to 2, "key" to "content"),
        )

        /** The server started last, while it runs. */
        @Volatile
        var current: StandInServer? = null
            private set

        /**
         * Binds 127.0.0.1 on a free port, seeds the state from [seedPath] (relative to the working
         * directory) and points the app's settings at it (system property dolly.base_url).
         */
        fun start(seedPath: String = "stubs/server/seed.json"): StandInServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val state = StandInState.load(seedPath)
            val server = StandInServer(state, http)
            state.baseUrl = server.baseUrl
            http.createContext("/") { server.handle(it) }
            http.executor = server.executor
            http.start()
            System.setProperty("dolly.base_url", server.baseUrl)
            current = server
            return server
        }

        fun envelope(code: Int, data: Any?, msg: String): Map<String, Any?> =
            mapOf("code" to code, "data" to data, "time" to (System.currentTimeMillis() / 1000).toString(), "msg" to msg)

        /** The app's setting aes_key: system property dolly.aes_key, else /dolly.properties. */
        fun aesKey(): String = System.getProperty("dolly.aes_key") ?: Properties().apply {
            StandInServer::class.java.getResourceAsStream("/dolly.properties")?.use { load(it) }
        }.getProperty("aes_key", "")
    }
}
