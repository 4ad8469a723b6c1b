/*
 * Turns values observed from the call session into updates on the session screen's views, and into
 * navigation events on the parent chat fragment's model. One instance serves one stream, chosen by
 * viewId: 0 to 2 carry booleans for control visibility and button state, 3 and 4 carry member and
 * coach video states, 5 the coach status message, 6 call-end states, 7 an end click, and any other
 * id window insets. Every branch reads the fragment's binding when it is called, not when the
 * observer is built. Id 7 reuses id 6 by building a second instance, and the inset branch builds
 * CutoutMarginUpdater functions to push controls clear of the display cutout.
 */
package app.call.state

import android.view.View

import androidx.core.view.WindowInsetsCompat

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.fadeInVisibleQuick
import co.zenrivel.zenrivel.utils.fadeOutInvisibleQuick
import co.zenrivel.zenrivel.utils.AppExtensions.loadImage
import co.zenrivel.zenrivel.videochat.ChatErrorEvent
import co.zenrivel.zenrivel.videochat.ChatOpenEvent
import co.zenrivel.zenrivel.videochat.LaunchHelp
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import co.zenrivel.zenrivel.videochat.VideoChatViewModel2
import co.zenrivel.zenrivel.videochat.session.VideoChatSessionFragment

import com.google.android.gms.internal.mlkit_vision_face_bundled.t6_2

import shared.FragmentVideoChatSessionBinding
import insets.applyInsetMargins

