/*
 * Supplies the callbacks for a VideoChatFragment as one function object. The constructor's action
 * code picks which branch invoke runs, and that branch casts the untyped value to the type it
 * expects. Branch 0 turns call events into fragment swaps, dialogs or finishing the activity. The
 * other branches handle insets, fullscreen styling, permission requests, progress, the coach
 * avatar, the coach messages overlay and the pre-session dialog. Branches read and write state
 * held on the fragment, such as binding, callStarted and messagesOverlay, and the avatar branch
 * builds a second instance with action 1 to set up its image request.
 */
package co.zenrivel.zenrivel.videochat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageDetail
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.permissions.PermissionRequestManager
import co.zenrivel.zenrivel.toPixels
import co.zenrivel.zenrivel.utils.DialogActivityHelper
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.utils.loadImage
import co.zenrivel.zenrivel.utils.loadImageRequest
import co.zenrivel.zenrivel.videochat.feedpreview.VideoChatFeedPreviewFragment
import co.zenrivel.zenrivel.videochat.help.VideoChatErrorFragment
import co.zenrivel.zenrivel.videochat.help.VideoChatHelpDialog
import co.zenrivel.zenrivel.videochat.help.VideoChatHelpViewModel.VideoChatHelpArgs
import co.zenrivel.zenrivel.videochat.session.VideoChatSessionFragment

import coil3.request.ImageRequest
import coil3.request.transformations

import de.hdodenhof.circleimageview.CircleImageView

import insets.applyInsets
import transformation.CropTransformation

/**
 * Callbacks of [VideoChatFragment]; [action] selects which one this instance handles.
 */
