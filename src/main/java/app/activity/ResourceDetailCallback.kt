/*
 * Acts as one function object for a resource-detail screen, where kind selects how the incoming
 * value is cast and applied. Its uses are completing the activity, loading a URL, and switching
 * the complete button between loading and idle. It also shows that button, reports completion or
 * bookmark failures, mirrors bookmark state, and handles one-off navigation and message events.
 * Kind 3 wires a kind 0 instance as the button's click listener, so a tap tracks
 * ActivityMarkedComplete, sets loading to true and asks stateHolder to complete the activity.
 * Bookmark state is kept in the fragment's isBookmarked as well as on the toggle, because the
 * toggle may not exist until the menu is created.
 */
package app.activity

import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import co.zenrivel.zenrivel.activities.details.ResourceDetailFragment
import co.zenrivel.zenrivel.activities.details.ResourceDetailViewModel.BookmarkedState
import co.zenrivel.zenrivel.activities.details.ResourceDetailViewModel.CompleteFailureState
import co.zenrivel.zenrivel.activities.details.ResourceDetailViewModel.CompletedState
import co.zenrivel.zenrivel.analytics.events.ActivityMarkedComplete
import co.zenrivel.zenrivel.analytics.events.ActivityOrigin
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.gone
import co.zenrivel.zenrivel.utils.visible
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.utils.external.MetadataSource
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.j6_2
import app.ui.binding.ResourceDetailBinding
import androidx.navigation.navOptions
import mappers.toActivityType
import tasks.ResourceDetailTask
import tracking.AnalyticsExtensions

/**
 * The expected type of value depends on kind; a mismatch throws ClassCastException at the cast.
 */
class ResourceDetailCallback(val fragment: ResourceDetailFragment, val kind: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val viewModel = fragment.model as ActivityViewModel
        // currentActivity must be set whenever the complete button can be tapped; !! throws
        // otherwise.
        val activity = viewModel.currentActivity!!
        val origin = ActivityOrigin.CONTENT
        val analytics = viewModel.analytics
        val activityId = activity.id.toString()
        val resourceId = activity.resource.id.toString()
        val type = Activity.toActivityType(activity)
        // The analytics event is sent before completion is requested, so it is recorded even when
        // completion later fails.
        AnalyticsExtensions.track(analytics, ActivityMarkedComplete(activityId, resourceId, type, origin))
        viewModel.loading.value = true
        viewModel.stateHolder.completeActivity(viewModel.activityKey, ResourceDetailTask(viewModel, 1))
      }
      1 -> {
        val url = value as String
        (fragment.binding!! as ResourceDetailBinding).resourceWebView.load(url)
      }
      // True shows only the progress bar. False shows the fourth layout and hides the progress
      // bar, so the third layout is hidden in both states.
      2 -> if (value as Boolean) {
        val completeBinding = (fragment.binding!! as ResourceDetailBinding).completeButton.binding
        (completeBinding.second as TestableProgressBar).visible()
        (completeBinding.fourth as LinearLayout).gone()
        (completeBinding.third as LinearLayout).gone()
      } else {
        val completeBinding = (fragment.binding!! as ResourceDetailBinding).completeButton.binding
        (completeBinding.fourth as LinearLayout).visible()
        (completeBinding.third as LinearLayout).gone()
        (completeBinding.second as TestableProgressBar).gone()
      }
      // Any state other than CAN_COMPLETE, including null, leaves the button's visibility and
      // listener as they were; the button is never hidden here.
      3 -> if ((value as CompletedState?) == CompletedState.CAN_COMPLETE) {
        (fragment.binding!! as ResourceDetailBinding).completeButton.setVisibility(View.VISIBLE)
        val resourceBinding = fragment.binding!! as ResourceDetailBinding
        resourceBinding.completeButton.setOnCompleteClickListener(ResourceDetailCallback(fragment, 0))
      }
      4 -> {
        val state = value as CompleteFailureState?
        // -1 when there is no state, otherwise the case index of the state
        val index = if (state == null) {
          -1
        } else {
          CompleteFailureMapping.`$SwitchMap$co$zenrivel$zenrivel$activities$details$ResourceDetailViewModel$CompleteFailureState`[state.ordinal]
        }
        // Index 1 shows the generic error dialog and index 2 the assessment-incomplete dialog;
        // anything else, including -1 for a null state, is only logged.
        if (index != 1) {
          if (index != 2) {
            ErrorLogger().logException("ResourceDetailFragment", Throwable("Unknown completeFailureState $state"), false)
          } else {
            val context = fragment.requireContext()
            GenericDialog.createFromResources(context, 2132017242, 2132017243, 2132017498)
              .show(fragment.parentFragmentManager, "AssessmentIncompleteDialog")
          }
        } else {
          val context = fragment.requireContext()
          GenericDialog.createErrorDialog(context).show(fragment.parentFragmentManager, "CompleteErrorMessage")
        }
      }
      5 -> {
        val state = value as BookmarkedState
        if (state.bookmarked) {
          val animateChange = state.animateChange
          // The flag is stored even when no toggle exists yet, so FragmentMenuProvider can seed
          // the toggle once the menu is created.
          fragment.isBookmarked = true
          val toggle = fragment.bookmarkToggle
          if (toggle != null) {
            // animateChange passes straight through, so the toggle animates only when the state
            // asks it to; the false branch below does the same.
            toggle.setBookmarked(true, animateChange)
          }
        } else {
          val animateChange = state.animateChange
          fragment.isBookmarked = false
          val toggle = fragment.bookmarkToggle
          if (toggle != null) {
            toggle.setBookmarked(false, animateChange)
          }
        }
      }
      6 -> {
        val context = fragment.requireContext()
        // This dialog uses a different tag from the completion error dialog, so the two are told
        // apart in the fragment manager.
        GenericDialog.createErrorDialog(context).show(fragment.parentFragmentManager, "BookmarkErrorMessage")
      }
      else -> when (value) {
        is OpenActivityEvent -> {
          val activityKey = value.activityKey
          // The current screen is left first; the new destination is then opened from this
          // fragment's controller with activityKey and the activity in the bundle.
          AppExtensions.navigateUpOrFinish(fragment.findNavController(), AppExtensions.requireBaseActivity(fragment))
          val navigator = fragment.findNavController()
          val activity = value.activity
          val bundle = bundleOf(Pair("ACTIVITY_KEY_KEY", activityKey), Pair("ACTIVITY_KEY", activity))
          // The app's default screen animations; save-state on pop stays false.
          navigator.navigate(2131361945, bundle, navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) })
        }
        is OpenLinkEvent -> {
          val url = value.url
          (EmojiMetadataReader.getInstance() as MetadataSource).openCustomTab(fragment.requireContext(), url)
        }
        is ShowTextEvent -> {
          val text = value.text
          val activity = AppExtensions.requireBaseActivity(fragment)
          val context = fragment.requireContext()
          // The text is resolved against the fragment's context before being shown with the
          // event's style, duration and actionText.
          val message = text.getText(context)
          val actionText = value.actionText
          j6_2.a(activity, value.style, value.duration, message, actionText)
        }
        // ExitEvent navigates up or finishes the activity, whereas BackEvent below only pops the
        // back stack.
        ExitEvent -> AppExtensions.navigateUpOrFinish(fragment.findNavController(), AppExtensions.requireBaseActivity(fragment))
        BackEvent -> fragment.findNavController().popBackStack()
        else -> throw NoWhenBranchMatchedException()
      }
    }
  }
}
