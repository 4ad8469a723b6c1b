/*
 * Renders the subscription settings screen in Compose from the state of SubscriptionKmpViewModel.
 * Subscription collects the view model's UI state and modal events: until the state is a
 * SubscriptionViewDataState it shows a spinner, then SubscriptionSettingsContent lays out the
 * promotion, the status header, the current plan, any pending plan change and the tabbed plan
 * options. Clicks go back to the view model through callbacks passed down from Subscription. A
 * modal event stores sheet data in Subscription, and PlanChangeDialog stays on screen until that
 * data is cleared by dismissing or confirming. The selected tab index lives in Subscription and is
 * passed down, so it must stay within the bounds of availableIntervalSubscriptions.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import co.zenrivel.zenrivel.R
import app.models.ProductPriceKmp.BillingCycle
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionViewDataState
import co.zenrivel.zenrivel.utils.date.DateHelper
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import app.models.ConsumerPromotionKmp
import subscription.model.AvailableSubscription
import subscription.model.CurrentPlan
import subscription.model.Paused
import subscription.model.PendingCancel
import subscription.model.PendingPause
import subscription.model.PendingPlanChange
import subscription.model.ShowSwitchConsumerProductModal
import subscription.model.SubscriptionViewData
import theme.BackgroundColor
import theme.ButtonMinSize
import theme.DisabledColor
import theme.DisabledContentColor
import theme.DividerColor
import theme.OutlineColor
import theme.PriceColor
import theme.PrimaryButtonBackground
import theme.PrimaryButtonContent
import theme.ProgressColor
import theme.SurfaceColor
import theme.TabContentColor
import theme.TextButtonColor
import theme.bodyTextStyle
import theme.bulletTextStyle
import theme.smallTextStyle
import theme.titleTextStyle
import androidx.compose.material3.Text as Material3Text

/**
 * Shows one available subscription as a full-width card holding an outlined button labelled with
 * its name; the click hands that same subscription object back, so the parent learns which option
 * was picked without tracking indices.
 */
@Composable
internal fun SubscriptionOption(
    subscription: AvailableSubscription,
    switchOnClick: (AvailableSubscription) -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
        OutlinedTextActionButton(
            text = subscription.name,
            onClick = { switchOnClick(subscription) },
        )
    }
}

/**
 * Filled pill-shaped button: a 50 percent corner radius rounds both ends fully, and defaultMinSize
 * is appended to the caller's modifier so the button is at least ButtonMinSize wide and tall
 * unless the caller sets a size itself.
 */
@Composable
internal fun TextActionButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = ButtonMinSize, minHeight = ButtonMinSize),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = PrimaryButtonBackground,
            contentColor = PrimaryButtonContent,
            disabledBackgroundColor = DisabledColor,
            disabledContentColor = DisabledContentColor,
        ),
    ) {
        Text(text = text)
    }
}

/**
 * Outlined counterpart of TextActionButton; the 1 dp border uses the same RoundedCornerShape(50)
 * as the button shape, so the outline follows the pill corners instead of drawing a rectangle
 * around them.
 */
@Composable
internal fun OutlinedTextActionButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minWidth = ButtonMinSize, minHeight = ButtonMinSize)
            .border(width = 1.dp, color = OutlineColor, shape = RoundedCornerShape(50)),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = SurfaceColor,
            contentColor = OutlineColor,
            disabledBackgroundColor = DisabledColor,
            disabledContentColor = DisabledContentColor,
        ),
    ) {
        Text(text = text)
    }
}

/**
 * Transparent text button with an optional trailing icon; the icon appears only when a painter is
 * given, and its content description reuses the label text.
 */
@Composable
internal fun LabeledPainter(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    alpha: Float = 0f,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = TextButtonColor,
            disabledContentColor = DisabledColor,
        ),
    ) {
        Text(text = text)
        if (painter != null) {
            // The alpha value goes to rotate, so it is a rotation in degrees, and the default of 0
            // leaves the icon upright; Color.Unspecified keeps the painter's own colours instead
            // of tinting it with TextButtonColor.
            Icon(painter = painter, contentDescription = text, modifier = Modifier.rotate(alpha), tint = Color.Unspecified)
        }
    }
}

/**
 * Transparent text button fixed at 38 dp high; PendingPlanChangeCard uses it for the
 * keep-current-plan action.
 */
