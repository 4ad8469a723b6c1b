package co.zenrivel.zenrivel.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.binding.LoginFormBinding
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.debug.AbstractModule
import co.zenrivel.zenrivel.debug.ApplicationModule
import co.zenrivel.zenrivel.debug.LoginModule
import co.zenrivel.zenrivel.debug.NetworkModule
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.DialogActivityHelper
import co.zenrivel.zenrivel.views.widgets.BetterEditText
import com.google.android.gms.internal.mlkit_vision_face_bundled.T5_2

class LoginFragment : LoadingFragment<LoginFormBinding, LoginViewModel>() {

    companion object {
        const val ALERT_MESSAGE_KEY = "ALERT_MESSAGE_KEY"
        const val ALERT_WEB_URL_KEY = "ALERT_WEB_URL_KEY"
        const val EMAIL_KEY = "EMAIL_KEY"
        /**
         * Length of the progress indicator fade in onLoadingFinished.
         */
        private const val FADE_DURATION_MS = 200
    }

    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            viewModel.onEmailInputChanged(binding!!.emailField.text.toString())
        }
    }

    private val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            viewModel.onPasswordInputChanged(binding!!.passwordField.text.toString())
        }
    }

    /**
     * The fade plays only when the indicator is showing, and clearAnimation cancels a fade still
     * running from an earlier call. INVISIBLE, not GONE, keeps its layout space so the form does
     * not shift.
     */
    override fun onLoadingFinished() {
        binding!!.apply {
            if (loginProgressIndicator.isVisible) {
                loginProgressIndicator.clearAnimation()
                loginProgressIndicator.startAnimation(
                    AlphaAnimation(1.0f, 0.0f).apply { duration = FADE_DURATION_MS.toLong() },
                )
            }
            loginProgressIndicator.visibility = View.INVISIBLE
        }
    }

    override val debugModules: List<AbstractModule>
        get() = listOf(LoginModule(), ApplicationModule(), NetworkModule())

    /**
     * Registered while the fragment is being constructed, since result launchers must be
     * registered before the fragment reaches STARTED.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> viewModel.onActivityResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DialogActivityHelper.setUpActivity(requireActivity())
    }

    override fun createModel(): LoginViewModel {
        // A missing argument key gives null.
        val alertMessage = AppExtensions.requireArgs(this).getString(ALERT_MESSAGE_KEY)
        val alertWebUrl = AppExtensions.requireArgs(this).getString(ALERT_WEB_URL_KEY)
        val email = AppExtensions.requireArgs(this).getString(EMAIL_KEY)
        val requestCode = MainNavGraphActivity.REQUEST_CODE
        return LoginViewModel(alertMessage, alertWebUrl, email, T5_2.a(requireActivity()).g)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val loginBinding = LoginFormBinding.inflate(inflater, container, false)
        binding = loginBinding
        // The view model is created through createModel() on first access
        model = viewModels<LoginViewModel>(
            factoryProducer = { viewModelFactory { initializer { createModel() } } },
        ).value
        return loginBinding.root
    }

    override val pageName: PageName get() = PageName.LOGIN

    override fun onPause() {
        binding!!.emailField.removeTextChangedListener(emailWatcher)
        binding!!.passwordField.removeTextChangedListener(passwordWatcher)
        super.onPause()
    }

    /**
     * Watchers are attached only while resumed, so text the framework restores into the fields
     * before this point does not reach the view model, and each add in onResume pairs with the
     * remove in onPause so listeners never stack up.
     */
    override fun onResume() {
        super.onResume()
        binding!!.emailField.addTextChangedListener(emailWatcher)
        binding!!.passwordField.addTextChangedListener(passwordWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        binding!!.apply {

            submitButton.setOnClickListener {
                viewModel.onSubmitClicked(
                    binding!!.emailField.text.toString(),
                    binding!!.passwordField.text.toString(),
                )
            }

            signUpButton.setOnClickListener { viewModel.onSignUpClicked() }

            emailField.setOnEditorActionListener(LoginEditorActionListener(this@LoginFragment))

            passwordField.setOnEditorActionListener(LoginEditorActionListener(this@LoginFragment))

            arrayOf(submitButton, forgotPasswordLink).forEach {
                it.onFocusChangeListener =
                    KeyboardHideOnFocusListener(this@LoginFragment)
            }

            forgotPasswordLink.setOnClickListener { viewModel.onForgotPasswordClicked() }

            // Tied to the view lifecycle so the callback is removed with the view and not
            // registered twice when the view is recreated.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackButtonPressed() }

            setFragmentResultListener("RESET_FRAGMENT_REQUEST_KEY") { _, bundle ->
                viewModel.onResetPasswordResult(bundle)
            }

            viewModel.loginModeState.observe(viewLifecycleOwner, LoginScrollFadeObserver(this@LoginFragment))
            viewModel.samlState.observe(viewLifecycleOwner) { state -> showSamlButton(state) }

            viewModel.emailFieldState.observe(viewLifecycleOwner) { state -> applyFieldDecoratorState(binding!!.emailField, state) }
            viewModel.passwordFieldState.observe(viewLifecycleOwner) { state -> applyFieldDecoratorState(binding!!.passwordField, state) }
            viewModel.errorMessage.observe(viewLifecycleOwner) { state -> applyErrorMessageState(state) }
            viewModel.mode.observe(viewLifecycleOwner) { state -> applyToolbarState(state) }
            viewModel.loadingState.observe(viewLifecycleOwner) { state -> applyLoadingState(state) }
            viewModel.loginEvents.observe(viewLifecycleOwner) { event -> event.runIfNotHandled { loginEvent: LoginEvent -> handleLoginEvent(loginEvent) } }
        }
    }

    private val viewModel
        get() = model as LoginViewModel

    /**
     * When the SAML button is visible the password field is hidden, since that mode signs in
     * without a password.
     */
    private fun showSamlButton(state: LoginState.SamlButtonState) {
        binding!!.submitButton.apply { this.setText(state.title) }
        binding!!.passwordField.isVisible = !state.visible
    }

    private fun applyFieldDecoratorState(
        field: BetterEditText,
        state: LoginState.FieldDecoratorState,
    ) {
        // A null error clears any error shown on the field.
        field.error = if (state.visible) state.message else null
    }

    /**
     * The progress indicator and the form are never visible together.
     */
    private fun applyLoadingState(state: LoginState.LoadingState) {
        binding!!.loginProgressIndicator.apply {
            isVisible = state.visible
            isIndeterminate = true
        }
        binding!!.scrollView.isVisible = !state.visible
    }

    private fun applyToolbarState(state: LoginState.ModeState) {
        binding!!.actionBarHeader.text = getString(state.titleTextRes)
        binding!!.signUpButton.isVisible = state.signUpVisible
        binding!!.forgotPasswordLink.isVisible = state.resetPasswordVisible
    }

    private fun applyErrorMessageState(state: LoginState.ErrorMessageState) {
        binding!!.messageHeader.apply {
            isVisible = state.visible
            text = state.message
        }
    }

    /**
     * Each event arrives through runIfNotHandled, so a re-attached observer after a configuration
     * change does not replay it.
     */
    private fun handleLoginEvent(loginEvent: LoginEvent) {
        when (loginEvent) {
            is LoginEvent.ShowSamlEvent -> binding!!.submitButton.callOnClick()
            is LoginEvent.LaunchMainActivityEvent -> {
                // The main screen is started and the login activity finished, so back does not
                // return to login. With no activity attached, the event is dropped.
                activity?.also { activity ->
                    startActivity(Intent(activity, MainNavGraphActivity::class.java))
                    activity.finish()
                }
            }
            else -> Unit
        }
    }

    /**
     * SSO and SAML let the view model step back within the flow. Every other mode, including a
     * null mode before the first emission, closes the activity.
     */
    private fun onBackButtonPressed() {
        when (viewModel.mode.value) {
            LoginState.ModeState.SIGN_IN, LoginState.ModeState.FORGOT_PASSWORD -> activity?.finish()
            LoginState.ModeState.SSO -> viewModel.onBackPressed()
            LoginState.ModeState.SAML -> viewModel.onBackPressed()
            else -> activity?.finish()
        }
    }

}
