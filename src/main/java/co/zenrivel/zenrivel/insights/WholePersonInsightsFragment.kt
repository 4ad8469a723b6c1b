/*
 * Shows the insights screen in one of two layouts, chosen by the "whole_person_insights" argument;
 * the same flag also picks the view model's setup and the reported page name. onViewCreated sets
 * up the toolbar and section visibility, attaches the resource adapter to the horizontal list, and
 * subscribes to the model's resource list, loading, UI state and event streams. The parent tab
 * container is held only between onAttach and onDetach.
 */
package co.zenrivel.zenrivel.insights

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cards.setupCard
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.discover.ResourceAdapter
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import bindings.WholePersonInsightsBinding
import app.features.FeatureProviders
import containers.TabContainer
import adapters.ClickDispatcher
import app.lambda.LambdaDispatcher

class WholePersonInsightsFragment : LoadingFragment<WholePersonInsightsBinding, WholePersonInsightsViewModel>() {

    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ResourceAdapter
    var parentListener: TabContainer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set only when the parent fragment is a tab container; otherwise it stays null and the
        // list's touches leave the pager alone.
        parentListener = parentFragment as? TabContainer
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WholePersonInsightsBinding.inflate(inflater, container, false)
        initializeViewModel<WholePersonInsightsViewModel>()
        return binding!!.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to its parent once detached.
        parentListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument reads as false, which selects the second layout with content and
        // empty sections visible.
        if (getArgumentsOrEmpty().getBoolean("whole_person_insights")) {
            showToolbarTitle(R.string.whole_person_insights_title)
            binding.header.visibility = View.GONE
            binding.scrollView.setOnScrollChangeListener(ScrollElevationListener(this, 1))
            binding.contentLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.GONE
        } else {
            // With the feature off, this mode shows no toolbar at all.
            if (FeatureProviders.get().isWholePersonInsightsFeatureEnabled()) {
                showToolbarTitle(R.string.whole_person_insights_title_toc_feature_on)
            } else {
                binding.toolbar.visibility = View.GONE
            }
            binding.contentLayout.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.VISIBLE
        }

        binding.footer.button.setOnClickListener(ClickDispatcher(this, 27))

        adapter = ResourceAdapter(LambdaDispatcher(this, 7))
        val recyclerView = binding.cardList.horizontalCardList.recyclerView
        recyclerView.adapter = adapter
        // The touch listener is given the list itself, together with this fragment.
        recyclerView.addOnItemTouchListener(ScrollLockTouchListener(this, recyclerView))

        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again each time a new view is created.
        model.resourceList.observe(viewLifecycleOwner) { InsightsClickHandler(this, 3).invoke(it) }

        model.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        model.uiState.observe(viewLifecycleOwner) { InsightsClickHandler(this, 5).invoke(it) }

        model.events.observe(viewLifecycleOwner) { InsightsClickHandler(this, 6).invoke(it) }

        // The card action casts the host activity, so tapping it in any host other than
        // WhatsWrongWithMeActivity throws ClassCastException.
        binding.card.root.setupCard(
            topOverlayIsVisible = false,
            action = { (requireActivity() as WhatsWrongWithMeActivity).launchMicroAssessment() }
        )
    }

    /**
     * Back navigation from the up button goes through the activity's back-pressed dispatcher; the
     * toolbar is then titled and made visible.
     */
    fun showToolbarTitle(titleRes: Int) {
        binding.toolbar.configureDefaults(
            getBaseActivity(), showHomeAsUp = true
        ) { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.toolbar.setTitleString(getString(titleRes))
        binding.toolbar.visibility = View.VISIBLE
    }

    /**
     * Gets the same argument flag that onViewCreated and pageName read.
     */
    override fun createModel(): WholePersonInsightsViewModel =
        WholePersonInsightsViewModel(getArgumentsOrEmpty().getBoolean("whole_person_insights"))

    /**
     * Worked out again on each access from the current arguments.
     */
    override val pageName: PageName get() {
        return if (getArgumentsOrEmpty().getBoolean("whole_person_insights")) {
            PageName.WHOLE_PERSON_INSIGHTS
        } else {
            PageName.MEMBER_INSIGHTS
        }
    }
}