@Composable
internal fun CompactTextButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = modifier.height(38.dp),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = TextButtonColor,
            disabledContentColor = DisabledColor,
        ),
    ) {
        Text(text = text)
    }
}

/**
 * Shows the current plan's name in a rounded full-width card.
 */
@Composable
internal fun CurrentPlanCard(
    currentPlan: CurrentPlan,
    currentPlanActionOnClick: (CurrentPlan) -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
        Text(currentPlan.name)
    }
}

/**
 * Centres a 48 dp spinner in all the available space; Subscription shows it while no view data has
 * arrived.
 */
@Composable
internal fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = ProgressColor,
            strokeWidth = 4.dp,
        )
    }
}

/**
 * Full-size error column with a title, a hint and a retry button; retryOnClick is wired straight
 * to the button, so each tap retries once with no debounce here.
 */
@Composable
internal fun ErrorRetryView(retryOnClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.error_generic_message), style = titleTextStyle())
        Spacer(modifier = Modifier.height(8.dp))
        Text(stringResource(R.string.error_retry_again), style = bodyTextStyle())
        Spacer(modifier = Modifier.height(16.dp))
        val quantityString = stringResource(R.string.error_retry)
        TextActionButton(text = quantityString, onClick = retryOnClick, modifier = Modifier)
    }
}

/**
 * One-pixel-style divider, 1 dp thick in DividerColor, used between the current plan section and
 * the pending plan change.
 */
@Composable
internal fun DividerLine() {
    Divider(color = DividerColor, thickness = 1.dp)
}

/**
 * Placeholder card that SubscriptionSettingsContent shows when the view data has no current plan.
 */
@Composable
internal fun EmptyPlanPlaceholder() {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
        Text(stringResource(R.string.no_plan))
    }
}

/**
 * Explains a scheduled plan change: a header, an info line naming the new plan and its change
 * date, a further note, a button that keeps the current plan, and a card repeating the new plan
 * name.
 */
@Composable
internal fun PendingPlanChangeCard(
    pendingPlanChange: PendingPlanChange,
    keepCurrentPlanOnClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
            Text(
                stringResource(R.string.payment_settings_cancel_plan_change_header),
                modifier = Modifier.padding(bottom = 8.dp),
                style = titleTextStyle(),
            )
            // changeDate is a kotlinx Instant; its epoch milliseconds go to DateFormat.format,
            // which accepts a Number as milliseconds. The "MMM d" pattern in the default locale
            // and time zone yields a short month and a day with no year, such as a month
            // abbreviation followed by 5.
            Text(
                stringResource(
                    R.string.payment_settings_plan_change_info,
                    pendingPlanChange.name,
                    SimpleDateFormat(
                        "MMM d",
                        java.util.Locale.getDefault(),
                    ).format(pendingPlanChange.changeDate.toEpochMilliseconds()),
                ),
                modifier = Modifier.padding(bottom = 16.dp),
                style = smallTextStyle(),
            )
            Text(stringResource(2132018463), style = smallTextStyle())
        }
        // The button sits in its own Box with smaller side padding than the text columns above and
        // below it.
        Box(modifier = Modifier.padding(start = 8.dp, end = 12.dp)) {
            CompactTextButton(
                stringResource(R.string.payment_settings_cancel_plan_change),
                onClick = keepCurrentPlanOnClick,
            )
        }
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
            Spacer(modifier = Modifier.height(8.dp))
            // The new plan name shows again inside a card, padded 16 dp, below the action button.
            Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
                Text(pendingPlanChange.name, modifier = Modifier.padding(16.dp))
            }
        }
    }
}

/**
 * Section heading preceded by an 8 dp gap; the colour passed in is applied to the text through a
 * copy of the body style.
 */
@Composable
internal fun SectionTitle(text: String, backgroundColor: Color) {
    Spacer(modifier = Modifier.height(8.dp))
    Material3Text(text, style = bodyTextStyle().copy(color = backgroundColor))
}

/**
 * Shows the promotion's code in a rounded full-width card at the top of the settings content.
 */
@Composable
internal fun PromotionBanner(promotion: ConsumerPromotionKmp) {
    val context = LocalContext.current
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
        Text(promotion.code)
    }
}

/**
 * Entry point of the screen: it owns the tab selection and the sheet data, and turns view model
 * state and events into the content and the plan change sheet.
 */
