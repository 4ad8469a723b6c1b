package co.zenrivel.zenrivel.manage.plans.plan

import android.app.Application
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A member new to the plans tab is shown its tour, one popover after the other, then the AI Coach quick start; each step reached is stored. */
@RunWith(RobolectricTestRunner::class)
class PlanTourTest {

    @Test
    fun eachTourStepIsShownAndStored() {
        AppTestSupport.backend()
        seedPlan(mapOf("ux_state" to null, "connect_active" to true, "ai_coaching_active" to true,
            "features" to listOf("manage_plans", "manage_experience", "ai_coaching_tab")))
        AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        var previous: PopupWindow? = null
        listOf("Your insights" to "Got it", "Your sessions" to "Got it", "Your actions" to "Next").forEachIndexed { index, (title, button) ->
            AppTestSupport.waitUntil(what = "the popover \"$title\"") { popover().let { it != previous && it?.isShowing == true } }
            previous = popover()
            val shown = AppTestSupport.texts(previous!!.contentView)
            assertTrue("$shown", title in shown && "${index + 1} of 3" in shown)

            AppTestSupport.tap(previous!!.contentView, button)

            AppTestSupport.waitUntil(what = "step ${index + 2}") {
                AppTestSupport.member().getAsJsonObject("ux_state")?.getAsJsonObject("manage-ftux-popover-tour")?.get("step")?.asInt == index + 2
            }
        }
        // After the tour, the AI Coach tab's quick start; trying it is stored as seen, and the tour's step stays.
        AppTestSupport.waitUntil(what = "the quick start") { popover().let { it != previous && it?.isShowing == true } }
        AppTestSupport.tap(popover()!!.contentView, "Try now")
        AppTestSupport.waitUntil(what = "the quick start stored as seen") {
            AppTestSupport.member().get("ux_state").toString() == """{"manage-ftux-popover-tour":{"step":4},"ai-coaching-tab-mobile-popover":{"seen":true}}"""
        }
    }

    private fun popover(): PopupWindow? = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
}
