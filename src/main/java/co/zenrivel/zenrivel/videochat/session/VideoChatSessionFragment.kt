/*
 * Drives the live video session screen. A CallViewModel is built from the fragment arguments and
 * from the call manager of the VideoChatFragment found in the parent fragment manager.
 * onCreateView inflates the binding and sets up the model, and onViewCreated then attaches
 * observers to the model's LiveData streams. These observers update the description, partner name,
 * video views, toolbars, camera button and remaining-time label. Navigation goes out through
 * VideoChatCallback, and button taps and some states are passed on to VideoChatClickListener and
 * VideoChatSessionObserver with a numeric variant.
 */
package co.zenrivel.zenrivel.videochat.session

import accessibility.AccessiblityUtils
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.call.state.CallEndState
import app.call.state.CallViewModel
import app.call.state.VideoChatClickListener
import app.call.state.VideoChatSessionObserver
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.requireArgs
import co.zenrivel.zenrivel.videochat.VideoChatCallback
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import org.joda.time.DateTime
import shared.FragmentVideoChatSessionBinding
import java.io.Serializable

class VideoChatSessionFragment : LoadingFragment<FragmentVideoChatSessionBinding, CallViewModel>() {

    /**
     * Looked up again on every access rather than cached; a fragment tagged InnerFragmentTag must
     * exist and implement VideoChatCallback, or the cast throws.
     */
    val videoChatCallback: VideoChatCallback
        get() = parentFragmentManager.findFragmentByTag("InnerFragmentTag") as VideoChatCallback

    /**
     * Every state except PartnerConnected leaves the remote video hidden, and all but
     * PartnerConnected and CallEnded also hide the local video and the network notice through
     * resetRemoteView.
     */
    val uiStateObserver: (VideoChatUiState) -> Unit = {
        when (it) {
            is VideoChatUiState.Idle -> {
                binding.videoChatDescription.setText(R.string.text_start_session_description)
                resetVideoChatUi()
            }
            is VideoChatUiState.WaitingForPartner -> {
                binding.videoChatDescription.setText(R.string.text_start_session_description)
                binding.partnerName.text = getString(R.string.text_looking_for_other_person_title)
                resetRemoteView()
            }
            is VideoChatUiState.PartnerConnected -> {
                binding.partnerNetworkIssue.isVisible = false
                binding.partnerRemoteVideo.isVisible = true
                binding.partnerName.text = it.partnerName
                // The count both picks the plural form and fills the placeholder, so a count of 1
                // selects the singular text with 1 in it.
                binding.videoChatDescription.text = requireContext().resources.getQuantityString(R.plurals.text_session_partner_connected_subtitle,
                    it.count, it.count)
            }
            // CallEnded hides only the remote video, leaving the local video and the network
            // notice as they were.
            VideoChatUiState.CallEnded -> {
                binding.partnerRemoteVideo.isVisible = false
                binding.videoChatDescription.text = getString(R.string.text_partner_disconnected)
            }
            is VideoChatUiState.IllegalState -> {
                binding.videoChatDescription.text = it.message
                resetRemoteView()
            }
            is VideoChatUiState.ConnectingToCall -> {
                binding.videoChatDescription.setText(R.string.text_connecting_to_call)
                resetRemoteView()
            }
            is VideoChatUiState.Disconnected -> {
                resetRemoteView()
                binding.videoChatDescription.setText(R.string.text_connecting_to_call)
            }
            VideoChatUiState.CallUnavailable -> {
                resetRemoteView()
                binding.videoChatDescription.setText(R.string.text_connecting_to_call)
            }
            is VideoChatUiState.PartnerReconnecting -> {
                // resetVideoChatUi hides the notice along with the videos before it is shown again
                // here, and it also puts the partner label back to the generic title.
                resetVideoChatUi()
                binding.partnerNetworkIssue.apply {
                    text = getString(R.string.text_partner_reconnecting, it.partnerName)
                    isVisible = true
                    // hide the notice again after five seconds
                    postOnAnimationDelayed({
                        isVisible = false
                    }, 5000L)
                }
            }
            is VideoChatUiState.PartnerNetworkIssue -> {
                resetVideoChatUi()
                binding.partnerNetworkIssue.apply {
                    text = getString(R.string.text_partner_network_issue, it.name)
                    isVisible = true
                    // hide the notice again after five seconds
                    postOnAnimationDelayed({
                        isVisible = false
                    }, 5000L)
                }
            }
        }
    }

