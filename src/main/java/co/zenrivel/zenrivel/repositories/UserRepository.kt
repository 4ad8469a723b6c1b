package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.UserApi
import co.zenrivel.zenrivel.network.courier.CourierManager
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.repositories.persistence.CoachDao
import co.zenrivel.zenrivel.repositories.persistence.CoachProfileDao
import co.zenrivel.zenrivel.repositories.persistence.UserDao
import co.zenrivel.zenrivel.response.ObsResponseSource
import co.zenrivel.zenrivel.response.RoomObsResponseManager
import co.zenrivel.zenrivel.settings.SettingsActionsHolder
import co.zenrivel.zenrivel.settings.ZendeskSetup
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.observableToFlow
import app.coaching.messages.CoachingActionLambda
import analytics.AnalyticsHolder
import analytics.AnalyticsTracker
import channels.ChannelSubscriptionController
import app.network.serialization.CountResponse
import app.dispatch4.ValueDispatcher
import app.experiment.ExperimentManager
import app.features.FeatureFlags
import app.features.FeatureProviders
import kotlinx.coroutines.rx3.await
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.android.gms.internal.mlkit_vision_common.S2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.S5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c6_2

class UserRepository private constructor(val userApi: UserApi,
                                         val signUpApi: UserApi,
                                         val coachProfileDao: CoachProfileDao,
                                         val userDao: UserDao,
                                         val coachDao: CoachDao,
                                         val analytics: AnalyticsTracker,
                                         val zendesk: ZendeskSetup,
                                         val experimentsManager: ExperimentManager,
                                         val userPreferences: ChannelSubscriptionController,
                                         val courierManager: CourierManager,
                                         val featureManager: FeatureFlags,
                                         val dateHelper: ErrorLogger,
                                         val errorMapper: (Any?) -> Any?,
                                         val ioScheduler: Scheduler) : CloseableBase() {
    var userResource: RoomObsResponseManager
    val userCache: ValueDispatcher
    val coachCache: ValueDispatcher
    val coachProfileCache: ValueDispatcher

    /**
     * Must stay above userDataStore: initializers run in declaration order, and userDataStore
     * reads userResource.
     */
    init {
        userResource = createUserResource()
        userCache = ValueDispatcher(25)
        coachCache = ValueDispatcher(25)
        coachProfileCache = ValueDispatcher(25)
    }

    val disposables = io.reactivex.rxjava3.disposables.a_2()
    val uxStateRequest = ObsResponseSource(RepositoryStreamFactory(this, 1), ioScheduler)

    val userDataStore: androidx.datastore.core.j_2 = userResource.dataObservable.observableToFlow()

    constructor() : this(
        NetworkClientHolder.getClient().retrofit.create(UserApi::class.java) as UserApi,
        NetworkClientHolder.getClient().signUpRetrofit.create(UserApi::class.java) as UserApi,
        RoomDbMigrator.appDatabase.coachProfileDao(),
        RoomDbMigrator.appDatabase.userDao(),
        RoomDbMigrator.appDatabase.coachDao(),
        AnalyticsHolder.analytics,
        SettingsActionsHolder.zendeskSetup,
        S2_2.a,
        S5_2.b(),
        c6_2.a,
        FeatureProviders.featureManager,
        ErrorLogger(),
        ErrorMapper(7),
        Schedulers.io()
    )

    suspend fun awaitUser(): User {
        return userObservable.await()
    }

    /**
     * Blocks the calling thread until the user resource emits.
     */
    fun getCurrentUserBlocking(): User {
        return userObservable.blockingGet()
    }

    fun createUserResource() =
        RoomObsResponseManager(RepositoryStreamFactory(this, 0), RepositoryStreamFactory(this, 2),
                ProfileSaver(this, 2), "UserObs", ioScheduler, errorMapper)

    /**
     * Each read builds a new Single from the current userResource, so it follows the resource
     * recreated by close. Only the first emission is used; a stream that completes empty fails.
     */
    val userObservable: Single<User>
        get() {
            val obs = userResource.dataObservable

            return obs.take(1L).map(ResponseMappers.USER_RESPONSE).singleOrError()
        }

    fun updateUnreadCount(unreadCount: Int) {
        // With nothing cached, starts a new CountResponse with its other two counts at 0.
        uxStateRequest.emit(uxStateRequest.cachedValue?.let { response -> CountResponse.withUnreadCount(unreadCount, response) }
                ?: CountResponse(0, 0, unreadCount))
    }

    /**
     * One manager per url: the first call creates and stores it, later calls reuse it until close
     * destroys the cache.
     */
    fun getCoachObservable(url: String): io.reactivex.rxjava3.core.o_2 {
        return (coachCache.map[url] ?: RoomObsResponseManager(
                ProfileSource(this, url, 2), ProfileSource(this, url, 3),
                ProfileSaver(this, 1),
                "CoachObs:$url", ioScheduler, errorMapper
        ).also { coachCache.map[url] = it }).data
    }

    fun getCoachProfileObservable(coachUrl: String): io.reactivex.rxjava3.core.o_2 {
        return (coachProfileCache.map[coachUrl] ?: RoomObsResponseManager(
                ProfileSource(this, coachUrl, 0), ProfileSource(this, coachUrl, 1),
                ProfileSaver(this, 0),
                "CoachProfile:$coachUrl", ioScheduler, errorMapper
        ).apply { coachProfileCache.map[coachUrl] = this }).data
    }

    /**
     * Null until the resource holds a user, or when any link in the chain is missing.
     */
    val selfHref: String?
        get() = userResource.currentValue?.links?.self?.href

    fun setAllowCallRecording(allowCallRecording: Boolean) {
        runUserUpdate("Unable to update AllowCallRecording to $allowCallRecording",
                ConsentUpdater(this, allowCallRecording, 1))
    }

    /**
     * userResource is recreated rather than left destroyed, so userObservable and selfHref still
     * work after close.
     */
    override fun close() {
        disposables.e()
        userResource.destroy()
        userResource = createUserResource()
        coachCache.destroyAll()
        coachProfileCache.destroyAll()
        userCache.destroyAll()
        zendesk.reset()
        analytics.reset()
        featureManager.user = null
    }

    /**
     * Applies updater to the current user and saves the result on ioScheduler. Failures are only
     * logged with errorMessage and never reach the caller.
     */
    fun runUserUpdate(errorMessage: String, updater: (Any?) -> Any?) {
        disposables.c(userObservable
                .map(updater)
                .doOnSuccess(UserSaveConsumer(this, 1))
                .subscribeOn(ioScheduler)
                .observeOn(ioScheduler)
                .subscribe(
                        ResponseMappers.DEFAULT_PROFILE
                ) { error ->
                    AppExtensions.logTyped(
                        errorMessage,
                        error,
                        LogTypes.ERROR
                    )
                })
    }

    fun updateUxState(ux_state: String, uxQualifier: String, value: Any) {
        runUserUpdate("Unable to update UxState for $ux_state",
                CoachingActionLambda(this, ux_state, uxQualifier, value, 3))
    }
}
