package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.coaching.plan.group.GroupCoachingRepository
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.CoachingRepository
import co.zenrivel.zenrivel.repositories.ManageRepository
import co.zenrivel.zenrivel.repositories.OrganizationRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.utils.ServiceLocator2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Every repository is fetched from ServiceLocator2 at construction, so the locator must be ready
 * before a loader is built.
 */
class ManageStateLoader(val scope: CoroutineScope) {
    /**
     * Holds the running load job, if any; null until assigned.
     */
    var job: Job? = null
    val userRepository: UserRepository = ServiceLocator2.get().userRepository()
    val manageRepository: ManageRepository = ServiceLocator2.get().manageRepository()
    val appointmentRepository: AppointmentRepository = ServiceLocator2.get().appointmentRepository()
    val coachingRepository: CoachingRepository = ServiceLocator2.get().coachingRepository()
    val groupCoachingRepository: GroupCoachingRepository = ServiceLocator2.get().groupCoachingRepository()
    val organizationRepository: OrganizationRepository = ServiceLocator2.get().organizationRepository()
    /**
     * Uses default settings, so there is no replay or buffer. emit suspends until subscribers
     * receive the value, and a value emitted with no subscribers is dropped.
     */
    val refreshFlow = MutableSharedFlow<Unit>()
}
