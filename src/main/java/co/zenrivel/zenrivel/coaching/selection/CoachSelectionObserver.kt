/*
 * Applies view-model updates to a CoachSelectionFragment. Each instance handles one kind of value,
 * picked by its Action, and casts the argument to that kind, so pairing an action with another
 * value type throws ClassCastException. It reads the fragment's binding with !!, so it throws if
 * called while the view binding is null. Some events loop back through it: dialog buttons post
 * events on the view model, and this observer then turns them into navigation or a support dialog.
 */
package co.zenrivel.zenrivel.coaching.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.databinding.TabCoachAvatarBinding
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.sessions.schedule.ScheduleArgs
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogFactory
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader.getInstance

data class CoachSelectionObserver(private val fragment: CoachSelectionFragment, private var action: Action) : (Any) -> Unit {


	override fun invoke(args: Any) {
		when (action) {
			CoachSelectionObserver.Action.SHOW_COACH_ROLE -> {
				val binding = fragment.binding!!
				val mode = args as CoachSelectionViewModel.CoachSelectionMode
				// SINGLE hides the tabs; MULTIPLE shows them and flattens the toolbar by clearing
				// its elevation and shadow.
				when (mode) {
					CoachSelectionViewModel.CoachSelectionMode.SINGLE -> {
						binding.tabLayout.visibility = View.GONE
					}
					CoachSelectionViewModel.CoachSelectionMode.MULTIPLE -> {
						binding.toolbar.toolbarLayout.elevation = 0.0f
						binding.toolbar.toolbarShadow.visibility = View.GONE
						binding.tabLayout.visibility = View.VISIBLE
					}
				}
			}
			CoachSelectionObserver.Action.SHOW_AVAILABLE_COACHES -> {
				@Suppress("UNCHECKED_CAST") val coaches = args as List<AvailableCoach>

				// The adapter's list is replaced in place and redrawn before the tabs are built,
				// because the loop below reads coaches back from the adapter.
				fragment.coachRematchAdapter.coaches.clear()
				fragment.coachRematchAdapter.coaches.addAll(coaches)
				fragment.coachRematchAdapter.notifyDataSetChanged()

				// Each tab shows the avatar of the coach at the same position
				for (position in 0 until fragment.coachRematchAdapter.coaches.size) {
					// getTabAt returns null for a position that has no tab, and such positions are
					// skipped.
					val tab = fragment.binding!!.tabLayout.getTabAt(position)
					if (tab != null) {
						val context = fragment.coachRematchAdapter.context
						val tabBinding = TabCoachAvatarBinding.inflate(LayoutInflater.from(context), null, false)
						val coach = fragment.coachRematchAdapter.coaches[position]
						// The avatar loads only when a link exists and is keyed by coach id, so
						// coach 42 gives "coach-id:42"; the content description is set either way.
						coach.coachAvatar?.let { avatarUrl ->
							AppExtensions.loadImage(tabBinding.coachAvatar, avatarUrl, "coach-id:" + coach.coachId, ActionDispatcher(14))
						}
						tabBinding.coachAvatar.contentDescription =
							context.getString(R.string.coach_avatar_content_description, coach.coachName)
						// The inflated avatar view replaces the tab's default content.
						tab.customView = tabBinding.root
					}
				}
			}
			CoachSelectionObserver.Action.SHOW_PROGRESS_INDICATOR -> {
				val isVisible: Boolean = args as Boolean
				if (isVisible) {
					val indicator = fragment.binding!!.progressIndicator
					// The fade-in runs only on a change from not visible to visible, so repeated
					// true values do not restart it; clearAnimation first cancels any animation
					// still attached.
					if (indicator.visibility != View.VISIBLE) {
						indicator.clearAnimation()
						val alphaAnimation = AlphaAnimation(0.0f, 1.0f).also { it.duration = 200 }
						indicator.startAnimation(alphaAnimation)
					}
					indicator.visibility = View.VISIBLE
				}
			}
			CoachSelectionObserver.Action.CONTINUE_ON_NAVIGATION_EVENTS -> {
				val state = args as CoachSelectionState
				when (state) {
					is NavigateBack -> {
						// NavigateBack and NavigateUp both just pop this screen off the back
						// stack.
						fragment.findNavController().popBackStack()
					}
					is NavigateUp -> {
						fragment.findNavController().popBackStack()
					}
					is ShowNoCoachDialog -> {
						// openDialogListener posts a support event that comes back to this
						// observer, and onCloseDialogListener posts NavigateBack, which pops the
						// screen.
						GenericDialogFactory.createWithDefaults(
							title = fragment.getString(R.string.coach_selection_fragment_no_coaches_available_title),
							subtitle = fragment.getString(R.string.coach_selection_fragment_no_coaches_available_subtitle),
							primaryButtonText = fragment.getString(R.string.plus_check_ins),
							secondaryButtonText = fragment.getString(R.string.button_text_dismiss),
						).apply {
							openDialogListener = CoachSelectionAction(fragment, CoachSelectionAction.Action.CONTACT_US)
							onCloseDialogListener = CoachSelectionAction(fragment, CoachSelectionAction.Action.NAVIGATE_UP)
						}.show(fragment.parentFragmentManager, "NO_COACH_AVAILABLE_DIALOG_TAG")
					}
					is LaunchZendeskContactSupport -> {
						val clusterConfig = state.clusterConfig
						// Shows the dialog for the given cluster configuration, then leaves the
						// selection screen.
						getInstance().showUpdateDialog(fragment.requireActivity(), clusterConfig)
						fragment.findNavController().popBackStack()
					}
					is LaunchCoachScheduler -> {
						// Opens the schedule screen for the chosen coach and appointment defaults
						// link; it slides in from the bottom, and the reverse animations run when
						// it is popped.
						fragment.findNavController().navigate(
							R.id.scheduleFragment, Bundle().apply {
								// The schedule screen must read its ScheduleArgs under the same
								// "ARGS_KEY" key.
								putSerializable(
									"ARGS_KEY", ScheduleArgs(
										title = fragment.requireContext().getString(R.string.billing_affordability_app_reschedule),
										coachUrl = state.coachUrl,
										coachRole = state.coachRole,
										coachRecommendationId = state.coachRecommendationId,
										appointmentDefaultsUrl = state.appointmentDefaultUrl,
									)
								)
							}, navOptions {
								anim {
									enter = R.anim.share_enter_from_bottom
									exit = R.anim.share_exit_to_top
									popEnter = R.anim.share_enter_from_top
									popExit = R.anim.share_exit_to_bottom
								}
							}
						)
					}
				}
			}
		}
	}

	/**
	 * Picks which kind of update an instance handles.
	 */
	enum class Action {
		SHOW_COACH_ROLE,
		CONTINUE_ON_NAVIGATION_EVENTS,
		SHOW_PROGRESS_INDICATOR,
		SHOW_AVAILABLE_COACHES

	}
}
