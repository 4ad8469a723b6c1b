/*
 * Shows the coach rematch info screen and turns RematchInfoViewModel's events into navigation or a
 * dialog. The secondary button asks the model for a new recommendation set, and the model's
 * loading value shows progress on that button meanwhile. A non-empty set navigates to the
 * recommendation screen, while an empty one shows a tagged no-coach dialog. That dialog's
 * listeners either emit the contact-support event, which shows a dialog and then navigates up, or
 * dismiss the screen. The primary button and the toolbar's back action both dismiss the screen,
 * and the coach role is read from the fragment arguments when the model is built.
 */
package co.zenrivel.zenrivel.coaching.rematch

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.navigation.fragment.findNavController
import app.ui.binding.ScrollButtonsBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.coaching.selection.CoachSelectionArgs
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogFactory
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.baseActivity
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import extensions.onClick

class RematchInfoFragment: LoadingFragment<ScrollButtonsBinding, RematchInfoViewModel>()   {
    /**
     * The fade runs only when the body was hidden, so a second loading-finished call doesn't
     * replay it on visible content.
     */
    override fun onLoadingFinished() {
        // Make the body view visible
        if (binding.scrollView.visibility != View.VISIBLE) {
            binding.scrollView.apply {
                // Clearing first stops an earlier fade that is still running before the new 200 ms
                // one starts.
                clearAnimation()
                startAnimation(AlphaAnimation(0f, 1f).apply { duration = 200 })
            }
        }
        binding.scrollView.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created before the view model so the base class can use both once the
        // view exists.
        binding = ScrollButtonsBinding.inflate(inflater, container, false)
        initializeViewModel<RematchInfoViewModel>()

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDebugDrawer(view)

        // The result arrives later as a model event handled by the observer below, not as a return
        // value.
        binding!!.secondaryButton.setOnClickListener {
            model.coachRematchClicked()
        }

        binding!!.primaryButton.onClick(false) {
            model.events.value = DismissRematch
        }

        // A dialog restored by the fragment manager needs its callbacks again
        parentFragmentManager.findFragmentByTag(NO_COACH_AVAILABLE_DIALOG_TAG)?.let { fragment ->
            (fragment as GenericDialog).apply {
                // A recreated dialog keeps no method references, so without this step its buttons
                // would do nothing after a rotation.
                openDialogListener = this@RematchInfoFragment::launchZendeskContactSupport
                onCloseDialogListener = this@RematchInfoFragment::onNoCoachAvailableClosed
            }
        }

        (binding!!.overlay.d as BuToolbar).apply {
            // The toolbar's back action sends the same event as the primary button, so both leave
            // the screen the same way.
            configureDefaults(baseActivity, showHomeAsUp = true, showBackIcon = true) {
                model.events.value = DismissRematch
            }
            setTitleString(getString(R.string.coaching_rematch_info_title))
        }
        // The button shows progress while the model's request runs and stops once the model clears
        // loading.
        model.loading.observe(viewLifecycleOwner) { isLoading ->
            binding!!.secondaryButton.setInProgress(isLoading)
        }
        model.events.observe(viewLifecycleOwner) {
            when(it) {
                is LaunchCoachRematch ->
                    findNavController().navigate(R.id.screen_coaching_recommendation,
                        Bundle().apply {
                            // The recommendation screen reads its input under "ARGS_KEY", so the
                            // key and argument type must match what that screen expects.
                            putSerializable("ARGS_KEY", CoachSelectionArgs.CoachRecommendationSetArgs(it.coachRecommendationSet))
                        }, null)
                is LaunchZendeskContactSupport -> {
                    EmojiMetadataReader.getInstance().showUpdateDialog(requireActivity(), it.clusterConfig)
                    // The screen closes right after the dialog is shown, so the user doesn't come
                    // back to the rematch info.
                    findNavController().navigateUp()
                }
                DismissRematch -> findNavController().navigateUp()
                NoCoachAvailable -> {
                    // The tag lets onViewCreated find a restored dialog and set its listeners
                    // again.
                    GenericDialogFactory.createWithDefaults(
                        title = getString(R.string.no_manager_time_title),
                        subtitle = getString(R.string.no_manager_time_body),
                        primaryButtonText = getString(R.string.contact_support_button),
                        secondaryButtonText = getString(R.string.update_app_cancel),
                        iconResId = null,
                    ).apply {
                        openDialogListener = this@RematchInfoFragment::launchZendeskContactSupport
                        onCloseDialogListener = this@RematchInfoFragment::onNoCoachAvailableClosed
                    }.show(parentFragmentManager, NO_COACH_AVAILABLE_DIALOG_TAG)
                }
            }
        }
    }

    /**
     * This fails if the service holds no current cluster config when the dialog listener fires.
     */
    private fun launchZendeskContactSupport() {
        model.events.value =
            LaunchZendeskContactSupport(model.clusterConfigurationService.currentClusterConfig!!)
    }

    private fun onNoCoachAvailableClosed() {
        model.events.value = DismissRematch
    }

    override val pageName: PageName
        get() = PageName.COACH_REMATCH_MESSAGING

    /**
     * The untyped getParcelable overload is deprecated from API 33, and the typed one exists only
     * from that level.
     */
    @Suppress("DEPRECATION")
    override fun createModel(): RematchInfoViewModel {
        val arguments = getArgumentsOrEmpty()
        val coachRole = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("COACH_ROLE_KEY", Role::class.java)
        } else {
            // A missing key or a value of another type gives null here, which then falls back to
            // Role.PRIMARY.
            arguments.getParcelable<Parcelable>("COACH_ROLE_KEY") as? Role
        }
        return RematchInfoViewModel(coachRole = coachRole ?: Role.PRIMARY)
    }

}

/**
 * The same tag is used to show the dialog and to find it again after recreation, so the two must
 * stay equal.
 */
private const val NO_COACH_AVAILABLE_DIALOG_TAG = "NO_COACH_AVAILABLE_DIALOG_TAG"
