/*
 * One function object serves both as the adapter's click listener and as the observer for five
 * LiveData streams of the cohort screen, and kind picks which role it plays. Kind 0 passes a
 * clicked cohort to the view model. Kinds 1 to 4 push the registering state, the selected title,
 * the register-button state and the item list into the fragment's views and adapter. Any other
 * kind handles one-off events: it opens the registration confirmation screen or shows one of two
 * confirmation dialogs whose positive action calls back into the view model.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import android.os.Bundle
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.coaching.plan.group.registered.GroupCoachingRegistrationConfirmationFragment
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import androidx.navigation.fragment.findNavController

/**
 * Each branch casts s to the type its source sends; a value of another type throws
 * ClassCastException.
 */
class CohortsFragmentCallbacks(private val fragment: GroupCoachingCohortsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(s: Any?) {
        when (kind) {
            0 -> {
                val cohort = s as GroupCoachingCohort
                fragment.model.selectCohort(cohort)
            }

            1 -> {
                val isRegistering = s as Boolean
                fragment.setBottomBarVisible(isRegistering)
            }

            2 -> {
                val displayText = s as DisplayText
                // binding is dereferenced with !!, so this throws if a value arrives while the
                // fragment's binding is null.
                val toolbar = fragment.binding!!.toolbarHolder.d as BuToolbar
                toolbar.setTitleString(displayText.getText(fragment.requireContext()))
            }

            3 -> {
                fragment.binding!!.button.isEnabled = s as Boolean
            }

            4 -> {
                val adapter = fragment.adapter
                @Suppress("UNCHECKED_CAST")
                adapter.submitList(s as List<CohortListItem>)
            }

            else -> {
                // A null event, or an item of any other subclass, matches no branch and ends in
                // NoWhenBranchMatchedException.
                val abstractCohortItem = s as AbstractCohortItem?
                when (abstractCohortItem) {
                    is LaunchRegistrationConfirmation -> {
                        val data = abstractCohortItem
                        val navController = fragment.findNavController()
                        // All six registration fields travel in one Serializable Args under
                        // "ARGS_KEY", so the confirmation screen must read that key.
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "ARGS_KEY",
                            GroupCoachingRegistrationConfirmationFragment.Args(
                                data.interventionType,
                                data.cohortId,
                                data.seriesName,
                                data.timing,
                                data.intakeAssessment,
                                data.seriesId
                            )
                        )
                        navController.navigate(2131361901, bundle, null)
                    }

                    is OutsideWorkingHoursItem -> {
                        val dialog = GenericDialog.createFromResources(
                            fragment.requireContext(),
                            2132017341,
                            2132017338,
                            2132017337,
                            2132017340,
                            null,
                            true,
                            PageName.GROUP_COACHING_WORKING_HOURS_WARNING
                        )
                        dialog.setCallbacks({ fragment.model.confirmOutsideWorkingHours() })
                        // This tag, and the one used for the dialog below, must match the tags the
                        // fragment looks up in onViewCreated, or the dialog's callback is not
                        // restored after the fragment is recreated.
                        dialog.show(fragment.childFragmentManager, "OutsideWorkingHoursWarningDialog")
                    }

                    is RegisterLastCircleItem -> {
                        val dialog = RegisterLastCoachingCircleDialog()
                        dialog.listener = { fragment.model.confirmRegistration() }
                        dialog.show(fragment.childFragmentManager, "REGISTER_LAST_COACHING_CIRCLE_DIALOG_TAG")
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
