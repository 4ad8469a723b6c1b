/*
 * Turns one callback slot into fragment-side actions. With eventId 0 a clicked Activity becomes an
 * Open action posted to the model's disposables4. With eventId 4, or any id outside 0 to 3, the
 * value is cast to ActivitiesAction and handed to navigate.
 */
package co.zenrivel.zenrivel.activities

import co.zenrivel.zenrivel.models.Activity

// Handles adapter clicks and view model updates of the fragment, chosen by eventId.
class ActivityEventHandler(val fragment: BaseActivitiesMvvmFragment<*, *>, val eventId: Int) : (Any?) -> Unit {

  override fun invoke(p1: Any?) {
    when (eventId) {
      0 -> {
        val activity = p1 as Activity
        fragment.model.disposables4.value = ActivitiesAction.Open(activity.getSelfUrl())
      }
      1 -> {
        @Suppress("UNCHECKED_CAST")
        val list = p1 as List<Activity>

        val adapter = fragment.adapter
        // Clearing before adding leaves the adapter holding exactly the latest list, with no
        // entries from an earlier one.
        adapter.activities.clear()
        adapter.activities.addAll(list)
        adapter.refreshList()
      }
      2 -> {
        val isRefreshing = p1 as Boolean
        fragment.activitiesSwipeToRefresh.isRefreshing = isRefreshing
      }
      3 -> {
        val needToShowLoading = p1 as Boolean
        val adapter = fragment.adapter
        adapter.hasFooter = needToShowLoading
        adapter.refreshList()
      }
      else -> {
        val nav = p1 as ActivitiesAction
        fragment.navigate(nav)
      }
    }
  }
}
