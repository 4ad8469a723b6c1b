/*
 * Base class for fragments that show a swipe-to-refresh, endlessly scrolling list of activities
 * fed by a BaseActivitiesMvvmFlowViewModel. onViewCreated must run first: it looks up the list and
 * refresh views and builds the adapter. It then subscribes ActivitiesFlowCallback instances, each
 * with its own id, to the model's pagingState, isLoading, errorState and refreshEvent. onResume
 * then starts the model's initialization task through runOnce, and onLoadingFinished updates the
 * list view.
 */
package co.zenrivel.zenrivel.activities

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.FragmentBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView

abstract class BaseActivitiesMvvmFlowFragment<B : FragmentBinding, M : BaseActivitiesMvvmFlowViewModel> : LoadingFragment<B, M>() {

  lateinit var adapter: ActivityAdapter
  lateinit var activitiesList: EmptyViewRecyclerView
  lateinit var activitiesSwipeToRefresh: SwipeRefreshLayout

  abstract fun createEmptyView(): View

  final override fun onLoadingFinished() {
    with(activitiesList) {
      onDataChanged()
      // The layout request is posted, so it runs on a later pass of the view's message queue after
      // onDataChanged has returned.
      post { requestLayout() }
    }
  }

  /**
   * Created when the fragment is constructed, before any view exists, so the same listener
   * instance is attached each time onViewCreated runs.
   */
  val scrollListener = EndlessScrollListener(ActivitiesListAction(this, 0))

  final override fun onResume() {
    super.onResume()
    model.initializationTask.runOnce()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    activitiesList = view.findViewById(R.id.activitiesList)
    activitiesSwipeToRefresh = view.findViewById(R.id.activitiesSwipeToRefresh)

    adapter = ActivityAdapter(ActivitiesFlowCallback(this, 0))

    with(activitiesList) {
      adapter = this@BaseActivitiesMvvmFlowFragment.adapter
      val manager = LinearLayoutManager(this@BaseActivitiesMvvmFlowFragment.context)
      layoutManager = manager
      addOnScrollListener(scrollListener)
      setEmptyView(createEmptyView())
    }

    activitiesSwipeToRefresh.setOnRefreshListener(ActivitiesRefreshListener(this, 0))

    model.pagingState.observe(viewLifecycleOwner, Observer(ActivitiesFlowCallback(this, 1)))
    model.isLoading.observe(viewLifecycleOwner, Observer(ActivitiesFlowCallback(this, 2)))
    model.errorState.observe(viewLifecycleOwner, Observer(ActivitiesFlowCallback(this, 3)))
    model.refreshEvent.observe(viewLifecycleOwner, Observer(ActivitiesFlowCallback(this, 4)))
  }

}
