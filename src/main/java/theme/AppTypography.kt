/*
 * Text styles made once when the object loads; body and bodyMedium both come from bodyTextStyle,
 * so both are plain 16 sp.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The named text styles the composables pick from. */
object AppTypography {
    val titleLarge = titleTextStyle()
    val bodyLarge = TextStyle(fontSize = 18.sp)
    val bodyMedium = bodyTextStyle()
    val labelLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val body = bodyTextStyle()
    val caption = smallTextStyle()
}
