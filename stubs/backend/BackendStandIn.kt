// The stand-in for the app's backend: a small HTTP and WebSocket server on 127.0.0.1 that keeps its data in memory.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.BufferedInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.concurrent.thread

/**
 * Starts and seeds the stand-in. A test calls [start] (it sets the system property
 * zenrivel.backend.url that the app's LocalConfig reads), then [seedUser] and [seed].
 */
object BackendStandIn {
    private var server: ServerSocket? = null
    val store = BackendStore()
    var url: String = ""
        private set

    /** Starts the server once per process on a free port (or [port]) and returns its URL. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): String {
        server?.let { return url }
        val socket = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        server = socket
        url = "http://127.0.0.1:${socket.localPort}"
        System.setProperty("zenrivel.backend.url", url)
        thread(isDaemon = true, name = "backend-stand-in") {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { client.use { runCatching { serve(it) } } }
            }
        }
        return url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.close()
        server = null
    }

    /** Empties the store. */
    @JvmStatic
    fun reset() = store.clear()

    /** Stores an account that can sign in with [password]; [fields] override the user's fields. */
    @JvmStatic
    @JvmOverloads
    fun seedUser(email: String, password: String, fields: Map<String, Any?> = emptyMap()): JsonObject =
        store.addUser(email, password, toJson(fields))

    /** Stores a record in [collection] (e.g. "goals", "time_slots"), owned by [ownerId] when given. */
    @JvmStatic
    @JvmOverloads
    fun seed(collection: String, fields: Map<String, Any?>, ownerId: Int? = null): JsonObject =
        store.add(collection, toJson(fields), ownerId)

    /** The stored records of [collection], for a test to check what the app sent. */
    @JvmStatic
    fun records(collection: String): List<JsonObject> = store.all(collection)

    private fun toJson(fields: Map<String, Any?>): JsonObject = gson.toJsonTree(fields).asJsonObject

