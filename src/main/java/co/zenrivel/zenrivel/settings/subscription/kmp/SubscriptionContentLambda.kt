/*
 * Builds one section of the subscription screen in Compose from an untyped pair of values. Inside
 * invoke, type decides how subscriptionData and callback are cast, so the caller must pair them
 * correctly. The available-plan and current-plan sections do not act on clicks themselves; they
 * hand the shown AvailableSubscription or the tapped PlanAction to the callback. Only the
 * promotion banner acts on its own button, by running PromotionCopyAction.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import co.zenrivel.zenrivel.R
import app.models.ConsumerPromotionKmp
import subscription.model.AvailableSubscription
import subscription.model.CurrentPlan
import subscription.PlanAction
import subscription.SubscriptionAction
import resources.PromotionCopyAction
import theme.BUColors
import theme.BUDimens
import theme.BUTypography

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Content of the subscription screen sections.
 * Type 0 renders an available subscription, type 1 the current plan, any other type the promotion banner
 * (there [subscriptionData] holds the [Context] and [callback] the promotion).
 */
class SubscriptionContentLambda(
    private val type: Int,
    private val subscriptionData: Any,
    private val callback: Any
) {

    /**
     * Marking invoke as an operator lets an instance be called like a composable function; the
     * branch is fixed at construction because type never changes.
     */
    @Composable
    operator fun invoke() {
        when (type) {
            0 -> {
                val currentData = subscriptionData as AvailableSubscription
                Column {
                    Column(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    ) {
                        // The card takes its name, sessions, billing cycle, price, currency, costs
                        // and features straight from the subscription without transforming them.
                        SubscriptionAvailablePlanCard(
                            availablePlanName = currentData.name,
                            availablePlanSessions = currentData.sessionsPerMonth,
                            billingCycle = currentData.billingCycle,
                            originalPrice = currentData.originalPrice,
                            currency = currentData.currency,
                            billingCosts = currentData.billingCosts,
                            features = currentData.features
                        )
                        SubscriptionDivider()
                    }

                    Column(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                    ) {
                        // The when has no else branch and is used as a value, so it covers every
                        // SubscriptionAction case.
                        val buttonLabel =
                            when (currentData.action) {
                                SubscriptionAction.Primary -> stringResource(R.string.next_action)
                                SubscriptionAction.Secondary -> stringResource(R.string.subscribe_action)
                            }
                        // Because of type erasure, this cast only checks that callback is a
                        // one-argument function; a wrong parameter type would only surface when
                        // the button is clicked.
                        val onSelect = callback as (AvailableSubscription) -> Unit
                        CTAButton(
                            text = buttonLabel,
                            icon = painterResource(R.drawable.ic_arrow_forward),
                            imageToButtonSizeRatio = 0.2f,
                            onClick = { onSelect(currentData) }
                        )
                    }
                }
            }
            1 -> {
                val currentData = subscriptionData as CurrentPlan

                Column {
                    Column(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    ) {
                        SubscriptionCurrentPlanCard(
                            currentData.name,
                            null,
                            pluralStringResource(
                                R.plurals.subscription_billing_period,
                                currentData.billingInterval,
                                currentData.billingInterval
                            ),
                            currentData.sessionsPerMonth
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // The divider separates the card from the buttons below it, so it is drawn
                        // only when at least one action button follows.
                        if (currentData.actions.isNotEmpty()) {
                            SubscriptionDivider()
                        }
                    }

                    Column(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                    ) {
                        // One button is drawn for each action, in the order of the list; an empty
                        // list draws no buttons.
                        for (action in currentData.actions) {
                            // The when is used as a value without an else branch, so it must cover
                            // all PlanAction cases; adding a new action requires a new label here.
                            val actionLabel =
                                when (action) {
                                    is PlanAction.ManagePlan -> stringResource(2132018324)
                                    is PlanAction.Back -> stringResource(2132018350)
                                    is PlanAction.ChangePlan -> stringResource(2132018348)
                                }
                            // Each button passes its own action to the shared callback, which then
                            // decides what the click does.
                            val onAction = callback as (PlanAction) -> Unit
                            CTAButton(
                                text = actionLabel,
                                onClick = { onAction(action) }
                            )
                        }
                    }
                }
            }
            else -> {
                // In this branch the roles change: subscriptionData carries the Context and
                // callback carries the promotion, not a function.
                val context = subscriptionData as Context
                val promotion = callback as ConsumerPromotionKmp
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.linearGradient(
                                0.02f to Color(0xFF401564),
                                0.9f to Color(0xFFB31E59),
                                start = Offset(0f, 0f),
                                end = Offset(Float.POSITIVE_INFINITY, 0f)
                            )
                        )
                        .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.promo_code_discounts, promotion.percentOff.toInt()),
                            style = BUTypography.title().copy(color = BUColors.promotionText)
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        Text(
                            text = stringResource(R.string.discount_cycle_info),
                            style = BUTypography.body().copy(color = BUColors.promotionText)
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        SubscriptionDivider()
                    }

                    // The label is read during composition because stringResource is composable
                    // and cannot be called inside the onClick lambda.
                    val buttonLabel = stringResource(R.string.promotion_copy_code_upper_case)

                    Button(
                        onClick = {
                            PromotionCopyAction(context).apply {
                                setupClipboardCopyAction(promotion, buttonLabel)
                            }.runAction()
                        },
                        modifier = Modifier.height(BUDimens.buttonHeight),
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color(0xFFD9FF0E)
                        )
                    ) {
                        // The visible text uses the same resource as the label passed to the copy
                        // action, so the two stay identical.
                        Text(
                            text = stringResource(R.string.promotion_copy_code_upper_case)
                        )
                    }
                }
            }
        }
    }
}
