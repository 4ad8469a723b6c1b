/*
 * Pushes one overview value into the overview fragment's view binding, with kind fixing which
 * value it expects and which views it changes. Most kinds take a DisplayText and set it on one
 * text view, and the nullable ones also hide that view when the value is null. Boolean kinds
 * toggle visibility or a margin, kind 10 loads the avatar, and kinds above 15 lay out the short
 * assessment section. Every branch dereferences binding with !!, so it may run only while the
 * fragment's view exists, and value must have the type its kind casts to.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.ClickDispatcher
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.ShortAssessment.ShortAssessmentType.LEADERSHIP
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.ShortAssessment.ShortAssessmentType.LEADERSHIP_RETAKE
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.ShortAssessment.ShortAssessmentType.MOTIVATION
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.ShortAssessment.ShortAssessmentType.NONE
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.DisplayText
import views.ViewUtils2

// kind selects which overview value this instance observes and renders
class CoachingCircleOverviewUpdater(
    val overviewFragment: CoachingCircleDetailsOverviewFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // This branch ignores value and launches with the coach's self href from the
            // registered cohort. Any missing link along that chain throws NullPointerException.
            0 -> overviewFragment.model.refreshEvents.value =
                LaunchRalriVel(overviewFragment.model.seriesData.registeredCohort!!.coach!!.links!!.self!!.href!!)
            // true reserves an 80 dip bottom margin on the content layout and false removes it.
            // toInt drops any fractional pixel.
            1 -> (value as Boolean).let {
                GeneralUtils.toPixels(if (it) 80F else 0F, TypedValue.COMPLEX_UNIT_DIP).toInt().let { offset ->
                    ViewUtils2.updateMargins(
                        overviewFragment.binding!!.contentLayout,
                        bottom = offset
                    )
                }
            }
            // Kinds 2, 4, 11 and 13 cast to a non-null DisplayText, so a null value throws instead
            // of hiding the view.
            2 -> overviewFragment.binding!!.subtitleText.setText(
                (value as DisplayText).getText(
                    overviewFragment.requireContext()
                )
            )
            // The nullable kinds share one pattern: a value shows the view and sets its text,
            // while null hides the view with GONE so it takes no layout space.
            3 -> (value as DisplayText?)?.let {
                overviewFragment.binding!!.infoText.visibility = VISIBLE
                overviewFragment.binding!!.infoText.setText(
                    it.getText(
                        overviewFragment.requireContext()
                    )
                )
            } ?: run {
                overviewFragment.binding!!.infoText.visibility = GONE
            }
            4 -> overviewFragment.binding!!.titleText.setText(
                (value as DisplayText).getText(
                    overviewFragment.requireContext()
                )
            )
            5 -> (value as DisplayText?)?.let {
                overviewFragment.binding!!.scheduleText.visibility = VISIBLE
                overviewFragment.binding!!.scheduleText.setText(
                    it.getText(
                        overviewFragment.requireContext()
                    )
                )
            } ?: run {
                overviewFragment.binding!!.scheduleText.visibility = GONE
            }
            6 -> (value as DisplayText?)?.let {
                overviewFragment.binding!!.resourcesText.visibility = VISIBLE
                overviewFragment.binding!!.resourcesText.setText(
                    it.getText(
                        overviewFragment.requireContext()
                    )
                )
            } ?: run {
                overviewFragment.binding!!.resourcesText.visibility = GONE
            }
            7 -> (value as DisplayText?)?.let {
                overviewFragment.binding!!.membersText.visibility =
                    View.VISIBLE
                overviewFragment.binding!!.membersText.setText(
                    it.getText(
                        overviewFragment.requireContext()
                    )
                )
            } ?: run {
                overviewFragment.binding!!.membersText.visibility = GONE
            }
            8 -> (value as DisplayText?)?.let {
                overviewFragment.binding!!.overviewText.visibility = VISIBLE
                overviewFragment.binding!!.overviewText.setText(
                    it.getText(
                        overviewFragment.requireContext()
                    )
                )
            } ?: run {
                overviewFragment.binding!!.overviewText.visibility = GONE
            }
            // Loading and content are always set opposite to each other, so after each call
            // exactly one of them is visible.
            9 -> (value as Boolean).let {
                val visibility = if (it) VISIBLE else GONE
                overviewFragment.binding!!.loadingView.visibility = visibility
                overviewFragment.binding!!.contentView.visibility = if (it) GONE else VISIBLE
            }
            // A null URL is passed to loadImage unchanged, so what then shows depends on
            // loadImage.
            10 -> (value as String?).let {
                AppExtensions.loadImage(
                    overviewFragment.binding!!.avatarImage,
                    it
                )
            }
            11 -> overviewFragment.binding!!.actionText.setText(
                (value as DisplayText).getText(overviewFragment.requireContext())
            )
            12 -> (value as DisplayText?)?.let {
                overviewFragment.binding!!.noteText.visibility = VISIBLE
                overviewFragment.binding!!.noteText.setText(
                    it.getText(
                        overviewFragment.requireContext()
                    )
                )
            } ?: run {
                overviewFragment.binding!!.noteText.visibility = GONE
            }
            13 -> overviewFragment.binding!!.bottomText.setText(
                (value as DisplayText)
                    .getText(overviewFragment.requireContext())
            )
            // All four tabs follow one flag, so they are shown or hidden together.
            14 -> (value as Boolean).let {
                overviewFragment.binding!!.overviewTab.visibility =
                    if (it) VISIBLE else GONE
                overviewFragment.binding!!.membersTab.visibility =
                    if (it) VISIBLE else GONE
                overviewFragment.binding!!.resourcesTab.visibility =
                    if (it) VISIBLE else GONE
                overviewFragment.binding!!.scheduleTab.visibility =
                    if (it) VISIBLE else GONE
            }
            // The empty view and its action view are toggled together by the same flag.
            15 -> (value as Boolean).let {
                overviewFragment.binding!!.emptyView.visibility =
                    if (it) VISIBLE else GONE
                overviewFragment.binding!!.emptyActionView.visibility =
                    if (it) VISIBLE else GONE
            }
            else -> {
                // Any kind above 15 lands here and casts value to ShortAssessmentInfo.
                val info = value as ShortAssessmentInfo
                when (info.type) {
                    // NONE hides the section and leaves the listener and texts from an earlier
                    // value untouched.
                    NONE -> overviewFragment.binding!!.assessmentSection.visibility =
                        GONE
                    else -> {
                        // The click listener is replaced on every non-NONE value, so the button
                        // always acts on the latest info.
                        overviewFragment.binding!!.assessmentButton.setOnClickListener(
                            ClickDispatcher(
                                5,
                                overviewFragment,
                                info
                            )
                        )

                        when (info.type) {
                            MOTIVATION -> {
                                overviewFragment.binding!!.assessmentTitle.setText(R.string.group_series_assessment_motivation_title)
                                overviewFragment.binding!!.assessmentBody.setText(R.string.group_series_assessment_motivation_body)
                                overviewFragment.binding!!.assessmentButton.setText(R.string.group_series_assessment_start_assessment)
                            }
                            LEADERSHIP -> {
                                overviewFragment.binding!!.assessmentTitle.setText(R.string.group_series_assessment_leadership_title)
                                overviewFragment.binding!!.assessmentBody.setText(R.string.group_series_assessment_leadership_body)
                                overviewFragment.binding!!.assessmentButton.setText(R.string.group_series_assessment_start_assessment)
                            }
                            // A retake reuses the leadership title and body and changes only the
                            // button label.
                            LEADERSHIP_RETAKE -> {
                                overviewFragment.binding!!.assessmentTitle.setText(R.string.group_series_assessment_leadership_title)
                                overviewFragment.binding!!.assessmentBody.setText(R.string.group_series_assessment_leadership_body)
                                overviewFragment.binding!!.assessmentButton.setText(R.string.group_series_assessment_retake_assessment)
                            }
                            else -> {}
                        }

                        // The section is made visible for every type other than NONE. Types with
                        // no branch above also become visible but keep whatever texts were set
                        // before.
                        overviewFragment.binding!!.assessmentSection.visibility =
                            VISIBLE
                    }
                }
            }
        }
    }
}
