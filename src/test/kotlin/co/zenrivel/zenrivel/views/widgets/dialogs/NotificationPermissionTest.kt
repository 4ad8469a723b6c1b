package co.zenrivel.zenrivel.views.widgets.dialogs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.features.FeatureProviders
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On the first main screen, a member who was never asked gets one sheet that explains the notification permission: a manage member at once, a default member once their feature flags are set (and not again when they are saved later). */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {

    @Test
    fun firstMainScreenExplainsTheNotificationPermission() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("manage_experience")))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the permission sheet") { all(main.supportFragmentManager.fragments).any { it is NotificationPermissionBottomSheet } }
    }

    @Test
    fun defaultMembersPromptWaitsOnTheirFeatureFlags() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the permission sheet") { sheets(main).any { it.isVisible } }
        // One Cancel closes it; opening the Schedule tab saves the member again, and the sheet stays closed.
        AppTestSupport.tap(sheets(main).single().requireView(), "Cancel")
        AppTestSupport.waitUntil(what = "the sheet to close") { sheets(main).isEmpty() }
        val saved = FeatureProviders.featureManager.user
        AppTestSupport.tap(main.window.decorView, "Schedule")
        AppTestSupport.waitUntil(what = "the member saved again") { FeatureProviders.featureManager.user !== saved }
        AppTestSupport.waitUntil(what = "the Schedule tab") { "Schedule a session" in AppTestSupport.texts(main) }
        assertEquals(0, sheets(main).size)
    }

    private fun sheets(main: FragmentActivity) = all(main.supportFragmentManager.fragments).filterIsInstance<NotificationPermissionBottomSheet>()

    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    @After fun endSession() = AppTestSupport.endSession()
}
