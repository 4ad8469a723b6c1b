/*
 * Kind 0 runs the source as a CoachingCircleAction and returns Unit; any other kind checks whether
 * an option belongs to the source's specialist vertical.
 */
package co.zenrivel.zenrivel.coaching.plan

import co.zenrivel.zenrivel.models.SessionOption

class SpecialistVerticalFilter(val source: Any, private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(it: Any?): Any {
    when (kind) {
      0 -> {
    (source as CoachingCircleAction).invoke()
    return Unit
      }
      else -> {
    it as SessionOption
    return it.specialistVertical?.id == (source as CoachingTypeArgs.SpecialistVertical).specialistVerticalId
      }
    }
    }
}
