/*
 * Pairs one selection id with the GrowthFocusArea it chose, so a growth map can list areas by
 * selection.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id needs no annotation, because both libraries default to the property name as its key.
 */
@Serializable
data class GrowthFocusAreaSelection(
    val id: Int,
    @SerializedName("growth_focus_area")
    @SerialName("growth_focus_area")
    val growthFocusArea: GrowthFocusArea
) : java.io.Serializable
