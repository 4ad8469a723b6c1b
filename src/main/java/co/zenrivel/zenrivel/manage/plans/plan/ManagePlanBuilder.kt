/*
 * Turns loaded manage data into the ordered rows of the plan list. splitPlanIntoItems chooses
 * between an FTUX layout and a plan layout. It adds a progress header only when the profile has an
 * active coaching program card. Every result ends with the connect section from addConnectSection,
 * followed by the available-plans link. Row text is wrapped as display text around string
 * resources, plural resources or plain strings, and every date and time goes through dateProvider.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.CoachingProgramCard
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.ManagePlanSubsection
import co.zenrivel.zenrivel.models.ManageProfile
import co.zenrivel.zenrivel.models.RegistrationStatus
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper

/**
 * dateProvider defaults to DateHelper.getHelper(), and any DateDisplayTextProvider can be passed
 * in its place.
 */
class ManagePlanBuilder(
    val dateProvider: DateDisplayTextProvider = DateHelper.getHelper()
) {

    /**
     * Appends the header, at most one coaching-circle item, the belonging-event item and an 8-size
     * Space, in that order. The circle item is for the first REGISTERED series if it has an
     * unended cohort, otherwise for the first OPEN series if no series is registered, and
     * otherwise it is left out.
     */
    fun addConnectSection(list: MutableList<Any>, groupCoachingSeries: List<GroupCoachingSeries>) {
        list.add(ConnectWithOthersHeader(DisplayTextResId(R.string.connect_with_others_header)))
        // Only the first REGISTERED series is checked; a later one is never looked at, even if its
        // cohorts are still running.
        val registeredSeries =
            groupCoachingSeries.firstOrNull { it.registrationStatus == RegistrationStatus.REGISTERED }
        // an open series is only offered when the user is not registered for one
        val openSeries = if (registeredSeries == null) {
            groupCoachingSeries.firstOrNull { it.registrationStatus == RegistrationStatus.OPEN }
        } else {
            null
        }

        // No coaching-circle item is added if every cohort in the registered series has ended.
        val cohort = registeredSeries?.groupCoachingCohort?.firstOrNull { !it.ended }
        // Example: for series [OPEN a, REGISTERED b with every cohort ended], openSeries is null
        // because b exists, so the open series a is not offered either.
        if (registeredSeries != null && cohort != null) {
            val name = DisplayTextResIdWithArgs(
                R.string.join_small_coaching_group_name,
                registeredSeries.curriculum.title
            )


            // The registered item uses the curriculum title and marks its CoachingCircle with
            // true. It passes the first unended cohort's membersRegistered both as the plural
            // quantity and as the format argument.
            list.add(
                ConnectWithOthersItem(
                    title = name,
                    description = DisplayTextResId(R.string.open_to_join),
                    icon = R.drawable.outline_record,
                    firstBullet = BulletItem(
                        DisplayTextResId(R.string.first_come_first_serve),
                        R.drawable.ic_user_add
                    ),
                    secondBullet = registeredSeries.registeredCohortFirstSessionStartsAt?.let {
                        // The second bullet is null when the registered series has no first-session start
                        // time.
                        registeredSeries.registeredCohortFirstSessionStartsAt.let {
                            BulletItem(
                                dateProvider.formatUpcomingSessionDate(it),
                                R.drawable.ic_connection_task
                            )
                        }
                    },
                    thirdBullet = BulletItem(
                        DisplayTextPluralResIdWithArgs(
                            R.plurals.upcoming_session_members_registered,
                            cohort.membersRegistered,
                            cohort.membersRegistered
                        ),
                        R.drawable.outline_people
                    ),
                    actionButtonText = DisplayTextResId(R.string.group_starts_when_five_people_join),
                    type = CoachingCircle(registeredSeries.id, true)
                )
            )
        } else if (openSeries != null) {
            // The open-series item uses only fixed texts and marks its CoachingCircle with false.
            val name = DisplayTextResId(R.string.join_small_coaching_group)
            val status = DisplayTextResId(R.string.open_to_join)
            list.add(
                ConnectWithOthersItem(
                    title = name,
                    description = status,
                    icon = R.drawable.outline_record,
                    firstBullet = BulletItem(DisplayTextResId(R.string.open_group_join_info), R.drawable.ic_user_add),
                    secondBullet = BulletItem(DisplayTextResId(R.string.open_group_schedule_info), R.drawable.ic_connection_task),
                    thirdBullet = BulletItem(DisplayTextResId(R.string.online_chat), R.drawable.outline_people),
                    actionButtonText = DisplayTextResId(R.string.dm_your_coach),
                    type = CoachingCircle(openSeries.id, false)
                )
            )
        }
        // The belonging-event item is added on every call, even when the series list is empty.
        list.add(
            ConnectWithOthersItem(
                title = DisplayTextResId(R.string.discover_belong_header),
                description = DisplayTextResId(R.string.be_part_of),
                icon = R.drawable.outline_noun,
                firstBullet = BulletItem(DisplayTextResId(R.string.discuss_specific_topics), R.drawable.outline_people),
                secondBullet = BulletItem(DisplayTextResId(R.string.make_meaningful_connections), R.drawable.ic_chat_bubble),
                thirdBullet = BulletItem(DisplayTextResId(R.string.access_board), R.drawable.ic_calendar_today),
                actionButtonText = DisplayTextResId(R.string.discover_belong_description),
                type = BelongingEvent
            )
        )
        list.add(Space("SPACE", 8))
    }

    /**
     * Splits the manage data into the rows the plan list shows: the progress header, then the FTUX
     * items and FTUX session while FTUX runs (or while there is no plan), else each plan section
     * with its subsections and the next session; then the connect section and the all-plans link.
     */
    fun splitPlanIntoItems(manageData: ManageData, user: User): List<PlanEntry> {
        // Rows are collected as Any and cast unchecked at the end, so every element added here and
        // in addConnectSection must be a PlanEntry.
        val items = mutableListOf<Any>()
        // buildCoachingPrograms needs an active card, so without one no header is shown.
        val progress = manageData.manageProfile
            ?.takeIf { profile -> profile.coachingProgramCards.any { it.status == CoachingProgramCard.Status.ACTIVE } }
            ?.let { buildCoachingPrograms(it) }
        val ftux = manageData.ftuxData.ftux
        val plan = manageData.plan
        // Example: a plan with a null or completed ftux takes the plan layout. With no plan, the
        // FTUX layout is used even when ftux is completed.
        if (plan == null || (ftux != null && !ftux.completed)) {
            // The calendar banner shows for a booked FTUX session until it is added or closed.
            val showCalendarBlock = manageData.ftuxData.ftuxAppointment != null &&
                user.uxState?.getValue<Boolean>("manage/calendar_invite/banner", "seen") != true
            // The FTUX header gets null in the slot where the plan header gets the current section
            // name.
            progress?.let { items.add(FtuxHeader(it, null, showCalendarBlock)) }
            // Each FTUX item row is keyed by its id as a string and shows a null name as an empty
            // string. A null ftux adds no rows.
            ftux?.items?.forEach { item ->
                items.add(
                    PlanItem2(
                        item.id.toString(), true, false, item.completed,
                        DisplayTextString(item.name ?: ""), null,
                        R.drawable.ic_connection_task, DisplayTextResIdWithArgs(R.string.plan_item_activity)
                    )
                )
            }
            manageData.ftuxData.ftuxAppointment?.let { items.add(sessionItem(it, SessionItem.SessionType.FTUX)) }
        } else {
            // Only the first section marked current names the header; if no section is current,
            // that slot is null.
            val currentSection = plan.sections.firstOrNull { it.current }
            progress?.let {
                // buildCoachCard gives null when a next-appointment link exists, and the header
                // then has no schedule card.
                items.add(PlanHeader(it, currentSection?.let { section -> DisplayTextString(section.name) }, buildCoachCard(manageData)))
            }
            plan.sections.forEach { section ->
                items.add(
                    SectionHeader(false, DisplayTextString(section.name), section.completeBeforeDate?.let { dateProvider.formatGoalTargetDate(it) })
                )
                // Subsections of sections that are neither current nor completed are locked.
                val locked = !section.current && !section.completed
                // Example: a section that is completed but not current gives unlocked rows, each
                // labelled through typeText.
                section.subsections.forEach { subsection ->
                    items.add(
                        PlanItem2(
                            subsection.id, false, locked, subsection.completed,
                            DisplayTextString(subsection.name), null,
                            R.drawable.ic_connection_task, DisplayTextResIdWithArgs(typeText(subsection.type))
                        )
                    )
                }
            }
            // The post-plan session row appears only in the plan layout, after every section.
            manageData.postPlanAppointment?.let { items.add(sessionItem(it, SessionItem.SessionType.POST_PLAN)) }
        }
        // Both layouts end the same way, with the available-plans link as the last row.
        addConnectSection(items, manageData.groupCoachingSeries)
        items.add(AvailablePlansLink())
        @Suppress("UNCHECKED_CAST")
        return items as List<PlanEntry>
    }

    /**
     * Null and any unlisted type fall back to the generic activity label.
     */
    private fun typeText(type: ManagePlanSubsection.Type?): Int = when (type) {
        ManagePlanSubsection.Type.LEARN -> R.string.plan_item_learn
        ManagePlanSubsection.Type.REFLECT -> R.string.plan_item_reflect
        ManagePlanSubsection.Type.PRACTICE -> R.string.plan_item_practice
        ManagePlanSubsection.Type.COMMIT -> R.string.plan_item_commit
        else -> R.string.plan_item_activity
    }

    /**
     * The coach line uses the coach's first name, or an empty string when it is null. The date and
     * the time range come from startsAt and endsAt.
     */
    private fun sessionItem(appointment: Appointment, type: SessionItem.SessionType) = SessionItem(
        appointment.id,
        type,
        DisplayTextResIdWithArgs(R.string.session_details_cancel_coach, appointment.coach.firstName ?: ""),
        dateProvider.formatUpcomingSessionDate(appointment.startsAt),
        dateProvider.formatTimeRange(appointment.startsAt, appointment.endsAt)
    )

    /**
     * The !! throws unless at least one card is ACTIVE; splitPlanIntoItems checks for one before
     * calling.
     */
    fun buildCoachingPrograms(manageProfile: ManageProfile): ProgramProgressData {
        // The builder is called as a function and each result is cast to ProgramProgressItem. The
        // active card goes through it twice: once as the active item and again within the full
        // list, which keeps the profile's card order.
        val builder = PlanCallback(this, 3)
        val activeItem =
            manageProfile.coachingProgramCards.firstOrNull { it.status == CoachingProgramCard.Status.ACTIVE }!!
                .let(builder) as ProgramProgressItem
        return ProgramProgressData(
            activeItem,
            manageProfile.coachingProgramCards.mapTo(ArrayList()) { builder(it) as ProgramProgressItem }
        )
    }

    companion object {
        fun buildCoachCard(
            profile: ManageData
        ): ScheduleWithCoach? {
            val coachAssignment = profile.coachAssignment
            // Any next-appointment link means no card. Otherwise a card is always returned, even
            // with no assignment, with a null image and an empty coach name.
            if (coachAssignment?.links?.nextAppointment?.href != null)
                return null
            val image = coachAssignment?.coach?.avatar?.links?.thumbnail?.href
            val heading = DisplayTextResIdWithArgs(
                R.string.manage_schedule_heading,
                coachAssignment?.coach?.firstName ?: ""
            )

            val subheading =
                DisplayTextResId(R.string.manage_schedule_subheading)

            return ScheduleWithCoach(
                image = image,
                title = heading,
                subtitle = subheading
            )
        }
    }

    private val helper = ErrorLogger()
}
