// The stand-in for the app's backend: its route table, each reply computed from the store and the request.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.Instant
import javax.imageio.ImageIO

object BackendRoutes {
    /** A collection path: segments that start with a letter, e.g. lighthouse/conversations or care_outcomes/who5. */
    private const val P = "[a-z_][a-z0-9_]*(?:/[a-z_][a-z0-9_]*)*"

    private class Route(val method: String, val pattern: Regex, val handler: (Request, BackendStore, List<String>) -> Response)

    /** Paths that list another collection (filtered by their query). */
    private val aliases = mapOf("conversations/one_to_one_conversations" to "conversations")

    /** List keys that differ from the last part of the path. */
    private val listKeys = mapOf(
        "today_items" to "today-items", "timeline" to "timeline-artifacts", "conversations/one_to_one_conversations" to "data",
        "saved_resources" to "resources",
    )

    /** Paths that show one record of a collection (the newest the user may see), under a key. */
    private val singletons = mapOf(
        "growth_maps/current" to ("growth_maps" to "growth_map"),
        "connect_ftux/current" to ("connect_ftux" to "connect_ftux"),
        "connect_plans/current_development_plan" to ("connect_plans" to "connect_plan"),
        "connect_profiles/current" to ("connect_profiles" to "connect_profile"),
        "consumer/promotion_configurations/fetch_active_promotion" to ("consumer/promotion_configurations" to "consumer/promotion_configuration"),
    )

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
        // Google sign-on: an id token stored with its user signs in; signing up stores the user and the token.
        Route("POST", Regex("/consumer/social_sign_on/google/(sessions|registrations)/verify")) { r, s, g ->
            val idToken = r.param("id_token") ?: throw HttpError(422, "id_token missing")
            val known = s.all("google_identities").find { it.get("id_token")?.asString == idToken }?.get("user_id")?.asInt
            val userId = if (g[0] == "sessions") known ?: throw HttpError(401, "unknown google account") else {
                val fields = r.fields("user")
                // The account's e-mail is the one the Google id token (a JWT) names in its payload.
                val claims = runCatching { com.google.gson.JsonParser.parseString(String(java.util.Base64.getUrlDecoder().decode(idToken.split('.')[1]))).asJsonObject }.getOrNull()
                val email = claims?.get("email")?.asString ?: throw HttpError(422, "email missing")
                if (s.userByEmail(email) != null) throw HttpError(409, "email taken")
                s.addUser(email, "", fields).get("id").asInt.also { s.add("google_identities", JsonObject().apply { addProperty("id_token", idToken) }, it) }
            }
            Response(200, s.issueToken(userId))
        },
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
            // An unknown or used token is a field error, as the app reads one (errors.confirmation_token).
            val user = s.all("users").find { it.get("confirmation_token")?.asString == r.param("confirmation_token") }
                ?: return@Route Response(422, JsonObject().apply { add("errors", JsonObject().apply { add("confirmation_token", JsonArray().apply { add("is invalid") }) }) })
            s.update(user, JsonObject().apply { addProperty("confirmed_at", BackendStore.now()); add("confirmation_token", null) })
            Response(200, userJson(user, r, s))
        },
        Route("POST", Regex("/users/(password|unlock|confirmation)")) { r, s, g ->
            val user = s.userByEmail(r.param("user[email]")) ?: throw HttpError(404, "unknown email")
            s.add("instructions", JsonObject().apply { addProperty("kind", g[0]); add("email", user.get("email")) }, user.get("id").asInt)
            Response(200, JsonObject())
        },
        // The splash asks for the gated onboarding flows before anyone signs in: then only the shared ones.
        Route("GET", Regex("/onboarding_flows")) { r, s, _ ->
            val me = runCatching { signedIn(r, s).get("id").asInt }.getOrNull()
            val flows = s.all("onboarding_flows").filter { !it.has("user_id") || it.get("user_id").asInt == me }
            Response(200, JsonObject().apply { add("onboarding_flows", array(flows)) })
        },
        Route("GET", Regex("/users/me")) { r, s, _ ->
            val me = signedIn(r, s)
            if (me.get("confirmed_at")?.isJsonPrimitive != true) throw HttpError(423, "account not confirmed")
            Response(200, JsonObject().apply { add("user", userJson(me, r, s)) })
        },
        Route("GET", Regex("/users/unread_message_count")) { r, s, _ ->
            val me = signedIn(r, s).get("id").asInt
            val unread = s.all("messages").filter { it.get("recipient_id")?.asInt == me && it.get("read_by_recipient")?.asBoolean != true }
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
            Response(200, JsonObject().apply { add("user", userJson(s.find("users", g[0].toInt()) ?: throw HttpError(404, "no user"), r, s)) })
        },
        Route("PATCH|PUT", Regex("/users/(\\d+)")) { r, s, g ->
            val me = signedIn(r, s)
            if (me.get("id").asInt != g[0].toInt()) throw HttpError(403, "not this user")
            val fields = r.fields("user").apply { remove("password"); remove("email"); remove("id") }
            r.params["avatar"]?.let { path -> fields.add("avatar", photo(r.base + path)) }
            Response(200, JsonObject().apply { add("user", userJson(s.update(me, fields), r, s)) })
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
        // Pausing a subscription: the member's subscription will pause at the start of the pause the account offers.
        Route("PATCH", Regex("/consumer_subscriptions/(\\d+)/pause")) { r, s, g ->
            visible(s, "consumer_subscriptions", g[0].toInt(), r)
            val me = signedIn(r, s)
            val start = me.get("pause_modal_start_date")?.takeIf { it.isJsonPrimitive } ?: throw HttpError(422, "no pause offered")
            s.update(me, JsonObject().apply { add("subscription_will_pause", start) })
            Response(200, JsonObject())
        },
        Route("GET", Regex("/(${singletons.keys.joinToString("|")})")) { r, s, g ->
            val (collection, key) = singletons.getValue(g[0])
            val record = owned(s, collection, r).lastOrNull()
            // No active promotion and no development plan yet (the manage tour) are answered with null.
            if (record == null && key != "consumer/promotion_configuration" && key != "connect_plan") throw HttpError(404, "no $key")
            Response(200, JsonObject().apply { add(key, record?.let { present(collection, it, r, s) }) })
        },
        // Group coaching: the cohorts (stored, or listed in their series) that the user is registered in, each with its
        // registration; a cohort's live session sends on to its meeting.
        Route("GET", Regex("/group_coaching_cohorts")) { r, s, _ ->
            val registrations = owned(s, "group_coaching_registrations", r).filter { it.get("canceled")?.asBoolean != true }
            val cohorts = cohorts(s).filter { (series, cohort) ->
                r.param("group_coaching_series_id").let { it == null || it == series?.get("id")?.asString } &&
                    (r.param("ended") != "false" || cohort.get("ended")?.asBoolean != true)
            }.mapNotNull { (_, cohort) ->
                registrations.find { it.get("group_coaching_cohort_id")?.asInt == cohort.get("id").asInt }
                    ?.let { cohort.deepCopy().apply { add("group_coaching_registration", present("group_coaching_registrations", it, r, s)) } }
            }
            Response(200, JsonObject().apply { add("group_coaching_cohorts", array(cohorts)) })
        },
        Route("GET", Regex("/group_coaching_cohorts/(\\d+)/launch_mobile_session")) { _, s, g ->
            val cohort = cohorts(s).map { it.second }.find { it.get("id").asInt == g[0].toInt() } ?: throw HttpError(404, "no cohort")
            Response(302, "", location = cohort.get("meeting_url")?.asString ?: throw HttpError(404, "no meeting url"))
        },
        Route("GET", Regex("/group_coaching_registrations/new")) { r, s, _ ->
            // The limit is the user's own setting (none: not limited); active registrations count against it.
            val me = signedIn(r, s)
            val limit = me.get("group_coaching_registration_limit")?.takeIf { it.isJsonPrimitive }?.asInt
            val used = owned(s, "group_coaching_registrations", r).count { it.get("canceled")?.asBoolean != true }
            Response(200, JsonObject().apply {
                add("coaching_circle", JsonObject().apply {
                    addProperty("limited", limit != null); addProperty("limit", limit ?: 0); addProperty("remaining", maxOf(0, (limit ?: 0) - used))
                })
            })
        },
        Route("GET", Regex("/care_outcomes/who5\\.jsonapi")) { r, s, _ ->
            val results = owned(s, "care_outcomes/who5", r).sortedByDescending { it.get("submitted_at")?.asString ?: "" }
            Response(200, JsonObject().apply {
                add("results", array(results.take(r.param("limit")?.toIntOrNull() ?: results.size)))
                add("next_who_5", owned(s, "care_outcomes/next_who_5", r).lastOrNull() ?: JsonObject())
            })
        },
        Route("GET", Regex("/assessments/new")) { r, s, _ ->
            // A new, unsaved assessment of the asked type, made from the stored template of that type; the app then posts it.
            val fields = assessment(r, s, r.param("type")).apply { add("id", null) }
            r.param("appointment_id")?.let { fields.add("appointment_id", Request.scalar(it)) }
            Response(200, JsonObject().apply { add("assessment", fields) })
        },
        Route("POST", Regex("/assessments")) { r, s, _ ->
            // Starts the assessment of the sent type: the template's questions with what was sent; the app then updates it.
            val sent = r.fields("assessment")
            val fields = assessment(r, s, sent.get("type")?.asString).apply { sent.entrySet().forEach { add(it.key, it.value) } }
            Response(201, JsonObject().apply { add("assessment", create(r, s, "assessments", fields)) })
        },
        Route("GET", Regex("/appointments/new")) { r, s, _ ->
            // The coach's stored defaults, else the defaults the app's own model names.
            val coachId = r.param("participant_id")?.toIntOrNull()
            val defaults = owned(s, "appointment_defaults", r).lastOrNull { it.get("participant_id")?.asInt == coachId }
                ?: JsonObject().apply {
                    addProperty("late_schedule_deduction_minutes", 15); addProperty("late_schedule_interval_minutes", 25)
                    addProperty("requested_length", 35); addProperty("can_schedule_recurring", false)
                    add("recurring_weekly_intervals_allowed", JsonArray()); add("program_ends_at", null)
                }
            Response(200, JsonObject().apply { add("appointment", defaults) })
        },
        // Video calls: an appointment's call, its session kept on the appointment once made.
        Route("GET", Regex("/calls/(\\d+)")) { r, s, g ->
            val appointment = visible(s, "appointments", g[0].toInt(), r)
            // A page (Accept: text/html) is sent on to the session's meeting in the external app.
            if (r.headers["accept"]?.contains("text/html") == true) {
                return@Route Response(302, "", location = appointment.get("meeting_url")?.asString ?: throw HttpError(404, "no meeting url"))
            }
            if (!appointment.has("call_session_id")) s.update(appointment, JsonObject().apply {
                addProperty("call_session_id", java.util.UUID.randomUUID().toString()); addProperty("call_token", java.util.UUID.randomUUID().toString())
            })
            Response(200, JsonObject().apply {
                add("call", JsonObject().apply {
                    add("id", appointment.get("id")); add("token", appointment.get("call_token")); add("session_id", appointment.get("call_session_id"))
                    addProperty("api_key", "stand-in")
                    add("coach", userJson(s.find("users", appointment.get("participant_id").asInt) ?: throw HttpError(404, "no coach"), r, s))
                    add("user", userJson(signedIn(r, s), r, s))
                    add("links", JsonObject().apply { add("self", link("${r.base}/calls/${g[0]}")); add("appointment", link("${r.base}/appointments/${g[0]}")) })
                })
            })
        },
        // The phone fallback of a session's call: the number the coach takes it on.
        Route("GET", Regex("/appointments/(\\d+)/call")) { r, s, g ->
            val coach = s.find("users", visible(s, "appointments", g[0].toInt(), r).get("participant_id").asInt)
            Response(200, JsonObject().apply { add("call", JsonObject().apply { add("coach_phone", coach?.get("phone")) }) })
        },
        Route("PUT", Regex("/calls/(\\d+)")) { r, s, g ->
            s.update(visible(s, "appointments", g[0].toInt(), r), JsonObject().apply { add("member_client_info", r.json) })
            Response(200, JsonObject())
        },
        Route("GET", Regex("/uploads/.+")) { r, s, _ ->
            val (type, bytes) = synchronized(s) { s.uploads[r.path] } ?: throw HttpError(404, "no upload")
            Response(200, bytes, type)
        },
        // The default images the records link: a user's photo where none is stored (avatar below), a new goal's image.
        Route("GET", Regex("/images/(avatar|goal)\\.png")) { _, _, _ -> Response(200, plainPng, "image/png") },
        // AI coaching (Ktor): conversations by slug; messages go through the WebSocket (Cable, converse below).
        Route("POST", Regex("/lighthouse/conversations")) { r, s, _ ->
            val fields = r.fields("lighthouse_conversation")
            val messages = JsonArray()
            fields.get("initialSystemMessage")?.takeIf { it.isJsonPrimitive }?.let { messages.add(lighthouseMessage("system", it.asString, null)) }
            fields.get("initialUserMessage")?.takeIf { it.isJsonPrimitive }?.let { messages.add(lighthouseMessage("user", it.asString, null)) }
            val record = s.add("lighthouse/conversations", JsonObject().apply {
                addProperty("slug", java.util.UUID.randomUUID().toString()); add("behavior", fields.get("behavior"))
                add("title", fields.get("initialUserMessage") ?: fields.get("behavior")); add("wrapped_at", null); add("messages", messages)
            }, signedIn(r, s).get("id").asInt)
            Response(201, JsonObject().apply { add("lighthouse/conversation", lighthouse(record, false)) })
        },
        Route("GET", Regex("/lighthouse/conversations")) { r, s, _ ->
            Response(200, JsonObject().apply { add("lighthouse/conversations", array(owned(s, "lighthouse/conversations", r).map { lighthouse(it, false) })) })
        },
        Route("GET", Regex("/lighthouse/conversations/([^/]+)")) { r, s, g ->
            val record = owned(s, "lighthouse/conversations", r).find { it.get("slug").asString == g[0] } ?: throw HttpError(404, "no conversation")
            Response(200, JsonObject().apply { add("lighthouse/conversation", lighthouse(record, true)) })
        },
        Route("POST", Regex("/lighthouse/braintrust_completions")) { r, s, _ ->
            // The completion stored for the slug (question and suggested responses).
            val completion = owned(s, "lighthouse/completions", r).lastOrNull { it.get("slug")?.asString == r.param("slug") }
                ?: throw HttpError(404, "no completion for ${r.param("slug")}")
            Response(200, JsonObject().apply { add("question", completion.get("question")); add("suggested_responses", completion.get("suggested_responses")) })
        },
        Route("POST", Regex("/lighthouse/feedback")) { r, s, _ -> Response(201, s.add("lighthouse/feedback", r.fields("feedback"), signedIn(r, s).get("id").asInt)) },
        Route("GET", Regex("/lighthouse/ink_sessions")) { r, s, _ ->
            val excluded = r.param("excluded_story_ids")?.split(',')?.map { it.trim() }.orEmpty()
            val sessions = owned(s, "lighthouse/ink_sessions", r).filter { it.get("story_id")?.asString !in excluded }.map { session ->
                JsonObject().apply {
                    addProperty("id", session.get("id").asString)
                    listOf("session_id", "story_id", "created_at", "summary", "title").forEach { add(it, session.get(it)) }
                }
            }
            Response(200, JsonObject().apply { add("lighthouse/ink_sessions", array(sessions)) })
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
        Route("POST", Regex("/appointments")) { r, s, _ ->
            book(r, s)?.let { Response(201, JsonObject().apply { add("appointment", it) }) } ?: timeTaken()
        },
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
                        add("schedulable", JsonObject().apply { addProperty("type", "appointment"); add("appointment", present("appointments", a, r, s)) })
                    }
                }
            Response(200, JsonObject().apply { add("schedule_items", array(items)) })
        },
        // PubNub's subscribe (a member's messaging channel): the handshake (tt 0) gets the current timetoken, a poll
        // waits as PubNub's does and, as nothing publishes here, gets an empty batch and the next timetoken.
        Route("GET", Regex("/v2/subscribe/[^/]+/[^/]+/0")) { r, _, _ ->
            if (r.param("tt") != "0") Thread.sleep(20_000)
            Response(200, JsonObject().apply {
                add("t", JsonObject().apply { addProperty("t", (System.currentTimeMillis() * 10_000).toString()); addProperty("r", 0) })
                add("m", JsonArray())
            })
        },
        // PubNub's push registration: a device token is added to, or removed from, the channels it gets pushes for.
        Route("GET", Regex("/v1/push/sub-key/[^/]+/devices/([^/]+)")) { r, s, g ->
            r.param("add")?.split(',')?.forEach { s.add("push_devices", JsonObject().apply { addProperty("token", g[0]); addProperty("channel", it) }, null) }
            r.param("remove")?.split(',')?.forEach { channel ->
                s.all("push_devices").filter { it.get("token").asString == g[0] && it.get("channel").asString == channel }.forEach { s.remove("push_devices", it.get("id").asInt) }
            }
            Response(200, JsonArray().apply { add(1); add("Modified Channels") })
        },
        // Messages and async coaching: a message goes into its conversation, the other side gets it unread.
        Route("POST", Regex("/conversations/(\\d+)/messages")) { r, s, g -> Response(201, JsonObject().apply { add("message", send(r, s, g[0].toInt())) }) },
        Route("GET", Regex("/conversations/(\\d+)/messages/(\\d+)")) { r, s, g ->
            visible(s, "conversations", g[0].toInt(), r)
            Response(200, JsonObject().apply { add("message", present("messages", visible(s, "messages", g[1].toInt(), r), r, s)) })
        },
        Route("PUT|PATCH", Regex("/([a-z_]+)/(\\d+)(?:/[a-z_]+/(\\d+))?/mark_as_(read|viewed)")) { r, s, g ->
            signedIn(r, s)
            val collection = if (g[2].isNotEmpty()) "messages" else g[0]
            val record = s.find(collection, (g[2].ifEmpty { g[1] }).toInt()) ?: throw HttpError(404, "not found")
            s.update(record, JsonObject().apply { addProperty(if (g[3] == "read") "read_by_recipient" else g[3], true); addProperty("${g[3]}_at", BackendStore.now()) })
            Response(200, JsonObject().apply { add(singular(collection), present(collection, record, r, s)) })
        },
        // Generic collections: list, create, show, change and delete the signed-in user's records.
        Route("GET", Regex("/($P)(?:\\.jsonapi|\\.json)?")) { r, s, g -> Response(200, list(r, s, aliases[g[0]] ?: g[0], null, listKeys[g[0]])) },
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
            val shown = present(collection, record, r, s)
            Response(200, if (collection == "goal_actions") shown else JsonObject().apply { add(singular(key(collection)), shown) })
        },
        Route("PATCH|PUT", Regex("/($P)/(\\d+)")) { r, s, g ->
            val collection = g[0]
            val record = visible(s, collection, g[1].toInt(), r)
            val fields = r.fields(singular(key(collection))).apply { remove("id"); remove("links") }
            r.params.filterKeys { '[' !in it && !fields.has(it) }.forEach { (k, v) -> fields.add(k, Request.scalar(v)) }
            if (collection == "appointments" && fields.has("starts_at")) {
                // A moved session takes its new time only where the coach is free.
                val start = BackendStore.parseTime(fields.get("starts_at").asString)
                val length = fields.get("requested_length")?.asString?.toLongOrNull() ?: record.get("requested_length").asLong
                val end = start.plus(Duration.ofMinutes(length))
                val coachId = record.get("participant_id").asInt
                s.update(record, JsonObject().apply { addProperty("canceled", true) })
                val free = bookings(s, coachId).none { it.first < end && start < it.second }
                s.update(record, JsonObject().apply { addProperty("canceled", false) })
                if (!free) return@Route timeTaken()
                fields.addProperty("starts_at", BackendStore.format(start))
                fields.addProperty("ends_at", BackendStore.format(end))
                fields.addProperty("requested_length", length.toInt())
            }
            s.update(record, fields)
            Response(200, JsonObject().apply { add(singular(key(collection)), present(collection, record, r, s)) })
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

    /** The short form of a user that messages, goals and assignments carry. */
    private fun slim(user: JsonObject, r: Request) = JsonObject().apply { listOf("id", "first_name", "name").forEach { add(it, user.get(it)) }; add("avatar", avatar(user, r)) }

    /** A user's photo as the app reads it: the stored one, or the default image where no photo is stored. */
    private fun avatar(user: JsonObject, r: Request): JsonElement = user.get("avatar")?.takeIf { it.isJsonObject } ?: photo("${r.base}/images/avatar.png")

    /** The default image: a plain grey square, 64 px, as a PNG. */
    private val plainPng: ByteArray by lazy {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run { color = Color(0x9E9E9E); fillRect(0, 0, 64, 64); dispose() }
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun photo(href: String) = JsonObject().apply { add("links", JsonObject().apply { add("thumbnail", link(href)); add("square_320", link(href)) }) }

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

    /** A list filtered by each query value (but "all") that names a stored field; `page` past the first is empty. */
    private fun list(r: Request, s: BackendStore, collection: String, parent: Pair<String, Int>?, listKey: String? = null): JsonObject {
        val page = r.param("page")?.toIntOrNull() ?: 1
        var items = owned(s, collection, r).filter { parent == null || it.get(parent.first)?.asInt == parent.second }
        // Conversations are listed as group or async ones: a member's direct conversation with a coach is reached by the coach's link.
        if (collection == "conversations") items = items.filter { it.get("direct")?.asBoolean != true }
        r.params.filterValues { it != "all" }.forEach { (key, value) ->
            items = items.filter { item -> item.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.let { it == value } ?: true }
        }
        // A resource search: the query is found in the title, a focus-area id among the record's focus areas.
        r.param("query")?.let { q -> items = items.filter { it.get("title")?.asString?.contains(q, ignoreCase = true) == true } }
        r.param("growth_focus_area_ids[]")?.let { id -> items = items.filter { it.get("growth_focus_area_ids")?.asJsonArray?.any { e -> e.asString == id } == true } }
        r.param("state_updated_at_after")?.let { after ->
            items = items.filter { it.has("state_updated_at") && BackendStore.parseTime(it.get("state_updated_at").asString) > BackendStore.parseTime(after) }
        }
        if (r.param("sort")?.endsWith("desc") == true) items = items.reversed()
        return JsonObject().apply {
            add(listKey ?: key(collection), array(if (page > 1) emptyList() else items.map { present(collection, it, r, s) }))
            add("meta", JsonObject().apply { addProperty("total_pages", 1); addProperty("total_count", items.size) })
        }
    }

    private fun create(r: Request, s: BackendStore, collection: String, fields: JsonObject): JsonObject {
        val me = signedIn(r, s).get("id").asInt
        fields.remove("id")
        if (collection in setOf("goals", "goal_actions") && !fields.has("state")) fields.addProperty("state", "in_progress")
        if (collection in setOf("goals", "goal_actions")) {
            // Goals and actions name who made them and who they are for, as the short user form.
            val slim = slim(signedIn(r, s), r)
            if (!fields.has("creator")) fields.add("creator", slim)
            if (!fields.has("assigned_to")) fields.add("assigned_to", slim)
            if (collection == "goals" && !fields.has("image")) fields.add("image", link("${r.base}/images/goal.png"))
        }
        if (collection == "coach_recommendation_sets") {
            // A new set is complete at once and recommends the coaches stored for the member.
            fields.addProperty("status", "complete")
            fields.add("role", fields.get("coaching_type"))
            fields.add("coach_recommendations", array(owned(s, "coach_recommendations", r)))
        }
        if (collection == "coach_assignments") {
            if (!fields.has("role")) fields.addProperty("role", "primary")
            if (!fields.has("ended")) fields.addProperty("ended", false)
            if (!fields.has("role_capabilities")) fields.add("role_capabilities", JsonArray())
        }
        fields.remove("links")
        val record = s.add(collection, fields, me)
        // A new saving answers as itself (the app reads its id), not as the resource it lists.
        return if (collection == "saved_resources") record else present(collection, record, r, s)
    }

    /** A record as sent: its stored fields and the links the app follows from it (stored links win). */
    private fun present(collection: String, record: JsonObject, r: Request, s: BackendStore): JsonObject {
        val out = record.deepCopy()
        val id = record.get("id").asInt
        val links = JsonObject().apply { add("self", link("${r.base}/$collection/$id")) }
        val me = runCatching { signedIn(r, s).get("id").asInt }.getOrNull()
        when (collection) {
            // A saved resource is listed as its resource, carrying the saving's id.
            "saved_resources" -> s.find("resources", record.get("resource_id")?.asInt ?: 0)?.let { resource ->
                return present("resources", resource, r, s).apply { add("saved_resource", JsonObject().apply { addProperty("id", id) }) }
            }
            "conversations" -> {
                links.add("messages", link("${r.base}/conversations/$id/messages"))
                out.addProperty("unread_message_count", s.all("messages").count {
                    it.get("conversation_id")?.asInt == id && it.get("recipient_id")?.asInt == me && it.get("read_by_recipient")?.asBoolean != true
                })
                // Titled and pictured by the other participant, unless stored with its own.
                s.find("users", participants(record).firstOrNull { it != me } ?: 0)?.let { other ->
                    if (!out.has("title")) out.add("title", other.get("name"))
                    if (!out.has("avatar_url")) out.add("avatar_url", avatar(other, r).asJsonObject.getAsJsonObject("links").getAsJsonObject("thumbnail").get("href"))
                }
            }
            "messages" -> {
                // Sender and recipient in their short form, the conversation, and uploads as the app reads them.
                listOf("sender", "recipient").forEach { role ->
                    out.add(role, s.find("users", record.get("${role}_id")?.asInt ?: 0)?.let { slim(it, r) })
                }
                out.add("conversation", s.find("conversations", record.get("conversation_id")?.asInt ?: 0)?.let { c ->
                    c.deepCopy().apply { add("links", JsonObject().apply { add("self", link("${r.base}/conversations/${c.get("id")}")); add("messages", link("${r.base}/conversations/${c.get("id")}/messages")) }) }
                })
                record.get("attachment")?.takeIf { it.isJsonPrimitive }?.let { file ->
                    out.add("attachment", JsonObject().apply {
                        addProperty("filename", file.asString.substringAfterLast('/')); addProperty("content_type", s.uploads[file.asString]?.first)
                        addProperty("status", "clean"); add("links", JsonObject().apply { add("url", link(r.base + file.asString)) })
                    })
                }
                record.get("preview_image")?.takeIf { it.isJsonPrimitive }?.let { out.add("preview", JsonObject().apply { add("links", JsonObject().apply { add("url", link(r.base + it.asString)) }) }) }
            }
            "coach_assignments" -> {
                val coach = s.find("users", record.get("coach_id")?.asInt ?: 0)
                coach?.let { out.add("coach", userJson(it, r, s)) }
                s.find("users", record.get("user_id")?.asInt ?: 0)?.let { out.add("user", slim(it, r)) }
                out.addProperty("user_unread_message_count", s.all("messages").count {
                    it.get("sender_id")?.asInt == coach?.get("id")?.asInt && it.get("recipient_id")?.asInt == me && it.get("read_by_recipient")?.asBoolean != true
                })
                s.all("appointments").filter {
                    it.get("participant_id")?.asInt == coach?.get("id")?.asInt && it.get("user_id")?.asInt == record.get("user_id")?.asInt &&
                        it.get("canceled")?.asBoolean != true && BackendStore.parseTime(it.get("starts_at").asString).isAfter(Instant.now())
                }.minByOrNull { it.get("starts_at").asString }?.let { links.add("next_appointment", link("${r.base}/appointments/${it.get("id")}")) }
            }
            "growth_maps" -> out.add("growth_focus_area_selections", array((record.get("growth_focus_area_ids")?.asJsonArray ?: JsonArray()).mapNotNull { areaId ->
                // Each chosen area as a selection of this map.
                s.find("growth_focus_areas", areaId.asInt)?.let { area -> JsonObject().apply { addProperty("id", areaId.asInt); add("growth_focus_area", area) } }
            }))
            // Each section of a plan shows when its completion was seen, as its section state holds it.
            "connect_plans" -> out.getAsJsonArray("connect_plan_sections")?.map { it.asJsonObject }?.forEach { section ->
                s.find("connect_plan_section_states", section.get("connect_plan_section_state_id")?.asInt ?: 0)?.get("completed_modal_seen_at")?.let { section.add("completed_modal_seen_at", it) }
            }
            "group_coaching_cohorts" -> if (record.has("meeting_url")) links.add("launch_mobile_session", link("${r.base}/group_coaching_cohorts/$id/launch_mobile_session"))
            "appointments" -> {
                mapOf(
                    "call" to "/calls/$id", "start_call" to "/calls/$id", "coach" to "/users/${record.get("participant_id")?.asInt}",
                    "post_session_member_assessment" to "/assessments/new?type=post_session&appointment_id=$id",
                    "pre_session_who_5_assessment" to "/assessments/new?type=who5&appointment_id=$id",
                ).forEach { (name, path) -> links.add(name, link(r.base + path)) }
                // The later sessions of a series and their conflicts, as lists the app reads; none are kept here.
                listOf("recurring_conflict_details", "recurring_scheduled").forEach { if (!out.has(it)) out.add(it, JsonArray()) }
                // The coach and the member who booked come as users, with the links the app follows from them.
                listOf("participant", "creator").forEach { key -> record.get(key)?.takeIf { it.isJsonObject }?.let { out.add(key, userJson(it.asJsonObject, r, s)) } }
                // The member's newest assignment with this coach, linked by its id as the app reads it.
                s.all("coach_assignments").lastOrNull {
                    it.get("user_id")?.asInt == record.get("user_id")?.asInt && it.get("coach_id")?.asInt == record.get("participant_id")?.asInt
                }?.let { links.add("coach_assignment", link("${r.base}/coach_assignments/${it.get("id")}")) }
            }
        }
        record.get("links")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { links.add(it.key, it.value) }
        out.add("links", links)
        return out
    }

    /** Every cohort with its series: the stored ones (series by group_coaching_series_id) and those listed in a series. */
    private fun cohorts(s: BackendStore): List<Pair<JsonObject?, JsonObject>> =
        s.all("group_coaching_cohorts").map { s.find("group_coaching_series", it.get("group_coaching_series_id")?.asInt ?: 0) to it } +
            s.all("group_coaching_series").flatMap { series ->
                series.getAsJsonArray("group_coaching_cohorts")?.map { series to it.asJsonObject }.orEmpty()
            }

    /** A new assessment of [type]: a copy of the stored template of that type. */
    private fun assessment(r: Request, s: BackendStore, type: String?): JsonObject {
        val template = owned(s, "assessment_templates", r).lastOrNull { it.get("type")?.asString == type }
            ?: throw HttpError(404, "no assessment of type $type")
        return template.deepCopy().apply { listOf("id", "user_id", "created_at", "updated_at").forEach { remove(it) } }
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
    private fun userJson(user: JsonObject, r: Request, s: BackendStore): JsonObject {
        val out = user.deepCopy()
        listOf("password", "login_method", "cluster", "confirmation_token").forEach { out.remove(it) }
        out.add("avatar", avatar(user, r))
        val id = user.get("id").asInt
        val base = r.base
        val links = JsonObject()
        mapOf(
            "self" to "/users/$id", "conversation" to "/conversations", "upcoming_appointments" to "/schedule_items?upcoming=true",
            "activities" to "/activities", "favorite_activities" to "/activities?favorited=true", "assessments" to "/assessments",
            "track_assignments" to "/track_assignments", "coach_recommendations" to "/coach_recommendations",
            "specialist_verticals" to "/specialist_verticals", "organization" to "/organizations/${user.get("organization_id")?.asInt ?: 0}",
            "session_options" to "/users/$id/session_options", "saved_resources" to "/saved_resources", "milestones" to "/milestones",
            "member_profile" to "/users/$id/member_profile", "care_profile" to "/users/$id/care_profile",
            "account_creation_url" to "/member/account_creation", "growth_map" to "/growth_maps/current",
            "consumer_profile" to "/consumer/profile", "timeslots" to "/users/$id/timeslots",
            "coach_profile" to "/users/$id/coach_profile", "new_appointment_with_user" to "/appointments/new?participant_id=$id",
        ).filter { (name, _) ->
            // A profile or growth map is linked only when the user has one.
            !name.endsWith("_profile") && name != "growth_map" || name == "consumer_profile" || s.all(name + "s").any { it.get("user_id")?.asInt == id }
        }.forEach { (name, path) -> links.add(name, link(base + path)) }
        // Another user's conversation is the one the signed-in user has with them (made on first sight), by its messages.
        runCatching { signedIn(r, s).get("id").asInt }.getOrNull()?.takeIf { it != id }?.let { me ->
            val shared = s.all("conversations").find { c -> (participants(c) + listOfNotNull(c.get("user_id")?.asInt)).containsAll(listOf(me, id)) }
                ?: s.add("conversations", JsonObject().apply { add("participant_ids", array(listOf(JsonPrimitive(me), JsonPrimitive(id)))); addProperty("direct", true) }, me)
            links.add("conversation", link("$base/conversations/${shared.get("id").asInt}/messages"))
        }
        // The price of the user's newest track assignment that names one.
        s.all("track_assignments").lastOrNull { it.get("user_id")?.asInt == id && it.get("consumer_product_price_id")?.isJsonPrimitive == true }
            ?.let { links.add("current_consumer_product_price", link("$base/consumer_product_prices/${it.get("consumer_product_price_id").asInt}")) }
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

    /** A time no longer free, refused as a field error: the form the app shows. */
    private fun timeTaken() = Response(422, JsonObject().apply { add("errors", JsonObject().apply { add("starts_at", array(listOf(JsonPrimitive("This time is no longer available.")))) }) })

    /** Books a session with the coach when the time lies in one of the coach's slots and is free (else null). */
    private fun book(r: Request, s: BackendStore): JsonObject? {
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
        if (!inSlot || bookings(s, coachId).any { it.first < end && start < it.second }) return null
        fields.addProperty("starts_at", BackendStore.format(start))
        fields.addProperty("ends_at", BackendStore.format(end))
        fields.addProperty("requested_length", length.toInt())
        fields.addProperty("title", "Session with " + (coach.get("name")?.asString ?: "your coach"))
        fields.addProperty("canceled", false)
        fields.addProperty("complete", false)
        fields.add("participant", userJson(coach, r, s))
        fields.add("creator", userJson(signedIn(r, s), r, s))
        listOf("who5_eligible", "connect_appointment_type").forEach { if (!fields.has(it)) fields.add(it, null) }
        return create(r, s, "appointments", fields)
    }

    /** Stores a message from the signed-in user; each other member of the conversation gets it unread. */
    private fun send(r: Request, s: BackendStore, conversationId: Int): JsonObject {
        val me = signedIn(r, s).get("id").asInt
        val conversation = visible(s, "conversations", conversationId, r)
        val fields = r.fields("message")
        r.params.filterKeys { !it.startsWith("message[") }.forEach { (k, v) -> fields.add(k, Request.scalar(v)) }
        fields.remove("conversation")
        fields.addProperty("conversation_id", conversationId)
        fields.addProperty("sender_id", me)
        val recipient = fields.get("recipient_id")?.asInt
            ?: (participants(conversation) + listOfNotNull(conversation.get("user_id")?.asInt)).firstOrNull { it != me }
        recipient?.let { fields.addProperty("recipient_id", it) }
        fields.addProperty("read_by_recipient", false)
        val message = create(r, s, "messages", fields)
        s.find("conversations", conversationId)?.let { s.update(it, JsonObject().apply { add("last_message", message) }) }
        return message
    }

    /** A lighthouse conversation as the app reads it: the short form (info) or the full one with config and messages. */
    private fun lighthouse(c: JsonObject, full: Boolean) = JsonObject().apply {
        addProperty("id", c.get("slug").asString)
        listOf("behavior", "created_at", "wrapped_at", "title").forEach { add(it, c.get(it)) }
        if (full) {
            add("links", c.get("links") ?: JsonObject())
            add("config", c.get("config") ?: JsonObject().apply {
                listOf("supports_sidebar", "hide_chat_controls", "disable_paste", "disable_audio_mode", "disable_incognito_mode", "disable_takeaways")
                    .forEach { addProperty(it, false) }
            })
            c.get("chat_notes")?.let { add("chat_notes", it) }
            listOf("conversation_context", "parent_conversation_id").forEach { add(it, c.get(it)) }
            add("messages", c.get("messages"))
        }
    }

    private fun lighthouseMessage(sender: String, text: String, turn: String?) = JsonObject().apply {
        addProperty("sender", sender); addProperty("text", text); turn?.let { addProperty("turn_id", it) }
    }

    /**
     * A message sent over the WebSocket to a lighthouse conversation: the user's messages are stored in it, and the
     * replies stored for it (collection lighthouse/replies: text, optional conversation slug) are taken, stored as
     * system messages and returned as the app's new-messages data.
     */
    fun converse(s: BackendStore, slug: String, request: JsonObject): JsonObject {
        val conversation = s.all("lighthouse/conversations").find { it.get("slug").asString == slug } ?: throw HttpError(404, "no conversation $slug")
        val messages = conversation.getAsJsonArray("messages")
        val turn = java.util.UUID.randomUUID().toString()
        request.get("new_user_messages")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.forEach { messages.add(lighthouseMessage("user", it.asJsonObject.get("text").asString, turn)) }
        val replies = s.all("lighthouse/replies").filter { (it.get("conversation")?.asString ?: slug) == slug }
        replies.forEach { s.remove("lighthouse/replies", it.get("id").asInt); messages.add(lighthouseMessage("system", it.get("text").asString, turn)) }
        s.update(conversation, JsonObject())
        return JsonObject().apply {
            add("is_wrapped", request.get("is_wrapped") ?: JsonPrimitive(false))
            add("new_messages", array(replies.map { it.get("text") }))
            add("attached_data", JsonObject())
            addProperty("turn_id", turn)
        }
    }
}
