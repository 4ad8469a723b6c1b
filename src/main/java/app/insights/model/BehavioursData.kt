package app.insights.model

import co.zenrivel.zenrivel.insights.views.TraitTypeSubsection
import com.google.android.gms.internal.mlkit_vision_common.t3_2

/**
 * Carries the behaviour subsections (thriving, then inspiring) of the whole-person insights.
 */
data class BehavioursData(
    val traitTypeSubsections: List<TraitTypeSubsection>
) : t3_2()
