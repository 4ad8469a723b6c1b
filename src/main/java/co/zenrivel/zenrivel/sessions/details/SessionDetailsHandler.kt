/*
 * Routes one untyped callback to many jobs, chosen by the handlerId fixed at construction. Ids 0
 * to 7 copy observed view-model state into the fragment's binding. Id 8 reconfigures the action
 * buttons, id 9 runs one-shot side effects (dialogs, navigation, video calls), ids 10 to 12 react
 * to clicks, and every other id applies window insets. Each branch casts p0 to the one type it
 * expects, so an instance must be registered only where that type arrives. Every branch that
 * touches fragment.binding uses !!, so it may run only while the fragment's view exists. Dialog
 * buttons report back through SessionDetailsCallback instances whose ids pick the follow-up.
 */
package co.zenrivel.zenrivel.sessions.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingFragment
import co.zenrivel.zenrivel.messages.CoachMessagesArgs
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.sessions.bottomsheets.CancelRecurringBottomSheetDialog
import co.zenrivel.zenrivel.sessions.bottomsheets.RescheduleRecurringBottomSheetDialog
import co.zenrivel.zenrivel.sessions.schedule.RescheduleRequestData
import co.zenrivel.zenrivel.sessions.schedule.ScheduleArgs
import co.zenrivel.zenrivel.sessions.schedule.ScheduledAppointmentData
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogFactory
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.clearExternalNavigationPath
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.utils.getToolbarHeight
import co.zenrivel.zenrivel.utils.loadAppointmentImage

import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import com.google.android.gms.internal.mlkit_vision_face_bundled.VideoChatIntents

import insets.applyInsetMargins

/**
 * Handles the session details screen's state observers, click listeners and window insets,
 * selected by [handlerId].
 */
