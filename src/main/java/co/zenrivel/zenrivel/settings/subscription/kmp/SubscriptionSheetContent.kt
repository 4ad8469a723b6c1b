/*
 * Builds a subscription-management sheet with four parts: a header showing the next renewal date,
 * an optional promotion-code section, a product row with its price, and confirm and later buttons.
 * All interactive state lives in the caller-owned uiState. Each handler replaces the state with a
 * copy, so Compose recomposes with the new flags. The promotion section appears only when an offer
 * is given. Tapping the link reveals a text field, and the enter button compares the typed text
 * with the offer's code, setting either the error flag or the success flag. Once success is set,
 * the price row adds the discounted amount in front of the struck-through price, and confirm hands
 * the offer code back instead of an empty string.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import co.zenrivel.zenrivel.R
import app.models.ProductPriceKmp.BillingCycle
import co.zenrivel.zenrivel.utils.date.DateFormatter

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Date

import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

import org.joda.time.LocalDateTime

import app.models.ConsumerPromotionKmp

import theme.AppColors
import theme.InputColors
import theme.bodyTextStyle
import theme.headerTextStyle
import theme.titleTextStyle

/**
 * The caller must keep uiState alive across recompositions, because every handler here reads and
 * writes it. currencyCode must be an ISO 4217 code that Currency.getInstance accepts, or
 * formatting throws IllegalArgumentException while composing.
 */
