/*
 * Holds one screen's view data and context questions, and derives the question list and member
 * flag once at construction. It also exposes the analytics instance that the page callback uses to
 * log paging.
 */
package co.zenrivel.zenrivel.ixvetor.message

import analytics.Analytics
import analytics.Analytics2
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.network.data.responses.Xray
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import app.lifecycle.SingleLiveEvent

/**
 * A ViewModel that holds the context questions paged through in [XrayContextQuestionsFragment]
 */
class ContextQuestionsViewModel(
    val viewData: IxveTorViewData,
    val contextQuestions: Xray.ContextQuestions
): BooleanViewModel() {

    /**
     * Read by PageChangeDispatcher in mode 0 when it tracks ContextQuestionPaged.
     */
    val analytics: Analytics = Analytics2.analytics

    val repository: IxveTorRepository = ServiceLocator2.getService().ixveTorRepository

    val questions = contextQuestions.contextQuestions.questions
    /**
     * Evaluated once at construction, so later changes to viewData.role are not reflected.
     */
    val isMember = viewData.role == Participant.Role.MEMBER
    val subscriptions = SingleLiveEvent<Any>()
    var hasLoaded = false

}