    /**
     * Returns the single stored lambda, not a new one on each call.
     */
    fun stateObserver(): (VideoChatUiState) -> Unit = uiStateObserver

    /**
     * Also restores the generic partner title that WaitingForPartner and PartnerConnected replace.
     */
    private fun resetVideoChatUi() {
        binding.partnerName.text = requireContext().getString(R.string.partner_title)
        resetRemoteView()
    }

    private fun resetRemoteView() {
        binding.partnerRemoteVideo.isVisible = false
        binding.partnerLocalVideo.isVisible = false
        binding.partnerNetworkIssue.isVisible = false
    }

    override fun createModel(): CallViewModel {
        val args = requireArgs()
        // From API 33 the typed getSerializable overload is used, since the untyped one is
        // deprecated there; older releases cast the result, which gives null when the value is not
        // a DateTime.
        val endTime: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable("APPOINTMENT_END_TIME_KEY", DateTime::class.java)
        } else {
            args.getSerializable("APPOINTMENT_END_TIME_KEY") as? DateTime
        }
        // A missing end time throws here, so the fragment must be created with
        // APPOINTMENT_END_TIME_KEY set.
        val appointmentEndTime = endTime!! as DateTime
        // FORCE_RATING_KEY defaults to false when absent; the call manager is read from
        // VideoChatFragment's model, so the tagged fragment must be that class and not just any
        // VideoChatCallback.
        return CallViewModel(appointmentEndTime, requireArgs().getBoolean("FORCE_RATING_KEY", false),
            (videoChatCallback as VideoChatFragment).model.videoChatManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = FragmentVideoChatSessionBinding.inflate(inflater, container, false)
        binding = viewBinding
        initializeViewModel<CallViewModel>()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three buttons use the same listener class with this fragment and differ only in the
        // numeric variant.
        binding.endTheSession.setOnClickListener(VideoChatClickListener(this, 0))
        binding.enableDisableCamera.setOnClickListener(VideoChatClickListener(this, 2))
        binding.muteUnmuteAudio.setOnClickListener(VideoChatClickListener(this, 1))
        // The handler branches on the kind of UiEvent it receives, and events of any other kind
        // are ignored.
        AccessiblityUtils.setAccessibleClickListener(binding.immediateSignOutButton, false) {
            when (it) {
                is UiEvent.ActionButtonClick -> {
                    videoChatCallback.finishCallFragment(false)
                    model.onUiEvent(GoBack)
                }
                is UiEvent.NavButtonClick -> {
                    videoChatCallback.showSignOutExitPage()
                    model.onUiEvent(UiEvent.DoNothing)
                }
            }
        }
        // Each observer is bound to viewLifecycleOwner, so it stops getting updates when the view
        // is destroyed and is added again when the view is recreated.
        model.timerTick.observe(viewLifecycleOwner, Observer(timerObservable()))
        model.joinedCall.observe(viewLifecycleOwner, Observer(joinedCallObservable()))
        model.endCallState.observe(viewLifecycleOwner, Observer(endCallObservable()))
        model.updateRemoteView.observe(viewLifecycleOwner, Observer(updateRemoteViewObservable()))
        model.updateLocalView.observe(viewLifecycleOwner, Observer(updateLocalViewObservable()))
        model.memberAvatarState.observe(viewLifecycleOwner, Observer(onVideoStateAlteredObservable()))
        model.uiEvent.observe(viewLifecycleOwner, Observer(onUiEventObservable()))
        // The call itself: the member's and the coach's video and the coach's status.
        model.memberVideoState.observe(viewLifecycleOwner, Observer(VideoChatSessionObserver(this, 3)))
        model.coachVideoState.observe(viewLifecycleOwner, Observer(VideoChatSessionObserver(this, 4)))
        model.coachMessageState.observe(viewLifecycleOwner, Observer(VideoChatSessionObserver(this, 5)))
        // The method reference passes the clicked View to the observer's invoke.
        binding.help.setOnClickListener(VideoChatSessionObserver(this, 7)::invoke)
    }

