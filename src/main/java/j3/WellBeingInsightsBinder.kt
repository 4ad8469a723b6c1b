/*
 * Serves as a one-argument callback for WellBeingInsightsFragment, with the behaviour picked by
 * kind. Kind 0 takes window insets and sets the toolbar's top status bar height. Any other kind
 * takes an alumni-mode flag and fills the fragment's view binding. In that branch the alumni
 * section is set up only when the flag is true. The five sub-dimension rows are bound or hidden in
 * every call, using the fragment's score.
 */
package j3

import android.view.View

import androidx.core.view.WindowInsetsCompat

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.insights.care.WellBeingInsightsFragment
import co.zenrivel.zenrivel.insights.care.Who5SubDimensionLabel

import com.google.android.gms.internal.mlkit_vision_common.u3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2

/**
 * kind selects the branch in invoke. When it is 0, param must be a WindowInsetsCompat, and for any
 * other value param must be a Boolean. A param of the wrong type throws ClassCastException.
 */
class WellBeingInsightsBinder(
    private val fragment: WellBeingInsightsFragment,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Always returns Unit, so the only effects are changes to the fragment's views.
     */
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val insets = param as WindowInsetsCompat
                // The safe calls make this a no-op when binding or toolbar is null, whereas the
                // other branch uses !! and throws on a null binding.
                fragment.binding?.toolbar?.setTopStatusBarHeight(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                return Unit
            }
            else -> {
                val isAlumniMode = param as Boolean
                if (isAlumniMode) {
                    with(fragment.binding!!) {
                        // Shows the container and hides the button. The padding call keeps the
                        // left, top and right padding and replaces only the bottom with the small
                        // dimension.
                        section.container.visibility = View.VISIBLE
                        section.button.visibility = View.GONE
                        section.container.setPadding(
                            section.container.paddingLeft,
                            section.container.paddingTop,
                            section.container.paddingRight,
                            fragment.resources.getDimensionPixelOffset(R.dimen.small)
                        )

                        val score = fragment.insightsData
                        // Compare the latest score with the one before it
                        val lastScore = score.sortedWho5Scores.lastOrNull()?.score
                        // With fewer than two scores, getOrNull gets index -1 or less and returns
                        // null, which falls back to 0. Example: scores [12, 15] give last 15,
                        // previous 12 and increase 3.
                        val previousScore = score.sortedWho5Scores.getOrNull(score.sortedWho5Scores.lastIndex - 1)?.score ?: 0
                        // An empty list leaves lastScore null, so increase is 0 and the neutral
                        // label is used. Example: [15, 9] gives -6, which is the decreased case.
                        val increase = if (lastScore != null) lastScore - previousScore else 0

                        // The title string follows the sign of increase: increased, decreased, or
                        // the plain label when it is 0.
                        h6_2.e(
                            section.title,
                            when {
                                increase > 0 -> R.string.who5_score_increased
                                increase < 0 -> R.string.who5_score_decreased
                                else -> R.string.who5_label
                            }
                        )

                        u3_2.b(section.chart, score)
                    }
                }

                // associateBy keeps the last sub-dimension when two share a label. Labels matching
                // no entry map to UNKNOWN, which is never looked up below, so those are dropped.
                val subdimensions = fragment.score.who5SubDimensions.associateBy {
                    it.toWho5SubDimensionLabel()
                }
                // Every present row gets the same well-being type label and alumni flag. A row
                // whose label is missing from the map is set to GONE.
                fragment.binding!!.apply {
                    val mood = subdimensions[Who5SubDimensionLabel.MOOD]
                    if (mood != null) {
                        this.mood.bindDimension(mood, fragment.score.wellBeingType.toWellBeingTypeLabel(), isAlumniMode)
                    } else {
                        this.mood.visibility = View.GONE
                    }
                    val calm = subdimensions[Who5SubDimensionLabel.CALM]
                    if (calm != null) {
                        this.calm.bindDimension(calm, fragment.score.wellBeingType.toWellBeingTypeLabel(), isAlumniMode)
                    } else {
                        this.calm.visibility = View.GONE
                    }
                    val vigor = subdimensions[Who5SubDimensionLabel.VIGOR]
                    if (vigor != null) {
                        this.vigor.bindDimension(
                            vigor,
                            fragment.score.wellBeingType.toWellBeingTypeLabel(),
                            isAlumniMode
                        )
                    } else {
                        this.vigor.visibility = View.GONE
                    }
                    val rest = subdimensions[Who5SubDimensionLabel.REST]
                    if (rest != null) {
                        this.rest.bindDimension(rest, fragment.score.wellBeingType.toWellBeingTypeLabel(), isAlumniMode)
                    } else {
                        this.rest.visibility = View.GONE
                    }
                    val engagement = subdimensions[Who5SubDimensionLabel.ENGAGEMENT]
                    if (engagement != null) {
                        this.engagement.bindDimension(
                            engagement,
                            fragment.score.wellBeingType.toWellBeingTypeLabel(),
                            isAlumniMode
                        )
                    } else {
                        this.engagement.visibility = View.GONE
                    }
                }
                return Unit
            }
        }
    }

}
