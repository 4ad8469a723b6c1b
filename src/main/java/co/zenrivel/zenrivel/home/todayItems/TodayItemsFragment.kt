/*
 * Shows today's items as a horizontal RecyclerView that snaps page by page, with a page indicator.
 * onCreateView inflates the binding and obtains the view model. onViewCreated then builds the
 * popup menu, the adapter and the listeners, so it relies on binding already being set. Callbacks
 * are TodayItemsCallback objects told apart by an integer code, and the three view-model streams
 * are observed on the view's lifecycle.
 */
package co.zenrivel.zenrivel.home.todayItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.insights.popup.BalloonPresenter
import app.insights.popup.PopupMenuBalloon
import databinding.TodayItemsBinding
import co.zenrivel.zenrivel.activities.rating.FunctionObserverAdapter
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.home.todayItems.TodayItemsViewModel
import views.ViewUtils2

class TodayItemsFragment :
    LoadingFragment<TodayItemsBinding, TodayItemsViewModel>() {

    /**
     * Both lateinit fields are set only in onViewCreated, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var todayItemsAdapter: TodayItemsAdapter
    internal lateinit var betterPopupMenu: PopupMenuBalloon

    override fun createModel(): TodayItemsViewModel {
        return TodayItemsViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TodayItemsBinding.inflate(inflater, container, false)
        // Obtains the view model from this fragment's ViewModelProvider
        initializeViewModel<TodayItemsViewModel>()
        return binding!!.root
    }

    var todayItems = listOf<TodayItem>()
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu is built here and not in a field initializer, because viewLifecycleOwner throws
        // until a view exists.
        betterPopupMenu = PopupMenuBalloon(requireActivity(), viewLifecycleOwner)
        val balloonPresenter = BalloonPresenter(requireActivity(), viewLifecycleOwner)
        binding!!.addButton.setOnClickListener(TodayItemsClickListener(this, 2))
        // The integer given to TodayItemsCallback picks which action it runs, and this method uses
        // every code from 0 to 5.
        val todayItemsActionListener = TodayItemsCallback(this, 0)
        val todayItemsMenuActionListener = TodayItemMenuClickHandler(this)
        todayItemsAdapter = TodayItemsAdapter(
            betterPopupMenu,
            todayItemsActionListener,
            todayItemsMenuActionListener,
            TodayItemsCallback(this, 4)
        )
        // This callback is given the balloon presenter instead of the fragment.
        ViewUtils2.setClickListener(binding!!.infoButton, false, TodayItemsCallback(balloonPresenter, 5))
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        binding!!.todayItemsRecycler.also {
            it.adapter = todayItemsAdapter
            it.layoutManager = layoutManager
            // The scroll listener gets the same layoutManager instance that is set on the
            // recycler.
            val recyclerScrollListener = TodayItemsScrollListener(layoutManager, this)
            it.addOnScrollListener(recyclerScrollListener)
        }
        // PagerSnapHelper makes each fling settle on a single item, and the indicator is attached
        // using the same helper.
        PagerSnapHelper().also { snapHelper ->
            // Attach the pager snap helper to recycler
            snapHelper.attachToRecyclerView(binding!!.todayItemsRecycler)
            binding!!.indicator.attachToRecyclerView(binding!!.todayItemsRecycler, snapHelper)
            // Without this observer, the indicator would not follow items being added to or
            // removed from the adapter.
            todayItemsAdapter.registerAdapterDataObserver(binding!!.indicator.adapterDataObserver)
        }
        // Observing on viewLifecycleOwner removes these observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        model.todayItemsLiveData.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(TodayItemsCallback(this, 1), 26)
        )
        model.eventsLiveData.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(TodayItemsCallback(this, 2), 26)
        )
        model.events.observe(viewLifecycleOwner, FunctionObserverAdapter(TodayItemsCallback(this, 3), 26))
    }
}
