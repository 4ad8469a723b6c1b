/*
 * Routes a view click to one screen action, chosen by the type fixed at construction, with target
 * cast to the class that branch expects. Many branches read the target's model, cast it to a view
 * model, and then call one method on it or post an event value for the screen to observe. The
 * player branches rebuild track selection parameters and close option dialogs. The story branches
 * go through the repository's dao to start or toggle playback. Each branch casts target with as,
 * so a target of the wrong class throws ClassCastException on click.
 */
package adapters

import app.factories.CaseInvoker
import analytics.AnalyticsTracker
import app.assessment.NativeAssessmentViewModel
import app.assessment.models.AssessmentQuestionViewModel
import app.ralrivel.CoachInfoViewModel
import app.ralrivel.ScheduleClickedEvent
import co.zenrivel.zenrivel.activities.details.ResourceDetailFragment
import co.zenrivel.zenrivel.activities.details.ResourceDetailViewModel.BookmarkedState
import co.zenrivel.zenrivel.analytics.events.ActivityBookmarked
import co.zenrivel.zenrivel.analytics.events.ActivityOrigin
import co.zenrivel.zenrivel.analytics.events.ActivityUnbookmarked
import co.zenrivel.zenrivel.ac.player.IxveTorAudioFragment
import co.zenrivel.zenrivel.assessments.single.SpNativeAssessmentFragment
import co.zenrivel.zenrivel.coaching.bio.CoachInfoFragment
import co.zenrivel.zenrivel.coaching.details.EngagedCoachingDetailsViewModel
import co.zenrivel.zenrivel.coaching.details.EngagedCoachingDetailsFragment
import co.zenrivel.zenrivel.coaching.details.LaunchNavPath
import co.zenrivel.zenrivel.coaching.plan.group.cohort.GroupCoachingCohortsFragment
import co.zenrivel.zenrivel.coaching.plan.group.cohort.GroupCoachingCohortsViewModel
import co.zenrivel.zenrivel.coaching.plan.group.cohort.RegisterLastCircleItem
import co.zenrivel.zenrivel.coaching.plan.group.registered.GroupCoachingRegistrationConfirmationFragment
import co.zenrivel.zenrivel.coaching.plan.group.registered.GroupCoachingRegistrationConfirmationViewModel
import co.zenrivel.zenrivel.coaching.rematch.RematchInfoFragment
import co.zenrivel.zenrivel.coaching.rematch.RematchInfoViewModel
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListFragment
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListViewModel
import co.zenrivel.zenrivel.debug.ApplicationModule
import co.zenrivel.zenrivel.debug.DebugFragment
import co.zenrivel.zenrivel.debug.NetworkModule
import co.zenrivel.zenrivel.discover.search.ReturnWithUpdatedFilter
import co.zenrivel.zenrivel.discover.search.SearchFiltersBottomSheet
import co.zenrivel.zenrivel.discover.search.SearchResultsViewModel
import co.zenrivel.zenrivel.discover.storycoaching.StoryCoachingFragment
import co.zenrivel.zenrivel.discover.storycoaching.StoryCoachingViewModel
import co.zenrivel.zenrivel.discover.storycoaching.player.ui.FullScreenPlayerFragment
import co.zenrivel.zenrivel.discover.storycoaching.player.ui.FullScreenPlayerViewModel
import co.zenrivel.zenrivel.home.reset.ResetFragment
import co.zenrivel.zenrivel.home.reset.ResetViewModel
import co.zenrivel.zenrivel.insights.AllReportsItem
import co.zenrivel.zenrivel.insights.AssessmentResourcesEmptyItem
import co.zenrivel.zenrivel.insights.InsightLayoutViewHolder
import co.zenrivel.zenrivel.insights.InsightsItemViewHolder
import co.zenrivel.zenrivel.insights.WholePersonInsightsFragment
import co.zenrivel.zenrivel.insights.WholePersonInsightsViewModel
import co.zenrivel.zenrivel.insights.WpaEvent
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.repositories.persistence.MediaControlAction
import co.zenrivel.zenrivel.repositories.persistence.PlayState
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.settings.notifications.NotificationsFragment
import co.zenrivel.zenrivel.ui.activities.DebugDrawerActivity
import co.zenrivel.zenrivel.update.ForcedUpdateFragment
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.external.ExternalLauncher
import co.zenrivel.zenrivel.utils.requireValue
import co.zenrivel.zenrivel.videochat.PreSessionNotificationDialog
import co.zenrivel.zenrivel.videochat.help.VideoChatHelpDialog
import co.zenrivel.zenrivel.views.widgets.PlayToggleButton
import logging.Logs
import mappers.toActivityType
import notifications.NotificationsButtonClicked
import notifications.NotificationsViewModel
import playerui.PlayerControlsHolder
import playerui.PlayerOverlayHolder
import playerui.PlaybackOptionHolder
import playerui.PlayerTrackHolder
import app.activity.ActivityViewModel
import app.activity.BookmarkCallback
import trackselection.TrackSettingsBuilder
import app.functions2.k_2
import app.videochat.VideoChatHelpViewModel
import androidx.media3.common.Player
import androidx.media3.ui.PlayerControlView
import android.os.Bundle
import android.view.View

