/*
 * A predicate that is true only when the item is a GoalActionDetailsItem whose goal action id
 * equals the target's; every index runs the same test.
 */
package co.zenrivel.zenrivel.home.goalactions

class GoalActionIdMatcher(val target:GoalActionDetailsItem, val index:Int) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    // The cast throws for null or for any value that is not a GoalActionItem.
    val it = (p1 as GoalActionItem)
    return when(index) {
      0 -> {
        (it is GoalActionDetailsItem) && it.goalAction.id == target.goalAction.id
      }

      else -> {
        (it is GoalActionDetailsItem) && it.goalAction.id == target.goalAction.id
      }
    }
  }
}
