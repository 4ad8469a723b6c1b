/*
 * Loads the signed-in member's session and exposes its consumer profile. On each user emission,
 * the SessionStore's loader requests the care, member and consumer profiles and the coach
 * assignments, then zips them into SessionData. The response handler maps the store's data to the
 * consumer profile, logs it through analytics, and uses the store's refresh as its refresh action.
 * close destroys the handler and builds a new one on the same store.
 */
package session

import analytics.Analytics
import analytics.Analytics2
import app.serializers.CareProfile
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.models.ConsumerProfile
import co.zenrivel.zenrivel.models.UserProfile
import co.zenrivel.zenrivel.repositories.CloseableBase
import co.zenrivel.zenrivel.repositories.CoachingRepository
import co.zenrivel.zenrivel.repositories.ConsumerProductsRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ObsResponseSource
import co.zenrivel.zenrivel.utils.ServiceLocator
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle

class SessionRepository : CloseableBase() {

    /**
     * Reassigned by close, so a reference held from before close points at a destroyed handler.
     */
    var responseHandler: ObsResponseSource
        private set

    private val userRepository: UserRepository =
        ServiceLocator.instance.userRepository
    private val careRepository: CoachingRepository =
        ServiceLocator.instance.coachingRepository
    // Shared instance, created and registered on first use
    private val dataSource = ServiceLocator.instance.services.getOrPut(ConsumerProductsRepository::class.java) {
        ConsumerProductsRepository()
    } as ConsumerProductsRepository
    private val analytics = Analytics2.analytics
    /**
     * Handed to each new response handler as the scheduler for its stream and its refresh.
     */
    private val ioScheduler: Scheduler = Schedulers.io()

    /**
     * The signed-in member with their profiles and current coach assignments, loaded on refresh.
     * The consumer profile is loaded for direct payers only.
     */
    val sessionStore = SessionStore {
        // A missing link becomes a holder of null instead of a request, so the zip below still
        // receives four values.
        userRepository.userObservable.flatMap { user ->
            val carePath = user.links.careProfile?.href
            val careProfile = if (carePath != null) {
                userRepository.userApi.getCareProfile(carePath).map { ManageProfileHolder(it) }
            } else {
                Single.just(ManageProfileHolder(null))
            }
            val memberPath = user.links.memberProfile?.href
            val userProfile = if (memberPath != null) {
                userRepository.userApi.getUserProfile(memberPath).map { ManageProfileHolder(it.profile) }
            } else {
                Single.just(ManageProfileHolder(null))
            }
            val consumerPath = user.links.consumerProfile?.href
            // The consumer profile needs both the direct-payer flag and a link. Otherwise it stays
            // null.
            val consumerProfile = if (user.directPayer && consumerPath != null) {
                dataSource.getConsumerProfile(consumerPath).map { storeAndMapProfile(it) }
            } else {
                Single.just(ManageProfileHolder(null))
            }
            // rxSingle turns the suspend call into a Single so it can join the zip.
            val coachAssignments = rxSingle { careRepository.currentCoachAssignments(user.id) }
            // zip waits for all four sources, and an error in any one fails the whole load. Each
            // holder's value is cast back to its profile type.
            Single.zip(userProfile, careProfile, consumerProfile, coachAssignments) { member, care, consumer, assignments ->
                SessionData(user, member.value as UserProfile?, care.value as CareProfile?, consumer.value as ConsumerProfile?, assignments)
            }
        }
    }

    /**
     * Placed after sessionStore's declaration, so the store exists before the handler that reads
     * it is built.
     */
    init {
        this.responseHandler = createResponseHandler()
    }

    /**
     * The consumer profile of the loaded session, each value passed to analytics (possibly null);
     * its completable refreshes the session. Both run with the IO scheduler.
     */
    private fun createResponseHandler() =
        ObsResponseSource(
            {
                // A null session maps to a holder of null rather than being filtered out.
                sessionStore.getData()
                    .map { ManageProfileHolder((it.value as SessionData?)?.consumerProfile) }
                    .doOnNext { analytics.setUserParameters(it.value as ConsumerProfile?) }
            },
            { sessionStore.refresh() },
            ioScheduler
        )

    /** Keeps a loaded, non-null consumer profile as the session's holder. */
    private fun storeAndMapProfile(data: ConsumerProfile): ManageProfileHolder =
        ConsumerProfileMapper.INSTANCE.apply(data)

    /** Logs the consumer profile's returning-member state for the signed-in member. */
    private fun Analytics.setUserParameters(data: ConsumerProfile?) {
        // A null profile logs nothing.
        if (data != null) logMessage("Consumer profile: returning member ${data.isReturningMember}")
    }

    override fun close() {
        // Builds a fresh handler on the same store, so the repository can still serve data after
        // close.
        responseHandler.destroy()
        responseHandler = createResponseHandler()
    }
}
