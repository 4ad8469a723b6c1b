package plan

/** Maps a model to the value a plan step completes with. */
interface PlanCompletionViewModel {
    fun t(model: Any?): Any?
}
