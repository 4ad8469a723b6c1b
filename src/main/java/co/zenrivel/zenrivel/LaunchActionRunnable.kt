/*
 * Routes a loaded object to the matching step on the view model. Appointments and conversations
 * become launch events, and a plan deeplink action selects the manage plans tab. A group coaching
 * cohort or a Throwable is sent to the error logger under the same group coaching error key.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.manage.plans.plan.PlanItemDeeplinkAction
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import com.google.android.gms.internal.mlkit_vision_common.l2_2

class LaunchActionRunnable(private val vm: NavigationViewModel, private val data: Any) : () -> Unit {

    /**
     * The runtime type of data alone picks the branch, checked in the order written.
     */
    override fun invoke(): Unit = data.let { dataObject ->
        when (dataObject) {
            is Appointment -> vm.videoLaunchEvent.value = LaunchVideoChat(dataObject)
            is GroupCoachingCohort -> vm.errorLogger.report(
                "ErrorLaunchingGroupCoachingSession",
                "Unable to launch session for cohort ${dataObject.id}",
                false
            )
            is Throwable -> l2_2.c(
                vm.errorLogger,
                "ErrorLaunchingGroupCoachingSession",
                dataObject,
                4
            )
            is PlanItemDeeplinkAction -> vm.selectTab(TabType.MANAGE_PLANS, dataObject)
            is Conversation -> vm.videoLaunchEvent.value = LaunchConversationMessages(dataObject)
        }
    }
}