/**
 * target and type never change after construction, so every click on one instance runs the same
 * branch.
 */
class ClickDispatcher(
        @JvmField val target: Any,
        @JvmField val type: Int
) : View.OnClickListener {
    /**
     * v is read only in branches 13 and 14, where it is force-unwrapped; every other branch works
     * with a null view.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Branch 0 switches playback on the player's isPlaying flag and keeps the toggle
                // state, saved position and maximum position in the view model in step with it.
                val audioViewModel = (target as IxveTorAudioFragment).model as IxveTorViewModel
                val currentPlayer = audioViewModel.player

                if (currentPlayer.isPlaying) {
                    // pause
                    val currentPosition = currentPlayer.currentPosition
                    currentPlayer.playWhenReady = false
                    currentPlayer.playWhenReady = false
                    audioViewModel.playToggleState.value = PlayToggleButton.State.PAUSED
                    audioViewModel.position = PlaybackPosition(false, currentPosition)
                    audioViewModel.updateMaxPosition(currentPosition)
                } else {
                    // unpause - resume
                    currentPlayer.playWhenReady = true
                    // In media3, prepare() makes an idle player load its media again, so a resume
                    // after the player went idle does not stay stuck.
                    currentPlayer.prepare()
                    currentPlayer.playWhenReady = true
                    audioViewModel.playToggleState.value = PlayToggleButton.State.PLAYING
                    // Resuming reuses the position saved at the last pause and only flips its
                    // flag. updateMaxPosition therefore gets that paused position, not the
                    // player's live one.
                    val resumePosition = audioViewModel.position.position
                    audioViewModel.position = PlaybackPosition(true, resumePosition)
                    audioViewModel.updateMaxPosition(resumePosition)
                }
            }
            1 -> {
                val fragment = target as ResourceDetailFragment
                // bookmarkAnimating picks the direction: when it is true the item is unbookmarked,
                // otherwise it is bookmarked.
                if (fragment.bookmarkAnimating) {
                    val viewModel = fragment.model as ActivityViewModel
                    // Precondition: currentActivity must be set, because !! throws
                    // NullPointerException before anything is tracked or changed.
                    val activity = viewModel.currentActivity!!
                    AnalyticsTracker.track(
                            viewModel.analytics,
                            ActivityUnbookmarked(activity.id.toString(), activity.resource.id.toString(), Activity.toActivityType(activity), ActivityOrigin.CONTENT)
                    )
                    // The new BookmarkedState is posted before the update request, so it does not
                    // wait for the request's result. Its second flag is true in both directions.
                    viewModel.data.value = BookmarkedState(false, true)
                    // BookmarkCallback gets type 1 here and type 0 on the bookmark path, which
                    // keeps the two requests apart.
                    viewModel.eventHolder.updateBookmark(viewModel.activityKey, false, BookmarkCallback(viewModel, 1))
                } else {
                    val viewModel = fragment.model as ActivityViewModel
                    val activity = viewModel.currentActivity!!
                    AnalyticsTracker.track(
                            viewModel.analytics,
                            ActivityBookmarked(activity.id.toString(), activity.resource.id.toString(), Activity.toActivityType(activity), ActivityOrigin.CONTENT)
                    )
                    viewModel.data.value = BookmarkedState(true, true)
                    viewModel.eventHolder.updateBookmark(viewModel.activityKey, true, BookmarkCallback(viewModel, 0))
                }
            }
            2 -> {
                ((target as NotificationsFragment).model as NotificationsViewModel)
                    .events.value = NotificationsButtonClicked
            }
            3 -> {
                val viewModel = target as AssessmentQuestionViewModel
                val currentIndex = viewModel.currentIndex
                // Advances the index by one, for example from 2 to 3. The value is read as Number,
                // so any numeric index type converts. updateState runs afterwards so it sees the
                // new index.
                currentIndex.value = (currentIndex.requireValue() as Number).toInt() + 1
                viewModel.updateState()
            }
            4 -> {
                val viewModel = (target as SpNativeAssessmentFragment).model as NativeAssessmentViewModel
                viewModel.submit()
            }
            5 -> {
                // DebugFragment receives the module classes, not instances. An ArrayList of the
                // two Class objects is Serializable, so it fits putSerializable under MODULES_KEY.
                val modules = listOf(ApplicationModule(), NetworkModule())
                val moduleClasses = ArrayList(modules.map { it.javaClass })
                val fragment = DebugFragment()
                val bundle = Bundle()
                bundle.putSerializable("MODULES_KEY", moduleClasses)
                fragment.arguments = bundle
                // The fragment manager of the DebugDrawerActivity target hosts the dialog under
                // the tag DebugFragment.
                fragment.show((target as DebugDrawerActivity).supportFragmentManager, "DebugFragment")
            }
            6 -> {
                val fragment = target as CoachInfoFragment
                val viewModel = fragment.model as CoachInfoViewModel
                val args = viewModel.args
                // Both hrefs come through force-unwrapped chains. A coach with no links, no self
                // href or no appointment defaults href throws before any event is sent.
                val href = viewModel.router!!.coach.links!!.self!!.href!!
                val link = viewModel.router!!.coach.links!!.appointmentDefaultsUrl.href!!
                // The event carries the self href, the recommendation id, the appointment defaults
                // href and the coach role, in that order.
                viewModel.eventRelay.setValue(ScheduleClickedEvent(href, args.coachRecommendationId, link, args.coachRole))
            }
            7 -> {
                val registrationConfirmationFragment = target as GroupCoachingRegistrationConfirmationFragment
                val viewModel = registrationConfirmationFragment.model as GroupCoachingRegistrationConfirmationViewModel
                viewModel.openIntakeAssessment()
            }
            8 -> {
                (target as CaseInvoker).invoke()
            }
            9 -> {
                val playerControlView = target as PlayerControlView
                playerControlView.k(!playerControlView.q1)
            }
            10 -> {
                val holder = target as PlayerControlsHolder
                val optionsDialog = holder.controlView
                val player = optionsDialog.p1
                // With no player, or when it cannot set track selection, the click does nothing
                // and the dialog stays open.
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val currentTrackSelectionParameters = player.trackSelectionParameters
                    // The builder starts from the current parameters, so they are set back with
                    // only type 1 altered.
                    val builder = TrackSettingsBuilder(currentTrackSelectionParameters)
                    builder.clearType(1)
                    builder.enableType(1)
                    player.trackSelectionParameters = builder.build()
                    val audioTextTrackSelection = optionsDialog.resources.getString(2132017594)
                    // The label in slot 1 is replaced only after the new parameters are set, then
                    // the dialog closes.
                    optionsDialog.g.b[1] = audioTextTrackSelection
                    optionsDialog.l.dismiss()
                }
            }
            11 -> {
                val holder = target as PlaybackOptionHolder
                // bindingAdapterPosition selects the action. Any position other than 0 or 1 falls
                // through to the dismiss, including -1 when the holder has no bound position.
                val optionId = holder.bindingAdapterPosition
                val playerControlOptionsDialog = holder.controlView
                val anchor = playerControlOptionsDialog.A
                if (optionId == 0) {
                    playerControlOptionsDialog.d(playerControlOptionsDialog.h, anchor)
                } else if (optionId == 1) {
                    playerControlOptionsDialog.d(playerControlOptionsDialog.j, anchor)
                } else {
                    playerControlOptionsDialog.l.dismiss()
                }
            }
            12 -> {
                val holder = target as PlayerTrackHolder
                val playerControlOptionsDialog = holder.controlView
                val player = playerControlOptionsDialog.p1
                // Same null and track selection gate as branch 10; without it the dialog stays
                // open and nothing is applied.
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val builder = TrackSettingsBuilder(player.trackSelectionParameters)
                    builder.clearType(3)
                    builder.ignoredFlags = -3
                    builder.setPreferredLanguages()
                    builder.preferredFlags = 0
                    // The parameters are rebuilt from the player's current ones and set back
                    // before the dialog is dismissed.
                    player.trackSelectionParameters = builder.build()
                    playerControlOptionsDialog.l.dismiss()
                }
            }
            13 -> {
                val holder = target as PlayerOverlayHolder
                // resetAnimations runs on every click. A view whose id is neither rewindView nor
                // forwardView still gets the reset but starts no animator.
                holder.resetAnimations()
                if (v!!.id == co.zenrivel.zenrivel.R.id.rewindView) {
                    holder.rewindAnimator.start()
                } else if (v.id == co.zenrivel.zenrivel.R.id.forwardView) {
                    holder.forwardAnimator.start()
                }
            }
            14 -> {
                (target as k_2<View, *>).invoke(v!!)
            }
            15 -> {
                (target as DebugFragment).dismiss()
            }
            16 -> {
                val dialog = target as VideoChatHelpDialog
                val viewModel = dialog.model as VideoChatHelpViewModel
                viewModel.callCoachByPhone()
            }
            17 -> {
                val fragment = target as EngagedCoachingDetailsFragment
                val viewModel = fragment.model as EngagedCoachingDetailsViewModel
                // href is read with safe calls, so a missing item, links or deeplink leaves it
                // null before resolveUri. Only a null path is reported, under
                // ExpectedAssessmentDeepLink, and then nothing is launched.
                val href = viewModel.reflectionPointItem?.links?.callToActionDeeplink?.href
                val path = viewModel.navigator.resolveUri(href)
                if (path == null) {
                    val exception = UnexpectedNullObjectException("ExpectedAssessmentDeepLink")
                    // drop the topmost frame from the reported trace
                    exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
                    // This branch reports through the view model's errorHandler. Branch 20 reports
                    // through ResponseDefaults.defaults.
                    viewModel.errorHandler.report(message = "ExpectedAssessmentDeepLink", throwable = exception)
                } else {
                    viewModel.actionEvents.setValue(LaunchNavPath(path))
                }
            }
            18 -> {
                val cohortFragment = target as GroupCoachingCohortsFragment
                val cohortViewModel = cohortFragment.model as GroupCoachingCohortsViewModel
                // Registering for the last allowed cohort shows a warning first. When registration
                // is limited and exactly 1 place remains, only RegisterLastCircleItem is posted
                // and registerCohort is skipped. With 2 places remaining, or with no limit,
                // registration goes ahead at once.
                if (cohortViewModel.registrationLimit.limited && cohortViewModel.registrationLimit.remaining == 1) {
                    cohortViewModel.warningEvent.setValue(RegisterLastCircleItem)
                    return
                }
                cohortViewModel.registerCohort()
            }
            19 -> {
                val fragment = target as RematchInfoFragment
                val viewModel = fragment.model as RematchInfoViewModel
                viewModel.coachRematchClicked()
            }
            20 -> {
                val reloader = ((target as ScheduleListFragment).model as ScheduleListViewModel).navigationTrigger
                // A missing reloader is reported through ResponseDefaults.defaults, and the
                // click has no other effect.
                if (reloader == null) {
                    val exception = UnexpectedNullObjectException("Unexpected Null Object")
                    // drop the topmost frame from the reported trace
                    exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
                    ResponseDefaults.defaults.report(message = "Unexpected Null Object", throwable = exception)
                } else {
                    reloader.invoke()
                }
            }
            21 -> {
                val viewModel = (target as SearchFiltersBottomSheet).model as SearchResultsViewModel
                // The event carries the view model's options as they stand at click time.
                viewModel.events.value = ReturnWithUpdatedFilter(viewModel.options)
            }
            22 -> {
                val viewModel = (target as StoryCoachingFragment).model as StoryCoachingViewModel
                // With no episode loaded the click does nothing, and autoPlayPending is left
                // unchanged.
                val storyItem = viewModel.episode ?: return
                val dao = viewModel.repository.dao
                val storyContent = storyItem.storyCoachingDto
                val nowPlaying = dao.activeStory
                // When the dao's active story is this episode, MediaControlAction type 0 is sent
                // only if its state is neither LOADING nor PLAYING. A story that is already
                // loading or playing is left alone.
                if (nowPlaying != null && nowPlaying.first == storyContent.id) {
                    if (dao.activeStory?.second != PlayState.LOADING &&
                            dao.activeStory?.second != PlayState.PLAYING) {
                        dao.runIfActive(storyItem, MediaControlAction(dao, 0))
                    }
                } else {
                    // For any other story, playback starts by media id through the client player's
                    // transport controls, with empty extras. Without a client player nothing
                    // starts, and nothing is reported.
                    val clientPlayer = dao.clientPlayer
                    if (clientPlayer != null) {
                        val mediaId = storyContent.id.toString()
                        val logTree = Logs.tree
                        logTree.tag("BuAudioClient")
                        logTree.log("initializeAndPlayMedia")
                        val transportControls = clientPlayer.mediaController.transportControls
                        val extras = Bundle()
                        transportControls.playFromMediaId(mediaId, extras)
                    }
                }
                // autoPlayPending is set whenever the episode's own state is INACTIVE. This holds
                // on both paths above, including when no client player was found.
                if (storyItem.storyCoachingPlayback.playState == PlayState.INACTIVE) {
                    viewModel.autoPlayPending = true
                }
            }
            23 -> {
                val fullScreenPlayerFragment = target as FullScreenPlayerFragment
                val viewModel = fullScreenPlayerFragment.model as FullScreenPlayerViewModel
                // With no playback state the click does nothing.
                val storyItem = viewModel.playbackState ?: return
                val dao = viewModel.repository.dao
                // The item's toggle state picks the action: PLAYING or LOADING sends type 3, any
                // other state sends type 0. Both go through runIfActive on the same item.
                val directive = when (FullScreenPlayerViewModel.toToggleState(storyItem)) {
                    PlayToggleButton.State.PLAYING, PlayToggleButton.State.LOADING -> MediaControlAction(dao, 3)
                    else -> MediaControlAction(dao, 0)
                }
                dao.runIfActive(storyItem, directive)
            }
            24 -> {
                val viewModel = (target as ResetFragment).model as ResetViewModel
                viewModel.submitEmail()
            }
            25 -> {
                (target as InsightLayoutViewHolder).onItemClick.invoke(AllReportsItem.instance)
            }
            26 -> {
                (target as InsightsItemViewHolder).itemClicked.invoke(AssessmentResourcesEmptyItem.instance)
            }
            27 -> {
                ((target as WholePersonInsightsFragment).model as WholePersonInsightsViewModel)
                    .events.setValue(WpaEvent)
            }
            28 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached.
                // The activity is fetched before the store opens and finished after the launch
                // call returns.
                val activity = (target as ForcedUpdateFragment).requireActivity()
                (target.externalNavigator as ExternalLauncher).openPlayStore(activity)
                target.requireActivity().finish()
            }
            else -> {
                (target as PreSessionNotificationDialog).dismiss()
            }
        }
    }
}