class SessionDetailsHandler(val fragment: SessionDetailsFragment, val handlerId: Int) : (Any?) -> Unit {
    /**
     * The meaning of p0 depends wholly on handlerId. Branches 4, 8 and 9 cast to nullable types
     * and so accept null. The other casting branches are non-null casts and throw on null or on
     * the wrong type.
     */
    override fun invoke(p0: Any?) {
        when (handlerId) {
            0 -> {
                // The cast is to non-null Boolean, so a null value throws here instead of hiding
                // the disclaimer.
                val visible = p0 as Boolean
                if (visible) {
                    // Icon and text always switch together, so neither shows alone. GONE in the
                    // else branch also frees their layout space, which INVISIBLE would keep.
                    fragment.binding!!.disclaimerIcon.visibility = View.VISIBLE
                    fragment.binding!!.disclaimerText.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.disclaimerIcon.visibility = View.GONE
                    fragment.binding!!.disclaimerText.visibility = View.GONE
                }
            }
            1 -> {
                val disclaimer = p0 as DisplayText
                // The DisplayText is resolved against the fragment's current context on every
                // emission rather than cached.
                fragment.binding!!.disclaimerText.text = disclaimer.getText(fragment.requireContext())
            }
            2 -> {
                val countDownState = p0 as CountdownState
                // The same count feeds both the number format and getQuantityString, so the
                // label's plural form follows the shown number. For example, 1 and 3 pick
                // different plural entries wherever the resource defines them.
                val daysString = countDownState.days
                fragment.binding!!.countdownDays.text = String.format(fragment.getString(2132018083), daysString)
                fragment.binding!!.countdownDaysLabel.text = AppGlobals.context().resources.getQuantityString(2131886085, daysString)

                val hoursString = countDownState.hours
                // The same format resource as for days is reused for hours and minutes, so all
                // three numbers render alike.
                fragment.binding!!.countdownHours.text = String.format(fragment.getString(2132018083), hoursString)
                fragment.binding!!.countdownHoursLabel.text = AppGlobals.context().resources.getQuantityString(2131886089, hoursString)

                val minutesString = countDownState.minutes
                // Minutes get only their number. No label is set for them in this branch.
                fragment.binding!!.countdownMinutes.text = String.format(fragment.getString(2132018083), minutesString)
            }
            3 -> {
                val apppointmentTimeInfo = p0 as AppointmentTimeInfo
                val dateString = apppointmentTimeInfo.date
                fragment.binding!!.sessionTime.text = apppointmentTimeInfo.timeDisplayText.getText(fragment.requireContext())
                // The date text is resolved once and used for both the toolbar title and the
                // sessionDate view, so the two always match.
                val dateText = dateString.getText(fragment.requireContext())
                fragment.binding!!.toolbar.setTitleString(dateText)
                fragment.binding!!.sessionDate.text = dateText
                // The duration value is passed as the argument of a format resource, not shown
                // raw.
                fragment.binding!!.sessionDuration.text = fragment.getString(2132017958, apppointmentTimeInfo.duration)
            }
            4 -> {
                // The cast is nullable. Null and every state other than RESCHEDULE fall through to
                // the else branch.
                val tipState = p0 as SessionDetailsViewModel.TipState?
                when (tipState) {
                    SessionDetailsViewModel.TipState.RESCHEDULE -> {
                        fragment.binding!!.tipsHeading.text = fragment.getString(2132018287)
                        fragment.binding!!.tipOneText.text = fragment.getString(2132018283)
                        fragment.binding!!.tipTwoText.text = fragment.getString(2132018284)
                        fragment.binding!!.tipThreeText.text = fragment.getString(2132018285)
                        fragment.binding!!.tipFourText.text = fragment.getString(2132018286)
                        // The else branch hides the fourth tip, so this branch has to show it
                        // again when the state switches back. tipFourText is only ever set here.
                        fragment.binding!!.tipFourContainer.visibility = View.VISIBLE
                    }
                    else -> {
                        fragment.binding!!.tipsHeading.text = fragment.getString(2132018070)
                        fragment.binding!!.tipOneText.text = fragment.getString(2132018067)
                        fragment.binding!!.tipTwoText.text = fragment.getString(2132018068)
                        fragment.binding!!.tipThreeText.text = fragment.getString(2132018069)
                        // Only three tips are filled here. The fourth container is hidden, so its
                        // earlier text is kept but not seen.
                        fragment.binding!!.tipFourContainer.visibility = View.GONE
                    }
                }
            }
            5 -> {
                val contactMethod = p0 as CoachContactInfo

                val coachName = contactMethod.coachName
                fragment.binding!!.coachNameText.text = coachName
                // contactMethodResId is a string resource id. It is resolved first and then
                // inserted into two different format strings.
                val contactMethodName = fragment.getString(contactMethod.contactMethodResId)
                fragment.binding!!.thankYouText.text = fragment.getString(2132018430, contactMethodName)

                val cancelCopyResString =
                    fragment.getString(2132017944, contactMethodName)
                fragment.binding!!.cancelReasonText.text = cancelCopyResString

                // A null coachRoleString skips the update, so coachRoleText keeps whatever an
                // earlier emission or the layout put there.
                contactMethod.coachRoleString?.let {
                    fragment.binding!!.coachRoleText.text = it.getText(fragment.requireContext())
                }
            }
            6 -> {
                val cancelDetailContactMethod = p0 as ContactMethod
                val coachName = cancelDetailContactMethod.coachName
                // The resolved contact method is shown on its own and also fills the second slot
                // of the details string, after the coach name.
                val contactMethod = fragment.getString(cancelDetailContactMethod.contactMethodResId)

                fragment.binding!!.contactMethodText.text = contactMethod
                fragment.binding!!.cancelCoachText.text = fragment.getString(2132017690, coachName)
                fragment.binding!!.cancelDetailsText.text = fragment.getString(2132017386, coachName, contactMethod)
            }
            7 -> {
                val appointmentImage = p0 as String
                // The string is handed to the loadAppointmentImage extension. A null value throws
                // at the cast above instead.
                fragment.binding!!.appointmentImage.loadAppointmentImage(appointmentImage)
            }
            8 -> {
                // A null action or an unlisted subtype leaves the screen unchanged. ConfirmAction
                // is the only branch that does not call hideFullScreenProgress; it shows the progress overlay
                // and indicator instead.
                val action = p0 as SessionDetailsAction?

                when (action) {
                    is RescheduleAction -> {
                        // RescheduleAction and CancelAction set the same two buttons with labels
                        // and listeners swapped. In one branch the primary button loads reschedule
                        // options, in the other it loads appointment defaults. setOnClickListener
                        // keeps only the latest listener, so each emission replaces the previous
                        // wiring.
                        fragment.hideFullScreenProgress()
                        fragment.binding!!.cancelDetailsText.visibility = View.INVISIBLE
                        fragment.binding!!.secondaryActionButton.visibility = View.VISIBLE
                        fragment.binding!!.primaryActionButton.text = fragment.getString(2132018203)
                        fragment.binding!!.secondaryActionButton.text = fragment.getString(2132017313)
                        fragment.binding!!.primaryActionButton.setOnClickListener { fragment.model.loadRescheduleOptions() }
                        fragment.binding!!.secondaryActionButton.setOnClickListener { fragment.model.loadAppointmentDefaults() }
                    }
                    is CancelAction -> {
                        fragment.hideFullScreenProgress()
                        fragment.binding!!.cancelDetailsText.visibility = View.INVISIBLE
                        fragment.binding!!.secondaryActionButton.visibility = View.VISIBLE
                        fragment.binding!!.primaryActionButton.text = fragment.getString(2132017313)
                        fragment.binding!!.secondaryActionButton.text = fragment.getString(2132018203)
                        fragment.binding!!.primaryActionButton.setOnClickListener { fragment.model.loadAppointmentDefaults() }
                        fragment.binding!!.secondaryActionButton.setOnClickListener { fragment.model.loadRescheduleOptions() }
                    }
                    is ReloadAction -> {
                        fragment.hideFullScreenProgress()
                        fragment.binding!!.cancelDetailsText.visibility = View.INVISIBLE
                        fragment.binding!!.secondaryActionButton.visibility = View.INVISIBLE
                        // This branch sets no click listener. The primary button keeps whichever
                        // listener an earlier action attached.
                        fragment.binding!!.primaryActionButton.text = fragment.getString(2132018276)
                    }
                    is ConfirmAction -> {
                        fragment.binding!!.progressOverlay.visibility = View.VISIBLE
                        fragment.binding!!.progressIndicator.visibility = View.VISIBLE
                        fragment.binding!!.cancelDetailsText.visibility = View.INVISIBLE
                        fragment.binding!!.secondaryActionButton.visibility = View.INVISIBLE
                        // Only visibility changes here. The primary button keeps its previous text
                        // and listener while the progress views cover the screen.
                        fragment.binding!!.primaryActionButton.visibility = View.VISIBLE
                    }
                    is DismissAction -> {
                        fragment.hideFullScreenProgress()
                        // After a confirmation, its progress goes.
                        fragment.binding!!.progressOverlay.visibility = View.GONE
                        fragment.binding!!.progressIndicator.visibility = View.GONE
                        fragment.binding!!.secondaryActionButton.visibility = View.INVISIBLE
                        fragment.binding!!.primaryActionButton.text = fragment.getString(2132017313)
                        fragment.binding!!.primaryActionButton.setOnClickListener { fragment.model.loadAppointmentDefaults() }
                        // Among the action branches, only DismissAction makes cancelDetailsText
                        // visible. Every other branch sets it INVISIBLE.
                        fragment.binding!!.cancelDetailsText.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
            9 -> {
                val sideEffect = p0 as SessionDetailsEffect?

                when (sideEffect) {
                    is LaunchVideoChat -> {
                        val appointment = sideEffect.appointment
                        // Without the web video flag the in-app call screen opens; its result
                        // comes back through resultLauncher.
                        fragment.joinVideoCall(appointment) {
                            // The launch runs inside the lambda given to joinVideoCall, so the
                            // activity starts only when joinVideoCall invokes it.
                            fragment.resultLauncher.launch(VideoChatIntents.forAppointment(appointment, false, fragment.requireActivity()))
                        }
                    }
                    is LaunchDebugVideoChat -> {
                        val appointment = sideEffect.appointment
                        val forceRating = sideEffect.forceRating
                        // forceRating lets the debug path ask for the rating after any call.
                        fragment.joinVideoCall(appointment) {
                            fragment.resultLauncher.launch(VideoChatIntents.forAppointment(appointment, forceRating, fragment.requireActivity()))
                        }
                    }
                    is LaunchVideoChatInExternalApp -> {
                        // The fragment and the effect's URL are passed on. This path does not use
                        // resultLauncher.
                        EmojiMetadataReader.getInstance().openAppUrl(fragment, sideEffect.externalAppUrl)
                    }
                    is ShowLateCancelMessaging -> {
                        // The late-cancel dialog takes its title and message from the effect and
                        // resolves them with the fragment's context. Its button texts come from
                        // resources. The two nulls and the trailing 84 are passed exactly as they
                        // are; the cancel-manage branch fills those slots with text and passes 64
                        // instead.
                        val lateCancelDialog: GenericDialogBottomSheet = androidx.work.impl.model.f_2.l(
                            sideEffect.title.getText(fragment.requireContext()),
                            sideEffect.message.getText(fragment.requireContext()),
                            null,
                            fragment.getString(2132017313),
                            null,
                            fragment.getString(2132018061),
                            84,
                        )
                        // Id 7 is also used for the plain cancel dialog, so confirming either
                        // dialog leads to the same follow-up.
                        lateCancelDialog.eventSink = SessionDetailsCallback(fragment, 7)
                        lateCancelDialog.sessionDetails = null
                        // Each dialog is shown with its own tag, so the FragmentManager can tell
                        // the dialogs apart.
                        lateCancelDialog.show(fragment.parentFragmentManager, "CANCEL_SESSION_CHARGE_DIALOG_TAG")
                    }
                    is ShowCancelMessaging -> {
                        val title = fragment.getString(2132017313)
                        // Only the message is dynamic here: the effect's start time, formatted by
                        // dateFormatter and then resolved to text.
                        val message = fragment.dateFormatter.formatDate(sideEffect.startTime).getText(fragment.requireContext())
                        val confirmCancelDialog: GenericDialogBottomSheet = androidx.work.impl.model.f_2.l(
                            title,
                            message,
                            null,
                            fragment.getString(2132017313),
                            null,
                            fragment.getString(2132018061),
                            84,
                        )
                        confirmCancelDialog.eventSink = SessionDetailsCallback(fragment, 7)
                        confirmCancelDialog.sessionDetails = null
                        confirmCancelDialog.show(fragment.parentFragmentManager, "CANCEL_SESSION_DIALOG_TAG")
                    }
                    is ShowCancelRecurringMessaging -> {
                        val coachName = sideEffect.coachName
                        val startsAt = sideEffect.startTime
                        // The coach name and the start time travel in the fragment arguments
                        // Bundle. The two callbacks are assigned as properties.
                        val newDialog = CancelRecurringBottomSheetDialog()
                        val arguments = Bundle()
                        arguments.putString("COACH_NAME_KEY", coachName)
                        arguments.putSerializable("SESSION_DATE_KEY", startsAt)
                        newDialog.arguments = arguments
                        newDialog.cancelAction = SessionDetailsCallback(fragment, 8)
                        // Callback id 8 handles cancelling and id 0 handles switching to
                        // rescheduling from this dialog.
                        newDialog.rescheduleAction = SessionDetailsCallback(fragment, 0)
                        newDialog.show(fragment.parentFragmentManager, "CANCEL_RECURRING_SESSION_DIALOG_TAG")
                    }
                    is ClearEffect -> {
                        val navigationPath = NavigationPath.SessionsListPath

                        val activity = fragment.requireActivity()

                        // Inside MainNavGraphActivity, navigation goes through that activity's
                        // navigation view model and then clears the external navigation path. Any
                        // other host activity instead starts MainNavGraphActivity with the path as
                        // an extra.
                        if (activity is MainNavGraphActivity) {
                            MainNavGraph.viewModel(activity).navigateTo(navigationPath)
                            clearExternalNavigationPath(e3_2.a(activity), activity)
                        } else {
                            val starterIntent = Intent(activity, MainNavGraphActivity::class.java)
                            starterIntent.putExtra("NAVIGATION_PATH_KEY", navigationPath)
                            // CLEAR_TOP combined with SINGLE_TOP reuses an existing
                            // MainNavGraphActivity and finishes the activities above it, rather
                            // than stacking a new instance. The reused instance receives the
                            // intent through onNewIntent.
                            starterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            activity.startActivity(starterIntent)
                        }
                    }
                    is LaunchMessagesScreen -> {
                        val coach = sideEffect.coach

                        val navController = fragment.findNavController()
                        // Each !! in the link chain throws if that link or its href is null. The
                        // coach's self href becomes the CoachMessagesArgs, stored under ARGS_KEY.
                        navController.navigate(
                            R.id.action_sessionDetailsFragment_to_coachMessagesFragment,
                            bundleOf(
                                "ARGS_KEY" to CoachMessagesArgs(coach.links!!.self!!.href!!),
                            ),
                            navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) },
                        )
                    }
                    is LaunchIxveTorCreateMessageScreen -> {
                        val conversationId = sideEffect.conversationId

                        val navController = fragment.findNavController()
                        // createArgs turns the conversation id into the destination's argument
                        // Bundle. The same animation options are applied as in the other in-app
                        // navigations.
                        navController.navigate(
                            R.id.action_sessionDetailsFragment_to_ixveTorRecordingFragment,
                            IxveTorRecordingFragment.createArgs(conversationId),
                            navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) },
                        )
                    }
                    is ShowLateRescheduleMessaging -> {
                        val lateRescheduleDialog: GenericDialogBottomSheet = androidx.work.impl.model.f_2.l(
                            sideEffect.title.getText(fragment.requireContext()),
                            sideEffect.message.getText(fragment.requireContext()),
                            null,
                            sideEffect.primaryButtonText.getText(fragment.requireContext()),
                            null,
                            fragment.getString(2132018061),
                            84,
                        )
                        lateRescheduleDialog.eventSink = SessionDetailsCallback(fragment, 1)
                        lateRescheduleDialog.sessionDetails = null
                        lateRescheduleDialog.show(fragment.parentFragmentManager, "RESCHEDULE_SESSION_DIALOG_TAG")
                    }
                    is LaunchRescheduleScreen -> {
                        val appointment = sideEffect.appointment
                        val navController = fragment.findNavController()
                        val title = fragment.requireContext().getString(2132018413)
                        val arguments = Bundle()
                        // The coach's self link and appointment-defaults link both go through !!,
                        // so a coach without them throws before navigating.
                        val args = ScheduleArgs(
                            title = title,
                            coachUrl = appointment.coach.links!!.self!!.href!!,
                            coachRole = sideEffect.coachRole,
                            appointmentDefaultsUrl = appointment.coach.links!!.appointmentDefaultsUrl.href!!,
                            rescheduleRequestData = RescheduleRequestData(
                                appointmentToReschedule = ScheduledAppointmentData(
                                    appointmentUrl = appointment.links.self.href,
                                    startsAt = appointment.startsAt,
                                    duration = appointment.requestedLength,
                                ),
                                modifyAllSessions = sideEffect.isRecurring,
                                isRecurring = appointment.isRecurring
                            )
                        )
                        // The args are stored as a Serializable under ARGS_KEY, the same key the
                        // messages navigation uses.
                        arguments.putSerializable("ARGS_KEY", args)

                        navController.navigate(
                            R.id.action_sessionDetailsFragment_to_scheduleFragment,
                            arguments,
                            navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) },
                        )
                    }
                    is ShowRescheduleRecurringScreen -> {
                        val coachName = sideEffect.coachName
                        val startsAt = sideEffect.startsAt
                        // This uses the same Bundle keys as the cancel-recurring dialog. Here
                        // callback id 2 handles cancelling and id 3 handles rescheduling.
                        val newDialog = RescheduleRecurringBottomSheetDialog()
                        val arguments = Bundle()
                        arguments.putString("COACH_NAME_KEY", coachName)
                        arguments.putSerializable("SESSION_DATE_KEY", startsAt)
                        newDialog.arguments = arguments
                        newDialog.cancelAction = SessionDetailsCallback(fragment, 2)
                        newDialog.rescheduleAction = SessionDetailsCallback(fragment, 3)
                        newDialog.show(fragment.parentFragmentManager, "RESCHEDULE_RECURRING_SESSION_DIALOG_TAG")
                    }
                    is DismissEffect -> {
                        val title = fragment.getString(2132018269)
                        val message = fragment.getString(2132018268)
                        val positiveText = fragment.getString(2132017498)

                        // Only the title, subtitle and primary button text are given. Everything
                        // else comes from the factory's defaults, and no callback is attached.
                        GenericDialogFactory.createWithDefaults(
                            title = title,
                            subtitle = message,
                            primaryButtonText = positiveText,
                        ).show(fragment.parentFragmentManager, "SESSION_ACTION_CONFIRM_DIALOG_TAG")
                    }
                    is LaunchWho5Assessment -> {
                        // This reuses the ClearEffect routing, but the path carries the effect's
                        // assessment URL instead of the sessions list.
                        val navigationPath = NavigationPath.AssessmentUrlViewPath(sideEffect.assessmentUrl)

                        val activity = fragment.requireActivity()

                        if (activity is MainNavGraphActivity) {
                            MainNavGraph.viewModel(activity).navigateTo(navigationPath)
                            clearExternalNavigationPath(e3_2.a(activity), activity)
                        } else {
                            val starterIntent = Intent(activity, MainNavGraphActivity::class.java)
                            starterIntent.putExtra("NAVIGATION_PATH_KEY", navigationPath)
                            starterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            activity.startActivity(starterIntent)
                        }
                    }
                    is ShowCancelManageMessaging -> {
                        val title = fragment.getString(2132017315)
                        val message = sideEffect.message.getText(fragment.requireContext())
                        val prompt = sideEffect.infoText.getText(fragment.requireContext())

                        // Unlike the other generic dialogs, this one fills all three text slots,
                        // sets two extra button labels and passes 64.
                        val confirmCancelDialog: GenericDialogBottomSheet = androidx.work.impl.model.f_2.l(
                            title, message, prompt,
                            fragment.getString(2132017313),
                            fragment.getString(2132018203),
                            fragment.getString(2132017501),
                            64,
                        )
                        confirmCancelDialog.eventSink = SessionDetailsCallback(fragment, 4)
                        // Two sinks are set here. Id 4 receives the event stream and id 5 fills
                        // the slot the other dialogs leave null.
                        confirmCancelDialog.sessionDetails = SessionDetailsCallback(fragment, 5)
                        confirmCancelDialog.show(fragment.parentFragmentManager, "CANCEL_MANAGE_SESSION_DIALOG_TAG")
                    }
                    else -> {}
                }
            }
            10 -> {
                val navController = fragment.findNavController()
                // Navigates by a raw destination id with an empty Bundle, so the destination
                // receives no arguments.
                navController.navigate(
                    2131364270,
                    Bundle(),
                    navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) },
                )
            }
            // Opens the messages with the coach, as the app bar does.
            11 -> {
                // Delegates to SessionDetailsClickListener with id 0. p0 must be the clicked View,
                // or the cast throws.
                SessionDetailsClickListener(fragment, 0).onClick(p0 as View)
            }
            12 -> {
                // p0 is ignored here. The click only forwards the report to the view model.
                fragment.model.reportCoachUnresponsive()
            }
            else -> {
                // Every id not listed above lands here, so any unknown id is treated as an insets
                // callback and casts p0 to WindowInsetsCompat. getInsetsIgnoringVisibility reports
                // the inset even while the bars are hidden, so the layout does not shift when they
                // toggle.
                val insets = p0 as WindowInsetsCompat
                // Larger of the status bar inset and any display cutout at the top
                val topMargin = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).top
                // The content, toolbar and header each get a SessionDetailsFormatter built from
                // the same topMargin but with distinct ids 0, 1 and 2.
                fragment.binding!!.contentLayout.applyInsetMargins(top = SessionDetailsFormatter(topMargin, 0))
                fragment.binding!!.toolbarBackground.run {
                    val params = this.layoutParams as ViewGroup.LayoutParams
                    // The background grows by the inset so it reaches under the status bar, while
                    // the toolbar itself is pushed down by its margin. For example, a toolbar
                    // height of 168 px plus an inset of 72 gives 240 px.
                    params.height = getToolbarHeight(fragment.requireContext()) + topMargin
                    // Assigning layoutParams back triggers requestLayout. Mutating params.height
                    // alone would not re-measure the view.
                    this.layoutParams = params
                }
                fragment.binding!!.toolbar.applyInsetMargins(top = SessionDetailsFormatter(topMargin, 1))
                fragment.binding!!.headerLayout.applyInsetMargins(top = SessionDetailsFormatter(topMargin, 2))
            }
        }
    }
}
