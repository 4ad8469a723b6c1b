/*
 * Holds the state of one video call for the call screen as LiveData fields, written by
 * CallStateListener and by this model, plus an end-of-call event. Construction wires the model
 * into the VideoChatManager, marks the call active, publishes local media and starts a countdown
 * coroutine. endCall hangs up through the manager and chooses between an early end and a normal
 * end, recording that choice in analytics.
 */
package app.call.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.Analytics2
import co.zenrivel.zenrivel.analytics.events.MemberEndedCallSession
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.videochat.EndCallReason
import co.zenrivel.zenrivel.videochat.VideoChatManager
import co.zenrivel.zenrivel.videochat.session.SessionUserActions
import co.zenrivel.zenrivel.videochat.session.UiEvent
import app.lifecycle.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration
import java.util.Locale

class CallViewModel(
    val startTime: DateTime,
    val isMemberHost: Boolean,
    val manager: VideoChatManager
) :
    BooleanViewModel() {

    val analytics: Analytics = Analytics2.analytics

    val isAudioEnabled = MutableLiveData(true)
    val coachAvatarState = MutableLiveData(manager.publishAudio)
    val memberAvatarState = MutableLiveData(manager.publishVideo)
    val memberVideoState = MutableLiveData<MemberViewState>()
    val coachVideoState = MutableLiveData<CoachViewState>()
    val coachMessageState = MutableLiveData<CoachMessageState>()
    val endCallState = SingleLiveEvent<CallEndState>()
    /** The time left until [startTime] (the appointment's end), as "h:mm", each minute. */
    val timerTick = MutableLiveData<String>()
    /** Set once the call is joined, which construction does. */
    val joinedCall = MutableLiveData(Unit)
    /** True shows the partner's video over the whole screen. */
    val updateRemoteView = MutableLiveData<Boolean>()
    /** True shows the member's own video and the call controls. */
    val updateLocalView = MutableLiveData<Boolean>()
    val uiEvent = MutableLiveData<UiEvent<SessionUserActions>>()

    fun onUiEvent(event: UiEvent<SessionUserActions>) {
        uiEvent.value = event
    }

    init {
        manager.call?.coach?.firstName?.let {
            coachMessageState.value = WaitingForCoachMessage(it)
        }
        // The listener is attached before the publisher and stream calls below, so any callbacks
        // those calls raise already reach this model.
        manager.listener = CallStateListener(this)
        manager.onPublisherReady()
        // Before the coach's stream arrives there is nothing to show yet.
        manager.notifyStreamState(manager.coachStreams.firstOrNull())
        manager.isCallActive = true
        manager.call?.let {
            manager.analyticsHelper.trackCallStarted(it)
        }
        // The local publisher is published only when both it and the session exist.
        manager.galtaVikPublisher?.let {
            manager.galtaVikSession?.session?.publish(it.attachedPublisher)
        }
        VideoChatManager.updateStreams(manager)
        viewModelScope.launch {
            while (true) {
                // With startTime 11:45 and now 10:00 this gives 105 minutes, shown as "1:45"; once
                // startTime has passed, the value is clamped to 0 and shown as "0:00".
                val minutes = maxOf(0L, Duration(DateTime.now(), startTime).standardMinutes)
                timerTick.value = String.format(Locale.getDefault(), "%d:%02d", minutes / 60, minutes % 60)
                // The loop runs until viewModelScope is cancelled, which happens when the model is
                // cleared.
                delay(60_000)
            }
        }
    }

    fun endCall() {
        manager.endCall(EndCallReason.LOCAL_HANGUP)
        val now = DateTime.now()
        // Hosts always get CallEnded. A non-host with startTime 12:00 who ends at 11:40 is before
        // the 11:45 cutoff, so gets CallEndedEarly and false is tracked; ending at 11:50 gives
        // CallEnded and true.
        if (!isMemberHost && now.isBefore(startTime.minusMinutes(15))) {
            endCallState.value =
                CallEndedEarly()
            analytics.trackEvent(MemberEndedCallSession(false))
        } else {
            endCallState.value = CallEnded
            analytics.trackEvent(MemberEndedCallSession(true))
        }
    }
}
