/*
 * Routes a system back press to screen-specific behaviour. One callback class serves many
 * fragments, and the integer kind picks both how target is cast and what happens. Most web-view
 * screens first step back through the web view's own history and leave the screen only once that
 * history is empty. Other kinds pop the navigation stack, finish the host activity, or hand the
 * press to a view model. The two-argument constructor creates the callback enabled, while the
 * Navigator constructor creates it disabled, so that instance gets no presses until something
 * enables it.
 */
package app.activity

import androidx.activity.OnBackPressedCallback
import app.assessment.models.AssessmentQuestionViewModel
import app.call.state.CallViewModel
import co.zenrivel.zenrivel.ixvetor.message.IxveTorMessageFragment
import co.zenrivel.zenrivel.ixvetor.message.IxveTorMessageViewModel
import co.zenrivel.zenrivel.ixvetor.message.CloseMessageEvent
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingFragment
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingViewModel
import co.zenrivel.zenrivel.ixvetor.recording.RecordingHidden
import co.zenrivel.zenrivel.ixvetor.recording.RecordingReady
import co.zenrivel.zenrivel.activities.details.ResourceDetailFragment
import co.zenrivel.zenrivel.activities.rating.ActivityRatingFragment
import co.zenrivel.zenrivel.activities.rating.FaceRatingModel
import co.zenrivel.zenrivel.analytics.events.ArtifactCreationCancelled
import co.zenrivel.zenrivel.assessments.multiple.MpNativeAssessmentFragment
import co.zenrivel.zenrivel.coaching.plan.group.registered.GroupCoachingRegistrationConfirmationFragment
import co.zenrivel.zenrivel.coaching.plan.group.registered.GroupCoachingRegistrationConfirmationViewModel
import co.zenrivel.zenrivel.insights.care.WellBeingInsightsFragment
import co.zenrivel.zenrivel.manage.ManageWebViewFragment
import co.zenrivel.zenrivel.onboard.OnboardFragment
import co.zenrivel.zenrivel.sessions.schedule.ScheduleSuccessFragment
import co.zenrivel.zenrivel.settings.legal.SettingsLegalFragment
import co.zenrivel.zenrivel.settings.legal.SettingsLicensesFragment
import co.zenrivel.zenrivel.signup.CheckEmailFragment
import co.zenrivel.zenrivel.signup.SignUpEmailConfirmationFragment
import co.zenrivel.zenrivel.ui.VideoFragment
import co.zenrivel.zenrivel.ui.activities.ReportDetailsFragment
import co.zenrivel.zenrivel.update.ForcedUpdateFragment
import co.zenrivel.zenrivel.videochat.EndCallReason
import co.zenrivel.zenrivel.videochat.ChatOpenEvent
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import co.zenrivel.zenrivel.videochat.VideoChatViewModel2
import co.zenrivel.zenrivel.videochat.session.VideoChatSessionFragment
import co.zenrivel.zenrivel.videochat.webview.VideoChatWebFragment
import co.zenrivel.zenrivel.views.widgets.BaseWebView
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import co.zenrivel.zenrivel.webview.WebFragment
import co.zenrivel.zenrivel.webview.WebViewModel
import androidx.navigation.fragment.findNavController
import app.ui.binding.ResourceDetailBinding
import app.ui.binding.WebFragmentBinding
import app.ui.binding.WebViewBinding
import navigation.Navigator
import org.joda.time.DateTime
import org.joda.time.Duration
import tracking.AnalyticsExtensions
import analytics.AnalyticsTracker
import analytics.AnalyticsMappers
import video.GroupVideoViewModel

class BackPressHandler : OnBackPressedCallback {
  /**
   * Selects the branch in handleOnBackPressed and must match the runtime type of target; a
   * mismatched pair throws ClassCastException at the cast.
   */
  val kind: Int
  val target: Any

  constructor(target: Any, kind: Int) : super(true) {
    this.kind = kind
    this.target = target
  }

  /**
   * Kind 7 is fixed here, so a handler built from a Navigator can only pop that navigator's back
   * stack.
   */
  constructor(navigator: Navigator) : super(false) {
    kind = 7
    target = navigator
  }

