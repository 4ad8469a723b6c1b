package co.zenrivel.zenrivel.home.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.home.HomeContentFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A11: the Home tab shows a lead member who has not finished onboarding the gate instead of the home content. */
@RunWith(RobolectricTestRunner::class)
class LeadOnboardingGateTest {

    @Test
    fun leadMemberWithoutOnboardingSeesTheGate() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("primary_coaching_enabled" to true, "completed_member_onboarding" to false))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val shown = { all(main.supportFragmentManager.fragments).filter { it.isVisible } }

        AppTestSupport.waitUntil(what = "the onboarding gate") { shown().any { it is LeadOnboardingRequiredFragment } }
        assertFalse(shown().any { it is HomeContentFragment })
    }

    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    @After fun endSession() = AppTestSupport.endSession()
}
