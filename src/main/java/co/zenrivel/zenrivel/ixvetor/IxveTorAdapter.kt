/*
 * Renders coaching artifacts in a RecyclerView list using one of three presets. getItemViewType
 * maps each item's class and content type to an ArtifactItemType ordinal. onCreateViewHolder turns
 * that ordinal back into a layout and a view holder, and onBindViewHolder adds HISTORY margins
 * before delegating to the holder's bind. The adapter type is fixed at construction and drives
 * isNotRecent and the sizing in configureLayout, and list diffing goes through
 * IxveTorItemCallback.
 */
package co.zenrivel.zenrivel.ixvetor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.i_2
import app.ui.binding.CardItemBinding
import timeline.AsyncCoachingTimelineItemBinding
import app.ui.binding.ProgressItemBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import com.google.android.material.imageview.ShapeableImageView
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType as ArtifactContentType
import app.entity.ArtifactErrorState
import app.entity.ArtifactItem
import app.entity.ArtifactLoadingState
import app.entity.IxveTorArtifactEntity
import app.entity.TimelineArtifactEntity
import itembinding.AsyncCoachingTextItemBinding
import viewext.setMargins

/**
 * secondaryClickListener reaches only the holders built for VIDEO, TIMELINE_VIDEO and ACTIVITY.
 * The loading and error holders get neither listener, and every other holder gets
 * primaryClickListener alone.
 */