  /**
   * An enabled OnBackPressedCallback consumes the press, so a branch that does nothing in some
   * state (kinds 11 and 12) swallows the back press instead of letting the system handle it.
   */
  override fun handleOnBackPressed() {
    when (kind) {
      0 -> {
        val fragment = target as ResourceDetailFragment
        // binding!! throws NullPointerException when the fragment has no view binding, so this
        // branch must only run while the view exists.
        if ((fragment.binding!! as ResourceDetailBinding).resourceWebView.canGoBack()) {
          (fragment.binding!! as ResourceDetailBinding).resourceWebView.goBack()
        } else {
          fragment.findNavController().popBackStack()
        }
      }
      1 -> (target as SettingsLegalFragment).findNavController().popBackStack()
      2 -> {
        val fragment = target as SettingsLicensesFragment
        if ((fragment.binding!!.pending as BaseWebView).canGoBack()) {
          (fragment.binding!!.pending as BaseWebView).goBack()
        } else {
          fragment.findNavController().popBackStack()
        }
      }
      // The press is handed wholly to the view model; nothing is popped here.
      3 -> ((target as MpNativeAssessmentFragment).model as AssessmentQuestionViewModel).goBack()
      4 -> ((target as VideoFragment).model as GroupVideoViewModel).reportStopped()
      5 -> {
        val fragment = target as ReportDetailsFragment
        if (((fragment.binding!!.d as BetterWebView).binding.webView as BaseWebView).canGoBack()) {
          ((fragment.binding!!.d as BetterWebView).binding.webView as BaseWebView).goBack()
        } else {
          fragment.findNavController().popBackStack()
        }
      }
      6 -> ((target as GroupCoachingRegistrationConfirmationFragment).model as GroupCoachingRegistrationConfirmationViewModel).onBackPressed()
      7 -> (target as Navigator).popBackStack()
      // target is a function that receives this handler itself, so the caller can act on the
      // callback object when back is pressed.
      8 -> (target as (BackPressHandler) -> Any?).invoke(this)
      // Closing is signalled by posting CloseMessageEvent on the view model's LiveData; this
      // handler neither pops nor finishes anything itself.
      9 -> ((target as IxveTorMessageFragment).model as IxveTorMessageViewModel).scrollLiveData.value = CloseMessageEvent
      10 -> {
        val viewModel = (target as IxveTorRecordingFragment).model as IxveTorRecordingViewModel
        val events = viewModel.navigationEvent
        // Leaving with nothing recorded or written reports the cancellation and exits
        val event = if (viewModel.payload == null) {
          val messageText = viewModel.messageText
          if (messageText == null || messageText.length == 0) {
            val conversation = viewModel.conversation
            val role = viewModel.role
            if (conversation != null && role != null) {
              val source = viewModel.referrer
              val conversationId = conversation.id.toInt()
              val roleInConversation = AnalyticsMappers.toRoleInConversation(role)
              val promptId = source?.xrayId
              val promptName = source?.contextQuestion
              val cancelled = ArtifactCreationCancelled(conversationId, roleInConversation, promptName, promptId)
              AnalyticsExtensions.track(viewModel.analytics, cancelled)
            }
            RecordingReady
          } else {
            RecordingHidden
          }
        } else {
          RecordingHidden
        }
        events.value = event
      }
      11 -> {
        val fragment = target as ActivityRatingFragment
        // While submitting is true, the press is consumed and ignored; null or false lets the
        // screen pop.
        if ((fragment.model as FaceRatingModel).submitting.value != true) {
          fragment.findNavController().popBackStack()
        }
      }
      12 -> {
        val fragment = target as ManageWebViewFragment
        val binding = fragment.binding
        // With no view binding, the press is consumed without any action.
        if (binding != null) {
          val webViewBinding = (binding.e as BetterWebView).binding
          if ((webViewBinding.webView as BaseWebView).canGoBack()) {
            (webViewBinding.webView as BaseWebView).goBack()
          } else {
            // Once the web view has no history, leaving is handed to sendSubflowRequest instead of
            // popping directly.
            ManageWebViewFragment.sendSubflowRequest(fragment)
          }
        }
      }
      13 -> (target as ScheduleSuccessFragment).navigateToSessionsList()
      // Kinds 14 to 16 finish the whole host activity rather than popping a fragment.
      14 -> (target as CheckEmailFragment).requireActivity().finish()
      15 -> (target as SignUpEmailConfirmationFragment).requireActivity().finish()
      16 -> (target as ForcedUpdateFragment).requireActivity().finish()
      17 -> {
        val fragment = target as VideoChatFragment
        // If a VideoChatSessionFragment is registered under this tag in the parent manager, the
        // call ends through its CallViewModel; otherwise the exit goes through VideoChatViewModel2
        // below.
        val found = fragment.parentFragmentManager.findFragmentByTag("VideoChatSessionFragment")
        val sessionFragment = found as? VideoChatSessionFragment
        if (sessionFragment != null) {
          (sessionFragment.model as CallViewModel).endCall()
        } else {
          val viewModel = fragment.model as VideoChatViewModel2
          val startedAt = viewModel.callStartTime
          // Analytics is sent only when a start time exists; the hang-up and ChatOpenEvent follow
          // either way.
          if (startedAt != null) {
            val call = viewModel.callDto
            val callId = call?.id
            val sessionId = call?.sessionId
            // Whole milliseconds divided by 1000.0 give fractional seconds: a start 2,500 ms ago
            // yields 2.5.
            val elapsedSeconds = Duration(startedAt, DateTime.now()).millis / 1000.0
            // call_id and call_session are null when callDto is null.
            val properties = mapOf(
              Pair("call_id", callId),
              Pair("call_session", sessionId),
              Pair("connetion_abandoned_after", elapsedSeconds),
            )
            (viewModel.analytics as AnalyticsTracker).trackEvent("VideoChatExitBeforeConnection", properties)
          }
          viewModel.videoChatManager.endCall(EndCallReason.LOCAL_HANGUP)
          viewModel.events.value = ChatOpenEvent()
        }
      }
      18 -> {
        val fragment = target as WebFragment
        // When the history is exhausted, the view model is told the web view closed instead of the
        // screen being popped here.
        if ((fragment.binding!! as WebFragmentBinding).webView.canGoBack()) {
          (fragment.binding!! as WebFragmentBinding).webView.goBack()
        } else {
          (fragment.model as WebViewModel).onWebViewClosed()
        }
      }
      19 -> (target as VideoChatWebFragment).exitVideoChat()
      20 -> (target as WellBeingInsightsFragment).findNavController().navigateUp()
      else -> {
        // Every kind not listed above, including negative values, lands here and assumes an
        // OnboardFragment; leaving with no web history finishes the activity.
        val fragment = target as OnboardFragment
        if ((fragment.binding!! as WebViewBinding).webView.canGoBack()) {
          (fragment.binding!! as WebViewBinding).webView.goBack()
        } else {
          fragment.requireActivity().finish()
        }
      }
    }
  }
}
