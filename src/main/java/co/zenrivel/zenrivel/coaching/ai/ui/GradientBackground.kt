package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

/** Draws [content] over a vertical gradient from the surface colour to the primary container. */
@Composable
fun GradientBackground(modifier: Modifier, content: @Composable () -> Unit) {
    val colors = MaterialTheme.colorScheme
    Box(modifier.background(Brush.verticalGradient(listOf(colors.surface, colors.primaryContainer)))) {
        content()
    }
}
