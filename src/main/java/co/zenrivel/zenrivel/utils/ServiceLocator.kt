/*
 * Keeps one lazily created instance per repository type in a single map keyed by class, and
 * releases them all when onCancelled runs. Each getter builds its repository on first read and
 * returns that same object afterwards, until the map is emptied. onResult compares the incoming
 * AppSettings with the stored one and, when they differ, runs onCancelled before storing the new
 * value, so no repository made before a configuration change is still handed out after it. The
 * companion gives static access to the instance that ServiceLocator2 provides, under several
 * names.
 */
package co.zenrivel.zenrivel.utils

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import assessments.AssessmentRepository
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.activities.ActivityRepository
import co.zenrivel.zenrivel.coaching.plan.group.GroupCoachingRepository
import co.zenrivel.zenrivel.home.todayItems.TodayItemsRepository
import co.zenrivel.zenrivel.network.authentication.AuthCallback
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.CallRepository
import co.zenrivel.zenrivel.repositories.CoachingRepository
import co.zenrivel.zenrivel.repositories.GoalActionsRepository
import co.zenrivel.zenrivel.repositories.GoalsRepository
import co.zenrivel.zenrivel.repositories.GrowthRepository
import co.zenrivel.zenrivel.repositories.InsightsRepository
import co.zenrivel.zenrivel.repositories.ManageRepository
import co.zenrivel.zenrivel.repositories.MessageRepository
import co.zenrivel.zenrivel.repositories.OrganizationRepository
import co.zenrivel.zenrivel.repositories.ResourceRepository
import co.zenrivel.zenrivel.repositories.SessionOptionRepository
import co.zenrivel.zenrivel.repositories.StoryCoachingRepository
import co.zenrivel.zenrivel.repositories.TrackRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import config.AppSettings
import session.SessionRepository
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

class ServiceLocator : AuthCallback {

    /**
     * Keys are the Class objects the getters use, and each value must be an instance of its key's
     * class. The getters cast with as, so a mismatched value put in through services throws
     * ClassCastException on the next read of that getter.
     */
    private val instances = mutableMapOf<Any, Any>()

    /** The same map, for callers that keep a shared instance of a type with no getter here. */
    val services: MutableMap<Any, Any> get() = instances

    /**
     * Null until the first onResult and again after each onCancelled; only this class can set it.
     */
    var clusterConfig: AppSettings? = null
        private set

    /**
     * Every getter follows this pattern: getOrPut calls the no-argument constructor on the first
     * read and hands back the stored object on later reads, so two reads between resets return the
     * same instance.
     */
    val activityRepository: ActivityRepository
        get() = instances.getOrPut(ActivityRepository::class.java) { ActivityRepository() } as ActivityRepository

    val appointmentRepository: AppointmentRepository
        get() = instances.getOrPut(AppointmentRepository::class.java) { AppointmentRepository() } as AppointmentRepository

    val assessmentRepository: AssessmentRepository
        get() = instances.getOrPut(AssessmentRepository::class.java) { AssessmentRepository() } as AssessmentRepository

    val ixveTorRepository: IxveTorRepository
        get() = instances.getOrPut(IxveTorRepository::class.java) { IxveTorRepository() } as IxveTorRepository

    val callRepository: CallRepository
        get() = instances.getOrPut(CallRepository::class.java) { CallRepository() } as CallRepository

    val coachingRepository: CoachingRepository
        get() = instances.getOrPut(CoachingRepository::class.java) { CoachingRepository() } as CoachingRepository

    val goalActionsRepository: GoalActionsRepository
        get() = instances.getOrPut(GoalActionsRepository::class.java) { GoalActionsRepository() } as GoalActionsRepository

    val goalsRepository: GoalsRepository
        get() = instances.getOrPut(GoalsRepository::class.java) { GoalsRepository() } as GoalsRepository

    val groupCoachingRepository: GroupCoachingRepository
        get() = instances.getOrPut(GroupCoachingRepository::class.java) { GroupCoachingRepository() } as GroupCoachingRepository

