package co.zenrivel.zenrivel.navigation.deeplink

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListFragment
import com.google.android.material.tabs.TabLayout
import co.zenrivel.zenrivel.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A link opened on the launcher activity is followed once the splash hands on to the main screen, which then shows only the linked tab. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkLaunchTest {

    @Test
    fun sessionsLinkOpensTheScheduleTab() {
        val url = AppTestSupport.backend()
        AppTestSupport.signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("$url/member/sessions_view"))
        // The launch returns the splash; next() gives the activity it hands on to, which is the
        // one that follows the link.
        val main = AppTestSupport.next(AppTestSupport.launch(link).get()) as FragmentActivity
        val tabs = main.findViewById<TabLayout>(R.id.custom_app_bar)
        AppTestSupport.waitUntil(what = "the sessions list") { all(main.supportFragmentManager.fragments).any { it is ScheduleListFragment && it.isVisible } }

        // The sessions link must leave the tab at position 3 of the app bar selected. The home
        // fragment must not be visible at the same time.
        assertEquals(3, tabs.selectedTabPosition)
        assertFalse(all(main.supportFragmentManager.fragments).any { it is HomeFragment && it.isVisible })
    }

    /**
     * Depth-first list of every fragment, each placed before its descendants.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