@Composable
internal fun SubscriptionSheetContent(
    offer: ConsumerPromotionKmp?,
    renewsAt: Instant,
    uiState: MutableState<PromotionFormState>,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    billingCycle: BillingCycle,
    productTitle: String,
    price: Double,
    currencyCode: String,
) {
    // The outer column adds only vertical padding. Each inner block supplies its own horizontal
    // padding, which lets the link button below use 12dp instead of 20dp.
    Column(
        modifier = Modifier.padding(
            top = 24.dp,
            bottom = 20.dp,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // renewsAt passes from a kotlinx Instant to a java Instant, then a Date, then a Joda
        // LocalDateTime read in the device's default zone. One day is added before DateFormatter
        // formats it, and its result is resolved into text with the current Context.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.manage_billing_section_header),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = headerTextStyle(),
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The renewal is shown as the day after the stored renewal instant
            Text(
                text = stringResource(
                    R.string.settings_subscription_upcoming_renewal,
                    DateFormatter().formatDate(
                        LocalDateTime(
                            Date.from(renewsAt.toJavaInstant())
                        ).plusDays(1).toDate()
                    ).getText(LocalContext.current)
                ),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = bodyTextStyle(),
            )
        }

        // With a null offer the whole promotion area, including its spacer, is skipped. No code
        // path can then set the success flag from this sheet.
        if (offer != null) {
            Spacer(modifier = Modifier.height(24.dp))

            // Only the link button below sets promotionEditTextShowing, and only ever to true.
            // Once revealed, the field stays visible for as long as this state object lives.
            if (uiState.value.promotionEditTextShowing) {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.promotion_code_dialog),
                        style = titleTextStyle().copy(fontWeight = v_2.j),
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // Every keystroke is stored, but the error and success flags are copied
                        // unchanged. A message from an earlier tap therefore stays on screen until
                        // Enter is pressed again.
                        TextField(
                            value = uiState.value.promotionCodeValue,
                            onValueChange = { newValue ->
                                uiState.value = uiState.value.copy(
                                    promotionCodeValue = newValue
                                )
                            },
                            modifier = Modifier
                                .weight(1f)
                                .border(1.dp, InputColors.border, RoundedCornerShape(5.dp)),
                            textStyle = bodyTextStyle(),
                            singleLine = true,
                            shape = RoundedCornerShape(5.dp),
                            colors = TextFieldDefaults.colors(
                                focusedTextColor = AppColors.primaryText,
                                unfocusedTextColor = AppColors.primaryText,
                                disabledTextColor = AppColors.disabledText,
                                errorTextColor = AppColors.error,
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                disabledContainerColor = Color.Transparent,
                                errorContainerColor = Color.Transparent,
                                cursorColor = AppColors.primaryText,
                                errorCursorColor = AppColors.error,
                                selectionColors = TextSelectionColors(
                                    AppColors.primaryText,
                                    AppColors.primaryText.copy(alpha = 0.4f)
                                ),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent,
                            ),
                        )

                        // The comparison is exact and case-sensitive, with no trimming, so "SAVE10
                        // " with a trailing space does not match "SAVE10". The two flags are
                        // always set as opposites, so after any tap exactly one of them is true.
                        SecondaryButton(
                            text = stringResource(R.string.promotion_code_enter),
                            onClick = {
                                val qualified = offer.code == uiState.value.promotionCodeValue
                                uiState.value = uiState.value.copy(
                                    promotionCodeError = !qualified,
                                    promotionSuccess = qualified
                                )
                            }
                        )
                    }

                    when {
                        // when takes the first true branch, and error is checked first. Before the
                        // first tap both flags are false and no message is shown.
                        uiState.value.promotionCodeError -> {
                            PromotionMessage(
                                text = stringResource(R.string.promotion_code_error),
                                color = AppColors.error
                            )
                        }

                        uiState.value.promotionSuccess -> {
                            PromotionMessage(
                                text = stringResource(R.string.promotion_code_success),
                                color = AppColors.success
                            )
                        }
                    }
                }
            } else {
                // Revealing the field is the only effect of this button. The promotion code is not
                // touched until Enter is pressed.
                LinkButton(
                    text = stringResource(R.string.settings_subscription_promo_code),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    onClick = {
                        uiState.value = uiState.value.copy(
                            promotionEditTextShowing = true
                        )
                    }
                )
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each known cycle maps to its own string resource, with productTitle filled into
                // the label.
                val productLabel = when (billingCycle) {
                    BillingCycle.MONTHLY -> stringResource(
                        R.string.upgrade_product_monthly,
                        productTitle
                    )

                    BillingCycle.THREE_MO -> stringResource(
                        R.string.upgrade_product_3mo,
                        productTitle
                    )

                    BillingCycle.SIX_MO -> stringResource(
                        R.string.upgrade_product_6mo,
                        productTitle
                    )

                    BillingCycle.YEARLY -> stringResource(
                        R.string.upgrade_product_yearly,
                        productTitle
                    )

                    // An UNKNOWN cycle throws IllegalStateException during composition. The caller
                    // must resolve the cycle before showing this sheet.
                    BillingCycle.UNKNOWN -> error("billing cycle is unknown")
                }

                Text(
                    text = productLabel,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp),
                    style = bodyTextStyle(),
                )

                // This is a var so the original price can be struck through once a discount is
                // shown.
                var amountTextStyle = bodyTextStyle()

                if (uiState.value.promotionSuccess && offer != null) {
                    // The amount comes from the percentage off. For example, percentOff 20 and
                    // price 49.99 give 0.8 × 49.99 = 39.992, which formats as 40 in the given
                    // currency.
                    val amount = (1 - offer.percentOff / 100.0) * price

                    Text(
                        text = NumberFormat.getCurrencyInstance().apply {
                            currency = Currency.getInstance(currencyCode)
                            roundingMode = RoundingMode.HALF_UP
                            maximumFractionDigits = 0
                        }.format(amount),
                        style = bodyTextStyle().copy(
                            color = AppColors.success,
                        ),
                    )

                    // The original price is struck through once a discount applies
                    amountTextStyle = amountTextStyle.copy(
                        textDecoration = TextDecoration.LineThrough
                    )
                }

                // The undiscounted price is always shown, rounded half-up to whole units, so 49.5
                // becomes 50. It is struck through only when the discount branch above ran.
                Text(
                    text = NumberFormat.getCurrencyInstance().apply {
                        currency = Currency.getInstance(currencyCode)
                        roundingMode = RoundingMode.HALF_UP
                        maximumFractionDigits = 0
                    }.format(price),
                    style = amountTextStyle,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The offer code is sent only when the success flag is set and an offer exists;
            // otherwise an empty string is sent. The field is not re-checked here, so editing the
            // text after a successful tap still sends the offer's code.
            PrimaryButton(
                text = stringResource(R.string.btnTerm),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onConfirm(
                        if (uiState.value.promotionSuccess && offer != null) offer.code
                        else ""
                    )
                }
            )

            Spacer(modifier = Modifier.height(8.dp))

            // This only calls onDismiss and leaves uiState untouched. If the caller keeps the same
            // state object, the revealed field and any flags are still there when the sheet is
            // shown again.
            SecondaryButton(
                text = stringResource(R.string.btnLater),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onDismiss()
                }
            )
        }
    }
}
