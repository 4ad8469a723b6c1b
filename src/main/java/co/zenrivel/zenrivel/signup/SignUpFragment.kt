package co.zenrivel.zenrivel.signup

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.AppUtils
import co.zenrivel.zenrivel.utils.argumentsOrEmpty
import databinding.SignUpBinding

/**
 * Sign-up screen with email and confirm-email fields, an analytics opt-in switch, a continue
 * button and a login link. Each field shows the error text picked by the model's integer state
 * LiveData.
 */
class SignUpFragment : LoadingFragment<SignUpBinding, SignUpViewModel>() {

    override fun createModel(): LifecycleViewModel {
        return SignUpViewModel()
    }

    override val pageName: PageName get() {
        return PageName.SIGN_UP
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignUpBinding.inflate(inflater, container, false)
        initializeViewModel<SignUpViewModel>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = argumentsOrEmpty()
        // getBoolean returns false when the key is missing, so the switch starts off unless the
        // caller passed true.
        val termsAccepted = bundle.getBoolean(TERMS_ACCEPTED_KEY)
        model.pendingOptInState = termsAccepted
        model.restoreInputs()
        // The switch is set before OptInCheckListener is attached below, so the starting state
        // fires no analytics calls.
        binding.optInSwitch.isChecked = termsAccepted
        setupDebugDrawer(view)
        binding.continueButton.setOnClickListener(SignUpClickListener(this))
        binding.emailField.addTextChangedListener(SignUpTextWatcher(this))
        binding.confirmEmailField.addTextChangedListener(SignUpTextWatcher(this))
        binding.optInSwitch.setOnCheckedChangeListener(OptInCheckListener(this))
        val legalText: SpannableString = AppUtils.buildLegalText(requireContext())
        binding.legalText.text = legalText
        binding.legalText.movementMethod = LinkMovementMethod.getInstance()
        binding.legalText.highlightColor = Color.TRANSPARENT
        binding.loginLink.setOnClickListener(SignUpClickListener(this))
        // In the sign-up flow, back closes the activity. Otherwise the callback disables itself
        // before re-dispatching, so the default back handling runs instead of this callback again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (model.isInSignUpFlow) {
                requireActivity().finish()
            } else {
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
        model.errorMessage.observe(viewLifecycleOwner, Observer { result: String? ->
            handleErrorMessage(result)
        })
        model.emailState.observe(viewLifecycleOwner, Observer { result: Int? ->
            handleEmailState(result)
        })
        model.confirmEmailState.observe(
            viewLifecycleOwner, Observer { result: Int? ->
                handleConfirmEmailState(result)
            })
        model.loading.observe(viewLifecycleOwner, Observer { result: Boolean? ->
            handleLoading(result)
        })
        model.firstState.observe(viewLifecycleOwner, Observer { result: Int? ->
            handleFirstState(result)
        })
        model.secondState.observe(viewLifecycleOwner, Observer { result: Int? ->
            handleSecondState(result)
        })
        model.thirdState.observe(viewLifecycleOwner, Observer { result: Int? ->
            handleThirdState(result)
        })
        model.networkErrorEvent.observe(
            viewLifecycleOwner, Observer { action: CoachingCircleAction? ->
                handleNetworkErrorEvent(action)
            })
    }

    /**
     * Any error from the model is shown as a toast, and both fields are set to state 3, the
     * taken-email text.
     */
    private fun handleErrorMessage(error: String?) {
        if (error != null) {
            AppUtils.showLongToast(requireActivity(), error)
            model.emailState.value = 3
            model.confirmEmailState.value = 3
        }
    }

    /**
     * 0 clears, 1 invalid, 2 mismatch, 3 taken. Any other value leaves the field as it is.
     */
    private fun handleEmailState(emailState: Int?) {
        if (emailState != null) {
            when (emailState) {
                1 -> binding.emailField.setError(R.string.email_field_error)
                2 -> binding.emailField.setError(R.string.email_does_not_match_field_error)
                3 -> binding.emailField.setError(R.string.taken_email_error)
                0 -> binding.emailField.clearError()
            }
        }
    }