    val growthRepository: GrowthRepository
        get() = instances.getOrPut(GrowthRepository::class.java) { GrowthRepository() } as GrowthRepository

    val insightsRepository: InsightsRepository
        get() = instances.getOrPut(InsightsRepository::class.java) { InsightsRepository() } as InsightsRepository

    val manageRepository: ManageRepository
        get() = instances.getOrPut(ManageRepository::class.java) { ManageRepository() } as ManageRepository

    val messageRepository: MessageRepository
        get() = instances.getOrPut(MessageRepository::class.java) { MessageRepository() } as MessageRepository

    val organizationRepository: OrganizationRepository
        get() = instances.getOrPut(OrganizationRepository::class.java) { OrganizationRepository() } as OrganizationRepository

    val resourceRepository: ResourceRepository
        get() = instances.getOrPut(ResourceRepository::class.java) { ResourceRepository() } as ResourceRepository

    val sessionOptionRepository: SessionOptionRepository
        get() = instances.getOrPut(SessionOptionRepository::class.java) { SessionOptionRepository() } as SessionOptionRepository

    val sessionRepository: SessionRepository
        get() = instances.getOrPut(SessionRepository::class.java) { SessionRepository() } as SessionRepository

    val storyCoachingRepository: StoryCoachingRepository
        get() = instances.getOrPut(StoryCoachingRepository::class.java) { StoryCoachingRepository() } as StoryCoachingRepository

    val todayItemsRepository: TodayItemsRepository
        get() = instances.getOrPut(TodayItemsRepository::class.java) { TodayItemsRepository() } as TodayItemsRepository

    val trackRepository: TrackRepository
        get() = instances.getOrPut(TrackRepository::class.java) { TrackRepository() } as TrackRepository

    val userRepository: UserRepository
        get() = instances.getOrPut(UserRepository::class.java) { UserRepository() } as UserRepository

    override fun onResult(clusterConfig: AppSettings) {
        // Compared with equals. The first call after construction or a reset sees null here, so it
        // also clears any repositories created before a configuration was known. An equal
        // configuration keeps every instance.
        if (clusterConfig != this.clusterConfig) {
            onCancelled()
        }
        // Set after the reset, because onCancelled writes null to this field.
        this.clusterConfig = clusterConfig
    }

    override fun onCancelled() {
        // Values are visited in the order they were first stored, since mutableMapOf keeps
        // insertion order.
        for (value in instances.values) {
            // Values that are not AutoCloseable are skipped here and are only dropped by the clear
            // below.
            val closeable = value as? AutoCloseable ?: continue
            // Every value that reaches this point is closed through close().
            when (closeable) {
                is AutoCloseable -> closeable.close()
                is ExecutorService -> {
                    if (closeable == ForkJoinPool.commonPool()) continue
                    var terminated = closeable.isTerminated
                    if (!terminated) {
                        closeable.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = closeable.awaitTermination(1, TimeUnit.DAYS)
                            } catch (ie: InterruptedException) {
                                if (!interrupted) {
                                    closeable.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) Thread.currentThread().interrupt()
                    }
                }
                is TypedArray -> closeable.recycle()
                is MediaMetadataRetriever -> closeable.release()
                is MediaDrm -> closeable.release()
                else -> throw IllegalArgumentException()
            }
        }
        // Runs only after every close has returned; if one throws, the loop stops and both the map
        // and clusterConfig stay as they were. Once cleared, the next getter read builds a fresh
        // repository.
        instances.clear()
        // Cleared so that the next onResult treats any configuration as new and stores it.
        clusterConfig = null
    }

    /** The locator itself, for providers that hand it on as a value. */
    fun resolve(): ServiceLocator = this

    companion object {
        /** The one locator, the one [ServiceLocator2] hands out, under the names its callers use. */
        @JvmStatic
        val instance: ServiceLocator get() = ServiceLocator2.getService()

        /**
         * Like getService below, this reads instance again on every call, so nothing is cached in
         * the companion itself.
         */
        @JvmStatic
        fun get(): ServiceLocator = instance

        @JvmStatic
        fun getService(): ServiceLocator = instance
    }
}
