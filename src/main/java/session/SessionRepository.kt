package session

import analytics.Analytics
import app.serializers.CareProfile
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.models.ConsumerProfile
import co.zenrivel.zenrivel.repositories.CloseableBase
import co.zenrivel.zenrivel.repositories.CoachingRepository
import co.zenrivel.zenrivel.repositories.ConsumerProductsRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ObsResponseSource
import co.zenrivel.zenrivel.utils.ServiceLocator
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class SessionRepository : CloseableBase() {

    private var responseHandler: ObsResponseSource

    private val userRepository: UserRepository =
        ServiceLocator.instance.userRepository
    private val careRepository: CoachingRepository =
        ServiceLocator.instance.coachingRepository
    // Shared instance, created and registered on first use
    private val dataSource = ServiceLocator.instance.services.getOrPut(ConsumerProductsRepository::class.java) {
        ConsumerProductsRepository()
    } as ConsumerProductsRepository
    private val analytics = Analytics.instance
    private val ioScheduler: Scheduler = Schedulers.io()

    /** The signed-in member with their care profile, loaded on refresh. */
    val sessionStore = SessionStore {
        userRepository.userObservable.flatMap { user ->
            val carePath = user.links.careProfile?.href
            val careProfile = if (carePath != null) {
                userRepository.userApi.getCareProfile(carePath).map { ManageProfileHolder(it) }
            } else {
                Single.just(ManageProfileHolder(null))
            }
            careProfile.map { SessionData(user, null, it.value as CareProfile?, null, emptyList()) }
        }
    }

    init {
        // The first callback passes a possibly null profile to analytics, and the second stores
        // and maps a non-null one. Both run with the IO scheduler.
        this.responseHandler =
            ObsResponseSource(
                { data: ConsumerProfile? -> analytics.setUserParameters(data) },
                { data: ConsumerProfile -> this.storeAndMapProfile(data) },
                ioScheduler
            )
    }

    override fun close() {
        // The old source is destroyed before an identical one replaces it. The repository then
        // keeps working after close.
        responseHandler.destroy()
        responseHandler = ObsResponseSource(
            { data: ConsumerProfile? -> analytics.setUserParameters(data) },
            { data: ConsumerProfile -> this.storeAndMapProfile(data) },
            ioScheduler
        )
    }
}