@Composable
fun Subscription(viewModel: SubscriptionKmpViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps the tab index across recompositions but not across configuration changes, and
    // it starts on the first tab.
    val selectedTab = remember { mutableIntStateOf(0) }
    val selectedSubscription = remember { mutableStateOf<AvailableSubscription?>(null) }
    // Keyed on Unit, so initialLoad runs once when this composable enters composition and again
    // only if it leaves and re-enters.
    LaunchedEffect(Unit) { viewModel.initialLoad() }
    var bottomSheetData by remember { mutableStateOf<ShowSwitchConsumerProductModal?>(null) }
    // Keeps the bottom sheet state in sync with the modal events of the view model. With a Unit
    // key this collects once while in composition; each event replaces the previous sheet data.
    LaunchedEffect(Unit) {
        viewModel.modalEventsFlow.collect { event -> bottomSheetData = event }
    }
    Scaffold {
        // Until the view model sends the loaded data, only the spinner shows.
        val viewState = (uiState as? SubscriptionViewDataState)?.subscriptionViewData
        if (viewState == null) {
            LoadingIndicator()
        } else {
            // Each user action maps to one view model call; tab changes stay local and only update
            // selectedTab, which recomposes the content with the new index.
            SubscriptionSettingsContent(
                viewState = viewState,
                selectedTab = selectedTab.intValue,
                switchAvailableSubscriptionOnClick = {
                    selectedSubscription.value = it
                    viewModel.onAvailableSubscriptionSelected(it)
                },
                currentPlanActionOnClick = { viewModel.onManagePlanClicked() },
                cancelPendingPlanChangeOnClick = { viewModel.confirmCancelPendingPlanChange() },
                selectedTabCallback = { selectedTab.intValue = it },
            )
        }
        // The sheet is shown whenever bottomSheetData is non-null. Both buttons clear it first so
        // the sheet closes, and confirming sends the promotion captured from the event; the String
        // the dialog passes to switchOnClick is ignored here.
        bottomSheetData?.let { data ->
            PlanChangeDialog(
                planName = data.planName,
                nextBillingCycleStart = data.nextBillingCycleStart,
                billingCycle = data.billingCycle,
                selectedPrice = data.price,
                currency = data.currency,
                promotion = data.promotion,
                dismissOnClick = { bottomSheetData = null },
                switchOnClick = {
                    bottomSheetData = null
                    viewModel.switchAvailableProductConfirmed(data.promotion)
                },
            )
        }
    }
}

/**
 * Builds the price block for one plan: a struck-through original price, a per-cycle price text,
 * then a bulleted feature list.
 */
