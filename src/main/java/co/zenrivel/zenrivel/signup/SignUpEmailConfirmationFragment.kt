/*
 * Runs the loading screen that confirms a sign-up email. The view model is built from the token
 * stored under CONFIRMATION_TOKEN_KEY. Its step and errorMessage streams are handed to
 * SignUpResultHandler for as long as the view lives. onCreateView must set binding and initialize
 * the view model before onViewCreated reads model.
 */
package co.zenrivel.zenrivel.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch2.MultiTypeHandler
import app.activity.BackPressHandler
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.insights.ObserverFunctionAdapter
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.ProgressIndicator
import com.google.android.gms.internal.mlkit_vision_common.J2_2

class SignUpEmailConfirmationFragment : LoadingFragment<MultiTypeHandler, SignUpEmailConfirmationViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressHandler(this, 15)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558637, container, false)
        val layout = view as ConstraintLayout
        // The layout must contain the progress indicator
        if ((J2_2.a(2131363567, view) as ProgressIndicator?) == null) {
            // The resource name is looked up so the failure message shows a readable name instead
            // of the raw numeric id.
            val resourceName = view.resources.getResourceName(2131363567)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = MultiTypeHandler(layout, 8)
        // Must run inside onCreateView, because onViewCreated reads model right afterwards.
        initializeViewModel<SignUpEmailConfirmationViewModel>()
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // handlers are not called on a torn-down view.
        model.step.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(SignUpResultHandler(this, 0)::invoke, 14)
        )
        model.errorMessage.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(SignUpResultHandler(this, 1)::invoke, 14)
        )
    }

    override fun createModel() =
        SignUpEmailConfirmationViewModel(AppExtensions.getOrEmpty(this).getString("CONFIRMATION_TOKEN_KEY"))

    override val pageName get() = PageName.MOBILE_CONFIRMATION_LOADING
}