    /**
     * Only NavigateTo and ShowRatingDialog act: each passes its item to the callback and then
     * sends DoNothing to the model. Every other event, DoNothing included, falls to the empty
     * branch.
     */
    private fun onUiEventObservable(): (UiEvent<SessionUserActions>) -> Unit = { event ->
        when (event) {
            is NavigateTo -> {
                videoChatCallback.advanceVideoCallFragment(event.item)
                model.onUiEvent(UiEvent.DoNothing)
            }
            is ShowRatingDialog -> {
                videoChatCallback.showRatingDialog(event.item)
                model.onUiEvent(UiEvent.DoNothing)
            }
            else -> {}
        }
    }

    /**
     * While the camera is enabled, the button shows the cancel icon and reads "Camera on".
     */
    private fun onVideoStateAlteredObservable(): (Boolean) -> Unit = { enabled ->
        binding.enableDisableCamera.setImageResource(
            if (enabled)
                R.drawable.cancel_camera
            else
                R.drawable.ic_camera_off_button
        )
        binding.enableDisableCamera.contentDescription =
            getString(if (enabled) R.string.video_chat_camera_on else R.string.video_chat_camera_off)
    }

    /**
     * True shows the minimize control, bottom toolbar and buttons and hides the partner status
     * layout, while false does the reverse, so exactly one of the two groups is visible.
     */
    private fun updateLocalViewObservable(): (Boolean) -> Unit = { showLocalView ->
        binding.minimizeMainScreen.isVisible = showLocalView
        binding.bottomToolbar.isVisible = showLocalView
        binding.buttonLayout.isVisible = showLocalView

        binding.partnerStatusLayout.isVisible = !showLocalView
    }

    private fun updateRemoteViewObservable(): (Boolean) -> Unit = { isLargeScreen ->
        binding.partnerRemoteVideo.setWholeScreen(isLargeScreen)
    }

    /**
     * Undoes what joinedCallObservable does to the sign-out button, so the button can be reached
     * again once the call has ended.
     */
    private fun endCallObservable(): (CallEndState) -> Unit = {
        binding.partnerRemoteVideo.isVisible = false
        binding.partnerLocalVideo.isVisible = false
        binding.immediateSignOutButton.isVisible = true
        binding.videoChatDescription.text = getString(R.string.text_partner_disconnected)
        // Then the call screen goes on: to the session rating, out, or to the error screen.
        VideoChatSessionObserver(this, 6).invoke(it)
    }

    /**
     * Hides the sign-out button once the model reports the call joined.
     */
    private fun joinedCallObservable(): (Unit) -> Unit = {
        binding.immediateSignOutButton.isVisible = false
    }

    /**
     * The format is chosen by the whole number before the first colon: "0:45" gives 0, which is
     * below 1, so the plain format is used, while "1:05" gives 1 and selects the hh_mm format.
     * That first field must parse as an integer, or toInt throws.
     */
    private fun timerObservable(): (String) -> Unit = { timer ->
        val remainingTime = if (timer.split(":").first().toInt() < 1)
            getString(R.string.text_time_remaining_format, timer)
        else
            getString(R.string.text_time_remaining_format_hh_mm, timer)

        binding.appointmentRemaningTime.text = remainingTime
    }

}