internal class IxveTorAdapter(
    private val adapterType: AdapterType,
    private val primaryClickListener: (artifact: ArtifactItem) -> Unit,
    private val secondaryClickListener: (artifact: ArtifactItem) -> Unit
) :
    ListAdapter<ArtifactItem, RecyclerView.ViewHolder>(IxveTorItemCallback()) {
    /**
     * The result is an ArtifactItemType ordinal. For example, an IxveTorArtifactEntity with AUDIO
     * content returns 3, while a TimelineArtifactEntity with AUDIO returns 7.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val viewType = item?.let {
            when (it) {
                is ArtifactLoadingState -> ArtifactItemType.LOADING
                is ArtifactErrorState -> ArtifactItemType.ERROR
                is IxveTorArtifactEntity -> when (it.contentType) {
                    ArtifactContentType.VIDEO -> ArtifactItemType.VIDEO
                    ArtifactContentType.AUDIO -> ArtifactItemType.AUDIO
                    ArtifactContentType.TEXT -> ArtifactItemType.TEXT
                    ArtifactContentType.ATTACHMENT -> ArtifactItemType.ATTACHMENT
                    else -> throw IllegalStateException("Unexpected contentType")
                }
                is TimelineArtifactEntity -> when (it.contentType) {
                    ArtifactContentType.VIDEO -> ArtifactItemType.TIMELINE_VIDEO
                    ArtifactContentType.AUDIO -> ArtifactItemType.TIMELINE_AUDIO
                    ArtifactContentType.TEXT -> ArtifactItemType.TIMELINE_TEXT
                    ArtifactContentType.ATTACHMENT -> ArtifactItemType.TIMELINE_ATTACHMENT
                    ArtifactContentType.ACTIVITY -> ArtifactItemType.ACTIVITY
                    else -> throw IllegalStateException("Unexpected contentType")
                }
            }
        }
        // A null item falls back to the base view type. RecyclerView.Adapter's default of 0 equals
        // LOADING's ordinal, so such a row is given the loading layout.
        return viewType?.ordinal ?: super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast requires every holder to be an AsyncItemViewHolder; any other holder class
        // throws ClassCastException here.
        val viewHolder = holder as AsyncItemViewHolder
        // Only HISTORY rows get position-based margins. MarginOffsetCalculator receives the
        // position, spacing_16 in pixels, and 0 for the horizontal or 1 for the vertical offset.
        // The margins are set on every bind, so a recycled view takes values for its new position.
        if (adapterType == AdapterType.HISTORY) {
            val itemView = viewHolder.itemView
            val spacing = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_16)
            itemView.setMargins(
                horizontalOffset = MarginOffsetCalculator(
                    position,
                    spacing,
                    0
                ),
                verticalOffset = MarginOffsetCalculator(
                    position,
                    spacing,
                    1
                )
            )
        }
        // A null item skips bind, leaving the holder with whatever it showed before.
        getItem(position)?.let {
            viewHolder.bind(it)
        }
    }

    /**
     * Each branch inflates the layout for one view type, sizes it with configureLayout where
     * needed and builds the matching holder. A view type outside ArtifactItemType throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val currentAdapterType = adapterType
        when {
            viewType == ArtifactItemType.VIDEO.ordinal -> {
                // Video items use the progress layout, and configureLayout sizes its avatar view.
                val binding = ProgressItemBinding.inflate(h6_2.b(parent), parent)
                configureLayout(binding.root as ConstraintLayout, binding.avatar, currentAdapterType)
                return IxveTorRetryViewHolder(
                    binding,
                    isNotRecent,
                    primaryClickListener,
                    secondaryClickListener,
                    dateTimeDisplayProvider
                )
            }
            viewType == ArtifactItemType.AUDIO.ordinal -> {
                // Audio items use the card layout; the card itself is the view that
                // configureLayout sizes.
                val binding = CardItemBinding.inflateCard(h6_2.b(parent), parent)
                configureLayout(
                    binding.root as ConstraintLayout,
                    binding.card as CardView,
                    currentAdapterType
                )
                return AudioArtifactViewHolder(
                    binding,
                    isNotRecent,
                    primaryClickListener,
                    dateTimeDisplayProvider
                )
            }
            // Timeline videos and activity entries share one layout and one holder class, so that
            // holder receives both content types.
            viewType == ArtifactItemType.TIMELINE_VIDEO.ordinal || viewType == ArtifactItemType.ACTIVITY.ordinal -> {
                val binding = ProgressItemBinding.inflate(h6_2.b(parent), parent)
                configureLayout(binding.root as ConstraintLayout, binding.avatar, currentAdapterType)
                return TimelineArtifactViewHolder(
                    binding,
                    isNotRecent,
                    primaryClickListener,
                    secondaryClickListener,
                    dateTimeDisplayProvider
                )
            }
            // Timeline audio uses the same card layout as audio but a different holder, which
            // takes only the primary listener.
            viewType == ArtifactItemType.TIMELINE_AUDIO.ordinal -> {
                val binding = CardItemBinding.inflateCard(h6_2.b(parent), parent)
                configureLayout(
                    binding.root as ConstraintLayout,
                    binding.card as CardView,
                    currentAdapterType
                )
                return TimelineArtifactViewHolder2(
                    binding,
                    isNotRecent,
                    primaryClickListener,
                    dateTimeDisplayProvider
                )
            }
            // Loading and error states share one layout and holder and skip configureLayout. Only
            // the INBOX branch below resizes this row.
            viewType == ArtifactItemType.LOADING.ordinal || viewType == ArtifactItemType.ERROR.ordinal -> {
                val view =
                    h6_2.b(parent).inflate(R.layout.loading_item, parent, false)
                // Binds the loading layout, reporting the first child view that is missing
                var missingId = 2131362619
                // Each lookup result is checked before missingId is moved to the next id, so the
                // exception below always names the view whose lookup came back null.
                val messageView = J2_2.a(missingId, view) as TextView?
                if (messageView != null) {
                    missingId = 2131363569
                    val progressBar = J2_2.a(missingId, view) as TestableProgressBar?
                    if (progressBar != null) {
                        missingId = 2131363744
                        val retryButton = J2_2.a(missingId, view) as RoundedButton?
                        if (retryButton != null) {
                            val binding = i_2(view as ConstraintLayout, messageView, progressBar, retryButton, 21)
                            // In INBOX lists the whole loading row takes the fixed inbox height
                            // and width, the same dimensions configureLayout gives the image of
                            // inbox cards.
                            if (adapterType == AdapterType.INBOX) {
                                view.layoutParams?.apply {
                                    height = view.resources.getDimensionPixelSize(R.dimen.async_coaching_list_item_inbox_height)
                                }
                                view.layoutParams?.apply {
                                    width = view.resources.getDimensionPixelSize(R.dimen.async_coaching_list_item_inbox_width)
                                }
                            }
                            return ArtifactViewHolder(binding)
                        }
                    }
                }
                // This is reached only when one of the three lookups returned null;
                // getResourceName turns the numeric id into a readable name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            viewType == ArtifactItemType.TEXT.ordinal -> {
                // Text items pass the binding's guideline, cast to ShapeableImageView, as the view
                // configureLayout sizes.
                val binding = AsyncCoachingTextItemBinding.inflate(h6_2.b(parent), parent)
                configureLayout(
                    binding.root as ConstraintLayout,
                    binding.guideline as ShapeableImageView,
                    currentAdapterType
                )
                return IxveTorVideoViewHolder(
                    binding,
                    isNotRecent,
                    primaryClickListener,
                    dateTimeDisplayProvider
                )
            }
            viewType == ArtifactItemType.TIMELINE_TEXT.ordinal -> {
                val binding = AsyncCoachingTextItemBinding.inflate(h6_2.b(parent), parent)
                configureLayout(
                    binding.root as ConstraintLayout,
                    binding.guideline as ShapeableImageView,
                    currentAdapterType
                )
                // Timeline text reuses the text layout but is bound by the same holder class as
                // timeline audio.
                return TimelineArtifactViewHolder2(
                    binding,
                    isNotRecent,
                    primaryClickListener,
                    dateTimeDisplayProvider
                )
            }
            // Both attachment types share one layout and one holder. Seven child views are looked
            // up in turn, and the first one missing ends in NullPointerException.
            viewType == ArtifactItemType.ATTACHMENT.ordinal || viewType == ArtifactItemType.TIMELINE_ATTACHMENT.ordinal -> {
                val view = h6_2.b(parent).inflate(
                    R.layout.async_coaching_attachment_item,
                    parent,
                    false
                )
                // Binds the attachment layout, reporting the first child view that is missing
                var missingId = R.id.attachmentImageView
                val labelView = J2_2.a(missingId, view) as View?
                if (labelView != null) {
                    missingId = 2131361843
                    val imageView = J2_2.a(missingId, view) as ShapeableImageView?
                    if (imageView != null) {
                        missingId = R.id.separator
                        val separatorView = J2_2.a(missingId, view) as TextView?
                        if (separatorView != null) {
                            missingId = R.id.titleText
                            val titleView = J2_2.a(missingId, view) as TextView?
                            if (titleView != null) {
                                missingId = 2131363371
                                val subtitleView = J2_2.a(missingId, view) as TextView?
                                if (subtitleView != null) {
                                    // The last two views are the attachment's headline and
                                    // its unread dot.
                                    val root = view as ConstraintLayout
                                    missingId = 2131364233
                                    val headlineView = J2_2.a(missingId, view) as TextView?
                                    if (headlineView != null) {
                                        missingId = 2131364234
                                        val dotView = J2_2.a(missingId, view) as ImageView?
                                        if (dotView != null) {
                                            // Only the root, headline, title, subtitle and dot go
                                            // into the binding. The label, image and separator
                                            // views are only checked for presence, and the image
                                            // is then sized by configureLayout.
                                            val binding = AsyncCoachingTimelineItemBinding(
                                                root,
                                                headlineView,
                                                titleView,
                                                subtitleView,
                                                dotView
                                            )
                                            // The layout preset is applied to the attachment image.
                                            configureLayout(root, imageView, currentAdapterType)
                                            // Unlike most holders here, this one gets neither
                                            // isNotRecent nor the secondary listener.
                                            return IxveTorArtifactViewHolder(
                                                binding,
                                                primaryClickListener,
                                                dateTimeDisplayProvider
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    // region Adapter UI presets

    private fun configureLayout(
        root: ConstraintLayout,
        imageView: View,
        type: AdapterType
    ){
        val res = root.resources
        // titleText is looked up without a null check, so every layout passed in must contain it
        // or the next line throws NullPointerException. The separator and attachment image are
        // optional.
        val title = root.findViewById<TextView>(R.id.titleText)
        // RECENT hides the title, separator and attachment image; INBOX and HISTORY show them.
        title.visibility = if(isNotRecent) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.separator)?.visibility = if(isNotRecent) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.attachmentImageView)?.visibility = if(isNotRecent) View.VISIBLE else View.GONE

        when(type){
            // RECENT makes the image a square one third of the screen width less spacing_12, using
            // integer division. For example, a 1080-pixel screen with a 36-pixel spacing gives
            // 1044 / 3 = 348 pixels per side.
            AdapterType.RECENT -> {
                val spacerPadding = res.getDimensionPixelSize(R.dimen.spacing_16)
                val availableWidth =
                        res.displayMetrics.widthPixels -
                                res.getDimensionPixelSize(R.dimen.spacing_12)
                // Only right padding is set, spacing apart the rows of a list that wraps its
                // content width.
                root.setPadding(0, 0, spacerPadding, 0)
                // root.layoutParams is used without a null check, unlike the image's, so the root
                // must already have layout parameters when this runs.
                root.layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                root.layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                imageView.layoutParams?.apply {
                    width = availableWidth / 3
                }
                imageView.layoutParams?.apply {
                    height = availableWidth / 3
                }
            }

            // INBOX gives the image fixed inbox dimensions instead of a screen fraction and
            // enlarges the title to 18sp.
            AdapterType.INBOX -> {
                root.layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                root.layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                title.textSize = 18f

                root.setPadding(0, 0, res.getDimensionPixelSize(R.dimen.spacing_16), 0)
                imageView.layoutParams?.apply {
                    height = res.getDimensionPixelSize(R.dimen.async_coaching_list_item_inbox_height)
                }
                imageView.layoutParams?.apply {
                    width = res.getDimensionPixelSize(R.dimen.async_coaching_list_item_inbox_width)
                }
            }

            // HISTORY keeps the inflated sizes; its spacing comes from the per-position margins
            // set in onBindViewHolder.
            AdapterType.HISTORY -> {}
        }
    }

    /**
     * True for INBOX and HISTORY. configureLayout reads it for visibility, and most holders
     * receive it. It is set during construction, before any holder is created.
     */
    private val isNotRecent: Boolean = adapterType != AdapterType.RECENT

    /**
     * One date text provider is created per adapter and shared by every holder that takes one.
     */
    private val dateTimeDisplayProvider: DateDisplayTextProvider = DateDisplayTextProvider()

    // endregion


    enum class AdapterType { RECENT, INBOX, HISTORY }

    /**
     * The order sets the view-type codes that getItemViewType returns and onCreateViewHolder
     * matches. LOADING must stay first to keep the 0 fallback mapped to the loading layout.
     */
    enum class ArtifactItemType {
        LOADING, ERROR, VIDEO, AUDIO, TEXT, ATTACHMENT,
        TIMELINE_VIDEO, TIMELINE_AUDIO, TIMELINE_TEXT, TIMELINE_ATTACHMENT, ACTIVITY
    }
}
