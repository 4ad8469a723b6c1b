/*
 * Turns a list of activities into RecyclerView rows of four kinds: an optional header, plain
 * activity cards, rich activity cards and an optional load-more row. Callers fill activities, set
 * headerView and hasFooter, then call refreshList, which wraps each activity in a typed item and
 * submits the whole list. Each item carries an ordinal of ActivityViewTypes as its view type.
 * onCreateViewHolder turns that number back into an entry to inflate a layout and build a holder,
 * and onBindViewHolder fills in the two activity card kinds. Taps on either card kind go through
 * ActivityClickHandler with the tapped activity.
 */
package co.zenrivel.zenrivel.activities

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.recycler.IdListAdapter
import app.ui.binding.RichActivityCardBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ResourceContentType
import co.zenrivel.zenrivel.utils.AppExtensions
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.material.card.MaterialCardView
import de.hdodenhof.circleimageview.CircleImageView
import resources.ActivityCallback
import views.setClickAction

/**
 * clickListener is not called here directly; it is handed to every plain and rich activity holder
 * built in onCreateViewHolder.
 */
class ActivityAdapter(
    val clickListener: (Activity) -> Unit
) : IdListAdapter<ActivityViewType>(ActivityCallback(25)) {

    // The view type of an item is the ordinal of its entry here
    enum class ActivityViewTypes {
        /**
         * Entry order fixes the numbers: LOAD_MORE is 0, ACTIVITY 1, RICH_ACTIVITY 2, HEADER 3.
         * Reordering the entries changes the view type every item reports, and ActivityType and
         * RichActivityType take their ordinals from here.
         */
        LOAD_MORE, ACTIVITY, RICH_ACTIVITY, HEADER
    }

    /**
     * Read only when building the item list and when creating the header holder, so a change has
     * no effect on the rows until refreshList runs again.
     */
    var headerView: View? = null

    /**
     * When true, refreshList adds one load-more row after the activities, but only if there is at
     * least one activity.
     */
    var hasFooter = false

    /**
     * Source data for the rows; edits show up only after refreshList rebuilds the items from it,
     * in this same order.
     */
    val activities = arrayListOf<Activity>()

    /**
     * Builds a fresh item list on each call. With 3 activities, a header view and hasFooter set,
     * it yields 5 items: header, 3 cards, load-more.
     */
    fun refreshList() {
        val items = arrayListOf<ActivityViewType>()
        // With no activities the submitted list is empty, so neither the header nor the footer
        // appears, even if both are set.
        if (activities.isNotEmpty()) {
            if (headerView != null) {
                items.add(HeaderType.INSTANCE)
            }
            items.addAll(
                activities.map {
                    // Each activity's resource picks its card kind: rich-card resources get the
                    // rich layout and all others get the plain one.
                    if (it.resource.isRichCard) {
                        RichActivityType(it)
                    } else {
                        ActivityType(it)
                    }
                }
            )
            if (hasFooter) {
                items.add(LoadMoreType.INSTANCE)
            }
        }
        submitList(items)
    }

    /**
     * Returns the ordinal stored in the item, which onCreateViewHolder maps back through
     * ActivityViewTypes.entries.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = getItem(position)
        return viewType.viewType
    }

    /**
     * Only plain and rich activity items are bound here; header and load-more rows match neither
     * branch and keep the state they were created with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val viewType = getItem(position)) {
            is ActivityType -> {
                // This cast holds because ActivityType reports ACTIVITY's ordinal, and for that
                // number onCreateViewHolder builds an ActivityViewHolder.
                val activityHolder = holder as ActivityViewHolder
                val activity = viewType.activity
                val resource = activity.resource
                val context = activityHolder.itemView.context
                val binding = activityHolder.cardBinding
                (binding.g as TextView).text = resource.title
                val sourceView = binding.h as TextView
                // Action resources show a fixed string resource in place of their source text.
                if (resource.contentType == ResourceContentType.ACTION) {
                    sourceView.setText(2132017184)
                } else {
                    sourceView.text = resource.source
                }
                // The avatar URL is the creator's thumbnail link; a missing creator or any missing
                // link along the chain passes null to loadAvatar.
                AppExtensions.loadAvatar(
                    binding.e as CircleImageView,
                    activity.creator?.avatar?.links?.thumbnail?.href
                )
                // The text comes from the holder's own date provider and formatter and is then
                // resolved to a string against the item view's context.
                val text = AppExtensions.activityDisplayText(
                    activity,
                    activityHolder.dateTimeDisplayProvider,
                    activityHolder.formatter
                )
                (binding.f as TextView).text = text.getText(context)
                (binding.d as ConstraintLayout).setClickAction(
                    false,
                    ActivityClickHandler(activityHolder, activity, 0)
                )
            }
            is RichActivityType -> {
                // This cast holds because RichActivityType reports RICH_ACTIVITY's ordinal, and
                // for that number a RichActivityViewHolder2 is created.
                val richHolder = holder as RichActivityViewHolder2
                val activity = viewType.activity
                val resource = activity.resource
                val context = richHolder.itemView.context
                val binding = richHolder.binding
                val content: View = binding.content as ConstraintLayout
                // The colour string is parsed with Color.parseColor, so a value such as #FF8800
                // works and a malformed one throws IllegalArgumentException. With no colour, -1 is
                // used, which as an ARGB int is opaque white.
                val backgroundColor = resource.typeAttributes?.backgroundColor
                content.setBackgroundColor(
                    if (backgroundColor != null) Color.parseColor(backgroundColor) else -1
                )
                val imageUrl = resource.imageUrl
                val imageView = binding.image as ImageView
                // Both branches set visibility because holders are reused; without this, a card
                // recycled from an item with no image would stay hidden.
                if (imageUrl != null) {
                    imageView.visibility = View.VISIBLE
                    // The image request is tagged with the activity id, so id 42 gives
                    // activity-id:42.
                    AppExtensions.loadImage(
                        imageView,
                        imageUrl,
                        "activity-id:${activity.id}",
                        ActivityCallback(26)
                    )
                } else {
                    imageView.visibility = View.GONE
                }
                (binding.source as TextView).text = resource.source
                (binding.title as TextView).text = resource.title
                val description = resource.description
                val descriptionView = binding.description as TextView
                // As with the image, the description is shown or hidden on every bind, so a
                // recycled card never keeps the previous item's visibility.
                if (description != null) {
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.text = description
                } else {
                    descriptionView.visibility = View.GONE
                }
                AppExtensions.loadAvatar(
                    binding.avatar as CircleImageView,
                    activity.creator?.avatar?.links?.thumbnail?.href
                )
                val text = AppExtensions.activityDisplayText(
                    activity,
                    richHolder.dateTimeProvider,
                    richHolder.formatter
                )
                (binding.timestamp as TextView).text = text.getText(context)
                (binding.content as ConstraintLayout).setClickAction(
                    false,
                    ActivityClickHandler(richHolder, activity, 1)
                )
            }
        }
    }

    /**
     * Maps the view type back to its enum entry; a number outside 0 to 3 makes entries throw
     * IndexOutOfBoundsException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ActivityViewTypes.entries[viewType]) {
            // The header reuses the one headerView instance the caller set, so it must be non-null
            // here or the !! throws.
            ActivityViewTypes.HEADER -> ActivityViewHolder2(headerView!!)
            ActivityViewTypes.LOAD_MORE -> ActivityViewHolder2(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_rich_activity_card, parent, false)
            )
            ActivityViewTypes.ACTIVITY -> {
                // Looks up every required child view; the first missing id is reported
                val view = androidx.compose.material3.UiHelpers.inflate(parent, 2131558873, parent, false)
                // The inflated root must be a MaterialCardView, or this cast throws
                // ClassCastException.
                val card = view as MaterialCardView
                // missingId moves forward before each lookup, so a null result reports that view.
                // For example, if content and avatar are found but the LinearLayout is not, the
                // name for 2131361833 is reported.
                var missingId = 2131361831
                val content = J2_2.a(2131361831, view) as ConstraintLayout?
                if (content != null) {
                    missingId = 2131361832
                    val avatar = J2_2.a(2131361832, view) as CircleImageView?
                    if (avatar != null) {
                        missingId = 2131361833
                        // This LinearLayout is only checked for presence and is not passed into
                        // the binding.
                        if ((J2_2.a(2131361833, view) as LinearLayout?) != null) {
                            missingId = 2131361834
                            val dateText = J2_2.a(2131361834, view) as TextView?
                            if (dateText != null) {
                                missingId = 2131361835
                                val sourceText = J2_2.a(2131361835, view) as TextView?
                                if (sourceText != null) {
                                    missingId = 2131361836
                                    val titleText = J2_2.a(2131361836, view) as TextView?
                                    if (titleText != null) {
                                        // The binding gets the card and the five other views found
                                        // above, and the holder pairs it with the adapter's click
                                        // listener.
                                        val binding = a0_2(card, content, avatar, dateText, titleText, sourceText, 18)
                                        return ActivityViewHolder(binding, clickListener)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null; getResourceName turns the id
                // into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // This follows the same pattern as the plain card, over eight required child views,
            // with the root again cast to MaterialCardView.
            ActivityViewTypes.RICH_ACTIVITY -> {
                // Looks up every required child view; the first missing id is reported
                val view = androidx.compose.material3.UiHelpers.inflate(parent, 2131558874, parent, false)
                val card = view as MaterialCardView
                var missingId = 2131363586
                val content = J2_2.a(2131363586, view) as ConstraintLayout?
                if (content != null) {
                    missingId = 2131363587
                    val avatar = J2_2.a(2131363587, view) as CircleImageView?
                    if (avatar != null) {
                        missingId = 2131363588
                        val descriptionText = J2_2.a(2131363588, view) as TextView?
                        if (descriptionText != null) {
                            missingId = 2131363589
                            val imageView = J2_2.a(2131363589, view) as ImageView?
                            if (imageView != null) {
                                missingId = 2131363590
                                // As in the plain card, this LinearLayout is only checked for
                                // presence and is left out of the binding.
                                if ((J2_2.a(2131363590, view) as LinearLayout?) != null) {
                                    missingId = 2131363591
                                    val sourceText = J2_2.a(2131363591, view) as TextView?
                                    if (sourceText != null) {
                                        missingId = 2131363592
                                        val timeText = J2_2.a(2131363592, view) as TextView?
                                        if (timeText != null) {
                                            missingId = 2131363593
                                            val titleText = J2_2.a(2131363593, view) as TextView?
                                            if (titleText != null) {
                                                // Every view found above except the checked
                                                // LinearLayout goes into the binding, in the order
                                                // its constructor takes them.
                                                val binding = RichActivityCardBinding(
                                                    card,
                                                    content,
                                                    avatar,
                                                    descriptionText,
                                                    imageView,
                                                    sourceText,
                                                    timeText,
                                                    titleText
                                                )
                                                return RichActivityViewHolder2(binding, clickListener)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the eight lookups returned null, naming the view whose
                // id missingId held at that point.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }
}
