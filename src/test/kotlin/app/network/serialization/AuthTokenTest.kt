/*
 * Pins the Joda clock to build AuthToken objects created at second 1000 with a chosen lifetime. It
 * then checks the expiry tests on either side of their boundaries, and how JSON fields map to
 * properties. The clock stays pinned after tokenAt returns, so the checks see that time; the
 * @After hook restores the system clock.
 */
package app.network.serialization

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthTokenTest {

    /**
     * nowSeconds is turned into milliseconds for the clock. createdAt is fixed at 1000, so with
     * the default lifetime the token expires at 4600.
     */
    private fun tokenAt(nowSeconds: Long, expiresIn: Long = 3600): AuthToken {
        DateTimeUtils.setCurrentMillisFixed(nowSeconds * 1000)
        return AuthToken("access", "bearer", "refresh", 1000, expiresIn)
    }

    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun tokenExpiresAtCreationPlusLifetimeAndIsRefreshedFiveSecondsEarly() {
        // Expiry is 1000 + 3600 = 4600. Expiring soon starts five seconds earlier, at 4595, so
        // 4594 is the last second that is not.
        assertFalse(tokenAt(4594).isExpiringSoon())
        assertTrue(tokenAt(4595).isExpiringSoon())
        assertFalse(tokenAt(4599).isExpired())
        assertTrue(tokenAt(4600).isExpired())
    }

    @Test
    fun tokenWithoutLifetimeNeverExpires() {
        // expiresIn 0 means no lifetime: a million seconds after creation, the token is neither
        // expired nor expiring.
        val token = tokenAt(1_000_000, expiresIn = 0)
        assertFalse(token.isExpired())
        assertFalse(token.isExpiringSoon())
    }

    @Test
    fun tokenReadsTheServersFieldNamesAndRequiresEveryOne() {
        val token = Json.decodeFromString(
            AuthToken.serializer(),
            """{"access_token":"a1","token_type":"bearer","refresh_token":"r1","created_at":10,"expires_in":20}"""
        )
        assertEquals("a1", token.accessToken)
        assertEquals("Bearer", token.getCapitalizedTokenType())
        // created_at 10 plus expires_in 20 gives 30, so both snake_case fields land in their
        // properties.
        assertEquals(30L, token.createdAt + token.expiresIn)

        // Leaving out refresh_token, created_at and expires_in must make decoding fail.
        val missing = runCatching {
            Json.decodeFromString(AuthToken.serializer(), """{"access_token":"a1","token_type":"bearer"}""")
        }.exceptionOrNull()
        assertTrue(missing is SerializationException)
    }
}
