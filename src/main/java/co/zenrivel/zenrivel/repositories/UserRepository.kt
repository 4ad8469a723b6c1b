/*
 * Holds the signed-in user, and the coach and coach-profile data reached by URL, each behind a
 * RoomObsResponseManager built from source and saver objects and shared as RxJava streams. Reads
 * go through userObservable or the Flow views of userResource. Most changes go through
 * runUserUpdate, which takes the first user, sends the update a builder makes from it, hands the
 * answer to UserSaveConsumer and only logs failures. Coach and coach-profile managers are created
 * on the first request for a URL and cached, so later callers share one stream. close disposes
 * subscriptions, empties the caches, resets support, analytics and feature state, and installs a
 * fresh user resource.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.data.responses.GetUserResponse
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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import co.zenrivel.zenrivel.response.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.android.gms.internal.mlkit_vision_common.ExperimentManagerHolder
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.CourierManagerHolder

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
    /**
     * A var because close swaps in a new manager. userObservable, userDataStore and selfHref read
     * it again on every access, so they follow the swap.
     */
    var userResource: RoomObsResponseManager
    val userCache: ValueDispatcher
    /**
     * Keyed by coach URL through its map: getCoachObservable fills it and close empties it with
     * destroyAll.
     */
    val coachCache: ValueDispatcher
    val coachProfileCache: ValueDispatcher

    /**
     * Must stay above the property initializers below: initializers run in declaration order.
     */
    init {
        userResource = createUserResource()
        userCache = ValueDispatcher(25)
        coachCache = ValueDispatcher(25)
        coachProfileCache = ValueDispatcher(25)
    }

    /**
     * Holds the subscriptions made by runUserUpdate. close clears it, which disposes any update
     * still in flight.
     */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /** The stored sign-in, cleared before an e-mail confirmation signs in afresh. */
    val authStore = AuthStore(app.auth.TokenStorage.get())
    /**
     * Carries the cached count response that updateUnreadCount reads and re-emits.
     */
    val uxStateRequest = ObsResponseSource(RepositoryStreamFactory(this, 1), ioScheduler)

    /**
     * Each emission of the manager's data goes through ResponseMappers.USER_RESPONSE, and the cast
     * throws if the mapper returns something other than a User. The Result wrapping comes from
     * observableToFlow.
     */
    val userDataStore: Flow<Result<User>>
        get() = userResource.dataObservable.map { ResponseMappers.USER_RESPONSE.apply(it) as User }.observableToFlow()

    /** The signed-in user's updates, failures left out. */
    val userFlow: Flow<User> get() = userDataStore.mapNotNull { it.getOrNull() }

    constructor() : this(
        NetworkClientHolder.getClient().retrofit.create(UserApi::class.java) as UserApi,
        NetworkClientHolder.getClient().plainRetrofit.create(UserApi::class.java) as UserApi,
        RoomDbMigrator.appDatabase.coachProfileDao(),
        RoomDbMigrator.appDatabase.userDao(),
        RoomDbMigrator.appDatabase.coachDao(),
        AnalyticsHolder.analytics,
        SettingsActionsHolder.zendeskSetup,
        ExperimentManagerHolder.manager,
        AppGlobals.channelController(),
        CourierManagerHolder.manager,
        FeatureProviders.featureManager,
        ErrorLogger(),
        ErrorMapper(7),
        Schedulers.io()
    )

    /**
     * Suspends until the first user value arrives. An error, or a stream that completes empty,
     * surfaces as an exception from await.
     */
    suspend fun awaitUser(): User {
        return userObservable.await()
    }

    /**
     * Blocks the calling thread for as long as the first user value takes to arrive.
     */
    fun getCurrentUserBlocking(): User {
        return userObservable.blockingGet()
    }

    /**
     * Also called from close after the old manager is destroyed, so each call builds a separate
     * manager with the user sources and saver.
     */
    fun createUserResource() =
        RoomObsResponseManager(RepositoryStreamFactory(this, 0), RepositoryStreamFactory(this, 2),
                ProfileSaver(this, 2), "UserObs", ioScheduler, errorMapper)

    val userObservable: Single<User>
        get() {
            val obs = userResource.dataObservable

            // take(1) with singleOrError turns the ongoing stream into one value: the current user
            // at subscription, or NoSuchElementException if the stream completes without one.
            return obs.take(1L).map { ResponseMappers.USER_RESPONSE.apply(it) as User }.singleOrError()
        }

    fun updateUnreadCount(unreadCount: Int) {
        // With no cached count the new value is CountResponse(0, 0, unreadCount); otherwise
        // withUnreadCount builds it from the new count and the cached response.
        uxStateRequest.emit((uxStateRequest.cachedValue as CountResponse?)?.let { response -> CountResponse.withUnreadCount(unreadCount, response) }
                ?: CountResponse(0, 0, unreadCount))
    }

    fun getCoachObservable(url: String): Observable<Response> {
        // Lookup-or-create: an existing manager for url is reused, and a new one is stored under
        // url before its data is returned, so repeated calls for one URL share one stream.
        return (coachCache.map[url] as RoomObsResponseManager? ?: RoomObsResponseManager(
                ProfileSource(this, url, 2), ProfileSource(this, url, 3),
                ProfileSaver(this, 1),
                "CoachObs:$url", ioScheduler, errorMapper
        ).also { coachCache.map[url] = it }).data
    }

    fun getCoachProfileObservable(coachUrl: String): Observable<Response> {
        // The same lookup-or-create as getCoachObservable, kept in coachProfileCache with its own
        // source and saver objects.
        return (coachProfileCache.map[coachUrl] as RoomObsResponseManager? ?: RoomObsResponseManager(
                ProfileSource(this, coachUrl, 0), ProfileSource(this, coachUrl, 1),
                ProfileSaver(this, 0),
                "CoachProfile:$coachUrl", ioScheduler, errorMapper
        ).apply { coachProfileCache.map[coachUrl] = this }).data
    }

    val selfHref: String?
        get() = (userResource.currentValue as User?)?.links?.self?.href

    fun setAllowCallRecording(allowCallRecording: Boolean) {
        runUserUpdate("Unable to update AllowCallRecording to $allowCallRecording",
                ConsentUpdater(this, allowCallRecording, 1))
    }

    fun setConsentToAIPersonalization(consent: Boolean) {
        runUserUpdate("Unable to update ConsentToAIPersonalization to $consent",
                ConsentUpdater(this, consent, 0))
    }

    override fun close() {
        // Runs before the managers are torn down, so no update subscription outlives them.
        disposables.clear()
        userResource.destroy()
        // A fresh manager replaces the destroyed one, so userObservable and the flows still work
        // after close.
        userResource = createUserResource()
        coachCache.destroyAll()
        coachProfileCache.destroyAll()
        userCache.destroyAll()
        zendesk.reset()
        analytics.reset()
        featureManager.user = null
    }

    /**
     * Sends the update that updater builds for the current user and saves the returned user on
     * ioScheduler. Failures are only logged with errorMessage and never reach the caller.
     */
    fun runUserUpdate(errorMessage: String, updater: (User) -> Any?) {
        // The builder's result is cast to Single<Any> inside flatMap. Anything else throws
        // ClassCastException there, which RxJava routes to the error handler below, so it is only
        // logged.
        disposables.add(userObservable
                .flatMap { updater(it) as Single<Any> }
                .doOnSuccess(UserSaveConsumer(this, 1))
                .subscribeOn(ioScheduler)
                .observeOn(ioScheduler)
                .subscribe(
                        ResponseMappers.DEFAULT_PROFILE
                ) { error ->
                    dateHelper.logException(errorMessage, error, false)
                })
    }

    /** Makes the method named [contactPreference] the member's preferred one; the returned user is cached. */
    fun updateContactPreference(contactPreference: String): Single<GetUserResponse> =
        userApi.updateContactPreference(selfHref!!, contactPreference).doOnSuccess(UserSaveConsumer(this, 1))

    fun updateUxState(ux_state: String, uxQualifier: String, value: Any) {
        // Takes the same path as the consent setters, with the update built by a
        // CoachingActionLambda from the key, qualifier and value.
        runUserUpdate("Unable to update UxState for $ux_state",
                CoachingActionLambda(this, ux_state, uxQualifier, value, 3))
    }
}
