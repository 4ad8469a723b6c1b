/*
 * Decodes small JSON bodies into the app's models through the Kotlin-serialization converter
 * factory. Each check reads fields from their snake_case or hyphenated wire names. Every assertion
 * picks fields whose Kotlin name differs from the JSON key, including nested objects, lists, enums
 * and renamed color fields.
 */
package co.zenrivel.zenrivel.network

import co.zenrivel.zenrivel.models.GrowthMap
import co.zenrivel.zenrivel.models.OnboardingFlow
import co.zenrivel.zenrivel.models.Organization
import co.zenrivel.zenrivel.models.ResourceContentType
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.models.ResourceType
import co.zenrivel.zenrivel.models.ResourceVerb
import co.zenrivel.zenrivel.models.SlimUser
import co.zenrivel.zenrivel.network.data.responses.CourierToken
import co.zenrivel.zenrivel.network.data.responses.StoryCoachingEpisodesResponse
import co.zenrivel.zenrivel.network.data.responses.TodayItemsResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import serialization.KotlinSerializationConverterProvider

/**
 * The debug drawer's Kotlin-serialization switch makes every Retrofit body go through the
 * serialization plugin's serializers: they read the same wire names as Gson does.
 */
class WireNamesTest {

    /**
     * One converter factory is shared by every decode call in the class.
     */
    private val factory = KotlinSerializationConverterProvider().converterFactory()

    /**
     * Asks the factory for a response converter for T, passing a Retrofit whose base URL is never
     * called. It then runs the JSON through that converter as an application/json body. Reified T
     * supplies the class, and the !! fails the test if the factory has no converter for it.
     */
    private inline fun <reified T> decode(json: String): T =
        factory.responseBodyConverter(T::class.java, emptyArray(), retrofit2.Retrofit.Builder().baseUrl("http://localhost/").build())!!
            .convert(json.toResponseBody("application/json".toMediaType())) as T

    @Test
    fun modelsDecodeFromTheirWireNames() {
        // expires_at must land in expiresAt as a Long.
        assertEquals(1767225600L, decode<CourierToken>("""{"token": "t", "expires_at": 1767225600}""").expiresAt)
        // The hyphenated key today-items must still map to todayItems.
        assertEquals(emptyList<Any>(), decode<TodayItemsResponse>("""{"today-items": []}""").todayItems)
        assertEquals(emptyList<Any>(), decode<StoryCoachingEpisodesResponse>("""{"story_coaching_episodes": []}""").episodes)
        val organization = decode<Organization>("""{"id": 3, "name": "Acme", "messaging_restricted": true}""")
        assertEquals(true, organization.messagingRestricted)
        // The value is passed through as given, here a link in the app's own scheme.
        assertEquals("zenrivel://member/flow", decode<OnboardingFlow>("""{"name": "intro", "deeplink_url": "zenrivel://member/flow"}""").deepLinkUrl)
        assertEquals("Casey", decode<SlimUser>("""{"id": 4, "first_name": "Casey"}""").firstName)
        // Nested objects are decoded too: background_hex_color and foreground_hex_color must land
        // in backgroundColor and foregroundColor.
        val area = decode<GrowthMap>("""{"growth_focus_area_selections": [{"id": 1, "growth_focus_area": {"id": 2, "name": "Focus",
            "image_url": "https://img.example/a.png", "background_hex_color": "#112233", "foreground_hex_color": "#FFFFFF"}}]}""")
            .growthFocusAreaSelections.single().growthFocusArea
        assertEquals(listOf("https://img.example/a.png", "#112233", "#FFFFFF"), listOf(area.imageUrl, area.backgroundColor, area.foregroundColor))
        val resource = decode<ResourceDto>("""{"id": 5, "type": "Resources::ContentResource", "content_type": "action", "title": "Breathe", "verb": "watch",
            "url": "https://video.example/5", "image_url": "https://img.example/5.png", "skills": [{"id": 6, "glyph_icon": "leaf", "hex_color": "#00AA00"}]}""")
        // The type, content_type and verb strings become enum constants, so
        // Resources::ContentResource becomes ResourceType.CONTENT. glyph_icon is read inside the
        // skills list.
        assertEquals(listOf(ResourceType.CONTENT, ResourceContentType.ACTION, ResourceVerb.WATCH, "https://img.example/5.png", "leaf"),
            listOf(resource.type, resource.contentType, resource.verb, resource.imageUrl, resource.skills!!.single().glyphIcon))
    }
}
