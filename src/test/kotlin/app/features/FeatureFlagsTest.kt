/*
 * Checks FeatureFlags.isFeatureEnabled against a member that Gson parses from the record
 * BackendStandIn seeds. It runs the same three names twice on one FeatureFlags object: first with
 * no stored choices, then after booleans are written straight into the flags' preferences.
 */
package app.features

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.models.User
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A feature is on when the member's account lists it, unless a stored choice says otherwise; names the app doesn't know are off. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun storedChoiceWinsOverTheAccountsFeatures() {
        AppTestSupport.backend()
        // The seeded record goes through Gson onto User, so the account's features list reaches
        // the flags without signing in.
        val member = BackendStandIn.seedUser(AppTestSupport.EMAIL, AppTestSupport.PASSWORD, mapOf("features" to listOf("timeline", "not_a_feature")))
        val flags = FeatureFlags().apply { user = Gson().fromJson(member, User::class.java) }
        val names = listOf("timeline", "manage_plans", "not_a_feature")

        // timeline is listed and known, so it is on; manage_plans is known but not listed, so it
        // is off; not_a_feature is listed but unknown, so it stays off.
        assertEquals(listOf(true, false, false), names.map { flags.isFeatureEnabled(it) })
        // commit() writes before the next line runs. Stored false then turns timeline off, and
        // stored true turns on manage_plans, which the account lacks.
        flags.storage.preferences.edit().putBoolean("timeline", false).putBoolean("manage_plans", true).commit()
        assertEquals(listOf(false, true, false), names.map { flags.isFeatureEnabled(it) })
    }
}
