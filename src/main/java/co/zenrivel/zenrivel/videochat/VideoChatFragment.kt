package co.zenrivel.zenrivel.videochat

import android.Manifest
import android.content.Context
import android.media.Ringtone
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import bo.app.D_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.permissions.PermissionRequest2
import co.zenrivel.zenrivel.permissions.PermissionRequester
import co.zenrivel.zenrivel.permissions.PermissionRequestFactory
import co.zenrivel.zenrivel.permissions.PermissionWrapper
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.requireBaseActivity
import databinding.VideoChatBinding
import v3.PermissionResultListener
import v3.PermissionUiHost

class VideoChatFragment : LoadingFragment<VideoChatBinding, VideoChatViewModel>(),
    VideoChatMarker,
    PermissionResultListener {

    override val requireHostContext: Context
        get() = requireContext()

    override val insetsListener: VideoChatFragmentCallback = VideoChatFragmentCallback(this)

    override fun setBottomBarVisible(visible: Boolean) {
        requireBaseActivity().setBlockingProgressVisible(visible)
    }

    lateinit var videoChatInfo: VideoChatInfo
    var messagesOverlay: MessagesOverlayView? = null
    var ringtone: Ringtone? = null
    var callStarted: Boolean = false

    /*
        permission handling
     */
    val permissionHelper: PermissionRequester =
        PermissionRequestFactory.factory(this, registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { ok ->
            if (ok.containsValue(false)) {
                // A false permission result stops the call instead of leaving it waiting for
                // camera and microphone access.
                model.callManager.stop()
            }
        }, cameraAndMicPermission, PermissionUiHost(this, false))

    fun launchAppointment() {
        with (model) {
            val url = this@VideoChatFragment.model.call.links.appointment.href
            model.navigationEvent.value = CallFailed(url)
            model.showProgress.value = false
        }
    }

    override fun onPermissionGranted() {
        model.permissionGranted()
    }

    /**
     * Denial is tracked and then navigates with ChatOpenEvent.
     */
    override fun onPermissionDenied() {
        with(model) {
            analyticsTracker.trackEvent("Call Access Denied")
            navigationEvent.value = ChatOpenEvent()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with this fragment as its lifecycle owner, so it is removed
        // when the fragment is destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                with(model) {
                    analyticsTracker.trackEvent(Event.CallExitButtonClicked)

                    val message = getString(R.string.video_chat_leave_msg,
                        remotePeerViewModel.coachName
                    )

                    // While the call is disconnecting, back only tracks the leave message. In any
                    // other state it posts a cancelable PreSessionEvent with that message.
                    uiState.value?.takeIf { it.controlsState ==  CallControlsState.Disconnecting }?.let {
                        analyticsTracker.trackEvent(message)
                    } ?: run { navigationEvent.value = PreSessionEvent(message, cancelable = true) }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because createModel reads videoChatInfo. If the
        // arguments lack the object, the lateinit stays unset and reading it throws.
        val bundle = this.getArgumentsOrEmpty()
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            bundle.getSerializable("VIDEO_CHAT_INFO_KEY", VideoChatInfo::class.java) else bundle.getSerializable(
            "VIDEO_CHAT_INFO_KEY"
        ) as? VideoChatInfo)?.let { video_chat_info ->
            videoChatInfo = video_chat_info
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = VideoChatBinding.inflate(inflater, container, false).also { binding ->
        this.binding = binding
        initializeViewModel<VideoChatViewModel>()
    }.root

    override fun createModel(): VideoChatViewModel = VideoChatViewModel(
        postSessionAssessmentUrl = videoChatInfo.postSessionAssessmentUrl,
        callUrl = videoChatInfo.callUrl,
        coachConversationUrl = videoChatInfo.coachConversationUrl,
        preSessionNotification = videoChatInfo.preSessionNotification,
    )

    override fun onPause() {
        super.onPause()

        // Session pause and resume follow the fragment lifecycle. Both are skipped while no
        // galtaVikSession exists.
        model.callManager.galtaVikSession?.run {
            session.onPause()
        }
    }

    override fun onResume() {
        super.onResume()

        model.callManager.galtaVikSession?.run {
            session.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                D_2.w(window.attributes)
            }
        }

        model.showProgress.observe(viewLifecycleOwner, ::setVisible)
        model.showPermissionPrompt.observe(viewLifecycleOwner, ::setShowPermissionPrompt)
        model.callLoading.observe(viewLifecycleOwner, ::setCallLoading)
        model.sessionEnded.observe(viewLifecycleOwner, ::setSessionEnded)
        model.errorState.observe(viewLifecycleOwner, ::setErrorState)
        // The let block returns Unit, so the elvis branch runs only when messagesOverlay is null.
        // The overlay takes the message state if present; otherwise the background manager takes
        // the background state.
        model.uiState.observe(viewLifecycleOwner) {uiState -> messagesOverlay?.let {
            it.uiState = uiState.messageOverlayState
        } ?: model.backgroundManager.setUiState(uiState.backgroundState)
        }
        model.preSessionEvent.observe(viewLifecycleOwner, ::handlePreSessionEvent)
        model.navigationEvent.observe(viewLifecycleOwner, ::handleNavigationEvent)
    }

    companion object {
        /**
         * Camera and microphone are spread into a single request, so both are asked for together
         * under one message.
         */
        val cameraAndMicPermission = PermissionRequest2(
            DisplayTextResId(R.string.permission_connect_request_message),
            arrayOf(
                PermissionWrapper(Manifest.permission.CAMERA),
                PermissionWrapper(Manifest.permission.RECORD_AUDIO)
            ),
            true)
    }
}
