package com.google.android.gms.internal.mlkit_vision_common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.zenrivel.zenrivel.shared.models.CoachingStyle

/** The label of the AI coach's conversation style. */
object v2_2 {
    /** Shows the style's name; a null style shows nothing. */
    @Composable
    fun a(style: CoachingStyle?, modifier: Modifier?) {
        if (style != null) {
            Text(text = style.dtoName, modifier = modifier ?: Modifier)
        }
    }
}
