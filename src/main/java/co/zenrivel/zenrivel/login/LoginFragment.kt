/*
 * Runs the sign-in screen. createModel builds the view model from three optional fragment
 * arguments plus an auth state taken via the host activity. onCreateView inflates the form and
 * initializes that model, and onViewCreated wires the buttons, fields, back press, fragment
 * results and LiveData observers to helper classes. Text watchers are attached only between
 * onResume and onPause.
 */
package co.zenrivel.zenrivel.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import app.ui.binding.LoginFormBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.debug.AbstractModule
import co.zenrivel.zenrivel.debug.ApplicationModule
import co.zenrivel.zenrivel.debug.LoginModule
import co.zenrivel.zenrivel.debug.NetworkModule
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.DialogActivityHelper
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

class LoginFragment : LoadingFragment<LoginFormBinding, LoginViewModel>() {

    companion object {
        /**
         * Argument keys read in createModel; when a key is absent, Bundle.getString returns null,
         * so the view model can receive null for any of them.
         */
        const val ALERT_MESSAGE_KEY = "ALERT_MESSAGE_KEY"
        const val ALERT_WEB_URL_KEY = "ALERT_WEB_URL_KEY"
        const val EMAIL_KEY = "EMAIL_KEY"
        /**
         * Fade length in milliseconds, widened to Long because Animation.duration takes a Long.
         */
        private const val FADE_DURATION_MS = 200
    }

    /**
     * Each watcher is a single stored instance so that the same object added in onResume can be
     * removed in onPause.
     */
    private val emailWatcher = LoginTextWatcher(this, 0)

    private val passwordWatcher = LoginTextWatcher(this, 1)

    /**
     * The indicator is set INVISIBLE right after the fade starts; a ViewGroup still draws a child
     * that has a running animation, so the fade plays out. clearAnimation cancels any fade already
     * in progress first.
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

    override fun getDebugModules(): List<AbstractModule> = listOf(LoginModule(), ApplicationModule(), NetworkModule())

    /**
     * Registered as a property initializer because the Activity Result API throws
     * IllegalStateException if registration happens once the fragment is STARTED.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignInResultHandler(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DialogActivityHelper.setUpActivity(requireActivity())
    }

    override fun createModel(): LoginViewModel {
        val alertMessage = AppExtensions.requireArgs(this).getString(ALERT_MESSAGE_KEY)
        val alertWebUrl = AppExtensions.requireArgs(this).getString(ALERT_WEB_URL_KEY)
        val email = AppExtensions.requireArgs(this).getString(EMAIL_KEY)
        return LoginViewModel(alertMessage, alertWebUrl, email, MainNavGraph.viewModel(requireActivity()).authState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val loginBinding = LoginFormBinding.inflate(inflater, container, false)
        binding = loginBinding
        // binding must be set before this call, and both binding and model must exist before
        // onViewCreated uses them.
        initializeViewModel<LoginViewModel>()
        return loginBinding.root
    }

    override val pageName: PageName get() = PageName.LOGIN

    override fun onPause() {
        // Removing the watchers on every pause keeps onResume from stacking duplicates, and text
        // set while paused does not reach them.
        binding!!.emailInput.removeTextChangedListener(emailWatcher)
        binding!!.passwordInput.removeTextChangedListener(passwordWatcher)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.emailInput.addTextChangedListener(emailWatcher)
        binding!!.passwordInput.addTextChangedListener(passwordWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        binding!!.apply {

            submitButton.setOnClickListener(LoginClickListener(this@LoginFragment, 0))

            signUpButton.setOnClickListener(LoginClickListener(this@LoginFragment, 1))

            forgotPasswordLink.setOnClickListener(LoginClickListener(this@LoginFragment, 2))

            emailInput.setOnEditorActionListener(LoginEditorActionListener(this@LoginFragment))

            passwordInput.setOnEditorActionListener(LoginEditorActionListener(this@LoginFragment))

            submitButton.onFocusChangeListener = KeyboardHideOnFocusListener(this@LoginFragment)
        }

        // Bound to the view lifecycle, so the callback is dropped when the view is destroyed and
        // re-added with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // A back press carries no value, so null is passed.
            LoginFragmentObserver(this@LoginFragment, 7).invoke(null)
        }

        // Registering again under the same key replaces the earlier listener, so recreating the
        // view does not duplicate it.
        setFragmentResultListener("RESET_FRAGMENT_REQUEST_KEY") { key, bundle ->
            LoginEventHandler(this, 0).invoke(key, bundle)
        }

        // The sign-up options page pops back here with SHOW_CHECK_EMAIL_STATUS when the member is told to check their email.
        setFragmentResultListener("SIGNUP_FRAGMENT_REQUEST_KEY") { _, bundle ->
            if (bundle.getBoolean("SHOW_CHECK_EMAIL_STATUS")) findNavController().navigate(R.id.check_email_fragment)
        }

        // Observers use viewLifecycleOwner so they detach with the view; on re-observing, LiveData
        // redelivers each latest value to the new view.
        model.loginModeState.observe(viewLifecycleOwner, LoginScrollFadeObserver(this))
        model.samlState.observe(viewLifecycleOwner) { LoginFragmentObserver(this, 0).invoke(it) }
        model.emailFieldState.observe(viewLifecycleOwner) { LoginFragmentObserver(this, 1).invoke(it) }
        model.passwordFieldState.observe(viewLifecycleOwner) { LoginFragmentObserver(this, 2).invoke(it) }
        model.errorMessage.observe(viewLifecycleOwner) { LoginFragmentObserver(this, 3).invoke(it) }
        model.mode.observe(viewLifecycleOwner) { LoginFragmentObserver(this, 4).invoke(it) }
        model.loadingState.observe(viewLifecycleOwner) { LoginFragmentObserver(this, 5).invoke(it) }
        model.loginEvents.observe(viewLifecycleOwner) { LoginFragmentObserver(this, 6).invoke(it) }
    }
}
