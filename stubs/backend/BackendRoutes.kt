// The stand-in for the app's backend: its route table, each reply computed from the store and the request.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Duration
import java.time.Instant

object BackendRoutes {
    /** A collection path: segments that start with a letter, e.g. lighthouse/conversations or care_outcomes/who5. */
    private const val P = "[a-z_][a-z0-9_]*(?:/[a-z_][a-z0-9_]*)*"

    private class Route(val method: String, val pattern: Regex, val handler: (Request, BackendStore, List<String>) -> Response)

    /** Paths that list another collection (filtered by their query). */
    private val aliases = mapOf("conversations/one_to_one_conversations" to "conversations")

    /** List keys that differ from the collection name. */
    private val listKeys = mapOf("today_items" to "today-items")

    private val routes = listOf(
        // Seeding by HTTP, for a stand-in started on its own.
        Route("POST", Regex("/_standin/users")) { r, s, _ ->
            val fields = r.fields("user")
            val email = fields.remove("email").asString
            Response(201, s.addUser(email, fields.remove("password").asString, fields))
        },
        Route("POST", Regex("/_standin/([a-z_]+)")) { r, s, g -> Response(201, s.add(g[0], r.fields(singular(g[0])), r.param("user_id")?.toInt())) },
        // Start-up and sign-in.
        Route("POST", Regex("/clusters")) { r, s, _ ->
            if (r.headers["x-bu-api-key"].isNullOrEmpty()) throw HttpError(401, "missing api key")
            val user = s.userByEmail(r.param("email"))
            Response(200, JsonArray().apply { if (user != null) add(JsonObject().apply { addProperty("key", user.get("cluster")?.asString ?: "demo") }) })
        },
        Route("GET", Regex("/mobile/configuration\\.json")) { _, s, _ ->
            val settings = s.all("mobile_configuration").lastOrNull()
            Response(200, JsonObject().apply { addProperty("android_min_supported_version", settings?.get("android_min_supported_version")?.asString ?: "0.0.0") })
        },
        Route("GET", Regex("/authentication/login_method")) { r, s, _ ->
            Response(200, JsonPrimitive(s.userByEmail(r.param("email"))?.get("login_method")?.asString ?: "password"))
        },
        Route("GET", Regex("/saml_configurations")) { r, s, _ ->
            val domain = r.param("email")?.substringAfter('@')
            Response(200, JsonObject().apply { add("saml_configurations", array(s.all("saml_configurations").filter { it.get("domain")?.asString == domain })) })
        },
        Route("POST", Regex("/oauth/token")) { r, s, _ -> Response(200, token(r, s)) },
        Route("POST", Regex("/users\\.json")) { r, s, _ ->
            val fields = r.fields("user")
            val email = fields.get("email")?.asString ?: throw HttpError(422, "email missing")
            if (s.userByEmail(email) != null) throw HttpError(409, "email taken")
            val token = java.util.UUID.randomUUID().toString()
            s.addUser(email, fields.get("password")?.asString ?: "", JsonObject().apply {
                add("confirmed_at", null); addProperty("confirmation_token", token)
                addProperty("completed_account_creation", false); addProperty("completed_member_onboarding", false)
            })
            Response(201, JsonObject())
        },
        Route("PATCH", Regex("/users/confirmation\\.json")) { r, s, _ ->
            val user = s.all("users").find { it.get("confirmation_token")?.asString == r.param("confirmation_token") }
                ?: throw HttpError(404, "unknown confirmation token")
            s.update(user, JsonObject().apply { addProperty("confirmed_at", BackendStore.now()); add("confirmation_token", null) })
            Response(200, userJson(user, r))
        },
        Route("POST", Regex("/users/(password|unlock|confirmation)")) { r, s, g ->
            val user = s.userByEmail(r.param("user[email]")) ?: throw HttpError(404, "unknown email")
            s.add("instructions", JsonObject().apply { addProperty("kind", g[0]); add("email", user.get("email")) }, user.get("id").asInt)
            Response(200, JsonObject())
        },
        Route("GET", Regex("/users/me")) { r, s, _ ->
            val me = signedIn(r, s)
            if (me.get("confirmed_at")?.isJsonPrimitive != true) throw HttpError(423, "account not confirmed")
            Response(200, JsonObject().apply { add("user", userJson(me, r)) })
        },
        Route("GET", Regex("/users/unread_message_count")) { r, s, _ ->
            val me = signedIn(r, s).get("id").asInt
            val unread = s.all("messages").filter { it.get("recipient_id")?.asInt == me && it.get("read")?.asBoolean != true }
            val careGuide = unread.count { m -> s.find("users", m.get("sender_id")?.asInt ?: 0)?.get("roles")?.toString()?.contains("care_guide") == true }
            Response(200, JsonObject().apply {
                add("data", JsonObject().apply {
                    addProperty("unread_message_count", unread.size)
                    addProperty("unread_care_guide_message_count", careGuide)
                    addProperty("coach_unread_message_count", unread.size - careGuide)
                })
            })
        },
        Route("GET", Regex("/users/(\\d+)/timeslots")) { r, s, g -> Response(200, timeSlots(r, s, g[0].toInt())) },
        Route("GET", Regex("/users/(\\d+)/(care_profile|member_profile|coach_profile)")) { r, s, g ->
            signedIn(r, s)
            val profile = s.all(g[1] + "s").find { it.get("user_id")?.asInt == g[0].toInt() } ?: throw HttpError(404, "no ${g[1]}")
            Response(200, if (g[1] == "care_profile") profile else JsonObject().apply { add(g[1], profile) })
        },
        Route("GET", Regex("/users/(\\d+)")) { r, s, g ->
            signedIn(r, s)
            Response(200, JsonObject().apply { add("user", userJson(s.find("users", g[0].toInt()) ?: throw HttpError(404, "no user"), r)) })
        },
        Route("PATCH|PUT", Regex("/users/(\\d+)")) { r, s, g ->
            val me = signedIn(r, s)
            if (me.get("id").asInt != g[0].toInt()) throw HttpError(403, "not this user")
            val fields = r.fields("user").apply { remove("password"); remove("email"); remove("id") }
            Response(200, JsonObject().apply { add("user", userJson(s.update(me, fields), r)) })
        },
        Route("GET", Regex("/consumer/profile")) { r, s, _ ->
            val me = signedIn(r, s)
            val profile = s.all("consumer_profiles").find { it.get("user_id")?.asInt == me.get("id").asInt }
            Response(200, JsonObject().apply {
                add("consumer/profile", JsonObject().apply {
                    addProperty("is_returning_member", profile?.get("is_returning_member")?.asBoolean ?: false)
                    add("links", JsonObject().apply { profile?.get("reactivation_flow_url")?.let { add("reactivation_flow_url", link(it.asString)) } })
                })
            })
        },
        Route("GET", Regex("/connect_profiles/current")) { r, s, _ ->
            val me = signedIn(r, s).get("id").asInt
            val profile = s.all("connect_profiles").find { it.get("user_id")?.asInt == me } ?: throw HttpError(404, "no connect profile")
            Response(200, JsonObject().apply { add("connect_profile", profile) })
        },
        Route("POST", Regex("/comms/courier/auth_tokens")) { r, s, _ ->
            signedIn(r, s)
            Response(200, JsonObject().apply {
                addProperty("token", java.util.UUID.randomUUID().toString())
                addProperty("expires_at", Instant.now().plus(Duration.ofHours(1)).epochSecond)
            })
        },
        // Home: today items keep their state; the rest goes through the generic collections below.
        Route("GET", Regex("/today_items")) { r, s, _ ->
            val items = owned(s, "today_items", r).filter { it.get("dismissed")?.asBoolean != true && it.get("completed")?.asBoolean != true }
            Response(200, JsonObject().apply { add("today-items", array(items)) })
        },
        Route("PATCH", Regex("/today_item_states")) { r, s, _ ->
            val state = r.fields("today_item_state")
            val item = owned(s, "today_items", r).find { it.get("id").asInt == state.get("item_id")?.asInt } ?: throw HttpError(404, "no today item")
            s.update(item, JsonObject().apply { listOf("dismissed", "completed", "viewed").forEach { k -> state.get(k)?.let { add(k, it) } } })
            Response(200, JsonObject().apply { add("today-item-states", state) })
        },
        // Sessions: appointments are booked into free blocks of a coach's time slots.
        Route("POST", Regex("/appointments")) { r, s, _ -> Response(201, JsonObject().apply { add("appointment", book(r, s)) }) },
        Route("GET", Regex("/schedule_items")) { r, s, _ ->
            val memberId = r.param("member_id")?.toIntOrNull() ?: signedIn(r, s).get("id").asInt
            val upcoming = r.param("upcoming") == "true"
            val items = s.all("appointments")
                .filter { it.get("user_id")?.asInt == memberId && it.get("canceled")?.asBoolean != true }
                .filter { !upcoming || BackendStore.parseTime(it.get("ends_at").asString).isAfter(Instant.now()) }
                .sortedBy { BackendStore.parseTime(it.get("starts_at").asString) }
                .map { a ->
                    JsonObject().apply {
                        add("id", a.get("id")); add("title", a.get("title")); add("requested_length", a.get("requested_length"))
                        add("starts_at", a.get("starts_at")); add("ends_at", a.get("ends_at"))
                        add("schedulable", present("appointments", a, r).apply { addProperty("type", "Appointment") })
                    }
                }
            Response(200, JsonObject().apply { add("schedule_items", array(items)) })
        },
        // Messages and async coaching: a message goes into its conversation, the other side gets it unread.
        Route("POST", Regex("/conversations/(\\d+)/messages")) { r, s, g -> Response(201, JsonObject().apply { add("message", send(r, s, g[0].toInt())) }) },
        Route("PUT|PATCH", Regex("/([a-z_]+)/(\\d+)(?:/[a-z_]+/(\\d+))?/mark_as_(read|viewed)")) { r, s, g ->
            signedIn(r, s)
            val collection = if (g[2].isNotEmpty()) "messages" else g[0]
            val record = s.find(collection, (g[2].ifEmpty { g[1] }).toInt()) ?: throw HttpError(404, "not found")
            s.update(record, JsonObject().apply { addProperty(g[3], true); addProperty("${g[3]}_at", BackendStore.now()) })
            Response(200, JsonObject().apply { add(singular(collection), present(collection, record, r)) })
        },
        // Generic collections: list, create, show, change and delete the signed-in user's records.
        Route("GET", Regex("/($P)(?:\\.jsonapi|\\.json)?")) { r, s, g -> Response(200, list(r, s, aliases[g[0]] ?: g[0], null)) },
        Route("GET", Regex("/([a-z_]+)/(\\d+)/([a-z_]+)")) { r, s, g -> Response(200, list(r, s, g[2], singular(g[0]) + "_id" to g[1].toInt())) },
        Route("POST", Regex("/($P)")) { r, s, g ->
            val name = singular(g[0].substringAfterLast('/'))
            Response(201, JsonObject().apply { add(name, create(r, s, g[0], r.fields(name))) })
        },
        Route("POST", Regex("/([a-z_]+)/(\\d+)/([a-z_]+)")) { r, s, g ->
            val fields = r.fields(singular(g[2])).apply { addProperty(singular(g[0]) + "_id", g[1].toInt()) }
            Response(201, JsonObject().apply { add(singular(g[2]), create(r, s, g[2], fields)) })
        },
        Route("GET", Regex("/($P)/(\\d+)")) { r, s, g ->
            val collection = g[0]
            val record = visible(s, collection, g[1].toInt(), r)
            val shown = present(collection, record, r)
            Response(200, if (collection == "goal_actions") shown else JsonObject().apply { add(singular(key(collection)), shown) })
        },
        Route("PATCH|PUT", Regex("/($P)/(\\d+)")) { r, s, g ->
            val collection = g[0]
            val record = visible(s, collection, g[1].toInt(), r)
            val fields = r.fields(singular(key(collection))).apply { remove("id"); remove("links") }
            if (collection == "appointments" && fields.has("starts_at")) {
                // A moved session takes its new time only where the coach is free.
                val start = BackendStore.parseTime(fields.get("starts_at").asString)
                val length = fields.get("requested_length")?.asString?.toLongOrNull() ?: record.get("requested_length").asLong
                val end = start.plus(Duration.ofMinutes(length))
                val coachId = record.get("participant_id").asInt
                s.update(record, JsonObject().apply { addProperty("canceled", true) })
                val free = bookings(s, coachId).none { it.first < end && start < it.second }
                s.update(record, JsonObject().apply { addProperty("canceled", false) })
                if (!free) throw HttpError(422, "time not available")
                fields.addProperty("starts_at", BackendStore.format(start))
                fields.addProperty("ends_at", BackendStore.format(end))
                fields.addProperty("requested_length", length.toInt())
            }
            s.update(record, fields)
            Response(200, JsonObject().apply { add(singular(key(collection)), present(collection, record, r)) })
        },
        Route("DELETE", Regex("/($P)/(\\d+)")) { r, s, g ->
            val collection = g[0]
            visible(s, collection, g[1].toInt(), r)
            s.remove(collection, g[1].toInt())
            Response(204, null)
        },
    )

