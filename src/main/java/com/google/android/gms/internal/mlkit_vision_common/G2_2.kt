package com.google.android.gms.internal.mlkit_vision_common

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.insights.care.WellBeingDimension
import co.zenrivel.zenrivel.insights.care.WellBeingTypeLabel

/** The display of the WHO-5 well-being types. */
object G2_2 {
    /**
     * The display of the well-being type the server labels [label]; alumni get the text meant for
     * members without a coach. Null for a label no type matches.
     */
    @JvmStatic
    fun b(label: String, alumniMode: Boolean): WellBeingDimension? =
        when (WellBeingTypeLabel.entries.find { it.value == label }) {
            WellBeingTypeLabel.HIGH -> WellBeingDimension(
                R.string.who5_type_high,
                if (alumniMode) R.string.who5_type_high_text_alumni else R.string.who5_type_high_text,
                R.drawable.ic_well_being_high
            )
            WellBeingTypeLabel.MODERATE -> WellBeingDimension(
                R.string.who5_type_moderate,
                if (alumniMode) R.string.who5_type_moderate_text_alumni else R.string.who5_type_moderate_text,
                R.drawable.ic_well_being_moderate
            )
            WellBeingTypeLabel.LOW -> WellBeingDimension(
                R.string.who5_type_low,
                if (alumniMode) R.string.who5_type_low_text_alumni else R.string.who5_type_low_text,
                R.drawable.ic_well_being_low
            )
            else -> null
        }
}