    /**
     * Unlike the email field, any value other than 1 to 3 clears the error here.
     */
    private fun handleConfirmEmailState(confirmEmailState: Int?) {
        if (confirmEmailState != null) {
            when (confirmEmailState) {
                1 -> binding.confirmEmailField.setError(R.string.email_field_error)
                2 -> binding.confirmEmailField.setError(R.string.email_does_not_match_field_error)
                3 -> binding.confirmEmailField.setError(R.string.taken_email_error)
                else -> binding.confirmEmailField.clearError()
            }
        }
    }

    /**
     * Null is treated like false and hides the loading view.
     */
    private fun handleLoading(isLoading: Boolean?) {
        if (isLoading == true) {
            AppExtensions.hideKeyboard(this)
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * 0 clears, 1 validation error, 2 taken. Other values are ignored.
     */
    private fun handleFirstState(firstState: Int?) {
        if (firstState != null) {
            when (firstState) {
                1 -> binding.emailField.setError(R.string.email_validation_error)
                2 -> binding.emailField.setError(R.string.taken_email_error)
                0 -> binding.emailField.clearError()
            }
        }
    }

    private fun handleSecondState(secondState: Int?) {
        if (secondState != null) {
            when (secondState) {
                1 -> binding.confirmEmailField.setError(R.string.email_validation_error)
                2 -> binding.confirmEmailField.setError(R.string.email_match_validation_error)
                0 -> binding.confirmEmailField.clearError()
            }
        }
    }

    private fun handleThirdState(thirdState: Int?) {
        if (thirdState != null) {
            when (thirdState) {
                // The opt-in listener is attached by now, so this also runs its analytics calls.
                1 -> binding.optInSwitch.isChecked = true
                // Terms not accepted: both fields are reset to state 0 and loading is turned off,
                // so the user can correct the form.
                2 -> {
                    AppUtils.showLongToast(
                        requireActivity(),
                        getString(R.string.terms_of_service_accept_error)
                    )
                    model.firstState.setValue(0)
                    model.secondState.setValue(0)
                    model.loading.setValue(false)
                }
            }
        }
    }

    private fun handleNetworkErrorEvent(networkErrorAction: CoachingCircleAction?) {
        // Any non-null action shows the same connection toast. Its contents are not read.
        if (networkErrorAction != null) {
            AppUtils.showAdaptiveToast(
                requireActivity(), getString(R.string.cannot_connect_text),
                getString(R.string.try_again_error_text), null,
                null
            )
        }
    }

    /**
     * One listener serves both the continue button and the login link, told apart by view id.
     */
    private class SignUpClickListener(private val fragment: SignUpFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            AppExtensions.hideKeyboard(fragment)
            val id = v.id
            if (id == R.id.continueButton) {
                fragment.model.validateInputs()
            } else if (id == R.id.loginLink) {
                // Inside the sign-up flow, the login link closes the activity instead of routing
                // to login.
                if (fragment.model.isInSignUpFlow) {
                    fragment.requireActivity().finish()
                    return
                }
                fragment.routingController.gotoLogin()
            }
        }
    }

    private class OptInCheckListener(private val fragment: SignUpFragment) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                // Exceptions are only printed, so a failing analytics call never breaks toggling
                // the switch.
                try {
                    val analyticsService = fragment.analyticsService
                    analyticsService.startSession("", fragment.pageName.key)
                    analyticsService.enable()
                    analyticsService.trackTermsAccepted()
                    analyticsService.trackOptInEnabled()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // If disabling is not allowed, the switch still turns off but no analytics calls
                // are made.
                val isAllowedToDisable = AppUtils.isAllowedToDisableAnalyticsTracking()
                if (isAllowedToDisable) {
                    try {
                        fragment.analyticsService.trackOptInDisabled()
                        fragment.analyticsService.disable()
                        fragment.analyticsService.terminate()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Shared by both email fields.
     */
    private class SignUpTextWatcher(private val fragment: SignUpFragment) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Any edit to a field that already has text marks the email as mismatched. Typing into
            // an empty field does not.
            if (!TextUtils.isEmpty(s)) {
                fragment.model.emailState.setValue(2)
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val vm = fragment.model
            if (vm.isInSignUpFlow) {
                vm.restoreInputs()
            }
        }
    }

    companion object {
        const val TERMS_ACCEPTED_KEY = "TERMS_ACCEPTED_KEY"
    }
}
