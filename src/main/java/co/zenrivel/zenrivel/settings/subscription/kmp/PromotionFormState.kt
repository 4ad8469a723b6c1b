/*
 * Holds the promotion-code form's visibility, entered code, error flag and success flag.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

data class PromotionFormState(
    val promotionEditTextShowing: Boolean,
    val promotionCodeValue: String,
    val promotionInError: Boolean,
    val promotionSuccess: Boolean,
)