// viewId picks which observed value this instance handles.
class VideoChatSessionObserver(
    private val fragment: VideoChatSessionFragment,
    private val viewId: Int
) : Function1<Any, Unit> {

    /**
     * viewId fixes the expected type of pValue, and a mismatch throws ClassCastException. Every
     * branch also requires the binding to be FragmentVideoChatSessionBinding.
     */
    override fun invoke(pValue: Any) {
        when (viewId) {
            // A false value changes nothing, so once shown, the three call controls stay visible
            // as far as this observer is concerned.
            0 -> {
                if (pValue as Boolean) {
                    (fragment.binding as FragmentVideoChatSessionBinding).run {
                        endTheSession.visibility = View.VISIBLE
                        muteUnmuteAudio.visibility = View.VISIBLE
                        enableDisableCamera.visibility = View.VISIBLE
                    }
                }
            }
            1 -> {
                val userAudio = pValue as Boolean
                (fragment.binding as FragmentVideoChatSessionBinding).run {
                    // Writes only on a difference, so repeating the current state leaves the
                    // toggle as it is.
                    if (muteUnmuteAudio.isChecked != userAudio) {
                        muteUnmuteAudio.isChecked = userAudio
                    }

                }
            }
            2 -> {
                val userCam = pValue as Boolean
                (fragment.binding as FragmentVideoChatSessionBinding).run {
                    // The camera control shows its state through isSelected rather than a checked
                    // state; as with audio, only a change is written.
                    if (enableDisableCamera.isSelected != userCam) {
                        enableDisableCamera.isSelected = userCam
                    }
                }
            }
            3 -> {
                when (val memberState = pValue as MemberViewState) {
                    is MemberViewEnabled -> {

                        (fragment.binding as FragmentVideoChatSessionBinding).run {
                            // The member's view is passed with partnerLocalVideo to t6_2.a before
                            // the container fades in and the avatar fades out.
                            t6_2.a(memberState.memberView, partnerLocalVideo, null)

                            partnerLocalVideo.fadeInVisibleQuick()
                            memberAvatar.fadeOutInvisibleQuick()
                        }
                    }
                    is MemberViewDisabled -> {
                        (fragment.binding as FragmentVideoChatSessionBinding).run {
                            // Disabled video swaps back: the local container fades out, the avatar
                            // fades in, and then it gets the image at memberAvatarUrl.
                            partnerLocalVideo.fadeOutInvisibleQuick()
                            memberAvatar.fadeInVisibleQuick()
                            loadImage(memberAvatar, memberState.memberAvatarUrl)
                        }
                    }
                }
            }
            4 -> {
                when (val coachState = pValue as CoachViewState) {
                    is CoachViewEnabled -> {
                        (fragment.binding as FragmentVideoChatSessionBinding).run {
                            // Same swap as the member branch, but with the remote container and
                            // the coach avatar.
                            t6_2.a(coachState.coachView, partnerRemoteVideo, null)
                            partnerRemoteVideo.fadeInVisibleQuick()
                            coachAvatar.fadeOutInvisibleQuick()
                        }
                    }
                    is CoachViewDisabled -> {
                        (fragment.binding as FragmentVideoChatSessionBinding).run {
                            partnerRemoteVideo.fadeOutInvisibleQuick()
                            coachAvatar.fadeInVisibleQuick()
                            loadImage(coachAvatar, coachState.coachAvatarUrl)
                        }
                    }
                    is CoachViewHidden -> {
                        (fragment.binding as FragmentVideoChatSessionBinding).run {
                            // Hidden fades out both the video and the avatar, so neither is shown
                            // and no image is loaded.
                            partnerRemoteVideo.fadeOutInvisibleQuick()
                            coachAvatar.fadeOutInvisibleQuick()
                        }
                    }
                }
            }
            5 -> {
                when (val msgState = pValue as CoachMessageState) {
                    is NoCoachMessage -> {
                        (fragment.binding as FragmentVideoChatSessionBinding).run {
                            // INVISIBLE rather than GONE keeps the status layout's space, so
                            // nearby views don't shift when a message comes or goes.
                            partnerStatusLayout.visibility = View.INVISIBLE
                        }
                    }
                    is WaitingForCoachMessage -> {
                        (fragment.binding as FragmentVideoChatSessionBinding).run {
                            partnerStatusLayout.visibility = View.VISIBLE
                            // While waiting, the title is a fixed string and only the description
                            // is formatted with the coach name.
                            partnerName.text = fragment.getString(
                                R.string.video_chat_status_text_coach_waiting
                            )
                            videoChatDescription.text = fragment.getString(
                                R.string.video_chat_status_info_text_coach_waiting,
                                msgState.coachName
                            )
                        }
                    }
                    is CoachDisconnectMessage -> {
                        (fragment.binding as FragmentVideoChatSessionBinding).run {
                            partnerStatusLayout.visibility = View.VISIBLE
                            // After a disconnect, both title and description are formatted with
                            // coachName.
                            partnerName.text = fragment.getString(
                                R.string.video_chat_status_text_coach_missing,
                                msgState.coachName
                            )
                            videoChatDescription.text = fragment.getString(
                                R.string.video_chat_status_info_text_coach_missing,
                                msgState.coachName
                            )
                        }
                    }
                }
            }
            6 -> {
                when (val event = pValue as CallEndState) {
                    // A call that ended hands back the session feedback link, which opens the rating.
                    is CallEnded -> {
                        // The parent model is reached by casting videoChatCallback to
                        // VideoChatFragment and its model to VideoChatViewModel2; either cast
                        // throws if the type differs.
                        val model =
                            (fragment.videoChatCallback as VideoChatFragment).model as VideoChatViewModel2
                        // Setting events hands navigation to whatever observes the model; this
                        // branch wraps appointmentUrl in a ChatErrorEvent.
                        model.events.value = ChatErrorEvent(model.appointmentUrl)
                    }
                    is CallEndedEarly -> {
                        val model =
                            (fragment.videoChatCallback as VideoChatFragment).model as VideoChatViewModel2
                        // An early end posts a ChatOpenEvent, which carries no payload.
                        model.events.value = ChatOpenEvent()
                    }
                    is CallErrored -> {
                        val callback = fragment.videoChatCallback as VideoChatFragment
                        // An error bypasses the events stream and calls launchAppointment on the
                        // parent fragment directly.
                        callback.launchAppointment()
                    }
                    is EndCallClicked -> {
                        val model =
                            (fragment.videoChatCallback as VideoChatFragment).model as VideoChatViewModel2
                        // Requires callDto to be set, since a null callDto throws
                        // NullPointerException here; the appointment link's href becomes the
                        // LaunchHelp payload.
                        model.events.value = LaunchHelp(model.callDto!!.links.appointment.href)
                    }
                }
            }
            // pValue is ignored: every click hands a fresh EndCallClicked to the branch above.
            7 -> {
                // The new instance shares this fragment, so an end click follows exactly the
                // EndCallClicked path of id 6.
                VideoChatSessionObserver(fragment, 6).invoke(EndCallClicked())
            }
            else -> {
                (pValue as WindowInsetsCompat).displayCutout?.let { cutout ->
                    (fragment.binding as FragmentVideoChatSessionBinding).run {
                        // Id 1 makes the updater add the top inset to the toolbar height; e.g. a
                        // 40 px top inset and a 56 px toolbar give 96.
                        minimizeMainScreen.applyInsetMargins(
                            top = CutoutMarginUpdater(
                                cutout,
                                fragment.resources.getDimensionPixelSize(R.dimen.toolbar_height),
                                1
                            ),
                        )
                        // Id 2 also uses the top inset, but offsets it by space_3x.
                        partnerLocalVideo.applyInsetMargins(
                            top = CutoutMarginUpdater(
                                cutout,
                                fragment.resources.getDimensionPixelSize(R.dimen.space_3x),
                                2
                            )
                        )
                        val spaceSmall = fragment.resources.getDimensionPixelSize(R.dimen.space_small)
                        // The three bottom controls share space_small, and ids 3, 4 and 0 all
                        // resolve to the bottom inset; e.g. a 30 px inset plus 8 px gives 38 for
                        // each.
                        endTheSession.applyInsetMargins(
                            bottom = CutoutMarginUpdater(
                                cutout,
                                spaceSmall,
                                3
                            )
                        )
                        muteUnmuteAudio.applyInsetMargins(bottom =
                        CutoutMarginUpdater(
                            cutout,
                            spaceSmall,
                            4
                        )
                        )
                        enableDisableCamera.applyInsetMargins(bottom =
                        CutoutMarginUpdater(
                            cutout,
                            spaceSmall,
                            0
                        )
                        )
                    }
                }
            }
        }
    }

}