    /** One connection: an HTTP request answered and closed, or a WebSocket upgrade kept open. */
    private fun serve(client: Socket) {
        val input = BufferedInputStream(client.getInputStream())
        val output = client.getOutputStream()
        val (method, target) = (readLine(input) ?: return).split(' ')
        val headers = generateSequence { readLine(input)?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        if (headers["upgrade"].equals("websocket", ignoreCase = true)) return Cable(input, output, headers, store).run()
        val body = if (headers["transfer-encoding"]?.contains("chunked") == true) {
            val out = java.io.ByteArrayOutputStream()
            while (true) {
                val size = (readLine(input) ?: "0").substringBefore(';').trim().toInt(16)
                if (size == 0) break
                out.write(input.readNBytes(size)); readLine(input)
            }
            out.toByteArray()
        } else input.readNBytes(headers["content-length"]?.toInt() ?: 0)
        val response = try {
            BackendRoutes.route(Request.read(method, target, headers, body, store), store)
        } catch (e: HttpError) {
            Response(e.status, JsonObject().apply { addProperty("error", e.message) })
        } catch (e: Exception) {
            Response(500, JsonObject().apply { addProperty("error", e.toString()) })
        }
        val bytes = when (val content = response.body) {
            null -> ByteArray(0)
            is ByteArray -> content
            is String -> content.toByteArray()
            else -> gson.toJson(content as JsonElement).toByteArray()
        }
        val type = response.type ?: if (response.body is String) "text/html" else "application/json"
        output.write(("HTTP/1.1 ${response.status} ${if (response.status < 400) "OK" else "Error"}\r\n" +
            (response.location?.let { "Location: $it\r\n" } ?: "") +
            "Content-Type: $type\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray())
        output.write(bytes)
        output.flush()
    }

    /** A line of the request head, without its line end; null at the end of the stream. */
    fun readLine(input: java.io.InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().removeSuffix("\r")
            line.append(c.toChar())
        }
    }

    val gson: Gson = GsonBuilder().serializeNulls().create()

    /** Runs the stand-in alone: `BackendStandIn [port]` (8080 when not given). */
    @JvmStatic
    fun main(args: Array<String>) {
        println("Backend stand-in at " + start(args.firstOrNull()?.toInt() ?: 8080))
        Thread.currentThread().join()
    }
}

class HttpError(val status: Int, message: String) : Exception(message)

class Response(val status: Int, val body: Any?, val type: String? = null, val location: String? = null)

/** One request: the path, query, form and multipart values in [params], a JSON body in [json]. */
class Request(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val json: JsonElement?,
    val headers: Map<String, String>,
    val base: String,
) {
    fun param(name: String): String? = params[name] ?: json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)?.takeIf { it.isJsonPrimitive }?.asString

    /** The fields sent for one record: `prefix[name]` values and the JSON body (or its `prefix` member). */
    fun fields(prefix: String): JsonObject {
        val out = JsonObject()
        val body = json?.takeIf { it.isJsonObject }?.asJsonObject
        (body?.get(prefix)?.takeIf { it.isJsonObject }?.asJsonObject ?: body)?.entrySet()?.forEach { out.add(it.key, it.value) }
        params.forEach { (key, value) ->
            if (key.startsWith("$prefix[") && key.endsWith("]")) out.add(key.substring(prefix.length + 1, key.length - 1), scalar(value))
        }
        return out
    }

    companion object {
        fun read(method: String, target: String, headers: Map<String, String>, raw: ByteArray, store: BackendStore): Request {
            val params = LinkedHashMap<String, String>()
            target.substringAfter('?', "").takeIf { it.isNotEmpty() }?.let { parseForm(it, params) }
            val type = headers["content-type"] ?: ""
            var json: JsonElement? = null
            when {
                type.startsWith("application/x-www-form-urlencoded") -> parseForm(String(raw), params)
                type.startsWith("multipart/") -> parseMultipart(raw, type.substringAfter("boundary=").trim('"'), params, store)
                raw.isNotEmpty() -> json = runCatching { JsonParser.parseString(String(raw)) }.getOrNull()
            }
            val path = URLDecoder.decode(target.substringBefore('?').replace("+", "%2B"), "UTF-8")
            return Request(method, path, params, json, headers, "http://${headers["host"] ?: "127.0.0.1"}")
        }

        private fun parseForm(text: String, into: MutableMap<String, String>) {
            text.split('&').filter { it.isNotEmpty() }.forEach {
                into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
        }

        /** Text parts become values (a JSON-encoded part is unquoted); a file part is kept as an upload, its path the value. */
        private fun parseMultipart(raw: ByteArray, boundary: String, into: MutableMap<String, String>, store: BackendStore) {
            val text = String(raw, Charsets.ISO_8859_1)
            text.split("--$boundary").forEach { part ->
                val head = part.substringBefore("\r\n\r\n", "")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
                val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                val value = String(bytes)
                into[name] = if (file != null) {
                    store.upload(file, Regex("(?i)content-type:\\s*([^;\\s]+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream", bytes)
                } else runCatching { JsonParser.parseString(value).takeIf { it.isJsonPrimitive }?.asString }.getOrNull() ?: value
            }
        }

        /** Numbers and booleans sent as text are stored as such. */
        fun scalar(value: String): JsonElement = when {
            value == "true" || value == "false" -> JsonPrimitive(value.toBoolean())
            value.matches(Regex("-?\\d{1,9}")) -> JsonPrimitive(value.toInt())
            // A date sent as Java writes it (a Retrofit Date query) is kept as the ISO time the server answers with.
            value.matches(Regex("\\w{3} \\w{3} \\d{2} \\d{2}:\\d{2}:\\d{2} \\w+ \\d{4}")) ->
                JsonPrimitive(BackendStore.format(java.time.ZonedDateTime.parse(value, DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", java.util.Locale.US)).toInstant()))
            else -> JsonPrimitive(value)
        }
    }
}

/** The in-memory data: records by collection, each a JSON object with an `id`; access and refresh tokens. */
class BackendStore {
    private val collections = HashMap<String, MutableList<JsonObject>>()
    private var nextId = 1
    val accessTokens = HashMap<String, Int>()
    val refreshTokens = HashMap<String, Int>()
    /** Uploaded files by path: content type and bytes. */
    val uploads = HashMap<String, Pair<String, ByteArray>>()

    /** Keeps an uploaded file and returns the path it is served at. */
    @Synchronized
    fun upload(name: String, type: String, bytes: ByteArray): String =
        "/uploads/${uploads.size + 1}/$name".also { uploads[it] = type to bytes }

    @Synchronized
    fun clear() {
        collections.clear(); accessTokens.clear(); refreshTokens.clear(); uploads.clear()
    }

    @Synchronized
    fun all(collection: String): List<JsonObject> = collections[collection].orEmpty().toList()

    @Synchronized
    fun find(collection: String, id: Int): JsonObject? = collections[collection]?.find { it.get("id").asInt == id }

    @Synchronized
    fun add(collection: String, fields: JsonObject, ownerId: Int?): JsonObject {
        val record = JsonObject()
        record.addProperty("id", nextId++)
        if (ownerId != null) record.addProperty("user_id", ownerId)
        record.addProperty("created_at", now())
        fields.entrySet().forEach { record.add(it.key, it.value) }
        record.addProperty("updated_at", now())
        collections.getOrPut(collection) { ArrayList() }.add(record)
        return record
    }

    @Synchronized
    fun remove(collection: String, id: Int): Boolean = collections[collection]?.removeIf { it.get("id").asInt == id } ?: false

    /** Merges [fields] into the record; a new `state` also sets `state_updated_at`. */
    @Synchronized
    fun update(record: JsonObject, fields: JsonObject): JsonObject {
        if (fields.has("state") && fields.get("state") != record.get("state")) record.addProperty("state_updated_at", now())
        fields.entrySet().forEach { record.add(it.key, it.value) }
        record.addProperty("updated_at", now())
        return record
    }

    fun userByEmail(email: String?): JsonObject? =
        all("users").find { it.get("email")?.takeIf { e -> !e.isJsonNull }?.asString.equals(email?.trim(), ignoreCase = true) }

    /** A user with the fields every signed-in member has; [fields] override them. */
    fun addUser(email: String, password: String, fields: JsonObject): JsonObject {
        val user = JsonObject()
        user.addProperty("email", email)
        user.addProperty("password", password)
        user.addProperty("first_name", email.substringBefore('@'))
        user.addProperty("last_name", "")
        user.addProperty("name", email.substringBefore('@'))
        user.addProperty("time_zone", "UTC")
        user.addProperty("language", "en")
        user.addProperty("confirmed_at", now())
        user.add("roles", JsonArray().apply { add("member") })
        user.add("features", JsonArray())
        user.addProperty("helpdesk_user_token", "")
        listOf(
            "completed_account_creation", "completed_member_onboarding", "completed_primary_modality_setup",
            "primary_coaching_enabled", "any_coaching", "has_dedicated_coaching",
        ).forEach { user.addProperty(it, true) }
        listOf(
            "show_nonlocalized_content", "sms_enabled", "email_messages_enabled", "has_manager", "direct_payer",
            "connect_active", "connect_and_primary_coaching_active", "subscribed_direct_payer", "care_active",
            "allow_call_recording", "can_opt_to_record_calls", "previously_completed_onboarding",
            "asynchronous_coaching_enabled", "async_coach", "mobile_disabled", "consent_to_ai_personalization",
            "lighthouse_enabled",
        ).forEach { user.addProperty(it, false) }
        user.addProperty("completed_appointments_count", 0)
        listOf(
            "company_name", "display_generic_onboarding_intro", "avatar", "phone", "channel", "preferred_contact_method",
            "apple_id", "skype_id", "webex_url", "zoom_id", "microsoft_teams_url", "subscription_paused_until",
            "subscription_will_pause", "pause_modal_start_date", "pause_modal_end_date", "subscription_billing_cycle_end",
            "requested_cancellation_at", "alumni_mode_enabled", "subscription_sessions_per_month_classification",
            "monthly_appointments_remaining", "disabled_analytics_destinations", "consumer_subscription", "genai_enabled",
            "ux_state",
        ).forEach { user.add(it, null) }
        fields.entrySet().forEach { user.add(it.key, it.value) }
        if (!user.has("organization_id")) {
            val domain = email.substringAfter('@')
            val organization = all("organizations").find { it.get("domain")?.asString == domain }
                ?: add("organizations", JsonObject().apply { addProperty("name", domain); addProperty("domain", domain); addProperty("messaging_restricted", false) }, null)
            user.add("organization_id", organization.get("id"))
        }
        return add("users", user, null)
    }

    /** Makes a token pair for the user, as the OAuth token endpoint returns it. */
    @Synchronized
    fun issueToken(userId: Int): JsonObject {
        val access = java.util.UUID.randomUUID().toString()
        val refresh = java.util.UUID.randomUUID().toString()
        accessTokens[access] = userId
        refreshTokens[refresh] = userId
        return JsonObject().apply {
            addProperty("access_token", access)
            addProperty("token_type", "bearer")
            addProperty("refresh_token", refresh)
            addProperty("created_at", Instant.now().epochSecond)
            addProperty("expires_in", 7200)
        }
    }

    companion object {
        private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC)

        fun format(instant: Instant): String = format.format(instant)

        fun now(): String = format(Instant.now())

        /** Reads a time the app sent: ISO-8601 with or without an offset, or epoch seconds. */
        fun parseTime(text: String): Instant = text.toLongOrNull()?.let { Instant.ofEpochSecond(it) }
            ?: runCatching { java.time.OffsetDateTime.parse(text).toInstant() }.getOrNull()
            ?: runCatching { Instant.parse(text) }.getOrNull()
            ?: java.time.LocalDateTime.parse(text.substringBefore('+')).toInstant(ZoneOffset.UTC)
    }
}