    fun route(request: Request, store: BackendStore): Response {
        for (route in routes) {
            if (!request.method.matches(Regex(route.method))) continue
            val match = route.pattern.matchEntire(request.path) ?: continue
            return route.handler(request, store, match.groupValues.drop(1))
        }
        throw HttpError(404, "no route for ${request.method} ${request.path}")
    }

    /** The JSON key of a collection: the last part of its path. */
    private fun key(collection: String) = collection.substringAfterLast('/')

    fun singular(collection: String): String = when {
        collection.endsWith("series") -> collection
        collection.endsWith("ies") -> collection.dropLast(3) + "y"
        collection.endsWith("ses") -> collection.dropLast(2)
        else -> collection.removeSuffix("s")
    }

    private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    private fun link(href: String) = JsonObject().apply { addProperty("href", href) }

    private fun signedIn(r: Request, s: BackendStore): JsonObject {
        val token = r.headers["authorization"]?.substringAfter(' ')?.trim() ?: throw HttpError(401, "not signed in")
        val id = synchronized(s) { s.accessTokens[token] } ?: throw HttpError(401, "unknown token")
        return s.find("users", id) ?: throw HttpError(401, "account removed")
    }

    /** Records of the signed-in user, and records that belong to no one (shared content). */
    private fun owned(s: BackendStore, collection: String, r: Request): List<JsonObject> {
        val me = signedIn(r, s).get("id").asInt
        if (collection == "users") throw HttpError(404, "no route")
        return s.all(collection).filter { !it.has("user_id") || it.get("user_id").asInt == me || it.get("recipient_id")?.asInt == me || participants(it).contains(me) }
    }

