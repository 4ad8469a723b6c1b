/*
 * Builds and draws a RecyclerView list of coaching choices: one-on-one session options, coaching
 * circles and workshops. buildItems flattens sessionOptions and plan into PlanItem rows, each
 * section's header followed by its entries, and submits them to the IdListAdapter base.
 * getItemViewType reads each item's own viewType so that onCreateViewHolder picks a holder, and
 * onBindViewHolder fills that holder according to the item's class. The init block builds once
 * from empty data, so callers must change sessionOptions or plan and then call buildItems again.
 * Row taps are routed to the three listener callbacks given to the constructor.
 */
package co.zenrivel.zenrivel.coaching.plan

import app.recycler.IdListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.activities.ActivityMapper
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.RegistrationStatus
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.toDisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.loadImageRequest
import co.zenrivel.zenrivel.utils.loadImage
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import databinding.LpiqPlanCurrentPlanBinding
import databinding.LpiqPlanItemBinding
import extensions.context
import extensions.onClick
import layoutbinding.LpiqPlanCircleItemBinding
import layoutbinding.LpiqPlanHeaderBinding
import viewbinding.LpiqPlanWorkshopItemBinding

/**
 * oneOnOneMode picks the list shape: when true, only a schedule header and the sessions are shown;
 * when false, sessions, circles and workshops appear as separate titled sections.
 */
