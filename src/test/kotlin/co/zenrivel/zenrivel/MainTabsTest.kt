package co.zenrivel.zenrivel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.home.HomeFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B1: after sign-in the main screen shows the bottom tabs the member's features call for and opens the first. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    /** Each test starts the app again, and with it Koin. */
    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun signedInMemberSeesTheDefaultTabsWithHomeOpen() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        AppTestSupport.waitUntil(what = "the bottom tabs") { tabs.tabCount > 0 && fragments(main).any { it is HomeFragment } }

        assertEquals(listOf("Home", "Insights", "Discover", "Schedule"), AppTestSupport.texts(main).filter { it.isNotEmpty() }.takeLast(4))
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(fragments(main).first { it is HomeFragment }.isVisible)
    }

    @Test
    fun manageHomeMemberAlsoGetsThePlansTab() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("manage_home")))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        AppTestSupport.waitUntil(what = "the bottom tabs") { tabs.tabCount > 0 }

        assertEquals(listOf("Home", "Plans", "Insights", "Discover", "Schedule"), AppTestSupport.texts(main).filter { it.isNotEmpty() }.takeLast(5))
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> = all(activity.supportFragmentManager.fragments)

    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
