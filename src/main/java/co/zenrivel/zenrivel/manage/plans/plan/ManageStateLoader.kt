/*
 * Builds a stream of ManageState results by combining the profile, ftux, plan, coach assignment,
 * user and series flows, then fetching the organization and at most one appointment for each
 * combined value. A single job in the given scope runs this pipeline and pushes each Result into a
 * shared flow that replays the latest one. Starting a collection or refreshing cancels the running
 * job before launching a new one, so only one pipeline feeds the shared flow.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.coaching.plan.group.GroupCoachingRepository
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.ManageFtux
import co.zenrivel.zenrivel.models.ManagePlan
import co.zenrivel.zenrivel.models.ManageProfile
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.CoachingRepository
import co.zenrivel.zenrivel.repositories.ManageRepository
import co.zenrivel.zenrivel.repositories.OrganizationRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.utils.Combine1ResultFlow
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.toGroupPlanFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ManageStateLoader(val scope: CoroutineScope) {
    /**
     * Every repository is taken from ServiceLocator2 once, when the loader is constructed.
     */
    private val userRepository: UserRepository = ServiceLocator2.getService().userRepository
    private val manageRepository: ManageRepository = ServiceLocator2.getService().manageRepository
    private val appointmentRepository: AppointmentRepository = ServiceLocator2.getService().appointmentRepository
    private val coachingRepository: CoachingRepository = ServiceLocator2.getService().coachingRepository
    private val groupCoachingRepository: GroupCoachingRepository = ServiceLocator2.getService().groupCoachingRepository
    private val organizationRepository: OrganizationRepository = ServiceLocator2.getService().organizationRepository

    /**
     * With a replay of one, a new collector gets the latest Result at once, while the load it
     * restarts through onStart is still running.
     */
    private val stateFlow = MutableSharedFlow<Result<ManageState>>(replay = 1)

    /**
     * The single running load pipeline. It is replaced on every load and cancelled first, so stale
     * pipelines never emit.
     */
    private var job: Job? = null

    // Every new collector restarts the load
    fun getManageStateFlow(): Flow<Result<ManageState>> =
        stateFlow.onStart {
            // Restarts the pipeline for every collector, so two collectors cause two restarts, and
            // each cancels the previous job.
            initializeLoad()
        }

    /**
     * Fire-and-forget variant; callers that must wait until the reload finishes call refreshBlock
     * directly.
     */
    fun refresh() {
        scope.launch {
            refreshBlock()
        }
    }

    suspend fun refreshBlock() {
        // Stops the old pipeline before the managers load, so it cannot emit while their data is
        // being replaced.
        job?.cancel()
        manageRepository.manageProfileManager.load()
        manageRepository.ftuxManager.load()
        manageRepository.currentPlanManager.load()
        coachingRepository.refreshCoachAssignments()
        groupCoachingRepository.refreshSeriesManager()
        // The manager loads run one after another, and only then does the pipeline restart on
        // their data.
        initializeLoad()
    }

    private fun initializeLoad() {
        job?.cancel()
        job = scope.launch {
            @Suppress("UNCHECKED_CAST")
            Combine1ResultFlow(
                arrayOf(
                    manageRepository.manageProfileManager.getData(),
                    manageRepository.ftuxManager.getData(),
                    manageRepository.currentPlanManager.getData(),
                    coachingRepository.getCoachAssignments(false).toGroupPlanFlow { it },
                    userRepository.userDataStore,
                    groupCoachingRepository.series.getData().toGroupPlanFlow { list -> list }
                ) as Array<Flow<Result<Any?>>>
            ) { manageProfile: ManageProfile?, manageFtux: ManageFtux?, plan: ManagePlan?, coachAssignment: List<CoachAssignment>,
                user: User, groupCoachingSeries: List<GroupCoachingSeries> ->
                FirstData(user, manageProfile, coachAssignment.firstOrNull(), manageFtux, plan, groupCoachingSeries)
            }.transformLatest { result ->
                result.onFailure { throwable ->
                    emit(Result.failure(throwable))
                    // A failed combined Result is passed on as a failure, and no organization or
                    // appointment fetch is made for it.
                    return@transformLatest
                }
                // The combined flow is typed as Any?, so its value is cast back to the FirstData
                // the lambda built.
                val firstData = result.getOrThrow() as FirstData
                val manageState = try {
                    // Runs the three fetches concurrently. If one of them throws, coroutineScope
                    // cancels the other two and rethrows, which the catch below turns into a
                    // failure.
                    coroutineScope {
                        val orgAsync = async { organizationRepository.getOrganization(firstData.user.links.organization.href) }
                        val ftuxAppAsync = async { ftuxAppointment(firstData) }
                        val planAppAsync = async { planAppointment(firstData) }

                        ManageState(firstData.user, orgAsync.await(), ManageData(firstData.manageProfile, firstData.coachAssignment, FtuxData(firstData.manageFtux, ftuxAppAsync.await()), firstData.plan, planAppAsync.await(), firstData.groupCoachingSeries))
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that transformLatest can cancel this step when
                    // newer data arrives, instead of emitting it as a failure.
                    throw e
                } catch (e: Exception) {
                    emit(Result.failure(e))
                    return@transformLatest
                }
                emit(Result.success(manageState))
            }.collect {
                // Every Result, success or failure, goes to the shared flow, so a failure does not
                // end the pipeline.
                stateFlow.emit(it)
            }
        }
    }

    /**
     * Fetched only when there is no plan and the ftux record has an appointment link. Example:
     * plan null, link present, so one request is made; plan set, so the result is null.
     */
    private suspend fun ftuxAppointment(firstData: FirstData): Appointment? =
        if (firstData.plan == null) {
            firstData.manageFtux?.links?.ftuxAppointment?.href?.let {
                appointmentRepository.getAppointmentCo(it)
            }
        } else null

    /**
     * The mirror of ftuxAppointment: the coach assignment's next appointment is fetched only when
     * a plan exists, so at most one of the two requests is ever made.
     */
    private suspend fun planAppointment(firstData: FirstData): Appointment? =
        if (firstData.plan != null) {
            firstData.coachAssignment?.let {
                it.links?.nextAppointment?.href?.let { link -> appointmentRepository.getAppointmentCo(link) }
            }
        } else null
}
