/*
 * Renders a mixed list of plan entries in a RecyclerView, choosing a layout per entry and filling
 * it from the entry's data. getItemViewType returns the entry's order, onCreateViewHolder turns
 * that number (0 to 8) into a holder and wires the constructor listeners into it, and
 * onBindViewHolder then branches on the entry's concrete type and casts the holder to the class it
 * expects. The casts hold only if each entry type's order matches the view type of the holder it
 * needs; a mismatch fails with a ClassCastException. Where a row has click handlers, they are set
 * again on each bind, so a recycled holder acts on its current item.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.i_2
import app.recycler.IdListAdapter
import app.settings.ScreenBinding
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.activities.ActivityMapper
import co.zenrivel.zenrivel.ixvetor.ClickDispatcher
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.ManageItemChevronView
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import views.ViewUtils2

/**
 * The listeners are handed out when holders are created: primary, secondary and tertiary go to the
 * section holder (view type 0), the available-plans one to the footer button (view type 7), and
 * itemClickListener to the holders for view types 3, 4 and 6.
 */
class PlanAdapter(
        val itemClickListener: PlanFragmentAction,
        val primaryListener: PlanActions,
        val secondaryListener: PlanActions,
        val tertiaryListener: PlanActions,
        val availablePlansLinkClickListener: PlanActions,
    ) : IdListAdapter<PlanEntry>(ActivityMapper(24)) {

    /**
     * The value returned here is the viewType later passed to onCreateViewHolder, so order also
     * selects the layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as PlanEntry
        return item.order
    }

    /**
     * Dispatches on the entry's runtime type; AvailablePlansLink needs no binding because its
     * button is wired in onCreateViewHolder, and any type not listed throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as PlanEntry
        // SectionTrackerItem covers both PlanHeader and FtuxHeader; both fill the same progress
        // card first, then take separate branches below.
        if (item is SectionTrackerItem) {
            val sectionHolder = holder as PlanSectionViewHolder
            val binding = sectionHolder.binding

            val infoBinding = binding.card as ScreenBinding
            val titleTextView = infoBinding.state as TextView
            val informationTextView = infoBinding.extra as TextView
            val goalImageView = infoBinding.pending as ImageView
            val goalAvatarView = infoBinding.values as ShapeableImageView

            val sectionData = item.section
            val progressItem = sectionData.progressItem

            h6_2.f(titleTextView, progressItem.header)
            h6_2.f(informationTextView, progressItem.description)

            // Exactly one of avatar and icon is shown: a non-null avatar loads into the shaped
            // image and hides the icon, otherwise the icon resource is shown and the avatar
            // hidden.
            progressItem.avatar?.let {
                goalAvatarView.isVisible = true
                AppExtensions.loadImage(goalAvatarView, it)
                goalImageView.isVisible = false
            } ?: run {
                goalImageView.isVisible = true
                goalImageView.setImageResource(progressItem.icon)
                goalAvatarView.isVisible = false
            }

            val actionImage = binding.actionImage as ImageButton
            // The action button is hidden when the section has no progress items, but its listener
            // is attached either way.
            actionImage.isVisible = sectionData.progressItemList.isNotEmpty()
            // Each button bound in this branch gets its own index, 0 to 3, on the same section
            // holder.
            actionImage.setOnClickListener(PlanClickListener2(sectionHolder, 0))

            val isPlanHeader = item is PlanHeader
            val contentLayout = binding.checkBox as ConstraintLayout
            val ftuxLayout = binding.badge as Group
            val goalBinding = binding.icon as ScreenBinding
            val divider = binding.divider as i_2
            val scheduleCard = goalBinding.state as MaterialCardView
            val ftuxButtons = divider.e as MaterialCardView

            // A PlanHeader shows the regular content layout and hides both FTUX views; an
            // FtuxHeader hides the content layout and shows FTUX views as its flags allow.
            if (isPlanHeader) {
                ftuxButtons.isVisible = false
                val headerItem = item as PlanHeader
                val tabBinding = binding.thumbnail as Group
                val sectionName = headerItem.sectionName
                if (sectionName != null) {
                    tabBinding.isVisible = true
                    h6_2.f(binding.subtitle as TextView, sectionName)
                } else {
                    // INVISIBLE rather than isVisible = false, which would use GONE, so the tab
                    // group keeps its space in the layout.
                    tabBinding.visibility = View.INVISIBLE
                }

                ftuxLayout.isVisible = false
                contentLayout.isVisible = true

                // The schedule card is shown only when the header carries a coach schedule, and
                // its button listener is set only then.
                headerItem.scheduleWithCoach?.let {
                    scheduleCard.isVisible = true
                    AppExtensions.loadImage(goalBinding.values as ShapeableImageView, it.image)
                    h6_2.f(goalBinding.pending as TextView, it.title)
                    (goalBinding.extra as RoundedButton).setOnClickListener(PlanClickListener2(sectionHolder, 1))
                } ?: run { scheduleCard.isVisible = false }
                // Runs after every visibility in this branch is settled, as in the FTUX branch
                // below.
                PlanSectionViewHolder.bindSections(binding, item)
            } else {
                if (item is FtuxHeader) {
                    scheduleCard.isVisible = false
                    contentLayout.isVisible = false
                    val section = binding.root as ConstraintLayout
                    // The section root's padding is updated from a dimension resource, only in the
                    // FTUX branch.
                    ViewUtils2.updatePadding(
                        section,
                        0,
                        ViewUtils2.contextOf(sectionHolder).resources.getDimensionPixelSize(2131166104),
                        7
                    )

                    val ftuxHeader = item as FtuxHeader
                    val planAssignMessage = ftuxHeader.planAssignMessage
                    // The FTUX message group appears only when a plan-assign message exists.
                    if (planAssignMessage != null) {
                        ftuxLayout.isVisible = true
                        h6_2.f(binding.title as TextView, planAssignMessage)
                    } else {
                        ftuxLayout.isVisible = false
                    }

                    // The two calendar-block buttons get listeners, indices 2 and 3, only when
                    // this flag is set.
                    if (ftuxHeader.showCalendarBlockMessage) {
                        ftuxButtons.isVisible = true
                        (divider.d as RoundedButton).setOnClickListener(PlanClickListener2(sectionHolder, 2))
                        (divider.f as RoundedButton).setOnClickListener(PlanClickListener2(sectionHolder, 3))
                    } else {
                        ftuxButtons.isVisible = false
                    }
                    PlanSectionViewHolder.bindSections(binding, item)
                } else {
                    // A section entry that is neither PlanHeader nor FtuxHeader is not supported
                    // and throws.
                    throw NoWhenBranchMatchedException()
                }
            }
        } else if (item is SectionHeader) {
            val binding = (holder as PlanRowViewHolder).binding
            val sectionItem = item as SectionHeader
            h6_2.f(binding.f as TextView, sectionItem.sectionTitle)

            with(binding.d as TextView) {
                // A null completion date hides the line, so a recycled row does not keep an
                // earlier date.
                sectionItem.completionDate?.let {
                    h6_2.f(this, it)
                    isVisible = true
                } ?: run { isVisible = false }
            }
            // Top margin comes from PlanCallback type 0, which ignores its argument: 16 dp
            // converted to pixels for an FTUX section, 4 dp otherwise.
            ViewUtils2.updateMargins(binding.e as ConstraintLayout, top = PlanCallback(sectionItem, 0).invoke(null) as Int)
        } else if (item is SubsectionHeader) {
            val binding = (holder as PlanItemViewHolder3).binding
            with(item as SubsectionHeader) {
                h6_2.f(binding.rootView, title)
            }
        } else if (item is PlanItem2) {
            val planItem = item as PlanItem2
            val manageHolder = holder as ManageItemViewHolder
            val binding = manageHolder.binding

            h6_2.f(binding.caption, planItem.title)

            val group = binding.group as Group
            val body = planItem.body
            // The body group is hidden when there is no body text.
            if (body != null) {
                group.isVisible = true
                h6_2.f(binding.title, body)
            } else {
                group.isVisible = false
            }

            val chevronIcon = binding.value as ManageItemChevronView
            val background = binding.root

            val cardBinding = binding.avatarCard as MaterialCardView
            // A disabled item gets a null click listener, one colour resource and an invisible
            // chevron; an enabled one gets the item click action, the other colour and a visible
            // chevron.
            val locked = planItem.disabled
            if (locked) {
                ViewUtils2.setupClickListener(cardBinding, false, null)
                h6_2.a(2131099721, background)
                chevronIcon.visibility = View.INVISIBLE
            } else {
                ViewUtils2.setupClickListener(cardBinding, false, PlanItemClickAction(1, manageHolder, planItem))
                h6_2.a(2131100625, background)
                chevronIcon.isVisible = true
            }

            val group2 = binding.group2 as Group
            val content = binding.content as Group
            // Completed items show the content group, a drawable background and the COMPLETED
            // chevron state; other items show the second group with metadata and icon, and reapply
            // the colour picked by the disabled flag.
            if (planItem.completed) {
                content.isVisible = true
                group2.isVisible = false
                background.background = ContextCompat.getDrawable(ViewUtils2.contextOf(manageHolder), 2131231266)
                chevronIcon.setCurrentState(ManageItemChevronView.State.COMPLETED)
            } else {
                content.isVisible = false
                group2.isVisible = true
                h6_2.f(binding.subtitle, planItem.metaData)
                (binding.image as ImageView).setImageResource(planItem.icon)
                h6_2.a(if (!locked) 2131100625 else 2131099721, background)
                chevronIcon.setCurrentState(ManageItemChevronView.State.NORMAL)
            }
        } else if (item is SessionItem) {
            val sessionHolder = holder as PlanItemViewHolder2
            val binding = sessionHolder.binding
            with(item as SessionItem) {
                h6_2.f(binding.pending as TextView, title)
                h6_2.f(binding.values as TextView, dateText)
                h6_2.f(binding.extra as TextView, metaData)
                ViewUtils2.setupClickListener(
                    binding.state as MaterialCardView,
                    false,
                    PlanItemClickAction(2, sessionHolder, this)
                )
            }
        } else if (item is ConnectWithOthersHeader) {
            val binding = (holder as PlanTextViewHolder).binding
            with(item as ConnectWithOthersHeader) {
                h6_2.f(binding.d as TextView, sectionTitle)
            }
        } else if (item is ConnectWithOthersItem) {
            val itemHolder = holder as PlanItemViewHolder
            val binding = itemHolder.binding
            with(item as ConnectWithOthersItem) {
                h6_2.f(binding.errorCategories as TextView, title)
                h6_2.f(binding.messagingIdProvider as TextView, description)
                val actionButton = binding.clientProvider as MaterialButton
                h6_2.f(actionButton, actionButtonText)
                (binding.analytics as ImageView).setImageResource(icon)

                // The three optional bullets map by position to three fixed text views; a null
                // bullet hides its view, a present one sets its text and a start icon. The else
                // branch is unreachable with a three-element list.
                listOf(firstBullet, secondBullet, thirdBullet).forEachIndexed { index, bullet ->
                    val view = when (index) {
                        0 -> binding.systemUtils as TextView
                        1 -> binding.scopedDependency as TextView
                        2 -> binding.subscriber as TextView
                        else -> throw IllegalArgumentException("Unexpected bullet index $index")
                    }
                    if (bullet != null) {
                        h6_2.f(view, bullet.text)
                        view.setCompoundDrawablesWithIntrinsicBounds(bullet.icon, 0, 0, 0)
                        view.isVisible = true
                    } else {
                        view.isVisible = false
                    }
                }
                ViewUtils2.setupClickListener(
                    binding.pubNubClient as MaterialCardView,
                    false,
                    PlanItemClickAction(0, itemHolder, this)
                )
                // The card and the action button get separate handlers, so tapping the button does
                // not run the card action.
                actionButton.setOnClickListener(ClickDispatcher(10, itemHolder, this))
            }
        } else if (item is Space) {
            // The spacer gets a fixed colour and a height of 16 dp converted to pixels.
            val spaceHolder = holder as PlanCardViewHolder
            val binding = spaceHolder.binding
            (binding.target as View).setBackgroundColor(
                ContextCompat.getColor(ViewUtils2.contextOf(spaceHolder), 2131099721)
            )
            (binding.target as View).layoutParams.height = GeneralUtils.toPixels(16f, TypedValue.COMPLEX_UNIT_DIP).toInt()

        } else if (item is AvailablePlansLink) {
            //nothing to do here
        } else {
            // Any entry type not handled above throws instead of leaving the row unbound.
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Maps view types 0 to 8 from getItemViewType to holders; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> PlanSectionViewHolder(
                    parent,
                    primaryListener,
                    secondaryListener,
                    tertiaryListener
            )
            1 -> PlanRowViewHolder(parent)
            2 -> PlanItemViewHolder3(parent)
            3 -> ManageItemViewHolder(parent, itemClickListener)
            4 -> PlanItemViewHolder2(parent, itemClickListener)
            5 -> PlanTextViewHolder(parent)
            6 -> PlanItemViewHolder(parent, itemClickListener)
            // The footer's button and text view are looked up in turn; id is reassigned before
            // each lookup so the exception names the first missing view.
            7 -> {
                // Footer linking to the available plans.
                val view = androidx.compose.material3.UiHelpers.inflate(parent, 2131558859, parent, false)
                val layout = view as ConstraintLayout
                var id = 2131363137
                val button = J2_2.a(id, view) as RoundedButton?
                if (button != null) {
                    id = 2131363228
                    if (J2_2.a(id, view) as TextView? != null) {
                        val footerHolder = PlanPlaceholderViewHolder(layout)
                        // The footer's only listener is wired here, which is why onBindViewHolder
                        // does nothing for AvailablePlansLink.
                        button.setOnClickListener(PlanClickListener(availablePlansLinkClickListener, 0))
                        return footerHolder
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            8 -> PlanCardViewHolder(parent)
            else -> {
                throw IllegalArgumentException("Unexpected view type $viewType")
            }
        }
    }
}
