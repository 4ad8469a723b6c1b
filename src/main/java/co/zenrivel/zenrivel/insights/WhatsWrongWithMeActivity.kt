package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentBottomSheet
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.ui.activities.BaseFragmentActivity

/**
 * Shows the whole-person insights screen on its own. Its intent extras are the screen's arguments
 * and, under "ARGS_KEY", the micro assessment that the insights card launches.
 */
class WhatsWrongWithMeActivity : BaseFragmentActivity<WholePersonInsightsFragment>() {

    override fun createFragment(): BaseFragment = WholePersonInsightsFragment().apply {
        arguments = intent.extras
    }

    fun launchMicroAssessment() {
        MicroAssessmentBottomSheet().apply {
            arguments = intent.extras
        }.show(supportFragmentManager, "MICRO_ASSESSMENT")
    }
}
