/*
 * Shows one WHO-5 sub-dimension as a titled ring chart, with an optional number and arrow for its
 * point change. bindDimension does all the work in one pass. It sets the label text, shows or
 * hides the change indicator and picks its icon and tint. Then it styles the pie chart and fills
 * it with the score and the rest of the 20-point maximum.
 */
package co.zenrivel.zenrivel.insights.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.insights.care.WellBeingTypeLabel
import co.zenrivel.zenrivel.insights.care.Who5SubDimensionLabel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.resolveThemeResourceId
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import databinding.WellBeingDimensionContainerBinding
import j3.Who5SubDimension
import kotlin.math.absoluteValue

class WellBeingDimensionView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    // The two-argument inflate attaches the inflated views directly to this FrameLayout.
    private val binding: WellBeingDimensionContainerBinding =
        WellBeingDimensionContainerBinding.inflate(LayoutInflater.from(context), this)

    // The title, change and score all come from subDimension; wellBeingTypeLabel only supplies the
    // colour of the score slice.
    fun bindDimension(
        subDimension: Who5SubDimension,
        wellBeingTypeLabel: WellBeingTypeLabel,
        showImprovementIndicator: Boolean,
    ) {
        val stringRes = subDimension.toWho5SubDimensionLabel().stringRes

        // An unknown label is only logged, so the title is still set from its string resource and
        // binding goes on.
        if (subDimension.toWho5SubDimensionLabel() == Who5SubDimensionLabel.UNKNOWN) {
            ErrorLogger().error(TAG, "Unknown dimension label", false)
        }

        binding.title.setText(stringRes)

        // The value text and icon are shown or hidden together, so a false flag hides both and
        // leaves their earlier content in place.
        with(binding.value) {
            isVisible = showImprovementIndicator
            binding.icon.isVisible = showImprovementIndicator
        }

        if (showImprovementIndicator) {
            // Only the magnitude is shown and the arrow carries the sign, so a change of -3 shows
            // "3" with a red down arrow.
            binding.value.text = subDimension.pointChangeValue.absoluteValue.toString()

            // Changes from 1 to 20 get a green up arrow and -20 to -1 a red down arrow; zero, or a
            // value beyond the range such as 25, falls through to the grey minus.
            if (subDimension.pointChangeValue in 1..20) {
                binding.icon.setImageDrawable(AppCompatResources.getDrawable(binding.icon.context, R.drawable.ic_arrow_up))
                binding.icon.drawable.setTint(context.getColor(R.color.green))
            } else if (subDimension.pointChangeValue in -20..-1) {
                binding.icon.setImageDrawable(AppCompatResources.getDrawable(binding.icon.context, R.drawable.ic_arrow_down))
                binding.icon.drawable.setTint(context.getColor(R.color.red))
            } else {
                binding.icon.setImageDrawable(AppCompatResources.getDrawable(binding.icon.context, R.drawable.ic_minus))
                binding.icon.drawable.setTint(context.getColor(R.color.gray_dark))
            }
        }
        val dimensionScore = subDimension.score
        val chart = binding.chart
        val color = ContextCompat.getColor(context, wellBeingTypeLabel.colorRes)
        with(chart) {
            centerText = dimensionScore.toString()
            legend.isEnabled = false
            setHighlightPerTapEnabled(false)
            isRotationEnabled = false
            description.isEnabled = false
            // A hole radius of 80 percent leaves a thin ring around the centred score text.
            holeRadius = 80f
            setDrawHoleEnabled(true)
            setExtraOffsets(0f, 0f, 0f, 0f)
            setTouchEnabled(false)
            setCenterTextColor(ContextCompat.getColor(context, R.color.gray_dark))
            setCenterTextTypeface(
                context.resources.getFont(
                    context.resolveThemeResourceId(androidx.appcompat.R.attr.fontFamily),
                ),
            )
            setCenterTextSize(12f)
        }

        // Two slices make up the ring, the score and what is left of the maximum, so a score of 14
        // gives slices of 14 and 6 and fills 70 percent of the ring.
        val pieDataSet =
            PieDataSet(
                listOf(
                    PieEntry(dimensionScore.toFloat()),
                    PieEntry((WHO5_DIMENSION_VALUE_MAX_POINTS - dimensionScore).toFloat()),
                ),
                null,
            ).apply {
                setDrawValues(false)
                // Colours map to entries in order: the type colour for the score, and white at
                // alpha 128 of 255 for the remainder.
                colors = listOf(color, ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.white), 128))
                // slice space between segments
                sliceSpace = 0f
            }
        val data = PieData(pieDataSet)
        chart.data = data
    }

    companion object {
        private const val TAG = "WellBeingDimensionView"
        private const val WHO5_DIMENSION_VALUE_MAX_POINTS = 20
    }
}
