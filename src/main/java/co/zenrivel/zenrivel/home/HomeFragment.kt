/*
 * Shows the home screen with a scrolling content area, a header and a progress bar, driven by a
 * HomeViewModel that onCreateView fetches from the owner's view model store. onViewCreated
 * connects the model's LiveData to HomeFragmentAction handlers and wires the header's click
 * targets and the scroll listener. onResume repeats the onboarding gate check, and
 * onLoadingFinished fades the progress bar out.
 */
package co.zenrivel.zenrivel.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.impl.model.i_2
import app.home.HomeFragmentAction
import app.home.HomeViewModel
import app.home.LeadOnboardingRequiredState
import app.ui.binding.HomeBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.insights.ObserverFunctionAdapter
import co.zenrivel.zenrivel.insights.ScrollElevationListener
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionViewModelSupplier
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.VisibilityAnimationListener
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import kotlin.LazyThreadSafetyMode
import views.ViewUtils2

class HomeFragment : LoadingFragment<HomeBinding, HomeViewModel>() {
    override fun onResume() {
        super.onResume()
        // Re-runs the gate check each time the fragment resumes while the last navigation target
        // still says lead onboarding is required, so the state is checked again after the user
        // returns.
        val vm = model
        if (vm.navigationTarget.value is LeadOnboardingRequiredState) {
            vm.checkOnboardingGate()
        }
    }

    override fun onLoadingFinished() {
        val progressIndicator = binding!!.progressIndicator
        // Fades the progress indicator out when it is still shown
        if (progressIndicator.visibility == View.VISIBLE) {
            // Cancels any running animation first, so it does not overlap the fade.
            progressIndicator.clearAnimation()
            val animation: Animation = AlphaAnimation(1.0f, 0.0f)
            animation.setAnimationListener(VisibilityAnimationListener(0, progressIndicator))
            animation.duration = 200
            progressIndicator.startAnimation(animation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.home, container, false)
        // Id of the first required view that is missing from the layout
        var missingId = 2131363012
        // missingId is set before each lookup, so the thrown message names the first id that
        // returned null; the root is cast only after the first container is found, and a root that
        // is not a ConstraintLayout throws ClassCastException.
        run {
            if ((J2_2.a(2131363012, view) as FragmentContainerView?) == null) return@run
            val root = view as ConstraintLayout
            missingId = 2131363015
            val scrollView = J2_2.a(2131363015, view) as NestedScrollView? ?: return@run
            missingId = 2131363016
            val headerView = J2_2.a(2131363016, view) ?: return@run
            // The header view is passed to a0_2.i, and that result, not the header view itself,
            // goes into the binding.
            val headline = a0_2.i(headerView)
            missingId = 2131363567
            val progressBar = J2_2.a(2131363567, view) as TestableProgressBar? ?: return@run
            binding = HomeBinding(root, scrollView, headline, progressBar)

            // Resolves the view model from the owner's store with the fragment's factory
            val owner = lazy(LazyThreadSafetyMode.NONE, SubscriptionViewModelSupplier(null, this, 1))
            val modelClass = HomeViewModel::class
            val store = (owner.value as ViewModelStoreOwner).viewModelStore
            val factory = MicroAssessmentViewModelFactory(this, 3)
            // The owner is computed once without locking; owners without a default factory supply
            // CreationExtras.Empty.
            val extras = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            val provider = i_2(store, factory, extras)
            // Local and anonymous classes have no qualified name to build the key from, so they
            // fail here.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            model = provider.H(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as HomeViewModel
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = model
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added afresh with the next view, without piling up across recreations.
        vm.navigationTarget.observe(viewLifecycleOwner, ObserverFunctionAdapter(HomeFragmentAction(this, 0), 21))
        vm.avatarLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(HomeFragmentAction(this, 1), 21))
        vm.unreadMessagesLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(HomeFragmentAction(this, 2), 21))

        vm.destination.observe(viewLifecycleOwner, ObserverFunctionAdapter(HomeFragmentAction(this, 3), 21))

        val headlineView = binding!!.headline
        // The three header children use HomeFragmentAction indices 4 to 6, after the observer
        // indices 0 to 3.
        ViewUtils2.setClickListener(headlineView.f as View, false, HomeFragmentAction(this, 4))
        ViewUtils2.setClickListener(headlineView.d as View, false, HomeFragmentAction(this, 5))
        ViewUtils2.setClickListener(headlineView.h as View, false, HomeFragmentAction(this, 6))

        binding!!.scrollView.setOnScrollChangeListener(ScrollElevationListener(this, 3))
    }

    /**
     * Returns a new instance on each call, separate from the stored one that onCreateView assigns
     * to model.
     */
    override fun createModel(): HomeViewModel = HomeViewModel()
}
