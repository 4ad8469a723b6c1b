/*
 * Hosts a capture screen where a recording for a conversation is made as video, audio or text, one
 * page per mode in a ViewPager2. Once its view exists it requests camera and microphone
 * permission, and its permission callback forwards to model.onPermissionsGranted. The model drives
 * the UI back through four LiveData streams: navigation events, button states, the offered screens
 * and the elapsed time. handleScreens builds the pager adapter that updateEnabledButtons reads, so
 * it must run before any screen switch. Page swipes and screen buttons end in calls that switch
 * the model's capture mode, and back presses go to the model instead of popping.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.zenrivel.zenrivel.R
import android.content.Context
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import co.zenrivel.zenrivel.permissions.PermissionRequest2
import co.zenrivel.zenrivel.permissions.PermissionRequestFactory
import co.zenrivel.zenrivel.permissions.PermissionRequester
import co.zenrivel.zenrivel.permissions.PermissionWrapper
import co.zenrivel.zenrivel.ui.mvvm.InsetsListener
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.fadeInVisible
import co.zenrivel.zenrivel.utils.fadeOutGone
import co.zenrivel.zenrivel.utils.requireArgs
import databinding.RecordingBinding
import v3.PermissionUiHost
import v3.PermissionCallback

class IxveTorRecordingFragment : LoadingFragment<RecordingBinding, IxveTorRecordingViewModel>() {


    companion object {
        /**
         * Camera and microphone are requested together in one batch with a rationale text, and
         * this one set is shared by every instance whatever screens are offered.
         */
        val permissionSet = PermissionRequest2(
            DisplayTextResId(R.string.live_coaching_recording_permission_rationale),
            arrayOf(
                PermissionWrapper(Manifest.permission.CAMERA),
                PermissionWrapper(Manifest.permission.RECORD_AUDIO)
            ),
            showRationale = true
        )

        /**
         * The same tag is used to show the dialog and to find it again after the fragment is
         * recreated.
         */
        private const val EXIT_VIDEO_RECORDING_CONFIRMATION_DIALOG_TAG = "EXIT_VIDEO_RECORDING_CONFIRMATION_DIALOG_TAG"

        /** The arguments createModel reads: the conversation to send to. */
        fun createArgs(conversationId: Long): Bundle = bundleOf("CONVERSATION_ID_TAG" to conversationId)
    }

    /**
     * Assigned in init; the launcher's result lambda reads it only when a result arrives, which is
     * after this assignment has happened.
     */
    val permissionRequester: PermissionRequester

    init {
        // Registration sits in the constructor because AndroidX requires result launchers to be
        // registered before the fragment is created; the results map goes straight to the
        // requester.
        val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            permissionRequester.onPermissionResult(results)
        }
        permissionRequester = PermissionRequestFactory.factory(
            this,
            permissionLauncher,
            permissionSet,
            PermissionUiHost(object : PermissionCallback {
                // Forwards to the model; n does nothing, and s hands over requireContext, so that
                // call throws if the fragment is not attached.
                override fun a() = model.onPermissionsGranted()

                override fun n() {}

                override fun s(): Context = requireContext()
            }, false)
        )
    }

    override fun onLoadingFinished() {
        binding!!.progressBar.fadeOutGone()
        binding!!.content.fadeInVisible()
    }

    /**
     * Moves the pager to the screen's page and disables only that screen's button, so AUDIO leaves
     * video and text enabled. It reads pager, so calling it before handleScreens has assigned that
     * lateinit property throws.
     */
    fun updateEnabledButtons(screen: Screen) {
        val index = pager.items.indexOf(screen)
        binding!!.pager.setCurrentItem(index, true)
        when (screen) {
            Screen.VIDEO -> {
                binding!!.videoButton.isEnabled = false
                binding!!.audioButton.isEnabled = true
                binding!!.textButton.isEnabled = true
            }
            Screen.AUDIO -> {
                binding!!.videoButton.isEnabled = true
                binding!!.audioButton.isEnabled = false
                binding!!.textButton.isEnabled = true
            }
            Screen.TEXT -> {
                binding!!.videoButton.isEnabled = true
                binding!!.audioButton.isEnabled = true
                binding!!.textButton.isEnabled = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as owner, so it goes away when the
        // fragment is destroyed; back presses reach onConfirmedCancel and the default pop does not
        // happen here.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                model.onConfirmedCancel()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = RecordingBinding.inflate(inflater, container, false)
        binding = viewBinding
        initializeViewModel<IxveTorRecordingViewModel>()
        return viewBinding.root
    }

    override fun getInsetsListener(): InsetsListener = actionHandler
    /**
     * Pads the root's bottom by the system bar inset so content clears the bars; an inset of 48 px
     * gives 48 px of bottom padding.
     */
    private val actionHandler: InsetsListener = { insets ->
        binding!!.root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
    }

    /**
     * A missing conversation id reads as 0 from getLong. The referrer is optional: createArgs
     * stores only the id, so without RECORDING_REFERRER_TAG both branches yield null, and on older
     * APIs a parcelable of another type also becomes null through as?.
     */
    override fun createModel(): IxveTorRecordingViewModel {
        return IxveTorRecordingViewModel(
            conversationId = requireArgs().getLong("CONVERSATION_ID_TAG"),
            referrer = requireArgs().let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("RECORDING_REFERRER_TAG", ContextQuestionReferrer::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<Parcelable>("RECORDING_REFERRER_TAG") as? ContextQuestionReferrer
                }
            }
        )
    }

    /**
     * Set by handleScreens each time the offered screens change; its item list is what page
     * positions index into.
     */
    lateinit var pager: RecordingPagerAdapter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view asks again.
        permissionRequester.makePermissionRequest()

        binding!!.closeButton.setOnClickListener(ButtonClickListener(this, 3))
        binding!!.sendButton.setOnClickListener(ButtonClickListener(this, 4))
        // A dialog the fragment manager restores after recreation comes back without its listener
        // field, so it is found by tag and the listener is attached again here.
        val exitVideoRecordingConfirmationDialog = childFragmentManager.findFragmentByTag(
            EXIT_VIDEO_RECORDING_CONFIRMATION_DIALOG_TAG
        )
        if (exitVideoRecordingConfirmationDialog != null) {
            (exitVideoRecordingConfirmationDialog as ExitVideoRecordingConfirmationDialog).listener =
                ExitConfirmAction(this, 0)
        }
        model.navigationEvent observe ::handleNavigation
        model.controlsState observe ::handleButtonStates
        model.availableScreens observe ::handleScreens
        model.elapsedTime observe ::handleDisplayTimer
    }

    /**
     * Binding to viewLifecycleOwner drops these observers when the view is destroyed, so a
     * recreated view does not stack a second set on top of the first.
     */
    private infix fun <T> LiveData<T>.observe(action: (T) -> Unit) = observe(viewLifecycleOwner) { action(it) }

    /** Shows [screen]'s page and switches the model's capture to it. */
    fun selectScreen(screen: Screen) {
        updateEnabledButtons(screen)
        when (screen) {
            Screen.VIDEO -> model.onSwitchCaptureToVideo()
            Screen.AUDIO -> model.onSwitchCaptureToAudio()
            Screen.TEXT -> model.onSwitchCaptureToText()
        }
    }

    /**
     * A null text hides the timer but leaves its old text in place; a non-null text shows it,
     * resolved against the current context.
     */
    private fun handleDisplayTimer(displayText: DisplayText?) {
        binding!!.captureTimer.isVisible = displayText != null
        displayText?.let {
            binding!!.captureTimer.text = displayText.getText(requireContext())
        }
    }

    private fun handleNavigation(event: RecordingMessage) {
        when (event) {
            RecordingHidden -> {
                // Shown under the shared tag so that onViewCreated can reattach its listener after
                // recreation.
                val dialog = ExitVideoRecordingConfirmationDialog()
                dialog.listener = ExitConfirmAction(this, 0)
                dialog.show(childFragmentManager, EXIT_VIDEO_RECORDING_CONFIRMATION_DIALOG_TAG)
            }
            RecordingReady -> findNavController().navigateUp()
            // inclusive = false pops everything above that destination and keeps the destination
            // itself: the main screen (2131363178) for a member, the conversation for a coach.
            PopBackToPrompt -> findNavController().popBackStack(2131363178, false)
            PopBackToConversation -> findNavController().popBackStack(2131362041, false)
            is ShowMaxRecordingLengthMetMessage -> {
                // The same value 10 picks the plural form and fills the format argument.
                Toast.makeText(
                    requireContext(),
                    resources.getQuantityString(
                        R.plurals.live_coaching_recording_length_max_met,
                        10,
                        10
                    ),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun handleButtonStates(buttonStates: ButtonStates) {
        // GONE rather than INVISIBLE, so a hidden send or close button frees its space.
        binding!!.sendButton.visibility = if (buttonStates.sendButtonEnabled) View.VISIBLE else View.GONE
        binding!!.closeButton.visibility = if (buttonStates.closeButtonEnabled) View.VISIBLE else View.GONE
        binding!!.pager.isUserInputEnabled = buttonStates.userInputEnabled
        val toUpdate = listOf(
            binding!!.videoButton,
            binding!!.audioButton,
            binding!!.textButton
        )
        // Only buttons that are not GONE are toggled, so buttons for screens not offered stay GONE.
        // INVISIBLE keeps their layout space while input is locked.
        toUpdate.forEach {
            if (it.visibility != View.GONE) { // don't start hiding views
                val newVis = if (buttonStates.userInputEnabled) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                it.visibility = newVis
            }
        }
    }

    private fun handleScreens(screens: List<Screen>) {
        // All three buttons are hidden first, so a screen dropped from the new list loses its
        // button.
        binding!!.videoButton.visibility = View.GONE
        binding!!.audioButton.visibility = View.GONE
        binding!!.textButton.visibility = View.GONE

        // Buttons appear only when there is a choice: [VIDEO, AUDIO] shows two buttons and leaves
        // text GONE, while [TEXT] shows none.
        val handleUserVisible = screens.size > 1
        when {
            handleUserVisible -> {
                screens.forEach {
                    when (it) {
                        Screen.VIDEO -> {
                            binding!!.videoButton.visibility = View.VISIBLE
                            binding!!.videoButton.setOnClickListener {
                                updateEnabledButtons(Screen.VIDEO)
                                model.onSwitchCaptureToVideo()
                            }
                        }
                        Screen.AUDIO -> {
                            binding!!.audioButton.visibility = View.VISIBLE
                            binding!!.audioButton.setOnClickListener {
                                updateEnabledButtons(Screen.AUDIO)
                                model.onSwitchCaptureToAudio()
                            }
                        }
                        Screen.TEXT -> {
                            binding!!.textButton.visibility = View.VISIBLE
                            binding!!.textButton.setOnClickListener {
                                updateEnabledButtons(Screen.TEXT)
                                model.onSwitchCaptureToText()
                            }
                        }
                    }
                }
            }
            else -> {
                // With one page there is nothing to swipe to, so the edge glow of ViewPager2's
                // inner RecyclerView is turned off; the as? cast skips this if the first child is
                // not a RecyclerView.
                val child = binding!!.pager.getChildAt(0)
                (child as? RecyclerView)?.let {
                    it.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                }
            }
        }
        // The adapter is rebuilt from the new list and replaces whatever pager held before.
        pager = RecordingPagerAdapter(screens, childFragmentManager, lifecycle)
        binding!!.pager.adapter = pager

        // Observe the current coaching screen
        binding!!.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The position indexes the adapter's items, so a swipe to page 1 of [VIDEO,
                    // AUDIO] selects AUDIO and switches capture to audio.
                    selectScreen(pager.items[position] as Screen)
                }
            }
        )
    }
}