class CoachingPlanAdapter(
    private val oneOnOneMode: Boolean,
    private val sessionCardClickListener: ActionClickListener,
    private val upgradeClickListener: CoachingCircleAction,
    private val workshopClickListener: ActionClickListener
) : IdListAdapter<PlanItem>(ActivityMapper(2)) {
    private val sessionDiffer = ActivityMapper(11)
    /**
     * Public and mutable, but edits here do not reach the list until buildItems runs again.
     */
    val sessionOptions = ArrayList<SessionOption>()
    /**
     * Also read only by buildItems, so assigning it alone does not refresh the list.
     */
    var plan: GroupCoachingOptions? = null

    /**
     * Runs after the property initialisers, so the first list holds just the schedule header in
     * one-on-one mode and is empty otherwise.
     */
    init {
        buildItems()
    }

    fun buildItems() {
        // Reads the var into a local once, so the whole build uses a single plan value.
        val plan = plan
        val sessions = sessionOptions

        val items = mutableListOf<PlanItem>().apply {
            // The schedule header is added even when there are no sessions, so this mode never
            // submits an empty list.
            if (oneOnOneMode) {
                add(ScheduleHeaderItem.INSTANCE)
                if (sessions.isNotEmpty()) {
                    sessions.forEach {
                        add(SessionOptionItem(it))
                    }
                }
            } else {
                // Each section is added only when it has entries, and always as header then
                // entries. For example, 2 sessions, no circles and 1 workshop give 5 rows: header,
                // 2 sessions, workshop header, 1 workshop.
                sessions.takeIf { it.isNotEmpty() }?.also {
                    add(
                        CoachingOptionHeaderItem(
                            headerType = CoachingPlanItem.HeaderType.ONE_ON_ONE,
                            title = DisplayTextResId(2132017605),
                            description = null
                        )
                    )
                    it.forEach { sessionOption ->
                        add(SessionOptionItem(sessionOption))
                    }
                }
                plan?.coachingCircles?.takeIf { it.isNotEmpty() }?.also {
                    add(
                        CoachingOptionHeaderItem(
                            headerType = CoachingPlanItem.HeaderType.COACHING_CIRCLES,
                            title = DisplayTextResId(2132017604),
                            description = DisplayTextResId(2132017333)
                        )
                    )
                    // The cast throws ClassCastException for any element that is not a
                    // GroupCoachingSeries at runtime.
                    it.forEach { series ->
                        add(CoachingCircleOptionItem(series as GroupCoachingSeries))
                    }
                }

                plan?.workshops?.takeIf { it.isNotEmpty() }?.also {
                    add(
                        CoachingOptionHeaderItem(
                            headerType = CoachingPlanItem.HeaderType.WORKSHOPS,
                            title = DisplayTextResId(2132017606),
                            description = DisplayTextResId(2132018495)
                        )
                    )
                    it.forEach { series ->
                        add(WorkshopOptionItem(series as GroupCoachingSeries))
                    }
                }
            }
        }
        // Hands the freshly built list to the base adapter in place of the previous one.
        submitList(items)
    }

    /**
     * The item decides its own view type, which must agree with the holder that onBindViewHolder
     * casts to for that item class.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 0 inflates a bare TextView, 3 to 6 map to their own holders, and any other value gets
        // PlanCardViewHolder. SessionOptionItem rows are cast to PlanCardViewHolder when bound, so
        // their view type must fall outside 0 and 3 to 6.
        return when (viewType) {
            0 -> ItemViewHolder(
                inflater.inflate(2131558824, parent, false) as TextView
            )
            3 -> PlanViewHolder(
                LpiqPlanCurrentPlanBinding.inflate(inflater, parent, false).root
            )
            4 -> CoachingCardViewHolder(
                LpiqPlanCircleItemBinding.inflate(inflater, parent, false)
            )
            5 -> SessionCardViewHolder(
                LpiqPlanWorkshopItemBinding.inflate(inflater, parent, false)
            )
            6 -> BindingViewHolder(
                LpiqPlanHeaderBinding.inflate(inflater, parent, false)
            )
            else -> PlanCardViewHolder(
                LpiqPlanItemBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is no else branch, so items of other classes, such as ScheduleHeaderItem, are not
        // bound here.
        when (val item = getItem(position)) {
            is SessionOptionItem -> with(holder as PlanCardViewHolder) {
                val sessionOption = item.sessionOption
                // Comparing with true treats a null upsell the same as false.
                val isUpsold = sessionOption.upsell == true

                binding.statusImage.text =
                    sessionOption.toDisplayText().getText(context)

                // The badge is hidden explicitly when endsAt is null, so a recycled row does not
                // keep an earlier row's date.
                sessionOption.endsAt?.let { endsAt ->
                    val text = dateTimeProvider.formatRegistrationUntil(endsAt)
                    binding.badgeText.visibility = View.VISIBLE
                    binding.badgeText.text = text.getText(context)
                } ?: run { binding.badgeText.visibility = View.GONE }

                val sessionImage = TrackableCoilUrl(
                    sessionOption.image.small,
                    null,
                    "plan-session-option:${sessionOption.id}"
                )
                binding.avatarImage.setImage(sessionImage)
                val coach = sessionOption.coachAssignment?.coach

                // Both branches set the visibility of subtitleText and unreadText, so a recycled
                // row always ends in a state that matches this item.
                if (coach == null) {
                    binding.subtitleText.visibility = View.GONE
                    binding.unreadText.visibility = View.VISIBLE
                    if (isUpsold) {
                        binding.iconImage.setText(2132017410)
                    } else {
                        binding.iconImage.setText(2132017740)
                    }
                } else {
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.unreadText.visibility = View.GONE
                    // also returns the URL, so the fixed drawable is used only when some link in
                    // the avatar chain is null.
                    coach.avatar?.links?.thumbnail?.href?.also { avatarUrl ->
                        binding.titleText.loadImage(avatarUrl)
                    } ?: binding.titleText.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            2131230866
                        )
                    )
                    binding.timeText.text = coach.name
                }
                // Upsold sessions call the upgrade listener with no argument, while all others
                // pass the session option to the card listener.
                binding.rootView.onClick(false) {
                    if (isUpsold) {
                        upgradeClickListener.invoke()
                    } else {
                        sessionCardClickListener(sessionOption)
                    }
                }
            }
            is WorkshopOptionItem -> with(holder as SessionCardViewHolder) {
                val series = item.groupCoachingOption
                // A registered series shows the start of its registered cohort's first session.
                // Any other status shows the first cohort's session length in minutes, or an empty
                // string when there are no cohorts.
                val nextOccurrence = when (series.registrationStatus) {
                    RegistrationStatus.REGISTERED -> {
                        series.registeredCohortFirstSessionStartsAt!!.let {
                            dateTimeProvider.formatStartTimeAndDate(it)
                        }
                    }
                    else -> {
                        series.groupCoachingCohort.firstOrNull()?.let {
                            DisplayTextResIdWithArgs(
                                2132018494,
                                it.sessionDurationMinutes
                            )
                        } ?: DisplayTextString("")
                    }
                }

                binding.iconImage.text = series.curriculum.title
                binding.timeText.text = nextOccurrence.getText(context)
                // The curriculum thumbnail is loaded into badgeText with a circle crop applied to
                // the request.
                binding.badgeText.loadImageRequest(
                    TrackableCoilUrl(
                        series.curriculum.thumbnailImageUrl,
                        2131231302,
                        "workshop-series-id:${series.id}"
                    )
                ) {
                    transformations(CircleCropTransformation())
                }
                // Both views are hidden first and then exactly one is shown again: unreadText when
                // registered, subtitleText for every other status.
                binding.subtitleText.visibility = View.GONE
                binding.unreadText.visibility = View.GONE

                when (series.registrationStatus) {
                    RegistrationStatus.REGISTERED -> {
                        binding.unreadText.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.subtitleText.visibility = View.VISIBLE
                    }
                }

                // The whole row reports the series to the workshop listener.
                binding.rootView.onClick(false) {
                    workshopClickListener(series)
                }
            }
            is CoachingCircleOptionItem -> with(holder as CoachingCardViewHolder) {
                val series = item.groupCoachingOption
                val title = series.curriculum.title
                val imageUrl = series.curriculum.imageUrl

                binding.titleText.text = title

                // OPEN, AVAIL_REGISTRATION and WAITLISTED show the registration deadline. Every
                // other non-registered status falls back to a fixed text.
                val subtitleText = when (series.registrationStatus) {
                    RegistrationStatus.REGISTERED -> {
                        series.registeredCohortFirstSessionStartsAt!!.let {
                            // The same start instant is passed as both arguments, with 1 as the
                            // third.
                            dateTimeProvider.formatCoachingCircleInterval(it, it, 1)
                        }
                    }
                    RegistrationStatus.OPEN, RegistrationStatus.AVAIL_REGISTRATION,
                    RegistrationStatus.WAITLISTED -> {
                        dateTimeProvider.formatRegistrationUntil(series.registrationEnd)
                    }
                    else -> DisplayTextResId(2132018161)
                }
                // The text is resolved with the subtitle view's own context.
                binding.subtitleText.text = subtitleText.getText(binding.subtitleText.context)

                val cropTarget = TrackableCoilUrl(
                    imageUrl,
                    2131231258,
                    "group-coaching-series:${series.id}"
                )
                binding.avatarImage.setImage(cropTarget)

                // All three status views are reset before at most one is shown. OPEN and
                // AVAIL_REGISTRATION show the registration layout, REGISTERED shows timeText and
                // WAITLISTED shows unreadText, while any other status shows none of them.
                binding.registrationOpenLayout.visibility = View.GONE
                binding.timeText.visibility = View.GONE
                binding.unreadText.visibility = View.GONE

                when (series.registrationStatus) {
                    RegistrationStatus.OPEN, RegistrationStatus.AVAIL_REGISTRATION -> {
                        binding.registrationOpenLayout.visibility = View.VISIBLE
                    }
                    RegistrationStatus.REGISTERED -> {
                        binding.timeText.visibility = View.VISIBLE
                    }
                    RegistrationStatus.WAITLISTED -> {
                        binding.unreadText.visibility = View.VISIBLE
                    }
                    else -> {
                        // No additional display required
                    }
                }

                // Coaching circle taps go to the same workshopClickListener that workshop rows
                // use.
                binding.rootView.onClick(false) {
                    workshopClickListener(series)
                }
            }
            is CoachingOptionHeaderItem -> with(holder as BindingViewHolder) {
                val headerItem = item
                val title = headerItem.title
                val subtitle = headerItem.description

                binding.titleText.text = title.getText(context)
                // The description is optional, so a header built with a null description, such as
                // the one-on-one section header, hides the view instead of keeping a recycled
                // row's text.
                subtitle?.run {
                    binding.descriptionText.text = getText(context)
                    binding.descriptionText.visibility = View.VISIBLE
                } ?: run { binding.descriptionText.visibility = View.GONE }
            }
        }
    }
}
