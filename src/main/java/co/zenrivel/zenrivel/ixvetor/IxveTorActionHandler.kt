/*
 * Turns callbacks from the IxveTor fragment into UI work, with one Function1 class whose
 * constructor-fixed kind decides how each argument is read. The kind 0 instance takes
 * IxveTorScreen actions and turns each into a navigation, a dialog, a tooltip or a list scroll on
 * the fragment. Showing the tooltip creates a kind 1 instance that receives the Balloon.Builder.
 * The fallback kind takes a ToolbarState and rebinds the toolbar views and clicks. Each branch
 * casts its argument without checking, so a caller must pair the argument type with the kind.
 */
package co.zenrivel.zenrivel.ixvetor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.camera.camera2.internal.a0_2
import androidx.compose.material3.UiHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.work.impl.model.f_2
import clicks.setOnDebouncedClickListener
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.TabType
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.sessions.details.SessionDetailsMapper
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.TabUtils
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.loadImageRequest
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import co.zenrivel.zenrivel.views.widgets.IconButton
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.overlay.BalloonOverlayRect
import de.hdodenhof.circleimageview.CircleImageView
import app.insights.popup.BalloonPresenter
import kotlin.math.max

// kind selects the callback: 0 handles screen actions, 1 configures the tooltip balloon,
// anything else binds the toolbar state
class IxveTorActionHandler(
  val fragment: IxveTorFragmentV2,
  val kind: Int
) : Function1<Any?, Unit> {
  override fun invoke(action: Any?) {
    when (kind) {
      0 -> {
        // A non-IxveTorScreen argument throws ClassCastException here; singleton screens match by
        // equality and data-carrying ones by is-checks.
        when (val action = action as IxveTorScreen) {
          GoalsList -> {
            val mode = CoachingPlanArgs.Mode.ALL
            val nextScreenArgs = Bundle()
            // Mode.ALL under MODE_KEY, stored as a Serializable, is the only argument this handler
            // gives the goals list.
            nextScreenArgs.putSerializable("MODE_KEY", mode)
            fragment.findNavController().navigate(
              R.id.goals_list,
              nextScreenArgs,
              buildNavOptions()
            )
          }

          GroupSessionsList -> {
            // The empty Bundle here and the null used for InsightsList and AssessmentsList both
            // pass no arguments of their own.
            val nextScreenArgs = Bundle()
            fragment.findNavController().navigate(
              R.id.group_sessions_list,
              nextScreenArgs,
              buildNavOptions()
            )
          }

          WpaList -> {
            val nextScreenArgs = Bundle()
            fragment.findNavController().navigate(
              R.id.wpa_list, nextScreenArgs,
              buildNavOptions()
            )
          }

          ResourcesList -> {
            val nextScreenArgs = Bundle()
            fragment.findNavController().navigate(
              R.id.async_coaching_content_resources,
              nextScreenArgs, buildNavOptions()
            )
          }

          AllCoachRequests -> {
            val nextScreenArgs = Bundle()
            fragment.findNavController().navigate(
              R.id.async_coaching_requests_list,
              nextScreenArgs, buildNavOptions()
            )
          }

          InsightsList -> {
            fragment.findNavController().navigate(
              R.id.insights_assessment_list, null, buildNavOptions()
            )
          }

          is SessionDetailsRoute -> {
            val appointmentId = action.appointmentId
            // The bundle holding appointmentId is built by SessionDetailsMapper, so the key it
            // uses stays defined in one place.
            fragment.findNavController().navigate(
              R.id.session_details,
              SessionDetailsMapper.bundleForAppointmentId(appointmentId), buildNavOptions()
            )
          }

          ShowTooltip -> {
            // A null result means the tab's custom view was not found, and the tooltip is skipped
            // and logged instead of shown.
            val balloonView =
              TabUtils.findTabCustomView(TabType.ASYNC_COACHING_CREATE, fragment.requireActivity())
            val errorLogger = ErrorLogger()
            if (balloonView != null) {
              val context: Context = fragment.requireActivity()
              // The presenter is bound to the view lifecycle, and the new kind 1 handler it
              // receives is what styles the balloon's builder.
              BalloonPresenter(context, fragment.viewLifecycleOwner).showBalloon(
                balloonView,
                context.getString(2132017250),
                context.getString(2132017249),
                IxveTorActionHandler(fragment, 1)
              )
            } else {
              val unexpectedNullObject = UnexpectedNullObjectException("Unexpected Null Object")
              // drop the top frame so the report points at the caller
              val stackTrace = unexpectedNullObject.stackTrace
              unexpectedNullObject.stackTrace =
                stackTrace.copyOfRange(1, unexpectedNullObject.stackTrace.size)
              errorLogger.logException(
                "Unexpected Null Object",
                unexpectedNullObject,
                false
              )
            }
          }

          ScrollToBottom -> {
            // Targets the second-to-last item, clamped at zero: itemCount 10 gives 8, itemCount 1
            // gives max(-1, 0) = 0, and an empty list gives 0.
            val listPosition = max(fragment.acMainAdapter.itemCount - 2, 0)
            fragment.binding!!.rvIxveTorFeed.smoothScrollToPosition(listPosition)
          }

          AssessmentsList -> {
            fragment.findNavController().navigate(
              R.id.assessments_list_root, null,
              buildNavOptions()
            )
          }

          is ShowRetryUploadFailureDialog -> {
            val artifactEntityId = action.entityId
            val dialog = RetryUploadDialog()
            val retryUploadDialogArgs = Bundle()
            retryUploadDialogArgs.putString("ARTIFACT_ENTITY_ID_KEY", artifactEntityId)
            dialog.arguments = retryUploadDialogArgs
            // The fragment's listener is wired while the dialog is still unattached, so it is in
            // place before show adds the dialog.
            fragment.setupRetryDialogListener(dialog)
            // Uses childFragmentManager, so the dialog belongs to this fragment rather than to its
            // parent.
            dialog.show(fragment.childFragmentManager, "RETRY_UPLOAD_DIALOG_TAG")
          }

          InsightsHistoryList -> {
            // History opens through the MainNavGraph view model, not this fragment's
            // NavController, and without buildNavOptions.
            MainNavGraph.viewModel(fragment.requireActivity()).navigateTo(
              NavigationPath.IxveTorHistory
            )
          }

          ShowUnavailableAction -> {
            val context = fragment.requireContext()
            val dialog = f_2.k(
              GenericDialogBottomSheet.FACTORY, context, 2132018438,
              2132018437,
              2132018462,
              PageName.ASYNC_COACHING_UPDATE_APP_DIALOG,
              40
            )
            // The event sink is assigned after creation and before show.
            dialog.eventSink = ActivityAction(dialog, 1)
            dialog.sessionDetails = null
            // Uses parentFragmentManager, unlike the retry dialog, which uses
            // childFragmentManager.
            dialog.show(
              fragment.parentFragmentManager,
              "ASYNC_COACHING_UPDATE_APP_DIALOG"
            )
          }

          is LaunchNavPath -> {
            val navigationPath = action.navPath
            val activity = fragment.requireActivity()
            // Inside MainNavGraphActivity the path goes to its view model and the back stack is
            // then unwound with popToHomeOrFinish. Any other host starts that activity with the
            // path as an extra.
            if (activity is MainNavGraphActivity) {
              MainNavGraph.viewModel(activity).navigateTo(navigationPath)
              e3_2.a(activity).popToHomeOrFinish(activity)
            } else {
              val intent = Intent(activity, MainNavGraphActivity::class.java)
              intent.putExtra("NAVIGATION_PATH_KEY", navigationPath)
              // An existing MainNavGraphActivity is reused and the activities above it are cleared.
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
              activity.startActivity(intent)
            }
          }
        }

        Unit
      }

      1 -> {
        // Reached through the kind 1 handler given to showBalloon; any other argument type throws
        // ClassCastException.
        val builder = action as Balloon.Builder
        builder.setMarginBottom(4)
        builder.setIsVisibleOverlay(true)
        // requireContext throws if the fragment is detached when the builder is configured.
        builder.setOverlayColor(ContextCompat.getColor(fragment.requireContext(), 2131099718))
        builder.setOverlayShape(BalloonOverlayRect)
        builder.setOnBalloonDismissListener(IxveTorDismissListener(fragment, 1))
      }

      else -> {
        val toolbarState = action as ToolbarState
        // A binding type that does not match any of the casts below throws ClassCastException.
        val toolbarBinding: a0_2 = fragment.binding.acToolbar
        (toolbarBinding.c as ConstraintLayout).visibility = View.VISIBLE
        val image = toolbarState.userAvatar
        val appBarAvatarImageView = toolbarBinding.e as CircleImageView
        appBarAvatarImageView.loadImageRequest(
          image,
          ActionDispatcher(13)
        )
        val drawable = ResourcesCompat.getDrawable(
          fragment.resources, 2131230883, null
        )
        val noteButton = toolbarBinding.d as IconButton
        noteButton.setDrawable(drawable)
        // Both listeners capture this toolbarState, so a newer state takes effect only after this
        // branch runs again. Kind 0 and kind 1 tell the avatar click from the note-button click.
        appBarAvatarImageView.setOnDebouncedClickListener(false, ToolbarClickAction(toolbarState, 0))
        noteButton.setOnDebouncedClickListener(false, ToolbarClickAction(toolbarState, 1))
      }
    }
  }

  /**
   * Builds fresh NavOptions for each call with UiHelpers.applyNavAnimations. It is used for every
   * NavController navigation in kind 0.
   */
  private fun buildNavOptions(): NavOptions = navOptions { UiHelpers.applyNavAnimations(this) }
}
