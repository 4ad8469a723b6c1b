package app.call.state

import android.view.View

import androidx.core.view.WindowInsetsCompat

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.fadeInVisibleQuick
import co.zenrivel.zenrivel.utils.fadeOutInvisibleQuick
import co.zenrivel.zenrivel.utils.loadImage
import co.zenrivel.zenrivel.videochat.ChatErrorEvent
import co.zenrivel.zenrivel.videochat.ChatOpenEvent
import co.zenrivel.zenrivel.videochat.LaunchHelp
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import co.zenrivel.zenrivel.videochat.VideoChatViewModel2
import co.zenrivel.zenrivel.videochat.session.VideoChatSessionFragment

import com.google.android.gms.internal.mlkit_vision_face_bundled.t6_2

import databinding.FragmentNavigation
import viewutils.setMarginsRelative

// viewId picks which observed value this instance handles.
class VideoChatSessionObserver(
    private val fragment: VideoChatSessionFragment,
    private val viewId: Int
) : Function1<Any, Unit> {

    /**
     * viewId fixes the expected type of pValue, and a mismatch throws ClassCastException. Every
     * branch also requires the binding to be FragmentNavigation.
     */
    override fun invoke(pValue: Any) {
        when (viewId) {
            0 -> {
                // False changes nothing: this branch shows the call controls but never hides them.
                if (pValue as Boolean) {
                    (fragment.binding as FragmentNavigation).run {
                        endCallButton.visibility = View.VISIBLE
                        audioToggle.visibility = View.VISIBLE
                        videoToggle.visibility = View.VISIBLE
                    }
                }
            }
            1 -> {
                val userAudio = pValue as Boolean
                (fragment.binding as FragmentNavigation).run {
                    // The write is skipped when the toggle already matches, so a value that echoes
                    // the user's own tap leaves the button untouched.
                    if (audioToggle.isChecked != userAudio) {
                        audioToggle.isChecked = userAudio
                    }

                }
            }
            2 -> {
                val userCam = pValue as Boolean
                (fragment.binding as FragmentNavigation).run {
                    if (videoToggle.isChecked != userCam) {
                        videoToggle.isChecked = userCam
                    }
                }
            }
            3 -> {
                when (val memberState = pValue as MemberViewState) {
                    is MemberViewEnabled -> {

                        (fragment.binding as FragmentNavigation).run {
                            t6_2.a(memberState.memberView, memberVideoContainer, null)

                            // The video container fades in and the avatar fades out, so only one
                            // of them stays visible.
                            memberVideoContainer.fadeInVisibleQuick()
                            memberAvatar.fadeOutInvisibleQuick()
                        }
                    }
                    is MemberViewDisabled -> {
                        (fragment.binding as FragmentNavigation).run {
                            memberVideoContainer.fadeOutInvisibleQuick()
                            memberAvatar.fadeInVisibleQuick()
                            // The avatar image is reloaded each time video is disabled.
                            loadImage(memberAvatar, memberState.memberAvatarUrl)
                        }
                    }
                }
            }
            4 -> {
                when (val coachState = pValue as CoachViewState) {
                    is CoachViewEnabled -> {
                        (fragment.binding as FragmentNavigation).run {
                            t6_2.a(coachState.coachView, coachVideoContainer, null)
                            coachVideoContainer.fadeInVisibleQuick()
                            coachAvatar.fadeOutInvisibleQuick()
                        }
                    }
                    is CoachViewDisabled -> {
                        (fragment.binding as FragmentNavigation).run {
                            coachVideoContainer.fadeOutInvisibleQuick()
                            coachAvatar.fadeInVisibleQuick()
                            loadImage(coachAvatar, coachState.coachAvatarUrl)
                        }
                    }
                    is CoachViewHidden -> {
                        (fragment.binding as FragmentNavigation).run {
                            // Hidden clears both the video and the avatar, unlike Disabled, which
                            // shows the avatar.
                            coachVideoContainer.fadeOutInvisibleQuick()
                            coachAvatar.fadeOutInvisibleQuick()
                        }
                    }
                }
            }
            5 -> {
                when (val msgState = pValue as CoachMessageState) {
                    is NoCoachMessage -> {
                        (fragment.binding as FragmentNavigation).run {
                            // INVISIBLE keeps the layout space, so the views around the status
                            // area do not shift.
                            statusLayout.visibility = View.INVISIBLE
                        }
                    }
                    is WaitingForCoachMessage -> {
                        (fragment.binding as FragmentNavigation).run {
                            statusLayout.visibility = View.VISIBLE
                            // Only the info text carries the coach name while waiting. The
                            // disconnect message puts it in both texts.
                            statusText.text = fragment.getString(
                                R.string.video_chat_status_text_coach_waiting
                            )
                            statusInfoText.text = fragment.getString(
                                R.string.video_chat_status_info_text_coach_waiting,
                                msgState.coachName
                            )
                        }
                    }
                    is CoachDisconnectMessage -> {
                        (fragment.binding as FragmentNavigation).run {
                            statusLayout.visibility = View.VISIBLE
                            statusText.text = fragment.getString(
                                R.string.video_chat_status_text_coach_missing,
                                msgState.coachName
                            )
                            statusInfoText.text = fragment.getString(
                                R.string.video_chat_status_info_text_coach_missing,
                                msgState.coachName
                            )
                        }
                    }
                }
            }
            6 -> {
                when (val event = pValue as VideoChatSessionEvent) {
                    is ChatErrorRequested -> {
                        val model =
                            (fragment.videoChatCallback as VideoChatFragment).model as VideoChatViewModel2
                        model.events.value = ChatErrorEvent(model.errorMessage)
                    }
                    is ChatOpenRequested -> {
                        val model =
                            (fragment.videoChatCallback as VideoChatFragment).model as VideoChatViewModel2
                        model.events.value = ChatOpenEvent()
                    }
                    is LaunchAppointmentRequested -> {
                        val callback = fragment.videoChatCallback as VideoChatFragment
                        callback.launchAppointment()
                    }
                    is EndCallClicked -> {
                        val model =
                            (fragment.videoChatCallback as VideoChatFragment).model as VideoChatViewModel2
                        // This branch sends a help launch with the appointment link. It does not
                        // end the call.
                        model.events.value = LaunchHelp(model.call.links.appointment.href)
                    }
                }
            }
            // pValue is ignored: every emission posts a fresh EndCallClicked.
            7 -> {
                (fragment.videoChatViewModel as CallViewModel).endCallState.value = EndCallClicked()
            }
            else -> {
                (pValue as WindowInsetsCompat).displayCutout?.let { cutout ->
                    (fragment.binding as FragmentNavigation).run {
                        // Window insets with no display cutout leave all margins as they are.
                        toolbar.setMarginsRelative(
                            top = CutoutMarginUpdater(
                                cutout,
                                fragment.resources.getDimensionPixelSize(R.dimen.toolbar_height),
                                1
                            ),
                        )
                        topContainer.setMarginsRelative(
                            top = CutoutMarginUpdater(
                                cutout,
                                fragment.resources.getDimensionPixelSize(R.dimen.space_3x),
                                2
                            )
                        )
                        val spaceSmall = fragment.resources.getDimensionPixelSize(R.dimen.space_small)
                        endCallButton.setMarginsRelative(
                            bottom = CutoutMarginUpdater(
                                cutout,
                                spaceSmall,
                                3
                            )
                        )
                        // Id 4 falls to the default and so adds the bottom inset, like ids 0 and
                        // 3.
                        audioToggle.setMarginsRelative(bottom =
                        CutoutMarginUpdater(
                            cutout,
                            spaceSmall,
                            4
                        )
                        )
                        videoToggle.setMarginsRelative(bottom =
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