    private fun participants(record: JsonObject): List<Int> =
        record.get("participant_ids")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt }.orEmpty()

    private fun visible(s: BackendStore, collection: String, id: Int, r: Request): JsonObject =
        owned(s, collection, r).find { it.get("id").asInt == id } ?: throw HttpError(404, "no ${singular(collection)} $id")

    /** A list filtered by each query value that names a stored field; `page` past the first is empty. */
    private fun list(r: Request, s: BackendStore, collection: String, parent: Pair<String, Int>?): JsonObject {
        val page = r.param("page")?.toIntOrNull() ?: 1
        var items = owned(s, collection, r).filter { parent == null || it.get(parent.first)?.asInt == parent.second }
        r.params.forEach { (key, value) ->
            items = items.filter { item -> item.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.let { it == value } ?: true }
        }
        r.param("state_updated_at_after")?.let { after ->
            items = items.filter { it.has("state_updated_at") && BackendStore.parseTime(it.get("state_updated_at").asString) > BackendStore.parseTime(after) }
        }
        if (r.param("sort")?.endsWith("desc") == true) items = items.reversed()
        return JsonObject().apply {
            add(listKeys[collection] ?: key(collection), array(if (page > 1) emptyList() else items.map { present(collection, it, r) }))
            add("meta", JsonObject().apply { addProperty("total_pages", 1); addProperty("total_count", items.size) })
        }
    }

    private fun create(r: Request, s: BackendStore, collection: String, fields: JsonObject): JsonObject {
        val me = signedIn(r, s).get("id").asInt
        fields.remove("id")
        if (collection in setOf("goals", "goal_actions") && !fields.has("state")) fields.addProperty("state", "in_progress")
        if (collection in setOf("goals", "goal_actions")) {
            // Goals and actions name who made them and who they are for, as the short user form.
            val user = signedIn(r, s)
            val slim = JsonObject().apply { addProperty("id", me); add("first_name", user.get("first_name")); add("avatar", null) }
            if (!fields.has("creator")) fields.add("creator", slim)
            if (!fields.has("assigned_to")) fields.add("assigned_to", slim)
            if (collection == "goals" && !fields.has("image")) fields.add("image", link("${r.base}/images/goal.png"))
        }
        fields.remove("links")
        return present(collection, s.add(collection, fields, me), r)
    }

    /** A record as sent: its stored fields and the links the app follows from it (stored links win). */
    private fun present(collection: String, record: JsonObject, r: Request): JsonObject {
        val out = record.deepCopy()
        val id = record.get("id").asInt
        val links = JsonObject().apply { add("self", link("${r.base}/$collection/$id")) }
        when (collection) {
            "conversations" -> links.add("messages", link("${r.base}/conversations/$id/messages"))
            "appointments" -> mapOf(
                "call" to "/calls/$id", "start_call" to "/calls/$id", "coach" to "/users/${record.get("participant_id")?.asInt}",
                "coach_assignment" to "/coach_assignments?latest_assignment=1",
                "post_session_member_assessment" to "/assessments/new?type=post_session&appointment_id=$id",
                "pre_session_who_5_assessment" to "/assessments/new?type=who5&appointment_id=$id",
            ).forEach { (name, path) -> links.add(name, link(r.base + path)) }
        }
        record.get("links")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { links.add(it.key, it.value) }
        out.add("links", links)
        return out
    }

    /** The OAuth grants: password, refresh_token and authorization_code. */
    private fun token(r: Request, s: BackendStore): JsonObject {
        val userId = when (r.param("grant_type")) {
            "password" -> s.userByEmail(r.param("username"))
                ?.takeIf { it.get("password")?.asString == r.param("password") }
                ?.get("id")?.asInt
            "refresh_token" -> synchronized(s) { s.refreshTokens.remove(r.param("refresh_token")) }
            "authorization_code" -> s.all("authorization_codes").find { it.get("code")?.asString == r.param("code") }
                ?.also { s.remove("authorization_codes", it.get("id").asInt) }?.get("user_id")?.asInt
            else -> throw HttpError(400, "unsupported grant")
        } ?: throw HttpError(401, "invalid_grant")
        return s.issueToken(userId)
    }

    /** The user as the app reads it: stored fields without the password, with the links it follows. */
    private fun userJson(user: JsonObject, r: Request): JsonObject {
        val out = user.deepCopy()
        listOf("password", "login_method", "cluster", "confirmation_token").forEach { out.remove(it) }
        val id = user.get("id").asInt
        val base = r.base
        val links = JsonObject()
        mapOf(
            "self" to "/users/$id", "conversation" to "/conversations", "upcoming_appointments" to "/schedule_items?upcoming=true",
            "activities" to "/activities", "favorite_activities" to "/activities?favorited=true", "assessments" to "/assessments",
            "track_assignments" to "/track_assignments", "coach_recommendations" to "/coach_recommendation_sets",
            "specialist_verticals" to "/specialist_verticals", "organization" to "/organizations/${user.get("organization_id")?.asInt ?: 0}",
            "session_options" to "/users/$id/session_options", "saved_resources" to "/saved_resources", "milestones" to "/milestones",
            "member_profile" to "/users/$id/member_profile", "care_profile" to "/users/$id/care_profile",
            "account_creation_url" to "/member/account_creation", "growth_map" to "/growth_maps/current",
            "consumer_profile" to "/consumer/profile", "timeslots" to "/users/$id/timeslots",
        ).forEach { (name, path) -> links.add(name, link(base + path)) }
        user.get("links")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { links.add(it.key, it.value) }
        out.add("links", links)
        return out
    }

    /** Free blocks of [blockDuration] minutes inside the coach's time slots between after and before. */
    private fun timeSlots(r: Request, s: BackendStore, coachId: Int): JsonObject {
        signedIn(r, s)
        val minutes = r.param("block_duration")?.toLongOrNull() ?: 30
        val after = r.param("after")?.let { BackendStore.parseTime(it) } ?: Instant.now()
        val before = r.param("before")?.let { BackendStore.parseTime(it) } ?: after.plus(Duration.ofDays(14))
        val booked = bookings(s, coachId)
        val slots = s.all("time_slots").filter { it.get("coach_id")?.asInt == coachId }.mapNotNull { slot ->
            val start = maxOf(BackendStore.parseTime(slot.get("starts_at").asString), after)
            val end = minOf(BackendStore.parseTime(slot.get("ends_at").asString), before)
            val blocks = JsonArray()
            var t = start
            while (!t.plus(Duration.ofMinutes(minutes)).isAfter(end)) {
                val blockEnd = t.plus(Duration.ofMinutes(minutes))
                if (booked.none { it.first < blockEnd && t < it.second }) blocks.add(JsonObject().apply {
                    addProperty("starts_at", BackendStore.format(t)); addProperty("ends_at", BackendStore.format(blockEnd))
                })
                t = blockEnd
            }
            if (blocks.size() == 0) null else JsonObject().apply {
                add("id", slot.get("id")); add("starts_at", slot.get("starts_at")); add("ends_at", slot.get("ends_at")); add("blocks", blocks)
            }
        }
        return JsonObject().apply {
            add("timeslots", array(slots))
            add("meta", JsonObject().apply { addProperty("total_pages", 1); addProperty("total_count", slots.size) })
        }
    }

    private fun bookings(s: BackendStore, coachId: Int) = s.all("appointments")
        .filter { it.get("participant_id")?.asInt == coachId && it.get("canceled")?.asBoolean != true }
        .map { BackendStore.parseTime(it.get("starts_at").asString) to BackendStore.parseTime(it.get("ends_at").asString) }

    /** Books a session with the coach when the time lies in one of the coach's slots and is free. */
    private fun book(r: Request, s: BackendStore): JsonObject {
        val fields = r.fields("appointment")
        val coachId = fields.get("participant_id")?.asInt ?: throw HttpError(422, "participant_id missing")
        val coach = s.find("users", coachId) ?: throw HttpError(422, "unknown coach")
        val start = BackendStore.parseTime(fields.get("starts_at")?.asString ?: throw HttpError(422, "starts_at missing"))
        val length = fields.get("requested_length")?.asString?.toLongOrNull() ?: 30
        val end = start.plus(Duration.ofMinutes(length))
        val inSlot = s.all("time_slots").any {
            it.get("coach_id")?.asInt == coachId && !BackendStore.parseTime(it.get("starts_at").asString).isAfter(start) &&
                !BackendStore.parseTime(it.get("ends_at").asString).isBefore(end)
        }
        if (!inSlot || bookings(s, coachId).any { it.first < end && start < it.second }) throw HttpError(422, "time not available")
        fields.addProperty("starts_at", BackendStore.format(start))
        fields.addProperty("ends_at", BackendStore.format(end))
        fields.addProperty("requested_length", length.toInt())
        fields.addProperty("title", "Session with " + (coach.get("name")?.asString ?: "your coach"))
        fields.addProperty("canceled", false)
        fields.add("participant", userJson(coach, r))
        return create(r, s, "appointments", fields)
    }

    /** Stores a message from the signed-in user; each other member of the conversation gets it unread. */
    private fun send(r: Request, s: BackendStore, conversationId: Int): JsonObject {
        val me = signedIn(r, s).get("id").asInt
        val conversation = visible(s, "conversations", conversationId, r)
        val fields = r.fields("message")
        r.params.filterKeys { !it.startsWith("message[") }.forEach { (k, v) -> fields.add(k, Request.scalar(v)) }
        fields.addProperty("conversation_id", conversationId)
        fields.addProperty("sender_id", me)
        val recipient = (participants(conversation) + listOfNotNull(conversation.get("user_id")?.asInt)).firstOrNull { it != me }
        recipient?.let { fields.addProperty("recipient_id", it) }
        fields.addProperty("read", false)
        val message = create(r, s, "messages", fields)
        s.find("conversations", conversationId)?.let { s.update(it, JsonObject().apply { add("last_message", message) }) }
        return message
    }
}
