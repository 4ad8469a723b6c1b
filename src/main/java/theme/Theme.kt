/*
 * Holds the theme values of the subscription and coaching screens as constants: colour objects,
 * top-level colours and sizes, and text-style functions. The styles come from the helper functions
 * further down, and each call builds a new one, so AppTextStyles and BUTypography reuse those
 * helpers instead of keeping styles of their own. Nothing here reads the current theme or the
 * device configuration.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colours and text styles of the subscription and AI coaching screens. */
object AppColors {
    /**
     * Colours are ARGB, and 0xFF in the top byte makes each one fully opaque.
     */
    val primary = Color(0xFF1565C0)
    val background = Color(0xFFFFFFFF)
    val onBackground = Color(0xFF212121)
    val primaryText = Color(0xFF212121)
    val disabledText = Color(0xFF9E9E9E)
    val buttonText = Color(0xFFFFFFFF)
    val iconTint = Color(0xFF424242)
    val error = Color(0xFFC62828)
    val success = Color(0xFF2E7D32)
}

/** The text styles; the composer argument is the caller's composition and picks nothing. */
object AppTextStyles {
    /**
     * body and current return the same style, so a change to bodyTextStyle changes both.
     */
    fun body(composer: Any?): TextStyle = bodyTextStyle()
    fun button(composer: Any?): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    fun headline(composer: Any?): TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    fun title(composer: Any?): TextStyle = titleTextStyle()
    fun current(composer: Any?): TextStyle = bodyTextStyle()
}

object InputColors {
    val border = Color(0xFFBDBDBD)
}

/**
 * OutlineColor, PrimaryButtonBackground, ProgressColor and TextButtonColor have the same value as
 * AppColors.primary but are separate constants, so changing primary leaves them as they are.
 */
val BackgroundColor = Color(0xFFF5F5F5)
val SurfaceColor = Color(0xFFFFFFFF)
val DividerColor = Color(0xFFE0E0E0)
val OutlineColor = Color(0xFF1565C0)
val PriceColor = Color(0xFF2E7D32)
val PrimaryButtonBackground = Color(0xFF1565C0)
val PrimaryButtonContent = Color(0xFFFFFFFF)
val DisabledColor = Color(0xFFE0E0E0)
val DisabledContentColor = Color(0xFF9E9E9E)
val ProgressColor = Color(0xFF1565C0)
val TabContentColor = Color(0xFF212121)
val TextButtonColor = Color(0xFF1565C0)
val ButtonMinSize = 48.dp

fun headerTextStyle(): TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
fun titleTextStyle(): TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
fun bodyTextStyle(): TextStyle = TextStyle(fontSize = 16.sp)
fun bulletTextStyle(): TextStyle = TextStyle(fontSize = 14.sp)
fun smallTextStyle(): TextStyle = TextStyle(fontSize = 12.sp)

object BUColors {
    val promotionText = Color(0xFF6A1B9A)
}

object BUDimens {
    val buttonHeight = 48.dp
}

object BUTypography {
    fun title(): TextStyle = titleTextStyle()
    fun body(): TextStyle = bodyTextStyle()
}
