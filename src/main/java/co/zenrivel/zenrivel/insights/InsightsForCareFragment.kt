/*
 * Hosts the member insights list screen. onCreateView inflates the layout, wraps it in a
 * NestableListBinding and sets up the view model. onViewCreated then attaches an InsightsAdapter
 * whose click callbacks forward to the model. It also observes insightsState for the list contents
 * and model events for one-shot actions handled by InsightsForCareObserver.
 */
package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.navigation.NavigationPath

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.NestableListBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.discover.NestableRecyclerView
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import com.google.android.gms.internal.mlkit_vision_common.J2_2

class InsightsForCareFragment : LoadingFragment<NestableListBinding, InsightsForCareViewModel>() {
    lateinit var adapter: InsightsAdapter

    override fun createModel() = InsightsForCareViewModel()

    override val pageName: PageName get() {
        return PageName.MEMBER_INSIGHTS
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_insights, container, false)
        val recycler = J2_2.a(R.id.recycler_view, root) as NestableRecyclerView?
        if (recycler == null) {
            val resourceName = root.resources.getResourceName(R.id.recycler_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout root must be a FrameLayout for NestableListBinding, so any other root type
        // fails here with a ClassCastException.
        val root2 = root as FrameLayout
        binding = NestableListBinding(root2, recycler)
        initializeViewModel<InsightsForCareViewModel>()
        return root2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter lives on the fragment, so a recreated view reuses the same instance.
        if (!::adapter.isInitialized) {
            adapter = InsightsAdapter(
                { model.insightsItemsClicked(it as InsightsItem) },
                { model.resourceClicked(it as NavigationPath) }
            )
        }
        binding!!.list.adapter = adapter

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not add duplicates.
        model.insightsState.observe(viewLifecycleOwner) { adapter.submitList(it) }
        model.events.observe(viewLifecycleOwner, InsightsForCareObserver(this, 1)::invoke)
    }
}
