/*
 * Turns a list of subscription items into RecyclerView rows. getItemViewType reads each item's
 * viewType, onCreateViewHolder inflates the matching layout and checks its required child views,
 * and onBindViewHolder fills the holder. Create and bind must agree, because every bind branch
 * casts the holder without checking. So a CurrentUserItem must report type 0, a
 * CurrentConsumerProductItem type 1, an AvailableConsumerProductsItem type 4 and a
 * ConsumerProductItem type 5. Anything that builds up in a recycled holder, such as child views,
 * tabs and tab listeners, is cleared at the start of each bind, and new click and tab listeners
 * are created every time.
 */
package co.zenrivel.zenrivel.settings.subscription

import android.graphics.Paint
import android.support.v4.media.session.x_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.ClickDispatcher
import co.zenrivel.zenrivel.models.ProductPrice
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.repositories.persistence.SwitchLambda
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.f6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.q6
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Locale
import app.lambda.ByteEncodeAction
import org.joda.time.LocalDateTime
import pending.PendingKey
import app.recycler.IdListAdapter
import app.settings.ScreenBinding
import app.ui.binding.ToolbarBinding
import views.ViewUtils2

/**
 * Adapter for the subscription settings list. Each item is a SubscriptionItemType, and its
 * viewType (0 to 5) selects the layout and holder in onCreateViewHolder. The event handlers are
 * passed straight to the holders that need them.
 */