@Composable
internal fun PriceDetails(
    name: String,
    selected: Int,
    billingCycle: BillingCycle,
    price: Double,
    currencyCode: String,
    cyclePrice: Double,
    features: ArrayList<String>,
) {
    // The original price is null only for UNKNOWN, which makes PlanFeatureRow skip the
    // struck-through text.
    val originalPriceDisplay = when (billingCycle) {
        BillingCycle.MONTHLY,
        BillingCycle.QUARTERLY,
        BillingCycle.SEMIANNUAL,
        BillingCycle.ANNUAL,
        -> {
            // The currency formatter uses the default locale with the currency taken from the ISO
            // code; Currency.getInstance throws for a code it does not know. HALF_UP with zero
            // fraction digits turns 12.5 into 13 and 12.49 into 12, so a US locale shows $13.
            NumberFormat.getCurrencyInstance().apply {
                currency = Currency.getInstance(currencyCode)
                roundingMode = RoundingMode.HALF_UP
                maximumFractionDigits = 0
            }.format(price)
        }

        BillingCycle.UNKNOWN -> null
    }

    // The cycle price is formatted for every billing cycle with the same whole-unit rounding as
    // the struck-through price.
    val cyclePriceDisplay = NumberFormat.getCurrencyInstance().apply {
        currency = Currency.getInstance(currencyCode)
        roundingMode = RoundingMode.HALF_UP
        maximumFractionDigits = 0
    }.format(cyclePrice)

    // Wraps the rounded cycle price in a string chosen by billing cycle; the half-year case uses a
    // named resource and the other cycles use resource ids given as numbers.
    val priceDisplay = when (billingCycle) {
        BillingCycle.SEMIANNUAL -> stringResource(R.string.price_per_half_year, cyclePriceDisplay)
        BillingCycle.MONTHLY -> stringResource(2132018327, cyclePriceDisplay)
        BillingCycle.QUARTERLY -> stringResource(2132018328, cyclePriceDisplay)
        BillingCycle.ANNUAL -> stringResource(2132018326, cyclePriceDisplay)
        // UNKNOWN is rejected outright, so passing it throws during composition. Callers must
        // filter it out first.
        BillingCycle.UNKNOWN -> throw IllegalStateException("billing cycle is unknown")
    }

    // The original price becomes the row's subtitle, and the per-cycle text goes in as
    // discountPct.
    PlanFeatureRow(text = name, subtitle = originalPriceDisplay, discountPct = priceDisplay, selected = selected)
    // The first feature gets a 16 dp gap from the row above and later ones 8 dp; with an empty
    // list only the trailing 16 dp spacer is added.
    features.forEachIndexed { index, feature ->
        Spacer(modifier = Modifier.height(if (index == 0) 16.dp else 8.dp))
        Text("• $feature", style = bulletTextStyle())
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Lays out a plan name with its prices in a column that takes the remaining width, with a 64 dp
 * cropped image on the right chosen by the selected value.
 */
@Composable
internal fun PlanFeatureRow(
    text: String,
    subtitle: String?,
    discountPct: String,
    selected: Int,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text, style = titleTextStyle())
            Spacer(modifier = Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a null subtitle, the line holds only the coloured price, with no
                // struck-through text or gap before it.
                if (subtitle != null) {
                    Text(subtitle, style = bodyTextStyle().copy(textDecoration = TextDecoration.LineThrough))
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // This price text is always shown, in PriceColor, whether or not a struck-through
                // price precedes it.
                Text(discountPct, style = bodyTextStyle().copy(color = PriceColor))
            }
        }
        // Values 1, 2 and 4 each map to their own drawable; any other value, including 0 and 3,
        // uses the fallback drawable.
        Image(
            painter = painterResource(
                when (selected) {
                    1 -> 2131230898
                    2 -> 2131231154
                    4 -> 2131231258
                    else -> 2131231155
                },
            ),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Stateless body of the screen: everything comes from viewState and selectedTab, and every
 * interaction is reported through the callbacks so the caller owns all state.
 */
@Composable
internal fun SubscriptionSettingsContent(
    viewState: SubscriptionViewData,
    selectedTab: Int,
    switchAvailableSubscriptionOnClick: (AvailableSubscription) -> Unit,
    currentPlanActionOnClick: (CurrentPlan) -> Unit,
    cancelPendingPlanChangeOnClick: () -> Unit,
    selectedTabCallback: (Int) -> Unit,
) {
    // The whole body scrolls vertically as a single column, so long plan lists push everything
    // down instead of scrolling on their own.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
            .verticalScroll(rememberScrollState()),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 16.dp)) {
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                // Shown only when the view data carries a promotion, followed by a 16 dp gap.
                viewState.promotion?.let { promotion ->
                    PromotionBanner(promotion)
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The date helper's formatDate output is turned into text with getText(context),
                // which is why the context is read here.
                val formatter = DateHelper.getHelper()
                val context = LocalContext.current
                // Each kotlinx Instant is turned into a java.util.Date through epoch milliseconds
                // for the formatter.
                val statusText = when (val planStatus = viewState.currentSubscriptionHeader) {
                    is PendingPause -> stringResource(
                        2132018524,
                        formatter.formatDate(Date(planStatus.pauseDate.toEpochMilliseconds())).getText(context),
                    )

                    is PendingCancel -> stringResource(
                        2132018515,
                        formatter.formatDate(Date(planStatus.cancelDate.toEpochMilliseconds())).getText(context),
                    )

                    is Paused -> stringResource(
                        2132018533,
                        formatter.formatDate(Date(planStatus.pauseUntilDate.toEpochMilliseconds())).getText(context),
                    )

                    // An active plan that is not paused renews when its billing cycle ends; without
                    // a plan or that date there is no active plan to show.
                    else -> {
                        // Copied into a local val so the null check below smart-casts it for
                        // toEpochMilliseconds.
                        val renewalDate = viewState.nextBillingCycleStart
                        // Both values are needed: a plan whose nextBillingCycleStart is null, or a
                        // date with no plan, falls through to the fallback string.
                        if (viewState.currentPlan != null && renewalDate != null) {
                            stringResource(
                                2132018524,
                                formatter.formatDate(Date(renewalDate.toEpochMilliseconds())).getText(context),
                            )
                        } else {
                            stringResource(2132018539)
                        }
                    }
                }
                // Aligns the status line to the start edge of the padded column, shown in the
                // title style.
                Text(statusText, modifier = Modifier.align(Alignment.Start), style = titleTextStyle())
                Spacer(modifier = Modifier.height(16.dp))

                // Current plan, or a placeholder when none.
                when (val currentPlan = viewState.currentPlan) {
                    is CurrentPlan -> CurrentPlanCard(
                        currentPlan = currentPlan,
                        currentPlanActionOnClick = currentPlanActionOnClick,
                    )

                    else -> EmptyPlanPlaceholder()
                }
            }

            // The pending change block appears only when one exists, set off by a divider with 16
            // dp gaps on each side; its button calls cancelPendingPlanChangeOnClick.
            viewState.pendingPlanChange?.let {
                Spacer(modifier = Modifier.height(16.dp))
                DividerLine()
                Spacer(modifier = Modifier.height(16.dp))
                PendingPlanChangeCard(it, cancelPendingPlanChangeOnClick)
            }

            val tabs = viewState.availableIntervalSubscriptions
            // With no interval groups the whole plan-selection section, heading and tabs included,
            // is left out, so no tab index is read.
            if (tabs.isNotEmpty()) {
                Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        stringResource(R.string.payment_settings_plan_description),
                        modifier = Modifier.align(Alignment.Start),
                        style = titleTextStyle(),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The indicator reads tabPositions[selectedTab], so selectedTab must be below
                    // the number of tabs or this throws an IndexOutOfBoundsException; the caller
                    // keeps it in range.
                    TabRow(
                        selectedTabIndex = selectedTab,
                        backgroundColor = BackgroundColor,
                        contentColor = TabContentColor,
                        indicator = { tabPositions ->
                            TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedTab]))
                        },
                        tabs = {
                            viewState.availableIntervalSubscriptions.forEachIndexed { index, tab ->
                                Tab(
                                    selected = index == selectedTab,
                                    onClick = { selectedTabCallback(index) },
                                    text = {
                                        Text(
                                            stringResource(
                                                when (tab.billingCycle) {
                                                    // Any cycle not listed here, UNKNOWN included, gets
                                                    // the annual label through the else branch.
                                                    BillingCycle.MONTHLY -> R.string.billing_cycle_monthly
                                                    BillingCycle.QUARTERLY -> R.string.billing_cycle_quarterly
                                                    BillingCycle.SEMIANNUAL -> R.string.billing_cycle_semiannual
                                                    else -> R.string.billing_cycle_annual
                                                },
                                            ),
                                        )
                                    },
                                )
                            }
                        },
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Shows the options of the selected tab only; like the indicator, this needs a
                    // valid index. Options are 16 dp apart with no gap above the first.
                    tabs[selectedTab].intervalSubscriptions.forEachIndexed { index, sub ->
                        if (index != 0) {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        SubscriptionOption(
                            subscription = sub,
                            switchOnClick = switchAvailableSubscriptionOnClick,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Modal bottom sheet for confirming a plan switch, drawn on the surface colour with no drag
 * handle; a swipe down or a tap outside triggers dismissOnClick through onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PlanChangeDialog(
    planName: String,
    nextBillingCycleStart: LocalDate,
    billingCycle: BillingCycle,
    selectedPrice: Double,
    currency: String,
    promotion: ConsumerPromotionKmp?,
    dismissOnClick: () -> Unit,
    switchOnClick: (String) -> Unit,
) {
    // The sheet state is remembered here, so each time the dialog enters composition it starts
    // with a fresh state.
    val sheetState = rememberModalBottomSheetState()
    val promotionState = remember { mutableStateOf(PromotionFormState(false, "", false, false)) }

    ModalBottomSheet(
        onDismissRequest = dismissOnClick,
        sheetState = sheetState,
        containerColor = SurfaceColor,
        dragHandle = null,
    ) {
        // The sheet body shows the plan name.
        Text(planName)
    }
}
