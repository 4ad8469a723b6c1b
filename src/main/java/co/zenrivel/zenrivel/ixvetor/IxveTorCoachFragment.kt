/*
 * Shows the coach home screen: a fragment that binds its layout by hand, then wires a list,
 * pull-to-refresh, a toolbar and a menu to its view model. onCreateView has to succeed first,
 * because it sets both binding and model, and onViewCreated dereferences both. Item lists from the
 * model go straight into the adapter. Loading state and events go to CoachFragmentAction
 * callbacks, which are told apart by their kind.
 */
package co.zenrivel.zenrivel.ixvetor

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.serializers.MembersTitle
import app.ui.binding.AsyncCoachBinding
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.settings.subscription.kmp.ViewModelOwnerProducer
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import decorations.ItemSpacingDecoration
import app.activity.FragmentMenuProvider

class IxveTorCoachFragment :
  LoadingFragment<AsyncCoachBinding, IxveTorViewModel2>() {

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    // The layout is inflated with attachToRoot false, and the host attaches the returned root.
    val view = inflater.inflate(2131558558, group, false)
    // missingId always holds the ID being looked up and advances after each success, so a missing
    // toolbar leaves it at coach_toolbar for the exception message.
    var missingId = R.id.coach_content
    // The content layout is only checked for presence and is not kept in the binding.
    if (J2_2.a(R.id.coach_content, view) as ConstraintLayout? != null) {
      // If the inflated root is not a FrameLayout, this throws ClassCastException.
      val root = view as FrameLayout
      missingId = R.id.coach_toolbar
      val toolbar = J2_2.a(R.id.coach_toolbar, view) as BuToolbar?
      if (toolbar != null) {
        missingId = R.id.coach_recycler_view
        val recyclerView = J2_2.a(R.id.coach_recycler_view, view) as RecyclerView?
        if (recyclerView != null) {
          missingId = R.id.coach_swipe_refresh
          val swipeRefresh = J2_2.a(R.id.coach_swipe_refresh, view) as TestableSwipeRefreshLayout?
          if (swipeRefresh != null) {
            binding = AsyncCoachBinding(root, toolbar, recyclerView, swipeRefresh)
            // The view model is obtained only after all four views are found, so a failed inflate
            // leaves model unset.
            model = viewModels<IxveTorViewModel2>(
              ownerProducer = ViewModelOwnerProducer(null, this, 1),
              factoryProducer = { MicroAssessmentViewModelFactory(this, 3) }
            ).value
            return root
          }
        }
      }
    }
    // getResourceName puts the readable name of the first missing view into the
    // NullPointerException.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    val adapter = ConversationListAdapter(CoachFragmentAction(this, 0))
    binding!!.resourcesRecyclerView.adapter = adapter

    binding!!.resourcesRecyclerView.apply {
      // Spacing of 16dp is converted to pixels and truncated by toInt: at density 2.0 it gives 32,
      // and at 1.5 it gives 24.
      addItemDecoration(
        ItemSpacingDecoration(
          requireContext(),
          GeneralUtils.toPixels(16f, TypedValue.COMPLEX_UNIT_DIP).toInt(),
          GeneralUtils.toPixels(16f, TypedValue.COMPLEX_UNIT_DIP).toInt(),
          8
        )
      )
    }

    binding!!.pullToRefresh.setOnRefreshListener(FragmentRefreshListener(this, 0))
    binding!!.toolbar.configureDefaults(
      getBaseActivity(),
      showHomeAsUp = false,
      title = getString(2132017375)
    )

    // Tying the provider to viewLifecycleOwner removes the menu entries when the view is
    // destroyed, so recreating the view does not add them twice.
    requireActivity().addMenuProvider(FragmentMenuProvider(this, 1), viewLifecycleOwner)
    // Every observer uses viewLifecycleOwner, so updates stop with the view, and a recreated view
    // registers fresh observers.
    model.isLoading.observe(viewLifecycleOwner, CoachFragmentAction(this, 1))
    // The List cast is unchecked, so an element that is not a MembersTitle fails only later, when
    // it is used.
    @Suppress("UNCHECKED_CAST")
    model.items.observe(viewLifecycleOwner) { adapter.submitList(it as List<MembersTitle>) }
    model.events.observe(viewLifecycleOwner, CoachFragmentAction(this, 2))
  }

  override fun createModel(): IxveTorViewModel2 {
    return IxveTorViewModel2()
  }

  /**
   * A fixed value, COACH_HOME, that does not depend on the screen's state.
   */
  override val pageName: PageName get() {
    return PageName.COACH_HOME
  }
}
