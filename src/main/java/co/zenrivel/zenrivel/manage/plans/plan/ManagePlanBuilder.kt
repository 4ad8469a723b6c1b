package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.CoachingProgramCard
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.ManageProfile
import co.zenrivel.zenrivel.models.RegistrationStatus
import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper

/**
 * The date provider defaults to the shared one and can be replaced through the constructor.
 */
class ManagePlanBuilder(
    private val dateProvider: DateDisplayTextProvider = DateHelper.getDateProvider()
) {

    /**
     * Appends, in order: the header, at most one coaching-circle item, the belonging item, then an
     * 8-high spacer. An empty series list gives only the header, belonging item and spacer.
     */
    fun addConnectSection(list: MutableList<Any>, groupCoachingSeries: List<GroupCoachingSeries>) {
        list.add(ConnectWithOthersHeader(header = DisplayTextResId(resId = R.string.connect_with_others_header)))
        // A registered series takes priority over an open one; only the first match of each status
        // is used.
        val registeredSeries =
            groupCoachingSeries.firstOrNull { it.registrationStatus == RegistrationStatus.REGISTERED }
        // an open series is only offered when the user is not registered for one
        val openSeries = if (registeredSeries == null) {
            groupCoachingSeries.firstOrNull { it.registrationStatus == RegistrationStatus.OPEN }
        } else {
            null
        }

        if (registeredSeries != null) {
            // Throws NoSuchElementException if every cohort in the registered series has ended.
            val cohort = registeredSeries.groupCoachingCohort.first { !it.ended }
            val name = DisplayTextResIdWithArgs(
                resId = R.string.join_small_coaching_group_name,
                args = arrayOf(registeredSeries.curriculum.title)
            )


            // The member count sets both the plural form and the number shown, e.g. 1 selects the
            // singular text and 3 selects the plural text with 3.
            list.add(
                ConnectWithOthersItem(
                    name = name,
                    status = DisplayTextResId(R.string.open_to_join),
                    statusIcon = R.drawable.outline_record,
                    item1 = BulletItem(
                        name = DisplayTextResId(R.string.first_come_first_serve),
                        icon = R.drawable.ic_user_add
                    ),
                    item2 = registeredSeries.registeredCohortFirstSessionStartsAt?.let {
                        // item2 is null when the registered series has no first-session start
                        // time.
                        registeredSeries.registeredCohortFirstSessionStartsAt.let {
                            BulletItem(
                                name = dateProvider.formatUpcomingSessionDate(it),
                                icon = R.drawable.ic_connection_task
                            )
                        }
                    },
                    item3 = BulletItem(
                        name = DisplayTextPluralResIdWithArgs(
                            resId = R.plurals.upcoming_session_members_registered,
                            quantity = cohort.membersRegistered,
                            args = arrayOf(cohort.membersRegistered)
                        ),
                        icon = R.drawable.outline_people
                    ),
                    detailText = DisplayTextResId(R.string.group_starts_when_five_people_join),
                    action = CoachingCircle(
                        id = registeredSeries.id,
                        isRegistered = true
                    )
                )
            )
        } else if (openSeries != null) {
            val name = DisplayTextResId(R.string.join_small_coaching_group)
            val status = DisplayTextResId(R.string.open_to_join)
            list.add(
                ConnectWithOthersItem(
                    name = name,
                    status = status,
                    statusIcon = R.drawable.outline_record,
                    item1 = BulletItem(
                        name = DisplayTextResId(R.string.open_group_join_info),
                        icon = R.drawable.ic_user_add
                    ),
                    item2 = BulletItem(
                        name = DisplayTextResId(R.string.open_group_schedule_info),
                        icon = R.drawable.ic_connection_task
                    ),
                    item3 = BulletItem(
                        name = DisplayTextResId(R.string.online_chat),
                        icon = R.drawable.outline_people
                    ),
                    detailText = DisplayTextResId(R.string.dm_your_coach),
                    action = CoachingCircle(
                        id = openSeries.id,
                        isRegistered = false
                    )
                )
            )
        }
        // The belonging item is added whether or not any series matched.
        list.add(
            ConnectWithOthersItem(
                name = DisplayTextResId(R.string.discover_belong_header),
                status = DisplayTextResId(R.string.be_part_of),
                statusIcon = R.drawable.outline_noun,
                item1 = BulletItem(
                    name = DisplayTextResId(R.string.discuss_specific_topics),
                    icon = R.drawable.outline_people
                ),
                item2 = BulletItem(
                    name = DisplayTextResId(R.string.make_meaningful_connections),
                    icon = R.drawable.ic_chat_bubble
                ),
                item3 = BulletItem(
                    name = DisplayTextResId(R.string.access_board),
                    icon = R.drawable.ic_calendar_today
                ),
                detailText = DisplayTextResId(R.string.discover_belong_description),
                action = BelongingEvent
            )
        )
        list.add(Space("SPACE", height = 8))
    }

    /**
     * Requires at least one ACTIVE card, because the !! throws otherwise. completed maps every
     * card, including the active one.
     */
    fun buildCoachingPrograms(manageProfile: ManageProfile): ProgramProgressData {
        val builder: (CoachingProgramCard) -> ProgramProgressItem = { card: CoachingProgramCard ->
            ProgramProgressItem(
                iconUrl = card.curriculum.thumbnails.standard.href,
                title = card.curriculum.title,
                description = card.curriculum.description,
                progress = card.progress,
                estimatedDuration = card.formattedDuration
            )
        }
        // If several cards are active, only the first is used.
        val activeItem =
            manageProfile.coachingProgramCards.firstOrNull { it.status == CoachingProgramCard.Status.ACTIVE }!!
                .let(builder)
        return ProgramProgressData(
            active = activeItem,
            completed = manageProfile.coachingProgramCards.map(builder)
        )
    }

    companion object {
        fun buildCoachCard(
            profile: ManageData
        ): ScheduleWithCoach? {
            val coachAssignment = profile.coachAssignment
            // There is no card when a next-appointment link exists. A null assignment still yields
            // a card with no image.
            if (coachAssignment?.links?.nextAppointment?.href != null)
                return null
            val image = coachAssignment?.coach?.avatar?.links?.thumbnail?.href
            // When there is no coach first name, "" is passed as the format argument.
            val heading = DisplayTextResIdWithArgs(
                resId = R.string.manage_schedule_heading,
                args = arrayOf(coachAssignment?.coach?.firstName ?: "")
            )

            val subheading =
                DisplayTextResId(resId = R.string.manage_schedule_subheading)

            return ScheduleWithCoach(
                imageUrl = image,
                heading = heading,
                subheading = subheading
            )
        }
    }

    private val helper = ErrorLogger()
}
