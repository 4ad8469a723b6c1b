/*
 * Checks how DeepLinkUri splits a link. For the app's own scheme, host reports the scheme and the
 * part after it becomes the first path segment. An https link keeps its real host and path.
 */
package co.zenrivel.zenrivel.navigation

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkUriTest {

    @Test
    fun appSchemeLinkKeepsItsFirstSegmentAsPath() {
        val link = DeepLinkUri("zenrivel://session_confirm?id=123&name=John%20Doe&note=")

        assertEquals("zenrivel", link.host)
        assertEquals(listOf("session_confirm"), link.pathSegments)
        // Values are URL-decoded, so %20 in the name comes back as a space.
        assertEquals("123", link.queryParams["id"])
        assertEquals("John Doe", link.queryParams["name"])
        // A parameter with nothing after = is absent from queryParams.
        assertNull(link.queryParams["note"])
    }

    @Test
    fun webLinkIsParsedAsItStands() {
        val link = DeepLinkUri("https://example.org/coaching/plan?tab=goals")

        assertEquals("example.org", link.host)
        assertEquals(listOf("coaching", "plan"), link.pathSegments)
    }
}
