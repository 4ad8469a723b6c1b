package handlers

import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Error consumer of a view model's request. Kind 21: a micro assessment's submission failed, which is logged. */
class ModelConsumer(private val viewModel: Any, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        (viewModel as MicroAssessmentViewModel).errorReporter.logException("MicroAssessmentSubmit", error)
    }
}
