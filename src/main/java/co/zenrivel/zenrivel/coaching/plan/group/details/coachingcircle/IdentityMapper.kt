/*
 * Returns its argument unchanged, for places that expect an (Any) -> Any mapper.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

object IdentityMapper : (Any) -> Any {
    override fun invoke(it: Any): Any = it
}
