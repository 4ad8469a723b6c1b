/*
 * Shows the interstitial screen for one activity. onCreateView inflates the binding and gets an
 * InterstitialViewModel from this fragment's ViewModelStore. onViewCreated then wires the buttons,
 * toolbar, app bar scroll listener, menu provider and any restored delete dialog, and observes the
 * model's LiveData with the view lifecycle. onCreateView must run first, because onViewCreated
 * dereferences the binding and model it sets. createModel builds the model from the fragment
 * arguments, which must carry an ActivityKey. onLoadingFinished fades the content container in
 * when it was hidden.
 */
package co.zenrivel.zenrivel.activities.interstitial

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.core.view.MenuHost
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.activity.FragmentMenuProvider
import app.ui.binding.InterstitialFragmentBinding
import adapters.ActivityKeyParser
import adapters.FunctionObserver
import animation.OffsetInterpolator
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.ScrollFractionListener
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.buttons.BookmarkToggleView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

open class InterstitialFragment :
    LoadingFragment<InterstitialFragmentBinding, InterstitialViewModel>() {
    var bookmarked = false
    var bookmarkToggle: BookmarkToggleView? = null
    /**
     * Created once with index 19, which none of the LiveData observers below use, so
     * getInsetsListener returns this same instance on every call.
     */
    private val viewModelFactory = InterstitialStateObserver(this, 19)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val inflate = InterstitialFragmentBinding.inflate(inflater, container, false)
        binding = inflate
        // The model is keyed by class in this fragment's viewModelStore, so an existing instance
        // is returned again instead of being rebuilt, for example after a configuration change.
        model = ViewModelProvider(
            viewModelStore,
            MicroAssessmentViewModelFactory(this, 3),
            defaultViewModelCreationExtras
        )[InterstitialViewModel::class.java]

        return inflate.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDebugDrawer(view)

        // The second argument differs per view: 0 for the footer, 1 for rating, 2 for the
        // secondary button and 3 for the primary button.
        binding!!.footerButton.setOnClickListener(InterstitialClickListener(this, 0))
        binding!!.ratingView.setOnClickListener(InterstitialClickListener(this, 1))
        val buToolbar: BuToolbar = binding!!.toolbar
        val base: BaseActivity = getBaseActivity()
        // Navigation clicks use a DeleteConfirmAction built with 1, while a restored dialog below
        // gets one built with 0.
        buToolbar.configureDefaults(
            base,
            onNavigationClick = DeleteConfirmAction(this, 1)
        )
        binding!!.secondaryButton.setOnClickListener(InterstitialClickListener(this, 2))
        binding!!.primaryButton.setOnClickListener(InterstitialClickListener(this, 3))
        binding!!.appBarLayout.addOnOffsetChangedListener(
            ScrollFractionListener(
                InterstitialStateObserver(this, 20),
                OffsetInterpolator()
            )
        )
        // A delete confirmation dialog that is already shown gets its callbacks again
        val found: Fragment? = parentFragmentManager.findFragmentByTag(
            "DELETE_CONFIRM_DIALOG_TAG"
        )
        // The cast assumes the fragment under this tag is a GenericDialog; a fragment of any other
        // type there throws ClassCastException.
        if (found != null) {
            (found as GenericDialog).setCallbacks(
                DeleteConfirmAction(this, 0)
            )
        }
        // Passing viewLifecycleOwner removes the provider when the view is destroyed, so
        // recreating the view does not stack duplicate menu providers.
        var activity: androidx.core.view.MenuHost = requireActivity() as MenuHost
        activity.addMenuProvider(
            FragmentMenuProvider(this, 2),
            viewLifecycleOwner
        )

        // Observers are bound to the view lifecycle rather than the fragment's, so they stop with
        // the view and are registered again on the next onViewCreated.
        val liveData2 = model.toolbarTitle
        val viewLifecycleOwner = viewLifecycleOwner
        liveData2.observe(
            viewLifecycleOwner,
            FunctionObserver(
                InterstitialStateObserver(this, 0),
                29
            )
        )
        // Each LiveData field gets its own InterstitialStateObserver index, covering 0 through 18
        // once each, and every wrapper uses the same second argument, 29.
        model.subtitle.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 10), 29))
        model.title.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 11), 29))
        model.assignerImageUrl.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 12), 29))
        model.actionLabel.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 13), 29))
        model.hasDescription.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 14), 29))
        model.typeText.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 15), 29))
        model.hasSkills.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 16), 29))
        model.skills.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 17), 29))
        model.hasCoachNote.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 18), 29))
        model.coachNote.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 1), 29))
        model.ratingVisible.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 2), 29))
        model.completedBannerVisible.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 3), 29))
        model.ratingData.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 4), 29))
        model.completeButtonVisible.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 5), 29))
        model.actionEnabled.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 6), 29))
        model.uiEvents.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 7), 29))
        model.bookmarkedState.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 8), 29))
        model.bookmarkErrorEvents.observe(viewLifecycleOwner, FunctionObserver(InterstitialStateObserver(this, 9), 29))
    }

    final override fun getInsetsListener() = viewModelFactory

    final override fun createModel(): LifecycleViewModel {
        val argumentsOrEmpty = getArgumentsOrEmpty()
        // On API 33 (TIRAMISU) and later the key is read through ActivityKeyParser.parse. Older
        // versions use the untyped getSerializable with a safe cast. In both cases a null result
        // hits !! and throws NullPointerException, so ACTIVITY_KEY must be present and of type
        // ActivityKey.
        val activityKey =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityKeyParser.parse(
                    argumentsOrEmpty
                )
            } else {
                argumentsOrEmpty.getSerializable("ACTIVITY_KEY") as? ActivityKey
            }!! as ActivityKey
        // The model receives the full arguments bundle alongside the parsed key.
        val argumentsOrEmpty2 = getArgumentsOrEmpty()
        return InterstitialViewModel(argumentsOrEmpty2, activityKey)
    }

    final override val pageName: PageName?
        get() = PageName.ACTIVITY_INTERSTITIAL

    final override fun onLoadingFinished() {
        val interstitialContainer = binding!!.interstitialContainer
        // The fade runs only when the container is not yet VISIBLE, so a second call on a visible
        // container changes nothing. clearAnimation first stops any earlier fade that is still
        // running.
        if (interstitialContainer.visibility != View.VISIBLE) {
            interstitialContainer.clearAnimation()
            val animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 200
            interstitialContainer.startAnimation(animation)
        }
        // Visibility is set after startAnimation in both branches; the fade then plays on the now
        // visible view from alpha 0 to 1 over 200 ms.
        interstitialContainer.visibility = View.VISIBLE
    }
}
