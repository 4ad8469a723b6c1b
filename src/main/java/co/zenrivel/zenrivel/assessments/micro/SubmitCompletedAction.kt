package co.zenrivel.zenrivel.assessments.micro

import io.reactivex.rxjava3.functions.Action

/** Completion of a micro assessment's submission: the sheet is already closing, so nothing is left to do. */
class SubmitCompletedAction : Action {
    override fun run() {}
}
