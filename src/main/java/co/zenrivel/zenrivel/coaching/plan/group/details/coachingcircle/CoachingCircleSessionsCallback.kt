/*
 * A function object that routes one untyped argument by its mode, and both branches act only
 * through the fragment's model or adapter.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import co.zenrivel.zenrivel.models.ResourceDto

/**
 * Mode 0 opens the clicked resource; any other mode submits curriculum items to the fragment's adapter.
 */
class CoachingCircleSessionsCallback(
    val fragment: CoachingCircleDetailsSessionsFragment,
    val mode: Int,
) : (Any?) -> Any? {

    /**
     * The list cast is unchecked, so a wrong element type only fails later, when the adapter reads
     * the items.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> launchResource(o as ResourceDto)
            else -> updateCurriculum(o as List<SessionCurriculumItem>)
        }
        return Unit
    }

    private fun updateCurriculum(items: List<SessionCurriculumItem>) {
        fragment.adapter.submitList(items)
    }

    private fun launchResource(dto: ResourceDto) {
        // Throws NullPointerException when the resource has no selfUrl; otherwise it emits a
        // LaunchResource event.
        fragment.model.refreshEvents.value = LaunchResource(dto.selfUrl!!)
    }

}
