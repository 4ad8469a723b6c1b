/*
 * Builds a story coaching episode screen from a hand-assembled view binding and a view model keyed
 * by an integer ID from the fragment arguments. onCreateView inflates the layout and looks up each
 * required child view, aborting with an exception that names the first one missing. Only when
 * every view is present does it store the binding and initialize the view model. onViewCreated
 * then wires the toolbar and button and observes five model fields, each through a
 * StoryCoachingFragmentObserver with its own kind.
 */
package co.zenrivel.zenrivel.discover.storycoaching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.sqlite.db.framework.c_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.activities.rating.FunctionObserverAdapter
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.discover.storycoaching.player.ui.PersistentPlayerCollapsedView
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.ViewFader
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.material.imageview.ShapeableImageView
import databinding.StoryCoachingBinding
import adapters.ClickDispatcher

class StoryCoachingFragment : LoadingFragment<StoryCoachingBinding, StoryCoachingViewModel>() {
    /**
     * Created once per fragment with kind 0 and returned by getInsetsListener, so every caller
     * gets the same instance.
     */
    private val insetsListener: (Any?) -> Unit = StoryCoachingFragmentObserver(this, 0)

    override fun getInsetsListener(): (Any?) -> Unit {
        return this.insetsListener
    }

    /**
     * Once loading ends, the progress bar is faded out and the title block is faded in.
     */
    override fun onLoadingFinished() {
        ViewFader.fadeOutGone(binding.bar)
        ViewFader.fadeInVisibleQuick(binding.titleView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_story_coaching, container, false)
        // id always holds the resource ID of the lookup in progress, so when a lookup comes back
        // null the exception below names that view.
        var id = 2131362126
        // Each lookup is cast to a nullable type and a null result stops the chain; the lookups
        // run in a fixed order, so the first missing view is the one reported.
        val toolbar = J2_2.a(2131362126, view) as BuToolbar?
        if (toolbar != null) {
            id = 2131362288
            val playerView = J2_2.a(2131362288, view) as PersistentPlayerCollapsedView?
            if (playerView != null) {
                id = 2131362425
                val titleView = J2_2.a(2131362425, view) as ConstraintLayout?
                if (titleView != null) {
                    id = 2131362497
                    // This view and the second TextView checked below must exist but are not kept
                    // in the binding.
                    if ((J2_2.a(2131362497, view) as ImageView?) != null) {
                        id = 2131362513
                        val headerText = J2_2.a(2131362513, view) as TextView?
                        if (headerText != null) {
                            id = 2131362514
                            if ((J2_2.a(2131362514, view) as TextView?) != null) {
                                id = 2131362557
                                val descriptionText = J2_2.a(2131362557, view) as TextView?
                                if (descriptionText != null) {
                                    id = 2131363039
                                    val coverImage = J2_2.a(2131363039, view) as ShapeableImageView?
                                    if (coverImage != null) {
                                        id = 2131363054
                                        val bar = J2_2.a(2131363054, view) as TestableProgressBar?
                                        if (bar != null) {
                                            id = 2131363141
                                            val button = J2_2.a(2131363141, view) as RoundedButton?
                                            if (button != null) {
                                                id = 2131363868
                                                val divider = J2_2.a(2131363868, view) as View?
                                                if (divider != null) {
                                                    // The root is cast without a check, so a layout
                                                    // whose root is not a ConstraintLayout throws
                                                    // ClassCastException here rather than the
                                                    // missing-view exception.
                                                    val root = view as ConstraintLayout
                                                    id = 2131364120
                                                    val titleText = J2_2.a(2131364120, view) as TextView?
                                                    if (titleText != null) {
                                                        binding = StoryCoachingBinding(root, toolbar, playerView, titleView, headerText,
                                                                descriptionText, coverImage, bar, button, divider, titleText)
                                                        // The view model is initialized only once every
                                                        // required view is found, so a missing view fails
                                                        // before any model is set up.
                                                        initializeViewModel<StoryCoachingViewModel>()
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the cover image lookup returns null, id still holds the value set just
        // before it, and the message names that resource.
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the base fragment's setup comes first.
        setupDebugDrawer(view)
        binding.toolbar.configureDefaults(getBaseActivity(), showHomeAsUp = true) { c_2(this, 12).invoke() }
        binding.button.setOnClickListener(ClickDispatcher(this, 22))
        // All five observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and a recreated view does not collect duplicates. Each wraps a
        // StoryCoachingFragmentObserver with a distinct kind from 1 to 5 in the same adapter.
        model.coverImage.observe(viewLifecycleOwner, FunctionObserverAdapter(StoryCoachingFragmentObserver(this, 1), 17))
        model.title.observe(viewLifecycleOwner, FunctionObserverAdapter(StoryCoachingFragmentObserver(this, 2), 17))
        model.description.observe(viewLifecycleOwner, FunctionObserverAdapter(StoryCoachingFragmentObserver(this, 3), 17))
        model.duration.observe(viewLifecycleOwner, FunctionObserverAdapter(StoryCoachingFragmentObserver(this, 4), 17))
        model.resumeEvent.observe(viewLifecycleOwner, FunctionObserverAdapter(StoryCoachingFragmentObserver(this, 5), 17))
    }

    override fun createModel(): LifecycleViewModel {
        // Bundle.getInt returns 0 when STORY_COACHING_ID_KEY is absent, so a fragment started
        // without it builds a model for ID 0.
        return StoryCoachingViewModel(getArgumentsOrEmpty().getInt("STORY_COACHING_ID_KEY"))
    }

    override val pageName: PageName get() {
        return PageName.STORY_COACHING_EPISODE_DETAILS
    }
}
