/*
 * Shows the lead onboarding gate screen. onCreateView inflates its layout and confirms that every
 * expected child view is present. It keeps the root, the subscription button and the sign-out row
 * in the binding, then fetches an OnboardingModel from a view model store before returning the
 * root. onViewCreated depends on that binding, so onCreateView must have completed first. There,
 * the subscription button gets a ClickActionListener and the sign-out row calls logout on the
 * authentication service. The page name is one fixed PageName constant.
 */
package co.zenrivel.zenrivel.home.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.impl.model.ViewModelProviderHelper
import bindings.LeadsOnboardingFragmentLayoutBinding
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionViewModelSupplier
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.views.widgets.ClickActionListener
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.google.android.gms.internal.mlkit_vision_common.ViewFinder
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder
import leadonboarding.OnboardingModel
import viewext.ViewClickExtensions
import kotlin.LazyThreadSafetyMode

class LeadOnboardingRequiredFragment :
    LoadingFragment<LeadsOnboardingFragmentLayoutBinding, OnboardingModel>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds a
        // fragment's view itself; the checks below run against this detached tree.
        val view = inflater.inflate(2131558602, container, false)
        // Id of the view that is checked; reported if it is missing
        var id = 2131362252
        // Each step sets id before its lookup, so a null result leaves id naming the view that
        // failed, and control falls out of every nested block to the throw at the end. Images,
        // texts and guidelines found here are only checked for presence; just the root, the button
        // and the sign-out row go into the binding.
        if (ViewFinder.findChildViewById<ImageView>(2131362252, view) != null) {
            id = 2131362256
            if (ViewFinder.findChildViewById<TextView>(2131362256, view) != null) {
                id = 2131362414
                if (ViewFinder.findChildViewById<TextView>(2131362414, view) != null) {
                    id = 2131362469
                    val subscriptionButton = ViewFinder.findChildViewById<RoundedButton>(2131362469, view)
                    if (subscriptionButton != null) {
                        id = 2131362481
                        val signOutButton = ViewFinder.findChildViewById<LinearLayout>(2131362481, view)
                        if (signOutButton != null) {
                            id = 2131362997
                            if (ViewFinder.findChildViewById<ImageView>(2131362997, view) != null) {
                                id = 2131363070
                                if (ViewFinder.findChildViewById<ImageView>(2131363070, view) != null) {
                                    id = 2131363072
                                    if (ViewFinder.findChildViewById<TextView>(2131363072, view) != null) {
                                        // The root must be a ConstraintLayout; any other root type
                                        // fails here with a ClassCastException instead of the
                                        // missing-view error.
                                        val root = view as ConstraintLayout
                                        id = 2131363118
                                        if (ViewFinder.findChildViewById<Guideline>(2131363118, view) != null) {
                                            id = 2131363760
                                            if (ViewFinder.findChildViewById<Guideline>(2131363760, view) != null) {
                                                id = 2131363817
                                                if (ViewFinder.findChildViewById<ImageView>(2131363817, view) != null) {
                                                    id = 2131363818
                                                    if (ViewFinder.findChildViewById<TextView>(2131363818, view) != null) {
                                                        id = 2131364036
                                                        if (ViewFinder.findChildViewById<TextView>(2131364036, view) != null) {
                                                            id = 2131364120
                                                            if (ViewFinder.findChildViewById<TextView>(2131364120, view) != null) {
                                                                // Binding is assigned only after every lookup has
                                                                // passed, so onCreateView either leaves a complete
                                                                // binding or throws without setting one.
                                                                binding = LeadsOnboardingFragmentLayoutBinding(
                                                                    root,
                                                                    subscriptionButton,
                                                                    signOutButton
                                                                )
                                                                // The owner that supplies the store is resolved at
                                                                // most once, on first access; NONE skips locking
                                                                // since it is only read inside this call.
                                                                val owner = lazy(
                                                                    LazyThreadSafetyMode.NONE,
                                                                    SubscriptionViewModelSupplier(null, this, 1)
                                                                )
                                                                val modelClass = OnboardingModel::class
                                                                val storeProducer = { (owner.value as ViewModelStoreOwner).viewModelStore }
                                                                // An owner that does not implement
                                                                // HasDefaultViewModelProviderFactory yields
                                                                // CreationExtras.Empty, so the provider always gets
                                                                // a non-null extras object.
                                                                val extrasProducer = {
                                                                    (owner.value as? HasDefaultViewModelProviderFactory)
                                                                        ?.defaultViewModelCreationExtras
                                                                        ?: CreationExtras.Empty
                                                                }
                                                                val store = storeProducer()
                                                                val factory = MicroAssessmentViewModelFactory(this, 3)
                                                                val extras = extrasProducer()
                                                                val provider = ViewModelProviderHelper(store, factory, extras)
                                                                // qualifiedName is null only for local or anonymous
                                                                // classes; OnboardingModel is a named class, so this
                                                                // throw is not reached here.
                                                                val modelName = modelClass.qualifiedName
                                                                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                                                                // The key is the androidx default-key prefix plus
                                                                // the class name, e.g.
                                                                // "androidx.lifecycle.ViewModelProvider.DefaultKey:leadonboarding.OnboardingModel",
                                                                // so every lookup of this class in the same store
                                                                // uses the same key.
                                                                model = provider.getViewModel(
                                                                    modelClass,
                                                                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelName
                                                                )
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
            }
        }
        // Reached when any lookup returned null: getResourceName turns the last id set into its
        // resource name, so the message names the exact view that is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding!! throws if onCreateView did not finish, since that method either sets binding
        // or throws.
        val currentBinding = binding!!
        val clickListener = ClickActionListener(this, 8)
        currentBinding.subscriptionButton.setOnClickListener(clickListener)
        // Signing out clears the session and starts the app afresh, at the login.
        ViewClickExtensions.setClickAction(binding!!.signOutButton, false) { AuthenticationServiceHolder.service.logout(true) }
    }

    /**
     * Builds a fresh OnboardingModel with no arguments; no fragment state or arguments are passed
     * into it.
     */
    override fun createModel(): OnboardingModel = OnboardingModel()

    /**
     * A computed getter, but it returns the same constant on every read.
     */
    override val pageName: PageName? get() = PageName.LEAD_ONBOARDING_GATE
}
