/*
 * Shows a RecyclerView list of IxveTorItem entries, each drawn by a holder class chosen from the
 * item's type. getItemViewType turns each item into the ordinal of its IxveTorItemType.
 * createItemViewHolder compares that ordinal against the enum to pick a layout, inflates it and
 * checks that its required child views exist. bindItem then switches on the holder's class and
 * casts the item to the model that holder expects. Inbox rows also get a Parcelable looked up
 * through the callbacks function by the item's uniqueId, so per-row state is handed back at bind
 * time.
 */
package ixvetor

import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualTextBinding
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.model.IxveTorItem
import co.zenrivel.zenrivel.ixvetor.model.IxveTorItem.IxveTorItemType
import co.zenrivel.zenrivel.ixvetor.model.CoachEmptyState
import co.zenrivel.zenrivel.ixvetor.model.ExploreNavigationItem
import co.zenrivel.zenrivel.ixvetor.model.ExploreNavigationTitleItem
import co.zenrivel.zenrivel.ixvetor.model.HistoryTitleItem
import co.zenrivel.zenrivel.ixvetor.model.HomeHistoryTitleItem
import co.zenrivel.zenrivel.ixvetor.model.InboxTitleItem
import co.zenrivel.zenrivel.ixvetor.model.ScheduledSessionItem
import co.zenrivel.zenrivel.discover.StatefulAdapter
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.views.widgets.ClickActionListener
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import de.hdodenhof.circleimageview.CircleImageView
import app.navigation.deeplink.DeepLinkPathResolver
import format.StringFormatter
import kotlinx.serialization.json.internal.I_2
import app.settings.ScreenBinding
import views.ViewUtils2