internal class SubscriptionAdapter(
    private val layoutInflater: LayoutInflater,
    private val listener: AdapterCallbackFactory,
    private val onPlanSelected: SubscriptionEventHandler,
    private val onTabSelected: SubscriptionEventHandler,
    private val onCancelClicked: SubscriptionEventHandler,
    private val onRetryClicked: SubscriptionEventHandler
) : IdListAdapter<Any>(
    ActionDispatcher(9)
) {

    /**
     * Every item is cast to SubscriptionItemType, so an item of any other class throws
     * ClassCastException here. The viewType returned is the value onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int = (this.getItem(position) as SubscriptionItemType).viewType

    /**
     * The branch is chosen by the item's class. Items that match no branch, such as those for view
     * types 2 and 3, leave the holder as it was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = this.getItem(position)) {
            is CurrentUserItem -> {
                (holder as CurrentConsumerProductsTitleViewHolder).run {
                    // Branches are tried in order: a pending cancellation outranks a pause, a
                    // pause outranks a scheduled pause, and that outranks an upcoming plan change.
                    // When none of these is set, the free-trial subtitle is shown.
                    when {
                        // Both fields must be set. A user with requestedCancellationAt but no
                        // subscriptionBillingCycleEnd falls through to the later branches. Dates
                        // use the full month name, a two-digit day and a four-digit year in the
                        // device's default locale.
                        item.user.requestedCancellationAt != null && item.user.subscriptionBillingCycleEnd != null -> {
                            titleText.text = context.getString(
                                R.string.SUBSCRIPTION_CURRENT_TYPE_SUBTITLE_CANCELLED,
                                SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(
                                    item.user.subscriptionBillingCycleEnd!!
                                )
                            )
                        }
                        // This is tested before subscriptionWillPause, so a user with both fields
                        // set sees the paused-until date.
                        item.user.subscriptionPausedUntil != null -> {
                            titleText.text = context.getString(
                                R.string.SUBSCRIPTION_PAUSED_TYPE_SUBTITLE,
                                SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(
                                    item.user.subscriptionPausedUntil!!
                                )
                            )
                        }
                        item.user.subscriptionWillPause != null -> {
                            titleText.text = context.getString(
                                R.string.SUBSCRIPTION_WILL_PAUSE_TYPE_SUBTITLE,
                                SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(
                                    item.user.subscriptionWillPause!!
                                )
                            )
                        }
                        // An upcoming schedule is shown as a renewal on the day after
                        // billingCycleEndDate. The day is added through a joda LocalDateTime,
                        // which is then turned back into a Date for timeProvider.
                        item.user.consumerSubscription?.upcomingSubscriptionSchedule != null -> {
                            val billingCycleEndDate = item.user.consumerSubscription?.billingCycleEndDate
                            titleText.text = if (billingCycleEndDate != null) {
                                context.getString(
                                    R.string.SUBSCRIPTION_WILL_RENEW_TYPE_SUBTITLE,
                                    LocalDateTime(billingCycleEndDate)
                                        .plusDays(1)
                                        .toDate()
                                        .let { timeProvider.formatDate(it).getText(context) }
                                )
                            } else {
                                // If a schedule exists but no end date is known, the plain
                                // current-plan subtitle is shown instead of a renewal date.
                                context.getString(R.string.SUBSCRIPTION_CURRENT_TYPE_SUBTITLE)
                            }
                        }
                        else -> {
                            // Reached only when no cancellation with an end date, no pause, no
                            // scheduled pause and no upcoming schedule is recorded for the user.
                            titleText.text =
                                context.getString(R.string.SUBSCRIPTION_FREE_TRIAL_TYPE_SUBTITLE)
                        }
                    }
                }
            }
            is CurrentConsumerProductItem -> {
                holder as ManageSubscriptionViewHolder
                holder.run {
                    val consumerProduct = item.consumerProduct
                    val currentUser = item.user
                    // This is false both for non-monthly cycles and when subscribedProductPrice is
                    // null, so in either case the button below gets the pause label.
                    val isMonthlySubscription = item.subscribedProductPrice?.billingCycle ==
                            ProductPrice.BillingCycle.MONTHLY
                    titleText.text = consumerProduct.name
                    // The result is iterated and each element is added to buttonContainer, so it
                    // has to yield views.
                    val params = f6_2.a(
                        layoutInflater,
                        consumerProduct.description,
                        binding.root
                    )

                    // A holder can be rebound to another item, so without this clearing each bind
                    // would add another copy of the description views.
                    buttonContainer.removeAllViews()
                    params.forEach { buttonContainer.addView(it) }

                    // The manage button's listener is built from this holder and the bound user.
                    ViewUtils2.setClickListener(
                        manageButton,
                        false,
                        SwitchLambda(
                            6,
                            holder,
                            currentUser
                        )
                    )

                    // Monthly plans offer cancellation and every other cycle offers a pause. The
                    // same isMonthlySubscription flag is also passed to the click listener set
                    // further down.
                    pauseCancelButton.setText(
                        if (isMonthlySubscription) {
                            R.string.SUBSCRIPTION_CANCEL_ZENRIVEL_BUTTON
                        } else {
                            R.string.SUBSCRIPTION_PAUSE_SUBSCRIPTION_BUTTON
                        }
                    )
                    // The button is shown only when the user has no pause, no scheduled pause, no
                    // cancellation request and no upcoming schedule. Otherwise it is GONE, so it
                    // takes no layout space.
                    pauseCancelButton.visibility =
                        if (currentUser.subscriptionPausedUntil == null &&
                            currentUser.subscriptionWillPause == null &&
                            currentUser.requestedCancellationAt == null &&
                            currentUser.consumerSubscription?.upcomingSubscriptionSchedule == null
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    ViewUtils2.setClickListener(
                        pauseCancelButton,
                        false,
                        ByteEncodeAction(
                            holder,
                            1,
                            isMonthlySubscription
                        )
                    )
                }
            }
            is AvailableConsumerProductsItem -> {
                (holder as SubscriptionTabViewHolder).run {
                    // Each element is a billing cycle, and the list order sets the tab order.
                    val consumerPricesCycles = item.consumerProducts
                    val currentBillingCycle = item.currentBillingCycle
                    tabLayout.run {
                        // Clearing listeners and tabs first stops a recycled holder from gaining a
                        // second set of tabs, and from notifying a listener built for an earlier
                        // item.
                        clearOnTabSelectedListeners()
                        removeAllTabs()
                        // MONTHLY, SEMIANNUAL and ANNUAL each add one tab. UNKNOWN only logs an
                        // error and adds no tab.
                        consumerPricesCycles.forEach { productCycle ->
                            val tab = this.newTab().setCustomView(R.layout.tab_custom_view)
                            // Each tab gets a fresh custom view, so these lookups return null only
                            // if tab_custom_view lacks the ids; the safe calls then skip the
                            // label.
                            val title = tab.customView?.findViewById<TextView>(R.id.tab_title_text)
                            val amount = tab.customView?.findViewById<TextView>(R.id.tab_extra_amount)
                            when (productCycle) {
                                ProductPrice.BillingCycle.MONTHLY -> {
                                    title?.setText(R.string.SUBSCRIPTION_PRODUCT_MONTHLY_TITLE)
                                    // The monthly tab has no extra amount line, so that view is
                                    // removed from the layout rather than left empty.
                                    amount?.visibility = View.GONE
                                    addTab(tab)
                                }
                                ProductPrice.BillingCycle.UNKNOWN -> {
                                    ErrorLogger().error(
                                        "Subscription",
                                        "Unknown billing option",
                                        false
                                    )
                                }
                                ProductPrice.BillingCycle.SEMIANNUAL -> {
                                    title?.setText(R.string.PRODUCT_SAVE_DESCRIPTION)
                                    amount?.setText(R.string.PRODUCT_SAVE_DESCRIPTION_AMOUNT)
                                    addTab(tab)
                                }
                                ProductPrice.BillingCycle.ANNUAL -> {
                                    title?.setText(R.string.SUBSCRIPTION_PRODUCT_YEARLY_TITLE)
                                    amount?.setText(R.string.SUBSCRIPTION_PRODUCT_YEARLY_AMOUNT)
                                    addTab(tab)
                                }
                            }
                        }
                        // The listener is registered after every tab exists, so the automatic
                        // selection that TabLayout makes when the first tab is added does not
                        // reach it. It gets its own ArrayList copy of the cycles, so later changes
                        // to the item's list do not affect it.
                        addOnTabSelectedListener(
                            PlanTabSelectionListener(
                                holder,
                                ArrayList(consumerPricesCycles)
                            )
                        )
                        // The current cycle's tab is found by the cycle's position in the list. If
                        // the cycle is absent, indexOf gives -1, getTabAt returns null and the
                        // colouring below is skipped.
                        val index = consumerPricesCycles.indexOf(currentBillingCycle)
                        val tab = tabLayout.getTabAt(index)
                        // This moves the indicator to the current plan's tab with zero offset and
                        // updates the tab's selected look. It does not call selectTab, so the
                        // listener added above is not triggered.
                        tabLayout.setScrollPosition(index, 0f, true)
                        // Each bind logs the highlighted position under the TABS tag. The SELECTED
                        // part is always the literal true.
                        val logger = Ub.TaggedLogger.shared
                        logger.tag("TABS")
                        logger.d("TAB -> ${tab?.position} - SELECTED -> ${true}")
                        tab?.customView?.run {
                            val title = findViewById<TextView>(R.id.tab_title_text)
                            val amount = findViewById<TextView>(R.id.tab_extra_amount)
                            // Both labels of the selected tab take the theme colour together
                            if (title != null && amount != null) {
                                title.setTextColor(
                                    ContextCompat.getColor(
                                        tabLayout.context,
                                        AppExtensions.resolveThemeAttribute(tabLayout.context, R.attr.selectedTabTextColor)
                                    )
                                )
                                amount.setTextColor(
                                    ContextCompat.getColor(
                                        tabLayout.context,
                                        AppExtensions.resolveThemeAttribute(tabLayout.context, R.attr.selectedTabTextColor)
                                    )
                                )
                            }
                        }
                    }
                }
            }
            is ConsumerProductItem -> {
                (holder as ConsumerProductViewHolder).run {
                    val consumerProduct = item.consumerProduct
                    // This cycle decides which price the row shows, whether the struck-through
                    // line appears, the status text and what the click listener receives.
                    val billingCycle = item.currentBillingCycle
                    titleText.text = consumerProduct.name
                    val params = f6_2.a(
                        layoutInflater,
                        consumerProduct.description,
                        binding.root
                    )
                    // Cleared before adding, for the same recycling reason as buttonContainer
                    // above.
                    planContainer.removeAllViews()
                    params.forEach { planContainer.addView(it) }
                    // first throws NoSuchElementException when the product has no price for this
                    // cycle, so a ConsumerProductItem must carry a cycle its product offers.
                    val price = consumerProduct.consumerProductPrices.first {
                        it.billingCycle == billingCycle
                    }
                    // The price label is built from unitAmount converted to Double, together with
                    // the price's currency.
                    priceText.text = q6.a(
                        price.unitAmount.toDouble(),
                        price.currency
                    )
                    cycleText.run {
                        // Visibility is reset first, because a recycled holder may still have this
                        // view GONE from an earlier ANNUAL or UNKNOWN item.
                        visibility = View.VISIBLE
                        // OR-ing sets the strike-through flag and leaves it set on every later
                        // bind instead of toggling it.
                        paintFlags = cycleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        // MONTHLY and SEMIANNUAL show originalPriceWithoutDiscount as the
                        // struck-through price. ANNUAL and UNKNOWN hide the line.
                        when (billingCycle) {
                            ProductPrice.BillingCycle.MONTHLY,
                            ProductPrice.BillingCycle.SEMIANNUAL -> {
                                text = q6.a(
                                    price.originalPriceWithoutDiscount,
                                    price.currency
                                )
                            }
                            else -> {
                                visibility = View.GONE
                            }
                        }
                    }
                    // The when covers all four cycles, so it needs no else. ANNUAL and UNKNOWN
                    // resolve to the same string resource.
                    statusText.text = when (billingCycle) {
                        ProductPrice.BillingCycle.MONTHLY -> context.getString(2132018336)
                        ProductPrice.BillingCycle.SEMIANNUAL -> context.getString(2132018329)
                        ProductPrice.BillingCycle.ANNUAL -> context.getString(2132018330)
                        ProductPrice.BillingCycle.UNKNOWN -> context.getString(2132018330)
                    }
                    actionButton.run {
                        visibility = View.VISIBLE
                        val subscribed = item.isSubscribed
                        // This compares with ProductPrice's equals. A null subscribedProductPrice
                        // never matches, because price itself is never null.
                        val isCurrentPlan = price == item.subscribedProductPrice
                        val canSwitchPlan = item.canSwitchPlan
                        // Label rules: a user who is not subscribed sees the get label. A
                        // subscriber sees the current-plan label on the matching price, otherwise
                        // the switch label if switching is allowed, and otherwise the button is
                        // GONE.
                        if (subscribed) {
                            when {
                                isCurrentPlan -> {
                                    this.visibility = View.VISIBLE
                                    setText(R.string.COMMON_CURRENT_PLAN)
                                }
                                canSwitchPlan -> {
                                    this.visibility = View.VISIBLE
                                    setText(R.string.PRODUCT_SWITCH_BUTTON)
                                }
                                else -> this.visibility = View.GONE
                            }
                        } else {
                            this.visibility = View.VISIBLE
                            setText(R.string.PRODUCT_GET_BUTTON)
                        }
                        // Enabling and the click target depend only on subscribed and
                        // canSwitchPlan. Users who are not subscribed get ActionClickListener with
                        // the product and cycle, and subscribers who can switch get
                        // ClickDispatcher with the product.
                        if (!subscribed) {
                            this.isEnabled = true
                            this.setOnClickListener(
                                ActionClickListener(
                                    holder,
                                    0,
                                    consumerProduct,
                                    billingCycle
                                )
                            )
                        } else if (canSwitchPlan) {
                            this.isEnabled = true
                            this.setOnClickListener(
                                ClickDispatcher(
                                    13,
                                    holder,
                                    consumerProduct
                                )
                            )
                        } else {
                            // Reached by subscribers who cannot switch. The button is disabled
                            // whether it shows the current-plan label or is GONE.
                            this.isEnabled = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Views are inflated with attachToRoot false because RecyclerView attaches them itself. Every
     * layout root is cast to ConstraintLayout, so a layout with another root type throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type inflates its layout and fails on the first missing child view
        return when (viewType) {
            0 -> {
                // Types 0 and 5 keep the parent's context, because those two holders take a
                // context.
                val context = parent.context
                val view = layoutInflater.inflate(2131558882, parent, false)
                // The exception message names the missing view by the resource entry name from
                // getResourceName.
                val title = J2_2.a(2131364216, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131364216)
                    )
                val binding = ToolbarBinding(view as ConstraintLayout, title, 1)
                CurrentConsumerProductsTitleViewHolder(context, binding)
            }
            1 -> {
                val view = layoutInflater.inflate(2131558833, parent, false)
                // The ImageView and the first LinearLayout only have to exist. Only the second
                // LinearLayout, both buttons and the title are passed into the binding.
                if (J2_2.a(2131363102, view) as ImageView? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363102)
                    )
                }
                if (J2_2.a(2131363142, view) as LinearLayout? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363142)
                    )
                }
                val container = J2_2.a(2131363143, view) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363143)
                    )
                val primaryButton = J2_2.a(2131363606, view) as RoundedButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363606)
                    )
                val secondaryButton = J2_2.a(2131363608, view) as RoundedButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363608)
                    )
                val title = J2_2.a(2131364196, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131364196)
                    )
                val binding = ScreenBinding(
                    view as ConstraintLayout,
                    container,
                    primaryButton,
                    secondaryButton,
                    title,
                    26
                )
                // This holder receives onTabSelected and onCancelClicked. onRetryClicked goes to
                // type 4 and onPlanSelected to type 5.
                ManageSubscriptionViewHolder(binding, onTabSelected, onCancelClicked)
            }
            2 -> {
                val view = layoutInflater.inflate(2131558868, parent, false)
                if (J2_2.a(2131363102, view) as ImageView? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363102)
                    )
                }
                if (J2_2.a(2131363152, view) as LinearLayout? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363152)
                    )
                }
                // Type 2 builds its holder straight from the root view. The two checked children
                // are not passed on.
                SubscriptionViewHolder(view as ConstraintLayout)
            }
            3 -> {
                val view = layoutInflater.inflate(2131558818, parent, false)
                if (J2_2.a(2131364192, view) as TextView? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131364192)
                    )
                }
                // Only the root view is handed on. The TextView checked above just has to be
                // present.
                val binding = x_2(view as ConstraintLayout, 8)
                AvailableConsumerProductsTitleViewHolder(binding)
            }
            4 -> {
                val view = layoutInflater.inflate(2131558819, parent, false)
                val tabLayout = J2_2.a(2131364047, view) as TabLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131364047)
                    )
                // The tab layout found above is the only child view passed along with the root.
                val binding =
                    androidx.work.impl.model.l_2(23, view as ConstraintLayout, tabLayout)
                SubscriptionTabViewHolder(binding, onRetryClicked)
            }
            5 -> {
                val context = parent.context
                val view = layoutInflater.inflate(2131558830, parent, false)
                val button = J2_2.a(2131362124, view) as RoundedButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362124)
                    )
                if (J2_2.a(2131363142, view) as LinearLayout? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363142)
                    )
                }
                val container = J2_2.a(2131363143, view) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363143)
                    )
                if (J2_2.a(2131363150, view) as LinearLayout? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363150)
                    )
                }
                // The four text views are passed to PendingKey as positional arguments in this
                // order, so reordering them changes which field each one fills.
                val firstText = J2_2.a(2131364196, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131364196)
                    )
                val secondText = J2_2.a(2131364207, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131364207)
                    )
                val thirdText = J2_2.a(2131364211, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131364211)
                    )
                val fourthText = J2_2.a(2131364212, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131364212)
                    )
                val binding = PendingKey(
                    view as ConstraintLayout,
                    button,
                    container,
                    firstText,
                    secondText,
                    thirdText,
                    fourthText,
                    6
                )
                // This is the only holder that receives the listener factory and onPlanSelected.
                ConsumerProductViewHolder(context, binding, listener, onPlanSelected)
            }
            else -> throw IllegalStateException("Unexpected viewType $viewType")
        }
    }
}
