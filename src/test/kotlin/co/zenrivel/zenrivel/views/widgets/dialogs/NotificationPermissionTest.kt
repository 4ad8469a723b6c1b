package co.zenrivel.zenrivel.views.widgets.dialogs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B6: on the first main screen, a member who was never asked gets the sheet that explains the notification permission: a manage member at once, a default member once their feature flags are set. */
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

        AppTestSupport.waitUntil(what = "the permission sheet") { all(main.supportFragmentManager.fragments).any { it is NotificationPermissionBottomSheet && it.isVisible } }
    }

    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    @After fun endSession() = AppTestSupport.endSession()
}
