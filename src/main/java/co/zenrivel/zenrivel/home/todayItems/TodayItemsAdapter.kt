/*
 * Turns the list of today items into RecyclerView rows: one details card per item, or a single
 * empty-state card when there are no items. Callers fill items, and optionally set
 * emptyStateShown, then call updateItems, which wraps them as TodayItemBase rows and submits them.
 * Each row reports a viewType that onCreateViewHolder uses as an index into
 * TodayItemViewType.entries to pick and inflate a layout, and onBindViewHolder then fills that
 * holder from the row. The details holder receives the popup, click and menu callbacks, and the
 * empty holder receives emptyActionCallback.
 */
package co.zenrivel.zenrivel.home.todayItems

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.material3.UiHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.i_2
import co.zenrivel.zenrivel.activities.ActivityMapper
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.IconButton
import co.zenrivel.zenrivel.views.widgets.ImageTextView
import co.zenrivel.zenrivel.views.widgets.PillView
import co.zenrivel.zenrivel.views.widgets.TagView
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import app.insights.popup.PopupMenuBalloon
import app.recycler.IdListAdapter
import views.ViewUtils2

class TodayItemsAdapter(
    private val betterPopupMenu: PopupMenuBalloon,
    private val clickCallback: TodayItemsCallback,
    private val menuCallback: TodayItemMenuClickHandler,
    private val emptyActionCallback: TodayItemsCallback
) : IdListAdapter<TodayItemBase>(ActivityMapper(22)) {
    /**
     * Mutable backing list that callers fill; changes reach the screen only after updateItems is
     * called.
     */
    val items: ArrayList<TodayItem> = ArrayList()
    /**
     * Read only when items is empty, where it becomes the hideButtons value of the single empty
     * row.
     */
    var emptyStateShown: Boolean = false

    /**
     * Builds a fresh row list on each call. For example, three items give three DetailsViewType
     * rows, and zero items give one TodayItemEmpty row carrying emptyStateShown, so the submitted
     * list is never empty.
     */
    fun updateItems() {
        val newItems = mutableListOf<TodayItemBase>()
        if (items.size > 0) {
            newItems.addAll(items.map { DetailsViewType(it) })
        } else {
            newItems.add(TodayItemEmpty(emptyStateShown))
        }
        submitList(newItems)
    }

    /**
     * The returned value must be the ordinal of a TodayItemViewType entry, because
     * onCreateViewHolder indexes entries with it.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is DetailsViewType -> {
                val viewHolder = holder as TodayItemViewHolder
                val todayItem = item.todayItem
                val context = viewHolder.itemView.context
                val itemType = todayItem.itemType
                // Only an itemType equal to "ExtendedNetworkRecommendation" when case is ignored,
                // such as "extendednetworkrecommendation", selects the alternate palette; every
                // other value, including unknown ones, is Standard.
                val type = if (itemType.equals("ExtendedNetworkRecommendation", ignoreCase = true)) {
                    TodayItemType.ExtendedNetworkRecommendation
                } else {
                    TodayItemType.Standard
                }
                val baseColor = ColorStateList.valueOf(ContextCompat.getColor(context, 2131100625))
                val accentColor = ColorStateList.valueOf(ContextCompat.getColor(context, 2131100527))
                // These are declared without values, so each branch of the exhaustive when below
                // must assign every one of them.
                val cardColor: ColorStateList
                val tintColor: ColorStateList
                val titleColor: ColorStateList
                val subtitleColor: ColorStateList
                // Extended network recommendations swap the card and accent colors
                when (type) {
                    // For example, here the card takes accentColor, and the title, subtitle,
                    // divider and menu tint all take baseColor.
                    TodayItemType.ExtendedNetworkRecommendation -> {
                        cardColor = accentColor
                        tintColor = baseColor
                        titleColor = baseColor
                        subtitleColor = baseColor
                    }
                    // Standard keeps the card on baseColor, uses accentColor for the divider and
                    // menu tint, and gives the title and subtitle their own colors.
                    TodayItemType.Standard -> {
                        cardColor = baseColor
                        tintColor = accentColor
                        titleColor = ColorStateList.valueOf(ContextCompat.getColor(context, 2131100617))
                        subtitleColor = ColorStateList.valueOf(ContextCompat.getColor(context, 2131100611))
                    }
                }
                val binding = viewHolder.binding
                (binding.cardView as CardView).setCardBackgroundColor(cardColor)
                val titleView = binding.titleView as TextView
                titleView.setTextColor(titleColor)
                val subtitleView = binding.subtitleView as ImageTextView
                subtitleView.setTextColor(subtitleColor)
                val descriptionView = binding.descriptionView as TextView
                descriptionView.setTextColor(subtitleColor)
                (binding.dividerView as View).setBackgroundColor(tintColor.defaultColor)
                val menuButton = binding.menuButton as IconButton
                menuButton.setTintColor(tintColor)
                AppExtensions.loadImageWithSource(
                    binding.imageView as ImageView,
                    todayItem.imageUrl,
                    "today-item-id:${todayItem.id}",
                    ActionDispatcher(14)
                )
                titleView.text = todayItem.title
                descriptionView.text = todayItem.description
                val tag = todayItem.tag
                val tagView = binding.tagView as TagView
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
                // both tag colors must be valid color strings. Without a tag the view is GONE and
                // takes no space.
                if (tag != null) {
                    tagView.setText(tag.title)
                    tagView.setTextColor(Color.parseColor(tag.textColor))
                    tagView.setTagBackgroundColor(Color.parseColor(tag.backgroundColor))
                    tagView.visibility = View.VISIBLE
                } else {
                    tagView.visibility = View.GONE
                }
                // For example, subtitle "Article" and durationText "5 min" give "Article • 5 min".
                // Only one of them gives that text alone, and neither gives null, which hides the
                // subtitle row and the pill below.
                val subtitleText = if (todayItem.durationText != null && todayItem.subtitle != null) {
                    String.format("%s \u2022 %s", todayItem.subtitle, todayItem.durationText)
                } else if (todayItem.subtitle != null) {
                    String.format("%s", todayItem.subtitle)
                } else if (todayItem.durationText != null) {
                    String.format("%s", todayItem.durationText)
                } else {
                    null
                }
                val subtitleIcon = todayItem.subtitleIcon
                // Known icon names map to fixed drawable ids, and icon-film and icon-video-camera
                // share one. Any other non-null name gets the fallback id, and a null name gives
                // no icon.
                val iconRes: Int? = if (subtitleIcon != null) {
                    when (subtitleIcon) {
                        "icon-book-closed" -> 2131231075
                        "icon-film" -> 2131231148
                        "icon-video-camera" -> 2131231148
                        "icon-duration" -> 2131231066
                        "icon-check-square" -> 2131231146
                        "users" -> 2131231149
                        else -> 2131231147
                    }
                } else {
                    null
                }
                // Subtitle data exists only when there is subtitle text, though its icon can still
                // be null here.
                val subtitle = if (subtitleText != null) {
                    SubtitleInfo(iconRes, subtitleText, todayItem.assignedByImageUrl, todayItem.assignedByText)
                } else {
                    null
                }
                if (subtitle != null) {
                    subtitleView.visibility = View.VISIBLE
                    subtitleView.setText(subtitle.text)
                    subtitleView.setImageResource(subtitle.icon)
                    val pillView = binding.pillView as PillView
                    val assignedByText = subtitle.assignedByText
                    // The pill is shown only when assignedByText is set; its image comes from
                    // assignedByImageUrl under a key built from the item id.
                    if (assignedByText != null) {
                        pillView.setText(assignedByText)
                        val imageKey = "today-item-assigned-id:${todayItem.id}"
                        pillView.setStartImageWithURL(TrackableCoilUrl(subtitle.assignedByImageUrl, null, imageKey))
                        pillView.visibility = View.VISIBLE
                    } else {
                        pillView.visibility = View.GONE
                    }
                } else {
                    // With no subtitle, both the subtitle row and the pill are hidden, whatever
                    // the assignedBy fields hold.
                    subtitleView.visibility = View.GONE
                    (binding.pillView as PillView).visibility = View.GONE
                }
                // INVISIBLE, unlike GONE, keeps the button's space in the layout. The menu
                // listener is attached only when the item can be dismissed or completed.
                if (!todayItem.isDismissable && !todayItem.isCompletable) {
                    menuButton.visibility = View.INVISIBLE
                } else {
                    menuButton.visibility = View.VISIBLE
                    // Handler kind 0 is bound to the menu button and kind 1 to the whole card, and
                    // both receive this holder and this item on every bind.
                    ViewUtils2.setOnClickListener(menuButton, false, TodayItemClickHandler(viewHolder, todayItem, 0))
                }
                ViewUtils2.setOnClickListener(
                    binding.cardView as CardView,
                    false,
                    TodayItemClickHandler(viewHolder, todayItem, 1)
                )
            }
            is TodayItemEmpty -> {
                val emptyHolder = holder as EmptyCardViewHolder
                val hideButtons = item.hideButtons
                // When hideButtons is true, one message is picked and both buttons are set
                // INVISIBLE; when false, the other message is picked and both are shown. For
                // example, after HideEmptyCardButtons sets emptyStateShown, an empty list binds
                // here with hideButtons true.
                val message = if (hideButtons) {
                    emptyHolder.itemView.context.getString(2132017534)
                } else {
                    emptyHolder.itemView.context.getString(2132018415)
                }
                val binding = emptyHolder.binding
                (binding.e as TextView).text = message
                val primaryButton = binding.f as RoundedButton
                primaryButton.visibility = if (hideButtons) View.INVISIBLE else View.VISIBLE
                val secondaryButton = binding.d as RoundedButton
                secondaryButton.visibility = if (!hideButtons) View.VISIBLE else View.INVISIBLE
                // Listeners are set on every bind, whether or not the buttons are visible; index 0
                // goes to the primary button and index 1 to the secondary.
                primaryButton.setOnClickListener(EmptyCardClickListener(emptyHolder, 0))
                secondaryButton.setOnClickListener(EmptyCardClickListener(emptyHolder, 1))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Throws IndexOutOfBoundsException for any viewType outside the enum's ordinals.
        return when (TodayItemViewType.entries[viewType]) {
            TodayItemViewType.Details -> {
                val view = UiHelpers.inflate(parent, 2131558892, parent, false)
                // missingId is set before each lookup so that, if a view is absent, the exception
                // names the first one missing. Each result is cast to its widget type, so a view
                // of another type throws ClassCastException instead.
                var missingId = 2131362151
                val cardView = J2_2.a(2131362151, view) as CardView?
                if (cardView != null) {
                    missingId = 2131364132
                    val pillView = J2_2.a(2131364132, view) as PillView?
                    if (pillView != null) {
                        missingId = 2131364133
                        val tagView = J2_2.a(2131364133, view) as TagView?
                        if (tagView != null) {
                            missingId = 2131364134
                            val descriptionView = J2_2.a(2131364134, view) as TextView?
                            if (descriptionView != null) {
                                missingId = 2131364135
                                val dividerView = J2_2.a(2131364135, view) as View?
                                if (dividerView != null) {
                                    missingId = 2131364136
                                    val imageView = J2_2.a(2131364136, view) as ImageView?
                                    if (imageView != null) {
                                        missingId = 2131364128
                                        val menuButton = J2_2.a(2131364128, view) as IconButton?
                                        if (menuButton != null) {
                                            missingId = 2131364137
                                            val subtitleView = J2_2.a(2131364137, view) as ImageTextView?
                                            if (subtitleView != null) {
                                                missingId = 2131364138
                                                val titleView = J2_2.a(2131364138, view) as TextView?
                                                if (titleView != null) {
                                                    // The inflated root must be a ConstraintLayout for
                                                    // this cast to succeed.
                                                    val layout = view as ConstraintLayout
                                                    val binding = TodayItemCardBinding(
                                                        layout, cardView, pillView, tagView, descriptionView,
                                                        dividerView, imageView, menuButton, subtitleView, titleView, 4
                                                    )
                                                    return TodayItemViewHolder(
                                                        betterPopupMenu,
                                                        binding,
                                                        clickCallback,
                                                        menuCallback
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the nested checks above failed.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            TodayItemViewType.Empty -> {
                val view = UiHelpers.inflate(parent, 2131558893, parent, false)
                var missingId = 2131362005
                val button = J2_2.a(2131362005, view) as RoundedButton?
                if (button != null) {
                    missingId = 2131362582
                    // This CardView is checked only for presence and is not passed into the
                    // binding.
                    if ((J2_2.a(2131362582, view) as CardView?) != null) {
                        missingId = 2131362589
                        val messageView = J2_2.a(2131362589, view) as TextView?
                        if (messageView != null) {
                            missingId = 2131364041
                            val otherButton = J2_2.a(2131364041, view) as RoundedButton?
                            if (otherButton != null) {
                                val layout = view as ConstraintLayout
                                val binding = i_2(layout, button, messageView, otherButton, 27)
                                return EmptyCardViewHolder(
                                    binding,
                                    emptyActionCallback
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * Ordinals matter here: Details is 0 and Empty is 1, and onCreateViewHolder looks up entries
     * by those numbers.
     */
    enum class TodayItemViewType {
        Details,
        Empty
    }
}
