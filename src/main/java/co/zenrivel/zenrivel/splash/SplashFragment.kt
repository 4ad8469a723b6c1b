/*
 * Hosts the splash screen. It inflates the layout, checks that two required child views exist and
 * builds SplashViewModel, then reacts to each value posted to navigationState. Outcomes that leave
 * the splash flow start another activity and finish this one. In-flow outcomes navigate within the
 * fragment's nav graph. An error shows a dialog whose buttons retry, log out or send feedback.
 */
package co.zenrivel.zenrivel.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import co.zenrivel.zenrivel.LaunchMainScreen
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.login.LoginFragment
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment
import co.zenrivel.zenrivel.utils.hideKeyboard
import co.zenrivel.zenrivel.views.widgets.ProgressIndicator
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import app.delegates.DelegatingHandler

class SplashFragment : MvvmFragment<DelegatingHandler, SplashViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides any keyboard still open on the activity as soon as the fragment is created, before
        // its view exists.
        requireActivity().hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(
            R.layout.splash_screen,
            container,
            false
        )
        // Both child views are required; the first one missing is reported.
        var missingId = 2131362497
        // missingId starts at the first ID, so a failed first lookup reports that ID; it moves to
        // the second ID only after the first lookup passes.
        if (J2_2.a(2131362497, view) != null) {
            val root = view as ConstraintLayout
            if (J2_2.a(2131363966, view) != null) {
                // The binding and view model are set up only when both lookups succeed; otherwise
                // the method falls through and always throws.
                binding = DelegatingHandler(root, 11)
                initializeViewModel<SplashViewModel>()
                return root
            }
            missingId = 2131363966
        }
        // For example, if the first view is present and the second is missing, missingId holds the
        // second ID, and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        // Observed with the view's lifecycle owner, so updates stop arriving once the view is
        // destroyed, even while the fragment lives on.
        model.navigationState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is LaunchMainScreen -> {
                    // The launch intent's deep link, or a tapped notification's extras, go on to the
                    // main screen, which resolves them.
                    startActivity(
                        MainNavGraphActivity.getStartIntent(requireContext()).setData(requireActivity().intent.data)
                            .putExtras(requireActivity().intent)
                    )
                    // Finishing removes the splash activity, so Back from the next screen does not
                    // return here.
                    requireActivity().finish()
                }

                is LaunchLoginScreen -> {
                    // Launch the login screen.
                    startActivity(IntroScreenActivity.getStartIntent(requireContext()))
                    requireActivity().finish()
                }


                is ShowError -> {
                    // activity is read null-safely, so nothing is shown if the fragment is
                    // detached; Retry calls setupVersionCheckAndSessionFetch on the same model
                    // again.
                    activity?.showError(
                        title = result.title,
                        message = result.message,
                        button1Text = result.retryButtonText,
                        button1Callback = {
                            model.setupVersionCheckAndSessionFetch()
                        },
                        button2Text = result.logoutButtonText,
                        button2Callback = {
                            model.authenticationService.logout(true)
                        },
                        button3Text = result.reportButtonText,
                        button3Callback = {
                            result.sender.sendFeedBack(
                                context = requireContext(),
                                title = result.title,
                                message = result.message,
                            )
                        }
                    )
                }
                is LaunchLoginScreenWithUnsupportedProgram -> {
                    // The model's consumer flag travels as ARG_COMPLETE_INIT, alongside the web
                    // login URL as the forced login path.
                    val isConsumer = model.isConsumer
                    startActivity(
                        IntroScreenActivity.getStartIntent(requireContext())
                            .putExtra(
                                IntroScreenActivity.ARG_FORCE_LOGIN_PATH, result.webLoginUrl
                            )
                            .putExtra(
                                IntroScreenActivity.ARG_COMPLETE_INIT, isConsumer
                            )
                            // The login tells the member why, as its alert message.
                            .putExtra(LoginFragment.ALERT_MESSAGE_KEY, getString(R.string.alert_web_login_program_not_supported_message))
                    )
                    requireActivity().finish()
                }
                is UpdateRequired -> findNavController().navigate(R.id.forcedUpdateFragment)
                is UserNotConfirmed -> findNavController().navigate(R.id.check_email_fragment)
                is NavigationPath.UserConfirmation -> findNavController().navigate(
                    R.id.sign_up_email_confirmation_fragment, bundleOf("CONFIRMATION_TOKEN_KEY" to result.confirmationToken)
                )

                is ShowOnboardingWebView -> {
                    requireActivity().startActivity(
                        IntroScreenActivity.getOnboardingStartIntent(requireContext(), result.url)
                    )
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * The model is built on the auth state from MainNavGraph's view model for this activity and on
     * the activity's launch intent.
     */
    override fun createModel(): SplashViewModel {
        val authState = MainNavGraph.viewModel(requireActivity()).authState
        return SplashViewModel(authState, requireActivity().intent)
    }
}