class VideoChatFragmentCallback(
    val fragment: VideoChatFragment,
    val action: Int
) : (Any?) -> Unit {

    /**
     * Every branch casts value without a check, so a value of the wrong type for the action throws
     * ClassCastException. Any action outside 0 to 7 falls through to the pre-session branch at the
     * end.
     */
    override fun invoke(value: Any?) {
        when (action) {
            // call state changes
            0 -> {
                with(fragment) {
                    // The event is bound to a val so each smart-cast branch can read its own
                    // fields, such as message or appointmentUrl. Event types not listed here are
                    // ignored.
                    when (val event = value as VideoChatEvent) {
                        is ChatOpenEvent -> {
                            // Set before finishing, so any later CallFailed event skips the error
                            // screen in the branch below.
                            callStarted = true
                            requireActivity().finish()
                        }
                        is ChatCloseEvent -> {
                            analytics.track(PageViewed(PageName.VIDEO_CHAT_WAITING_ROOM))
                            val feedPreviewFragment = VideoChatFeedPreviewFragment()
                            parentFragmentManager.commit {
                                // All three swaps below target this same id, so each one replaces
                                // whatever another branch put there. The tag lets the fragment be
                                // found by name.
                                replace(2131364274, feedPreviewFragment, "VideoChatFeedPreviewFragment")
                            }
                        }
                        is ChatRetryEvent -> {
                            analytics.track(PageViewed(PageName.VIDEO_CHAT_IN_CALL))
                            // The end time and force-rating flag are copied into the session
                            // fragment's arguments. The end time goes through putSerializable, so
                            // its type must be Serializable.
                            val appointmentEndTime = videoChatInfo.appointmentEndTime
                            val forceRating = videoChatInfo.forceRating
                            val sessionFragment = VideoChatSessionFragment()
                                .apply {
                                    arguments = Bundle().apply {
                                        putSerializable("APPOINTMENT_END_TIME_KEY", appointmentEndTime)
                                        putBoolean("FORCE_RATING_KEY", forceRating)
                                    }
                                }
                            parentFragmentManager.commit {
                                replace(2131364274, sessionFragment, "VideoChatSessionFragment")
                            }
                        }
                        is ChatErrorEvent -> {
                            // The event message is returned as the SESSION_FEEDBACK_URL_KEY extra
                            // with RESULT_OK, set on the activity that getBaseActivity finds,
                            // before the activity finishes.
                            val activity = getBaseActivity()
                            val callIntent = Intent().apply {
                                putExtra("SESSION_FEEDBACK_URL_KEY", event.message)
                            }
                            activity.setResult(Activity.RESULT_OK, callIntent)
                            (requireActivity() as VideoChatActivity).finish()
                        }
                        is CallFailed -> {
                            // The swap happens only before the call has started. Once
                            // ChatOpenEvent has set callStarted, failures are ignored here.
                            if (!callStarted) {
                                parentFragmentManager.commit {
                                    replace(
                                        2131364274,
                                        VideoChatErrorFragment().apply {
                                            arguments = Bundle().apply {
                                                putSerializable(
                                                    "ARGS_KEY",
                                                    VideoChatHelpArgs(
                                                        event.appointmentUrl,
                                                        PageViewed(PageName.VIDEO_CHAT_CALL_FAILED)
                                                    )
                                                )
                                            }
                                        },
                                        "VideoChatErrorFragment"
                                    )
                                }
                            }
                        }
                        is LaunchHelp ->
                            VideoChatHelpDialog().apply {
                                // Unlike the swaps above, this shows a dialog over the current
                                // screen. Its args name a connection-issue page with the
                                // full-screen-dialog detail.
                                arguments = Bundle().apply {
                                    putSerializable(
                                        "ARGS_KEY",
                                        VideoChatHelpArgs(
                                            event.appointmentUrl,
                                            PageViewed(
                                                PageName.CALL_CONNECTION_ISSUE,
                                                PageDetail.FULL_SCREEN_DIALOG
                                            )
                                        )
                                    )
                                }
                            }.show(parentFragmentManager, "VideoChatHelpDialog")
                        else -> Unit
                    }
                }
            }

            // image request setup for the coach avatar
            1 -> {
                // Only the avatar branch (6) creates this action. It adds a crop transformation,
                // built from the fragment's context, to the avatar's image request.
                val builder = value as ImageRequest.Builder
                builder.transformations(CropTransformation(fragment.requireContext()))
            }

            // system bar insets
            2 -> {
                // Ignoring visibility gives the system-bar sizes even while the bars are hidden,
                // as they are in the fullscreen mode of branch 3.
                val safeContentInset = (value as WindowInsetsCompat)
                    .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
                with(fragment) {
                    // binding!! throws if the fragment has no binding at the time the insets
                    // arrive.
                    binding!!.callView.applyInsets(top = { safeContentInset.top })
                    // The overlay exists only while messages are shown. Its bottom inset is the
                    // side margin plus the bar inset, for example 16 + 48 = 64 px. This is the
                    // same sum that branch 7 uses for the overlay's bottom margin.
                    messagesOverlay?.let { overlay ->
                        val sideMargin = resources.getDimensionPixelSize(R.dimen.screenHorizontalMargin)
                        overlay.applyInsets(bottom = { sideMargin + safeContentInset.bottom })
                    }
                }
            }

            // fullscreen mode
            3 -> {
                with(fragment) {
                    // A true value enters fullscreen: it keeps the screen on, turns the container
                    // and background black with the background at 25% alpha, and shows the avatar.
                    if (value as Boolean) {
                        DialogActivityHelper.enterFullscreen(requireActivity())
                        (requireActivity() as VideoChatActivity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                        val color = ContextCompat.getColor(requireContext(), R.color.black)
                        with(binding!!) {
                            overlayContainer.setBackgroundColor(color)
                            background.setBackgroundColor(color)
                            background.alpha = .25f
                            avatarImage.visibility = View.VISIBLE
                        }
                    } else {
                        DialogActivityHelper.exitFullscreen(requireActivity())
                        // Restores the theme background color at full opacity. The avatar is made
                        // INVISIBLE, so it keeps its layout space.
                        val color = ContextCompat.getColor(requireContext(), R.color.backgroundColor)
                        with(binding!!) {
                            overlayContainer.setBackgroundColor(color)
                            background.setBackgroundColor(color)
                            background.alpha = 1f
                            avatarImage.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            // permission request
            4 -> {
                with(fragment) {
                    // Only true triggers a request, and false does nothing. The cast throws if
                    // permissionHelper is not a PermissionRequestManager.
                    if (value as Boolean) {
                        (permissionHelper as PermissionRequestManager).makePermissionRequest()
                    }
                }
            }

            // progress indicator
            5 -> {
                with(fragment) {
                    val visible = value as Boolean
                    // INVISIBLE rather than GONE keeps the indicator's space in the layout.
                    binding!!.progress.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                }
            }

            // coach avatar
            6 -> {
                val url = value as TrackableCoilUrl
                // Passes a new callback with action 1, so the request builder receives the crop
                // transformation from branch 1.
                fragment.binding!!.avatarImage.loadImageRequest(url, VideoChatFragmentCallback(fragment, 1))
            }

            // coach messages overlay
            7 -> {
                with(fragment) {
                    val coachMessages = value as CoachMessages
                    val messages = coachMessages.messages
                    // An empty list only clears the messagesOverlay field; no view is removed from
                    // the container here.
                    if (messages.isEmpty()) {
                        messagesOverlay = null
                    } else {
                        val overlay = messagesOverlay
                        // An existing overlay only gets its messages replaced. The header and
                        // avatar are set once, when the view is created.
                        if (overlay != null) {
                            overlay.setMessages(messages)
                        } else {
                            val messagesView = MessagesOverlayView(requireContext())
                            val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            params.gravity = Gravity.BOTTOM
                            val sideMargin = resources.getDimensionPixelSize(
                                R.dimen.screenHorizontalMargin
                            )
                            // The activity's stored insets may be null, in which case both bar
                            // insets fall back to 0.
                            val systemBarInsets = getBaseActivity().windowInsets
                                ?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
                            // For example, with sideMargin 16 px, a density of 2 and bars of 48
                            // top and 32 bottom, the margins are left 16, top 80 + 48 = 128, right
                            // 16 and bottom 32 + 16 = 48.
                            params.setMargins(
                                sideMargin,
                                40f.toPixels(TypedValue.COMPLEX_UNIT_DIP).toInt() + (systemBarInsets?.top ?: 0),
                                sideMargin,
                                (systemBarInsets?.bottom ?: 0) + sideMargin
                            )
                            binding!!.overlayContainer.addView(messagesView, params)
                            // Hands this exact view to dismissMessagesOverlay rather than whatever
                            // messagesOverlay holds at dismissal time.
                            messagesView.dismissCallback = { dismissMessagesOverlay(messagesView) }
                            val header = coachMessages.messageHeader.getText(requireContext())
                            // The binding's values and extra views are cast to CircleImageView and
                            // TextView to receive the coach avatar URL and the header text.
                            with(messagesView.binding) {
                                (values as CircleImageView).loadImage(coachMessages.coachAvatarUrl)
                                (extra as TextView).text = header
                            }
                            messagesView.setMessages(messages)
                            messagesView.slideIn()
                            // Assigned last, so messagesOverlay only ever points to a view that
                            // has been added, filled and slid in.
                            messagesOverlay = messagesView
                        }
                    }
                }
            }

            // pre-session notification
            else -> {
                with(fragment) {
                    // Any action not matched above lands here, so value must be a
                    // PreSessionNotification. This dialog uses childFragmentManager, while the
                    // help dialog in branch 0 uses parentFragmentManager.
                    val notification = value as VideoChatInfo.PreSessionNotification
                    PreSessionNotificationDialog()
                        .apply {
                            arguments = Bundle().apply {
                                putSerializable("PRE_SESSION_NOTIFICATION_KEY", notification)
                            }
                        }.show(childFragmentManager, "PRE_SESSION_NOTIFICATION_DIALOG")
                }
            }
        }
    }
}
