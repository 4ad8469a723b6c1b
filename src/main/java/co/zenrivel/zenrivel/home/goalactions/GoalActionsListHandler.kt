/*
 * Applies updates to a GoalActionsAdapter by index: 0 submits a list that may be null, 1 assigns
 * the adapter's items directly, and any other index runs a GoalActionsClickHolder's callback.
 */
package co.zenrivel.zenrivel.home.goalactions

class GoalActionsListHandler(val target:Any, val index:Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when(index) {
      0 -> {
        val it = p1.let { it as List<GoalActionItem>? }
        (target as GoalActionsAdapter).submitList(it)
      }

      1 -> {
        val adapter = target as GoalActionsAdapter
        adapter.items = p1.let { it as List<GoalActionItem> }
      }

      else -> {
        (target as GoalActionsClickHolder).callback.invoke()
      }
    }
  }
}
