/*
 * Shows the discover screen as a list. onCreateView inflates fragment_discover and wraps its root
 * and recycler view in a NestableListBinding. onViewCreated builds a DiscoverAdapter, sets it on
 * that list, and registers observers for the model's sections and events. onCreateView must run
 * first, because onViewCreated dereferences binding with !!.
 */
package co.zenrivel.zenrivel.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.NestableListBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment

/** The Discover tab: search, focus-area recommendations and the other discover sections. */
class DiscoverFragment : LoadingFragment<NestableListBinding, DiscoverViewModel>() {
    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var discoverAdapter: DiscoverAdapter

    override fun createModel() = DiscoverViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_discover, container, false) as FrameLayout
        binding = NestableListBinding(root, root.findViewById(R.id.recycler_view))
        initializeViewModel<DiscoverViewModel>()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes six callbacks, each built from this fragment and its own index within its class.
        // The adapter is assigned before the observers below are registered.
        discoverAdapter = DiscoverAdapter(
            DiscoverEventObserver(this, 0),
            DiscoverEventObserver(this, 1),
            DiscoverFragmentAction(this, 1),
            DiscoverItemClickHandler(this, 0),
            DiscoverItemClickHandler(this, 1),
            DiscoverItemClickHandler(this, 2),
        )
        binding!!.list.adapter = discoverAdapter
        // Both observers use viewLifecycleOwner, so they follow the view's lifecycle rather than
        // the fragment's. Each one passes a new DiscoverEventObserver's invoke as the callback.
        model.sections.observe(viewLifecycleOwner, DiscoverEventObserver(this, 2)::invoke)
        model.events.observe(viewLifecycleOwner, DiscoverEventObserver(this, 3)::invoke)
    }
}
