/*
 * Wraps one TraitTypeSubsection as a t3_2 value with data class equality.
 */
package app.insights.model

import co.zenrivel.zenrivel.insights.views.TraitTypeSubsection
import com.google.android.gms.internal.mlkit_vision_common.t3_2

data class GrowthAreas(
    val traitTypeSubsection: TraitTypeSubsection
) : t3_2()
