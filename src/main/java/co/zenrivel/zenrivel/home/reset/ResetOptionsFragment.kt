/*
 * Shows a menu of reset options. onCreateView inflates and checks the layout, builds the binding
 * and fetches the ResetViewModelBase from a view model store. onViewCreated then gives each option
 * card and the cancel button a click action and observes the model's pending events. All four
 * click actions go through the same 500 ms throttled helper, and their ResetOptionsClickListener
 * instances differ only by index. Model events reach the fragment through a SwitchCallback wrapped
 * in a FunctionObserverWrapper, tied to the view lifecycle.
 */
package co.zenrivel.zenrivel.home.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.impl.model.ViewModelProviderHelper
import bindings.ResetOptionsBinding
import co.zenrivel.zenrivel.ixvetor.model.SwitchCallback
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionViewModelSupplier
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import com.google.android.gms.internal.mlkit_vision_common.ViewFinder
import com.google.android.material.card.MaterialCardView
import app.settings.ui.FunctionObserverWrapper
import viewext.ViewClickExtensions
import kotlin.LazyThreadSafetyMode

/**
 * Menu of reset choices; the binding keeps the three option cards and the cancel button. The model
 * is a ResetViewModelBase.
 */
class ResetOptionsFragment : LoadingFragment<ResetOptionsBinding, ResetViewModelBase>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated unattached; the fragment manager adds the returned view to its container.
        val view = inflater.inflate(2131558625, container, false)
        // Id of the view that is checked; reported if it is missing
        var id = 2131362154
        // Lookups run in a fixed order, and id moves forward before each one, so the first null
        // exits to the throw at the end with id naming that view. The three cards and the cancel
        // text are kept; the image and the other texts are only checked for presence.
        val forgotAccountContainer = ViewFinder.findChildViewById<MaterialCardView>(2131362154, view)
        if (forgotAccountContainer != null) {
            id = 2131362156
            val forgotPasswordContainer = ViewFinder.findChildViewById<MaterialCardView>(2131362156, view)
            if (forgotPasswordContainer != null) {
                id = 2131362158
                val passayButton = ViewFinder.findChildViewById<MaterialCardView>(2131362158, view)
                if (passayButton != null) {
                    id = 2131362497
                    if (ViewFinder.findChildViewById<ImageView>(2131362497, view) != null) {
                        id = 2131363929
                        if (ViewFinder.findChildViewById<TextView>(2131363929, view) != null) {
                            id = 2131363930
                            val cancelButton = ViewFinder.findChildViewById<TextView>(2131363930, view)
                            if (cancelButton != null) {
                                id = 2131364120
                                if (ViewFinder.findChildViewById<TextView>(2131364120, view) != null) {
                                    id = 2131364124
                                    if (ViewFinder.findChildViewById<TextView>(2131364124, view) != null) {
                                        // The root must be a ConstraintLayout; any other type
                                        // fails with a ClassCastException instead of the
                                        // missing-view error.
                                        val root = view as ConstraintLayout
                                        // Assigned only after every lookup has passed, so the
                                        // binding!! reads in onViewCreated can only fail if
                                        // onCreateView threw.
                                        binding = ResetOptionsBinding(
                                            root,
                                            forgotAccountContainer,
                                            forgotPasswordContainer,
                                            passayButton,
                                            cancelButton
                                        )
                                        // The store owner is resolved at most once, on first
                                        // access; NONE skips locking since it is only read inside
                                        // this call.
                                        val owner = lazy(
                                            LazyThreadSafetyMode.NONE,
                                            SubscriptionViewModelSupplier(null, this, 1)
                                        )
                                        val modelClass = ResetViewModelBase::class
                                        val storeProducer = { (owner.value as ViewModelStoreOwner).viewModelStore }
                                        // An owner without default creation extras yields
                                        // CreationExtras.Empty, so the provider always gets an
                                        // extras object.
                                        val extrasProducer = {
                                            (owner.value as? HasDefaultViewModelProviderFactory)
                                                ?.defaultViewModelCreationExtras
                                                ?: CreationExtras.Empty
                                        }
                                        val store = storeProducer()
                                        val factory = MicroAssessmentViewModelFactory(this, 3)
                                        val extras = extrasProducer()
                                        val provider = ViewModelProviderHelper(store, factory, extras)
                                        // Null only for local or anonymous classes;
                                        // ResetViewModelBase is a named class, so the throw is not
                                        // reached.
                                        val modelName = modelClass.qualifiedName
                                            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                                        // Key example:
                                        // "androidx.lifecycle.ViewModelProvider.DefaultKey:co.zenrivel.zenrivel.home.reset.ResetViewModelBase",
                                        // shared by every lookup of this class in the same store.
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
        // getResourceName converts the last id set, which is the view whose lookup failed, into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        // Each target is passed to the throttled helper with 500L as its interval; the listener
        // indexes 0 to 3 go to the password card, the third card, the account card and the cancel
        // text in that order.
        ViewClickExtensions.setThrottledClickAction(
            binding!!.forgotPasswordContainer,
            500L,
            ResetOptionsClickListener(this, 0)
        )
        ViewClickExtensions.setThrottledClickAction(
            binding!!.passayButton,
            500L,
            ResetOptionsClickListener(this, 1)
        )
        ViewClickExtensions.setThrottledClickAction(
            binding!!.forgotAccountContainer,
            500L,
            ResetOptionsClickListener(this, 2)
        )
        ViewClickExtensions.setThrottledClickAction(
            binding!!.cancelButton,
            500L,
            ResetOptionsClickListener(this, 3)
        )
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and a rebuilt view registers a fresh one.
        val navigationEvent = model.pendingEvents
        val lifecycleOwner = viewLifecycleOwner
        val switchCallback = SwitchCallback(this, 9)
        navigationEvent.observe(lifecycleOwner, FunctionObserverWrapper(switchCallback, 9))
    }

    /**
     * Builds a new ResetViewModelBase with no arguments; nothing from the fragment arguments is
     * passed in.
     */
    override fun createModel(): ResetViewModelBase = ResetViewModelBase()
}
