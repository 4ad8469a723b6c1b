/*
 * Hosts the social login and sign-up screen, which shows a terms checkbox and Google and Apple
 * buttons and passes their events to separate listener objects that each hold this fragment. The
 * view model is built from the fragment arguments and the activity-level auth state. Four LiveData
 * streams (cluster name, sign-in type, login result, login event) are observed through
 * SocialLoginObserver instances. The Google client is assigned from an observer, not here. The
 * sign-in launcher is registered in a property initializer, so it exists before the fragment
 * starts, and its results go to SignInResultHandler.
 */
package co.zenrivel.zenrivel.login

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.insights.ObserverFunctionAdapter
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.ViewFader
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import app.ui.binding.SocialLoginBinding
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import androidx.navigation.navOptions

class SocialLoginFragment :
    LoadingFragment<SocialLoginBinding, SocialLoginViewModel>() {

    /** Built from the cluster's Google client id once SocialLoginObserver receives it. */
    lateinit var googleSignInClient: GoogleSignInClient

    //region onCreateView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false because the returned root is attached to the container
        // by the fragment framework.
        val viewBinding = SocialLoginBinding.inflate(inflater, container, false)
        binding = viewBinding
        // The model must exist before onViewCreated, because onViewCreated reads its LiveData
        // fields right away.
        initializeViewModel<SocialLoginViewModel>()
        return viewBinding.root
    }
    //endregion onCreateView

    //region onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        // The non-null assertion depends on onCreateView having stored the binding first.
        binding!!.apply {
            acceptTermsCheckBox.setOnCheckedChangeListener(
                SocialLoginCheckedChangeListener(this@SocialLoginFragment)
            )

            // Setup button click listeners
            continueGoogleButton.setOnClickListener(SocialLoginClickListener(this@SocialLoginFragment, 0))
            // Each button gets its own listener built with a different index, and both listeners
            // keep a reference to this fragment.
            continueAppleButton.setOnClickListener(SocialLoginClickListener(this@SocialLoginFragment, 1))
        }

        // Subscribe to ViewModel updates
        model.clusterName.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(SocialLoginObserver(this@SocialLoginFragment, 0), 2)
        )
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // callbacks stop while the binding is gone.
        model.signInType.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(SocialLoginObserver(this@SocialLoginFragment, 1), 2)
        )
        model.loginResult.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(SocialLoginObserver(this@SocialLoginFragment, 2), 2)
        )
        model.loginEvent.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(SocialLoginObserver(this@SocialLoginFragment, 3), 2)
        )
    }
    //endregion onViewCreated

    //region createModel
    override fun createModel(): SocialLoginViewModel {
        // From API 33 (TIRAMISU) the type is read through BundleArgsExtractor. Older releases use
        // the deprecated getSerializable with a safe cast, so a value of the wrong type becomes
        // null.
        val signInType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArgsExtractor.getSignInType(getArgumentsOrEmpty())
            } else {
                @Suppress("DEPRECATION")
                getArgumentsOrEmpty().getSerializable("SIGN_IN_TYPE_KEY") as? SocialLoginViewModel.SignInType
            }
        val email = getArgumentsOrEmpty().getString("EMAIL_KEY")
        // The assertion on signInType throws when the SIGN_IN_TYPE_KEY argument is missing or
        // could not be cast, so callers must always supply it. The email argument may be null.
        return SocialLoginViewModel(
            signInType = signInType!! as SocialLoginViewModel.SignInType,
            email = email,
            authState = MainNavGraph.viewModel(requireActivity()).authState,
        )
    }
    //endregion createModel

    //region navigateToNextScreen
    internal fun navigateToNextScreen() =
        this@SocialLoginFragment.findNavController().navigate(
            R.id.action_login_to_main,
            null,
            navOptions {
                // Inclusive popUpTo takes this screen off the back stack, so Back from the main
                // screen does not return to login.
                popUpTo(R.id.social_login_fragment) { inclusive = true }
                androidx.compose.material3.UiHelpers.applyNavAnimations(this)
            }
        )
    //endregion navigateToNextScreen

    //region getPageName
    override val pageName: PageName get() {
        // This repeats the argument lookup used in createModel, and it runs again every time
        // pageName is read.
        val signInType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArgsExtractor.getSignInType(getArgumentsOrEmpty())
            } else {
                @Suppress("DEPRECATION")
                getArgumentsOrEmpty().getSerializable("SIGN_IN_TYPE_KEY") as? SocialLoginViewModel.SignInType
            }
        // For example, a SIGN_UP argument maps to CREATE_YOUR_ACCOUNT, and LOGIN maps to
        // CONSUMER_SOCIAL_LOGIN.
        return when (signInType!! as SocialLoginViewModel.SignInType) {
            SocialLoginViewModel.SignInType.LOGIN -> PageName.CONSUMER_SOCIAL_LOGIN
            SocialLoginViewModel.SignInType.SIGN_UP -> PageName.CREATE_YOUR_ACCOUNT
        }
    }
    //endregion getPageName

    //region onLoadingFinished
    override fun onLoadingFinished() {
        binding!!.apply {
            // Fades the content in and hides the progress bar with View.GONE, so the bar no longer
            // takes up layout space.
            ViewFader.fadeInVisibleQuick(content)
            ViewFader.fadeOutGone(progressBar)
        }
    }
    //endregion onLoadingFinished

    //region Service Access
    internal val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SignInResultHandler(this, 1)
    )
    //endregion Service Access
}
