package co.zenrivel.zenrivel.settings

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.external.ZendeskUnavailableDialog
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M7: the settings menu's help center row tells a member whose region has no help desk that support is unavailable. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterTest {

    @Test
    fun helpCenterWithoutAHelpDeskSaysSupportIsUnavailable() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        AppTestSupport.waitUntil(what = "the Home header") { main.findViewById<View>(R.id.header_avatar_container)?.isShown == true }
        main.findViewById<View>(R.id.header_avatar_container).performClick()
        val list = { main.findViewById<RecyclerView>(R.id.settings_list) }
        val index = SettingsViewModel.Settings.HELP_CENTER.ordinal
        AppTestSupport.waitUntil(what = "the settings menu") { list()?.adapter?.itemCount == SettingsViewModel.Settings.entries.size }
        list().scrollToPosition(index)
        AppTestSupport.waitUntil(what = "the help center row") { list().findViewHolderForAdapterPosition(index) != null }

        list().findViewHolderForAdapterPosition(index)!!.itemView.performClick()

        AppTestSupport.waitUntil(what = "the dialog") {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is ZendeskUnavailableDialog && it.isVisible }
        }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
