/*
 * Applies one kind of state update to the coaching circle details fragment's views, chosen by the
 * integer type fixed at construction, so one instance can serve each value stream as a plain
 * (Any?) -> Unit. invoke casts the incoming value to what its branch expects: window insets,
 * Boolean visibility flags, DisplayText, a Float alpha, an image URL, a colour string or a
 * CoachingCircleAction. A value that does not match its type throws a ClassCastException. Branch 9
 * turns one-shot actions into navigation, dialogs or a scroll, and wires dialog buttons to
 * CoachingCircleDialogCallback codes that must match that class's branches. Any type outside 0 to
 * 11 falls to the title branch.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.MarginOffsetCalculator
import co.zenrivel.zenrivel.ixvetor.message.CoachingLookupFunction
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.messages.ConverationMessagesArgs
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogFactory
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.getActionBarHeight
import co.zenrivel.zenrivel.utils.loadImageRequest
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.webview.WebFragment
import co.zenrivel.zenrivel.coaching.bio.RalriVelArgs
import co.zenrivel.zenrivel.ui.dialogs.setActions
import co.zenrivel.zenrivel.utils.baseActivity
import insets.applyInsetMargins

// Observer for the details screen; type selects which update this instance applies
class CoachingCircleDetailsUiHandler(
    val fragment: CoachingCircleDetailsFragment,
    val type: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Only a WindowInsetsCompat is accepted here, so this type must be paired with an
                // insets source.
                val insets = value as WindowInsetsCompat
                // The top inset counts system bars even when they are hidden, or the cutout's
                // safe top where that is larger. For example, 24 and no cutout give 24.
                val topInset = maxOf(insets.getInsetsIgnoringVisibility(
                    WindowInsetsCompat.Type.systemBars()
                ).top, insets.displayCutout?.safeInsetTop ?: 0)
                // The same action bar height feeds both the tab layout margin and the app bar
                // height, so the two stay aligned.
                val actionBarHeight = fragment.requireContext().getActionBarHeight()
                fragment.binding.tabLayout.applyInsetMargins(
                    top = MarginOffsetCalculator(topInset, actionBarHeight, 2)
                )
                fragment.binding.appBar.updateLayoutParams {
                    // The app bar grows by the top inset so its background reaches under the
                    // status bar; an action bar of 56 with an inset of 24 gives a height of 80.
                    height = actionBarHeight + topInset
                }
                fragment.binding.toolbar.applyInsetMargins(
                    top = CoachingLookupFunction(topInset, 8)
                )
                fragment.binding.tabLayout.applyInsetMargins(
                    top = MarginOffsetCalculator(topInset, actionBarHeight, 2)
                )
            }

            1 -> {
                // The value is cast to a non-null Boolean, so a null here throws instead of hiding
                // the button.
                fragment.binding.actionButton.isVisible = value as Boolean
            }

            2 -> {
                // requireContext throws if the fragment is detached, so this update is only valid
                // while the fragment is attached.
                fragment.binding.actionButton.text = (value as DisplayText).getText(
                    fragment.requireContext()
                )
            }

            3 -> {
                fragment.binding.customActionButton.isVisible = value as Boolean
            }

            4 -> {
                fragment.binding.customActionButtonWrapper.isVisible = value as Boolean
            }

            5 -> {
                // The app bar and the toolbar title take the same alpha, so they fade in step.
                val alpha = value as Float
                fragment.binding.appBar.alpha = alpha
                fragment.binding.toolbar.toolbarTitleView.alpha = alpha
            }

            6 -> {
                fragment.binding.detailsMarketingBanner.isVisible = value as Boolean
            }

            7 -> {
                // The value is typed as nullable, but callers must send a URL, because the !! on
                // the next line throws on null.
                val imageUrl = value as TrackableCoilUrl?
                fragment.binding.coachingCircleImage.loadImageRequest(imageUrl!!, ActionDispatcher(13))
            }

            8 -> {
                fragment.binding.coachingCircleDetailsChatButton.isVisible = value as Boolean
            }

            9 -> {
                when (val update = value as CoachingCircleAction) {

                    is LaunchSeriesSelection -> {
                        // The chosen series id is passed under COACHING_CIRCLE_SERIES_ID_KEY to a
                        // circle-to-circle action, which opens this screen again for that series.
                        // Null nav options leave out the animations the other branches apply.
                        val seriesId = update.series.id
                        val bundle = Bundle().apply {
                            putSerializable("COACHING_CIRCLE_SERIES_ID_KEY", seriesId)
                        }
                        fragment.findNavController().navigate(
                            R.id.action_coachingCircleFragment_to_coachingCircleFragment,
                            bundle,
                            null
                        )
                    }

                    is LaunchRalriVel -> {
                        // A circle's facilitator is shown without 1:1 scheduling.
                        val bundle = bundleOf("ARGS_KEY" to RalriVelArgs(update.coachUrl, null, false, null, true))
                        val destination = R.id.ralriVelFragment
                        // applyNavAnimations sets the transition animations inside the navOptions
                        // builder, and the resource and chat branches reuse it.
                        fragment.findNavController().navigate(
                            destination,
                            bundle,
                            navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
                        )
                    }

                    is ShowContactSupportCancelConfirmationMessage -> {
                        // Only one callback is passed to setActions. Code 1 writes a
                        // contact-support action into the model's refreshEvents instead of opening
                        // support directly.
                        val cancelConfirmationMessage = update.contactSupportMessage
                        val title =
                            fragment.getString(R.string.coaching_cancellation_contact_support)
                        val description =
                            cancelConfirmationMessage.getText(fragment.requireContext())
                        val positive = fragment.getString(R.string.contact_support)
                        val negative =
                            fragment.getString(R.string.group_coaching_keep_registration)
                        val cancelDialog = GenericDialogFactory.createWithDefaults(
                                title = title,
                                subtitle = description,
                                primaryButtonText = positive,
                                secondaryButtonText = negative,
                        )
                        cancelDialog.setActions(CoachingCircleDialogCallback(fragment, 1))

                        // The tag gives the dialog a fixed name in the child fragment manager,
                        // separate from the cancel-confirmation dialog's tag.
                        cancelDialog.show(
                            fragment.childFragmentManager,
                            "CANCEL_REGISTRATION_SUPPORT_DIALOG_TAG"
                        )
                    }

                    is LaunchZendeskContactSupport -> {
                        // The cluster configuration carried by the action goes to the
                        // EmojiMetadataReader singleton, which shows its dialog on the hosting
                        // activity.
                        EmojiMetadataReader.getInstance().showUpdateDialog(
                            fragment.requireActivity(),
                            update.clusterConfig
                        )
                    }

                    is ShowCancelRegistrationConfirmationMessage -> {
                        // The cancel dialog gets two callbacks, in this order. Code 0 calls
                        // cancelRegistrationConfirmed on the model. Code 2 only records a
                        // dismissal analytics event, so keeping the registration changes no state.
                        val cancelConfirmationMessage = update.cancelConfirmationMessage
                        val title = fragment.getString(R.string.group_coaching_cancel_registration)
                        val description =
                            cancelConfirmationMessage.getText(fragment.requireContext())
                        val positive =
                            fragment.getString(R.string.group_coaching_cancel_registration_confirm)
                        val negative =
                            fragment.getString(R.string.group_coaching_keep_registration)
                        val cancelDialog = GenericDialogFactory.createWithDefaults(
                                title = title,
                                subtitle = description,
                                primaryButtonText = positive,
                                secondaryButtonText = negative,
                        )
                        cancelDialog.setActions(
                            CoachingCircleDialogCallback(fragment, 0),
                            CoachingCircleDialogCallback(fragment, 2),
                        )
                        cancelDialog.show(
                            fragment.childFragmentManager,
                            "CANCEL_REGISTRATION_CONFIRMATION_DIALOG_TAG"
                        )
                    }

                    is LaunchGroupChat -> {
                        // The conversation is wrapped in ConverationMessagesArgs and sent under
                        // ARGS_KEY, the same key the RalriVel branch uses.
                        val chatId = update.conversation
                        val bundle =
                            bundleOf(
                                "ARGS_KEY" to ConverationMessagesArgs(chatId)
                            )
                        val destination = R.id.action_coachingCircle_to_chat
                        fragment.findNavController().navigate(
                            destination,
                            bundle,
                            navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
                        )
                    }

                    is CoachingCircleSummaryExpanded -> {
                        // post defers the scroll until after the pending layout pass, so
                        // fullScroll measures the expanded summary. FOCUS_UP moves the view to its
                        // top.
                        fragment.binding.coachingCircleDetailsRoot.post {
                            fragment.binding.coachingCircleDetailsRoot.fullScroll(View.FOCUS_UP)
                        }
                    }

                    is LaunchResource -> {
                        val bundle = Bundle()
                        // The resource destination receives only the URL string, under
                        // RESOURCE_URL_KEY.
                        bundle.putString("RESOURCE_URL_KEY", update.url)
                        fragment.findNavController().navigate(
                            R.id.coachingCircleCurriculumResource,
                            bundle,
                            navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
                        )
                    }

                    is LaunchShortAssessment -> {
                        val shortAssessment = update.shortAssessment
                        val url = shortAssessment.assessmentUrl

                        // Construct a task to be run to refresh our data when the assessment completes
                        val assessmentCompleteTask =
                                RefreshCoachingCircleShortAssessmentTask(shortAssessment.seriesId)

                        // The completion task travels inside the web view args, so the web
                        // fragment can run it and refresh the series data once the assessment
                        // finishes.
                        val webViewArgs = WebFragment.WebViewArgs(
                                url, PageName.ASSESSMENT, completionTask = assessmentCompleteTask)

                        val bundle = Bundle().apply {
                            // This destination takes its args under ARG_KEY, spelled differently
                            // from the ARGS_KEY used above, so each key must stay as its
                            // destination reads it.
                            putSerializable("ARG_KEY", webViewArgs)
                        }

                        fragment.findNavController().navigate(
                            R.id.webFragment,
                            bundle,
                            null
                        )
                    }
                }
            }

            10 -> {
                // Loading is shown or hidden on the base activity, not on the fragment. A null
                // value throws at the !! below.
                val show = value as Boolean?
                fragment.baseActivity.showLoading(show!!)
            }

            11 -> {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on anything it cannot parse; "#FF0000" gives opaque
                // red. The header and the app bar share this colour.
                val color = Color.parseColor(value as String)
                fragment.binding.coachingCircleDetailsHeader.setBackgroundColor(color)
                fragment.binding.appBar.setBackgroundColor(color)
            }

            else -> {
                // The same resolved title fills both the large title view and the toolbar, so the
                // two never differ.
                val title = (value as DisplayText).getText(fragment.requireContext())
                fragment.binding.title.text = title
                fragment.binding.toolbar.setTitleString(title)
            }
        }
    }
}
