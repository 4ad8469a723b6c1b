package scale

import co.zenrivel.zenrivel.utils.DisplayText

/**
 * What a ScaleButtons row shows: one button per value (labels and values are matched by index),
 * and either each button's label ([useLabels]) or only the start and end labels.
 */
data class ScaleButtonsConfig(
    val startLabel: DisplayText?,
    val endLabel: DisplayText?,
    val labels: List<String>,
    val values: List<String>,
    val useLabels: Boolean,
)