class IxveTorAdapter : StatefulAdapter(DeepLinkPathResolver(11)) {
    /**
     * Dispatch goes by holder class, not by item class, so each branch relies on getItemViewType
     * and createItemViewHolder having paired a holder with the matching item; the hard casts throw
     * ClassCastException if they ever disagree.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any, position: Int, callbacks: (String) -> Parcelable?) {
        when (viewHolder) {
            is CoachHolder -> {
                val coachItem = item as CoachEmptyState
                val coachEmptyStateBinding = viewHolder.binding
                AppExtensions.loadImage(coachEmptyStateBinding.values as CircleImageView, coachItem.coachAvatar)
                AppExtensions.loadImage(coachEmptyStateBinding.pending as CircleImageView, coachItem.memberAvatar)
                h6_2.e(coachEmptyStateBinding.state as TextView, 2132017247)
                h6_2.f(coachEmptyStateBinding.extra as TextView, coachItem.memberName)
            }
            is TitleHolder -> {
                // The four title item classes share TitleHolder and differ only in the value
                // passed to h6_2.e; any other item reaching a TitleHolder throws.
                val titleRes = when (item) {
                    is InboxTitleItem -> 2132017255
                    is HomeHistoryTitleItem -> 2132017254
                    is HistoryTitleItem -> 2132017677
                    is ExploreNavigationTitleItem -> 2132017248
                    else -> throw IllegalArgumentException("Improper view type: $item")
                }

                val ixveTorTitleBinding = viewHolder.binding
                val clientTitle = ixveTorTitleBinding.text
                h6_2.e(clientTitle, titleRes)
            }
            is NavigationItemHolder -> {
                // Unlike the other branches this cast is soft: a wrong item type is logged as a
                // non-fatal report and bind returns early, so a recycled holder keeps whatever it
                // showed before.
                val exploreNavigationItem = item as? ExploreNavigationItem
                val errorLogger = ErrorLogger()
                if (exploreNavigationItem == null) {
                    val exception = UnexpectedNullObjectException("Unexpected Null Object")
                    val stackTrace = exception.stackTrace
                    // Drop the top frame so the report starts at the caller
                    exception.stackTrace = stackTrace.copyOfRange(1, exception.stackTrace.size)
                    errorLogger.logException("Unexpected Null Object", exception, false)
                    return
                }

                val context = App.appContext
                // Sizes of 16 and 4 are given in dip units to toPixels and cut to whole pixels by
                // toInt.
                val largePadding = GeneralUtils.toPixels(16f, TypedValue.COMPLEX_UNIT_DIP).toInt()
                val smallPadding = GeneralUtils.toPixels(4f, TypedValue.COMPLEX_UNIT_DIP).toInt()
                val data = exploreNavigationItem.data
                val exploreNavigationItemBinding = viewHolder.binding
                // Left cells get the large padding on their left side and the small one on their
                // right; right cells mirror this. Two neighbouring cells therefore leave 4 + 4 dip
                // between them and 16 dip at each list edge, while top and bottom padding are kept
                // as they are.
                if (data.isLeftColumn) {
                    val constraintLayout = exploreNavigationItemBinding.c as ConstraintLayout
                    constraintLayout.setPadding(largePadding, constraintLayout.paddingTop, smallPadding, constraintLayout.paddingBottom)
                } else {
                    val constraintLayout = exploreNavigationItemBinding.c as ConstraintLayout
                    constraintLayout.setPadding(smallPadding, constraintLayout.paddingTop, largePadding, constraintLayout.paddingBottom)
                }
                val textView = exploreNavigationItemBinding.d as TextView
                val holderContext = ViewUtils2.contextOf(viewHolder)
                textView.text = data.title.getText(holderContext)
                // The background runs from top-left to bottom-right, from startColor to endColor;
                // both are passed to ContextCompat.getColor, so they must be color resource ids
                // rather than color values.
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TL_BR, listOf(ContextCompat.getColor(ViewUtils2.contextOf(viewHolder), data.startColor), ContextCompat.getColor(ViewUtils2.contextOf(viewHolder), data.endColor)).toIntArray())
                (exploreNavigationItemBinding.d as TextView).background = gradientDrawable
                // The click listener is built around the whole ExploreNavigationItem and attached
                // to the CardView found under R.id.image.
                ViewUtils2.setOnClick(exploreNavigationItemBinding.e as CardView, false, I_2(exploreNavigationItem, 3))
            }
            is InboxHolder -> {
                // uniqueId is both the key passed to callbacks and an argument to bindWithState; a
                // null result from callbacks is passed on unchanged.
                val uniqueId = (item as IxveTorItem).uniqueId
                val parcelable = callbacks.invoke(uniqueId) as Parcelable?
                viewHolder.bindWithState(item, uniqueId, parcelable)
            }
            is HistoryEmptyHolder, is LoadingHolder -> {
            }
            is RecentHolder -> {
                // RecentHolder does its own binding from the raw item.
                viewHolder.bind(item)
            }
            is ScheduledSessionHolder -> {
                val sessionItem = item as ScheduledSessionItem
                val scheduledSessionBinding = viewHolder.binding
                val titleView = scheduledSessionBinding.e as TextView
                val titleContext = viewHolder.itemView.context
                // Title and remaining time are resolved into text with the holder's context at
                // bind time.
                titleView.text = sessionItem.title.getText(titleContext)
                val timeView = scheduledSessionBinding.d as TextView
                val timeContext = viewHolder.itemView.context
                timeView.text = sessionItem.remainingTime.getText(timeContext)
                val roundedButton = scheduledSessionBinding.f as RoundedButton
                // The button's listener is built around the session item.
                roundedButton.setOnClickListener(ClickActionListener(sessionItem, 13))
            }
            else -> {
                // A holder class not listed above means createItemViewHolder and bindItem have
                // gone out of step.
                throw IllegalArgumentException("Unknown view holder: $viewHolder")
            }
        }
    }

    /**
     * viewType is an IxveTorItemType ordinal from getItemViewType. Each branch inflates without
     * attaching to parent (the false argument), as RecyclerView attaches rows itself, then looks
     * up its required children one by one.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == IxveTorItemType.COACH_EMPTY_STATE.ordinal -> {
                val view = h6_2.b(parent).inflate(R.layout.async_coaching_coach_empty_state, parent, false)
                // id always holds the ID being checked next, so the exception names the first
                // missing view. For example, if coach_border exists but coach_profile_photo does
                // not, id was already set to coach_profile_photo and the message names it.
                var id = R.id.coach_border
                if (J2_2.a(R.id.coach_border, view) != null) {
                    id = R.id.coach_profile_photo
                    val coachPhoto = J2_2.a(R.id.coach_profile_photo, view) as CircleImageView?
                    if (coachPhoto != null) {
                        id = R.id.empty_state_prompt
                        val promptView = J2_2.a(R.id.empty_state_prompt, view) as TextView?
                        if (promptView != null) {
                            id = R.id.empty_state_title
                            val titleView = J2_2.a(R.id.empty_state_title, view) as TextView?
                            if (titleView != null) {
                                id = R.id.member_profile_photo
                                val memberPhoto = J2_2.a(R.id.member_profile_photo, view) as CircleImageView?
                                if (memberPhoto != null) {
                                    id = R.id.press_dot
                                    // press_dot only has to exist; it is not passed into the
                                    // binding.
                                    if (J2_2.a(R.id.press_dot, view) != null) {
                                        return CoachHolder(ScreenBinding(view as ConstraintLayout, coachPhoto, promptView, titleView, memberPhoto, 17))
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            viewType == IxveTorItemType.HISTORY_EMPTY_STATE.ordinal -> {
                val view = h6_2.b(parent).inflate(R.layout.async_coaching_history_empty_state, parent, false)
                var id = R.id.description
                if (J2_2.a(R.id.description, view) != null) {
                    id = R.id.history_title
                    if (J2_2.a(R.id.history_title, view) != null) {
                        id = R.id.icon
                        if (J2_2.a(R.id.icon, view) != null) {
                            // All three children are checked, but the holder receives only the
                            // root layout.
                            return HistoryEmptyHolder(view as ConstraintLayout)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // These four title types share one layout and one holder class; bindItem picks the
            // text by item class.
            viewType == IxveTorItemType.INBOX_TITLE.ordinal || viewType == IxveTorItemType.HOME_HISTORY_TITLE.ordinal || viewType == IxveTorItemType.HISTORY_TITLE.ordinal || viewType == IxveTorItemType.EXPLORE_NAVIGATION_TITLE.ordinal -> {
                val titleView = h6_2.b(parent).inflate(R.layout.async_coaching_section_title, parent, false)
                return if (titleView != null) {
                    val textView = titleView as TextView
                    // The inflated root is itself the TextView, so it fills both binding slots.
                    TitleHolder(DualTextBinding(textView, textView, 0))
                } else {
                    throw NullPointerException("rootView")
                }
            }
            viewType == IxveTorItemType.EXPLORE_NAVIGATION_ITEM.ordinal -> {
                val view = h6_2.b(parent).inflate(R.layout.async_coaching_explore_navigation_item, parent, false)
                var id = R.id.label
                val labelView = J2_2.a(R.id.label, view) as TextView?
                if (labelView != null) {
                    id = R.id.image
                    val cardView = J2_2.a(R.id.image, view) as CardView?
                    if (cardView != null) {
                        // The root, the label and the card are handed to the binding; both
                        // children were checked for null first.
                        return NavigationItemHolder(io.ktor.client.plugins.api.c_2(view as ConstraintLayout, 10, labelView, cardView))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            viewType == IxveTorItemType.INBOX.ordinal -> {
                val view = h6_2.b(parent).inflate(R.layout.async_coaching_inbox, parent, false)
                return if (view != null) {
                    val recyclerView = view as RecyclerView
                    InboxHolder(androidx.work.impl.model.c_2(21, recyclerView, recyclerView))
                } else {
                    throw NullPointerException("rootView")
                }
            }
            // This branch needs no child lookups, so any inflated view is accepted.
            viewType == IxveTorItemType.LOADING.ordinal -> {
                val view = h6_2.b(parent).inflate(R.layout.shared_loading_layout, parent, false)
                // MATCH_PARENT on both axes makes the loading view fill the list instead of
                // using its inflated size.
                view.rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                LoadingHolder(view)
            }
            viewType == IxveTorItemType.RECENT.ordinal -> {
                val view = h6_2.b(parent).inflate(R.layout.async_coaching_recent, parent, false)
                // id starts at items_title even though carousel is looked up first. If carousel is
                // missing, the else branch switches id to carousel; if carousel exists but
                // items_title is missing, the message names items_title; if only view_all is
                // missing, it names view_all.
                var id = R.id.items_title
                val carouselView = J2_2.a(R.id.carousel, view)
                if (carouselView != null) {
                    val carousel = carouselView as RecyclerView
                    // The carousel RecyclerView fills both view slots of this binding, the same
                    // way the inbox branch uses its root RecyclerView.
                    val itemBinding = androidx.work.impl.model.c_2(21, carousel, carousel)
                    val itemsTitleView = J2_2.a(R.id.items_title, view) as TextView?
                    if (itemsTitleView != null) {
                        val dualTextBinding = DualTextBinding(itemsTitleView, itemsTitleView, 0)
                        id = R.id.view_all
                        val viewAllView = J2_2.a(R.id.view_all, view) as TextView?
                        if (viewAllView != null) {
                            // Unlike the other layouts, this one receives an already-built binding
                            // for the carousel and another for the title.
                            return RecentHolder(androidx.work.impl.model.i_2(view as ConstraintLayout, itemBinding, dualTextBinding, viewAllView, 16))
                        }
                    }
                } else {
                    id = R.id.carousel
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            viewType == IxveTorItemType.SCHEDULED_SESSION.ordinal -> {
                val view = h6_2.b(parent).inflate(R.layout.async_coaching_scheduled_session, parent, false)
                // The root of this layout is a CardView rather than a ConstraintLayout, and all
                // three children are needed to build the holder.
                var id = R.id.description
                val descriptionView = J2_2.a(R.id.description, view) as TextView?
                if (descriptionView != null) {
                    id = R.id.items_title
                    val itemsTitleView = J2_2.a(R.id.items_title, view) as TextView?
                    if (itemsTitleView != null) {
                        id = R.id.join_session
                        val roundedButton = J2_2.a(R.id.join_session, view) as RoundedButton?
                        if (roundedButton != null) {
                            return ScheduledSessionHolder(androidx.work.impl.model.i_2(view as CardView, descriptionView, itemsTitleView, roundedButton, 17))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> {
                // Reached for any ordinal not handled above, such as a new IxveTorItemType entry
                // that has no layout branch yet.
                throw IllegalArgumentException(StringFormatter.format(viewType, "Unknown view type: "))
            }
        }
    }

    /**
     * Every item in the list must be an IxveTorItem, or the cast throws. The ordinal is read from
     * the same enum that createItemViewHolder compares against, so reordering the entries changes
     * both sides together, but each new entry needs its own branch there.
     */
    override fun getItemViewType(i: Int): Int {
        val item = getItem(i)

        return (item as IxveTorItem).type.ordinal
    }
}
