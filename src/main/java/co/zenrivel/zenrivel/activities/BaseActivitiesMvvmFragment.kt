/*
 * Base class for fragments that list activities from a BasePageableViewModel, with
 * swipe-to-refresh and load-more scrolling. onViewCreated wires the adapter and the scroll and
 * refresh listeners, and subscribes ActivityEventHandler instances with ids 1 to 4 to the model's
 * LiveData. A clicked item goes through handler id 0 into the model's disposables4, and that
 * LiveData's observer (id 4) hands the action back to navigate. onResume runs the model's
 * refreshHolder and then stateHolder through runOnce.
 */
package co.zenrivel.zenrivel.activities

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.FragmentBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView

abstract class BaseActivitiesMvvmFragment<B : FragmentBinding, M : BasePageableViewModel> : LoadingFragment<B, M>() {

  abstract fun createEmptyView(): View

  lateinit var adapter: ActivityAdapter
  lateinit var activitiesList: EmptyViewRecyclerView
  lateinit var activitiesSwipeToRefresh: SwipeRefreshLayout

  final override fun onLoadingFinished() {
    with(activitiesList) {
      onDataChanged()
      post { requestLayout() }
    }
  }

  /**
   * Only ActivitiesAction.Open is handled; any other ActivitiesAction does nothing unless a subclass overrides
   * this.
   */
  open fun navigate(nav: ActivitiesAction) {
    (nav as? ActivitiesAction.Open)?.apply {
      // Opens the details destination with the URL wrapped in an ActivityKey under the
      // ACTIVITY_KEY argument, using the shared navigation animations.
      findNavController().navigate(
        R.id.activity_details,
        bundleOf("ACTIVITY_KEY" to ActivityKey(activityUrl)),
        navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
      )
    }
  }

  final override fun onResume() {
    super.onResume()
    model.let {
      it.refreshHolder.runOnce()
      it.stateHolder.runOnce()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    activitiesList = view.findViewById(R.id.activitiesList)
    activitiesSwipeToRefresh = view.findViewById(R.id.activitiesSwipeToRefresh)

    adapter = ActivityAdapter(ActivityEventHandler(this, 0))

    with(activitiesList) {
      // The qualified this is needed because inside with(activitiesList) a bare adapter refers to
      // the RecyclerView's own property.
      adapter = this@BaseActivitiesMvvmFragment.adapter
      val manager = LinearLayoutManager(this@BaseActivitiesMvvmFragment.context)
      layoutManager = manager
      addOnScrollListener(LoadMoreScrollListener(ActivitiesListAction(this@BaseActivitiesMvvmFragment, 2)))
      setEmptyView(createEmptyView())
    }

    activitiesSwipeToRefresh.setOnRefreshListener(ActivitiesRefreshListener(this, 1))

    // Handler id 1 casts each errorLiveData value to List<Activity> and replaces the adapter's
    // contents with it.
    model.errorLiveData.observe(viewLifecycleOwner, Observer(ActivityEventHandler(this, 1)))
    model.loadingState.observe(viewLifecycleOwner, Observer(ActivityEventHandler(this, 2)))
    model.refreshingState.observe(viewLifecycleOwner, Observer(ActivityEventHandler(this, 3)))
    model.disposables4.observe(viewLifecycleOwner, Observer(ActivityEventHandler(this, 4)))
  }
}
