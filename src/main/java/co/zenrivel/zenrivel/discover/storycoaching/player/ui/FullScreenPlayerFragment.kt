/*
 * Shows the full-screen story player as a bottom sheet. onCreateView inflates a themed layout,
 * checks that every required view is present, and builds the PlayerBinding and the view model.
 * onViewCreated then expands the sheet to screen height, links the view model's LiveData to UI
 * handlers, and attaches the click and slider listeners. Both binding and model must be set in
 * onCreateView, because onViewCreated reads them with !! and without checks.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import binding.PlayerBinding
import co.zenrivel.zenrivel.activities.rating.FunctionObserverAdapter
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.ui.mvvm.LoadingBottomSheet
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import co.zenrivel.zenrivel.views.widgets.IconButton
import co.zenrivel.zenrivel.views.widgets.PlayToggleButton
import adapters.ClickDispatcher
import views.ViewUtils
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider

class FullScreenPlayerFragment : LoadingBottomSheet<PlayerBinding, FullScreenPlayerViewModel>() {

    val clock: DateDisplayTextProvider = DateHelper.getHelper()

    override fun createModel(): FullScreenPlayerViewModel = FullScreenPlayerViewModel(0)

    // Inflates the layout with the player theme, binds the required views and creates the view model.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned into a ContextThemeWrapper so the inflated views resolve their
        // attributes from that theme and not from the activity's own. attachToRoot is false
        // because the fragment framework attaches the returned view itself.
        val view = inflater.cloneInContext(ContextThemeWrapper(activity, 2132082699))
            .inflate(2131558587, container, false)
        // id always holds the view being looked up. Each step updates id before its lookup, so a
        // null result leaves that id for the exception at the end. For example, if the artwork
        // lookup fails, id is 2131363039 when control reaches the throw.
        var id = 2131362696
        // Each lookup result is cast to its expected widget type and null-checked before the next
        // lookup runs. The first view that is missing ends the whole chain.
        val leadingFrame = J2_2.a(2131362696, view) as FrameLayout?
        if (leadingFrame != null) {
            id = 2131362697
            // Some lookups are only checked for presence and their results are not kept. These are
            // the two ImageViews, the ConstraintLayout and the Guideline. The layout must contain
            // them, but PlayerBinding never receives them.
            if (J2_2.a(2131362697, view) as ImageView? != null) {
                id = 2131363039
                val artwork = J2_2.a(2131363039, view) as ShapeableImageView?
                if (artwork != null) {
                    id = 2131363261
                    val btnMiniPlayerFullScreen = J2_2.a(2131363261, view) as IconButton?
                    if (btnMiniPlayerFullScreen != null) {
                        id = 2131363520
                        val btnPlayToggleFullScreen = J2_2.a(2131363520, view) as PlayToggleButton?
                        if (btnPlayToggleFullScreen != null) {
                            id = 2131363573
                            val positionText = J2_2.a(2131363573, view) as TextView?
                            if (positionText != null) {
                                id = 2131363574
                                val durationText = J2_2.a(2131363574, view) as TextView?
                                if (durationText != null) {
                                    id = 2131363575
                                    if (J2_2.a(2131363575, view) as ConstraintLayout? != null) {
                                        id = 2131363576
                                        val sliderFullScreenPlayback = J2_2.a(2131363576, view) as Slider?
                                        if (sliderFullScreenPlayback != null) {
                                            id = 2131363750
                                            val trailingFrame = J2_2.a(2131363750, view) as FrameLayout?
                                            if (trailingFrame != null) {
                                                id = 2131363751
                                                if (J2_2.a(2131363751, view) as ImageView? != null) {
                                                    // This is a hard cast. If the layout's root is not a
                                                    // CoordinatorLayout, a ClassCastException is thrown
                                                    // here instead of the NullPointerException with a
                                                    // view name at the end.
                                                    val root = view as CoordinatorLayout
                                                    id = 2131364016
                                                    val titleText = J2_2.a(2131364016, view) as TextView?
                                                    if (titleText != null) {
                                                        id = 2131364022
                                                        val subtitleText = J2_2.a(2131364022, view) as TextView?
                                                        if (subtitleText != null) {
                                                            id = 2131364120
                                                            val descriptionText = J2_2.a(2131364120, view) as TextView?
                                                            if (descriptionText != null) {
                                                                id = 2131364151
                                                                if (J2_2.a(2131364151, view) as Guideline? != null) {
                                                                    // This is reached only when every lookup succeeded.
                                                                    // The arguments are positional, so their order must
                                                                    // match PlayerBinding's constructor.
                                                                    binding = PlayerBinding(
                                                                        root,
                                                                        leadingFrame,
                                                                        artwork,
                                                                        btnMiniPlayerFullScreen,
                                                                        btnPlayToggleFullScreen,
                                                                        positionText,
                                                                        durationText,
                                                                        sliderFullScreenPlayback,
                                                                        trailingFrame,
                                                                        root,
                                                                        titleText,
                                                                        subtitleText,
                                                                        descriptionText,
                                                                    )
                                                                    // The viewModels delegate caches the instance in
                                                                    // this fragment's ViewModelStore, so a view
                                                                    // recreated while the fragment survives gets the
                                                                    // same view model. Reading .value here creates it
                                                                    // immediately, so it is ready before onViewCreated
                                                                    // observes it.
                                                                    model = viewModels<FullScreenPlayerViewModel> {
                                                                        MicroAssessmentViewModelFactory(this, 1)
                                                                    }.value
                                                                    // binding.root is the same view that was inflated
                                                                    // above, now typed as the CoordinatorLayout.
                                                                    return binding!!.root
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
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the id left by
        // the failing step into its resource name, so the message names the missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In a bottom-sheet dialog, this view's parent is the sheet container.
        // BottomSheetBehavior.from throws IllegalArgumentException if that container does not
        // carry a BottomSheetBehavior.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // STATE_EXPANDED opens the sheet fully instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Resources.getSystem() reports the whole display's metrics, independent of this
        // fragment's configuration. With a 2400 px tall display, the root's minimum height becomes
        // 2400, so the expanded sheet fills the screen.
        val displayMetrics = Resources.getSystem().displayMetrics
        binding!!.root.minimumHeight = displayMetrics.heightPixels

        // Observers registered with viewLifecycleOwner are removed when the view is destroyed, so
        // no handler touches a binding from a dead view. The next onViewCreated registers them
        // again. LiveData sends the latest value to each new active observer, so the UI fills at
        // once with the existing title, artwork and playback state.
        model.episodeTitle.observe(viewLifecycleOwner, FunctionObserverAdapter(FullScreenPlayerCallback(this, 8), 19))
        model.subtitle.observe(viewLifecycleOwner, FunctionObserverAdapter(FullScreenPlayerCallback(this, 9), 19))
        model.artwork.observe(viewLifecycleOwner, FunctionObserverAdapter(FullScreenPlayerCallback(this, 7), 19))
        model.controlState.observe(viewLifecycleOwner, FunctionObserverAdapter(FullScreenPlayerCallback(this, 10), 19))
        model.progressState.observe(viewLifecycleOwner, FunctionObserverAdapter(FullScreenPlayerCallback(this, 1), 19))
        model.isPlaying.observe(viewLifecycleOwner, FunctionObserverAdapter(FullScreenPlayerCallback(this, 2), 19))
        model.dismissAction.observe(viewLifecycleOwner, FunctionObserverAdapter(FullScreenPlayerCallback(this, 3), 19))

        // Every handler is a FullScreenPlayerCallback, and the integer argument tells them apart.
        ViewUtils.setClickAction(binding!!.btnMiniPlayerFullScreen, true, FullScreenPlayerCallback(this, 0))
        ViewUtils.setClickAction(binding!!.title, false, FullScreenPlayerCallback(this, 4))
        // The play toggle is the only control given a plain OnClickListener through
        // ClickDispatcher instead of ViewUtils.setClickAction.
        binding!!.playToggle.setOnClickListener(ClickDispatcher(this, 23))
        ViewUtils.setClickAction(binding!!.rewindButton, true, FullScreenPlayerCallback(this, 5))
        ViewUtils.setClickAction(binding!!.fastForwardButton, true, FullScreenPlayerCallback(this, 6))
        // Slider changes go to a FullScreenSliderListener that holds this fragment.
        binding!!.slider.addOnChangeListener(FullScreenSliderListener(this))
    }

    /**
     * Names this screen with an analytics PageName that the base class can read.
     */
    override val pageName: PageName
        get() = PageName.STORY_COACHING_FULL_SCREEN_PLAYER
}
