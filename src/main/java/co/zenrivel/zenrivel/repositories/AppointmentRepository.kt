/*
 * Wraps the appointment endpoints and keeps the upcoming schedule in dataCache, an
 * ObsResponseSource built from a loader and the IO scheduler. Writes go to the server first:
 * updateExisting, createNew and cancelAppointment each then call reloadSchedule. reloadSchedule
 * runs that loader again and emits its result into dataCache, where observeManageProfile streams
 * pick it up. Reads return Rx Singles or suspend until the request ends, and shared
 * ResponseMappers instances unpack the responses.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.AppointmentApi
import co.zenrivel.zenrivel.network.apis.AppointmentVideoChatUrlApi
import co.zenrivel.zenrivel.network.apis.ManageApi
import co.zenrivel.zenrivel.network.services.ClusterConfigurationService
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.response.ObsResponseSource
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.LocaleUtils
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.utils.ServiceLocator2
import coroutines.AppCoroutines
import app.features.FeatureProvider
import app.features.FeatureProviders
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import app.serialization.LambdaDispatcher
import schedulers.SchedulerProvider
import schedulers.SchedulerProviderImpl
import schedulers.SchedulerProviders

class AppointmentRepository : CloseableBase() {
    @JvmField val appointmentApi: AppointmentApi
    @JvmField val manageApi: ManageApi
    @JvmField val appointmentVideoChatUrlApi: AppointmentVideoChatUrlApi
    @JvmField val sessionStore: UserRepository
    @JvmField val clusterConfigurationService: ClusterConfigurationService
    @JvmField val rumEventTracker: com.datadog.android.rum.tracking.c_2
    @JvmField val sourceProvider: SchedulerProvider
    @JvmField val featureProvider: FeatureProvider
    @JvmField val ioScheduler: Scheduler
    @JvmField val applicationScope: CoroutineScope
    /**
     * rxSingle rejects a context that holds a Job, so this is the application scope's context
     * without its Job. Coroutines started with it have no parent.
     */
    @JvmField val jobLessContext: CoroutineContext
    /**
     * Replaced in close; streams built earlier keep the old instance, while later readers and
     * reloads use the new one.
     */
    @JvmField var dataCache: ObsResponseSource

    /**
     * Pairs values of sourceProvider's observable, mapped by SchedulerProviderImpl.mapper, with
     * dataCache payloads and runs each pair through LambdaDispatcher(15); a null payload or result
     * throws. dataCache is read once, at the moment this is called.
     */
    fun observeManageProfile() =
        io.reactivex.rxjava3.internal.operators.observable.j_2(
            AppExtensions.combineLatestPair(
                sourceProvider.observable().map(SchedulerProviderImpl.mapper),
                // The combiner takes the loaded schedule items, not their response.
                dataCache.data.map { it.payload!! }
            ) { now, items -> LambdaDispatcher(15)(now, items)!! }, 0
        )

    suspend fun updateExisting(appointmentId: String?, date: Date, syncCoach: Boolean, startingReason: String?): Appointment {
        LocaleUtils.ensureUsLocale()
        // A new formatter is made on each call, as SimpleDateFormat keeps mutable state. Locale.US
        // keeps digits ASCII, and in UTC the Z pattern writes the offset as +0000.
        val iso8601Format = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        iso8601Format.timeZone = TimeZone.getTimeZone("UTC")
        val time = iso8601Format.format(date)
        val appointment = appointmentApi.updateExisting(appointmentId, time, syncCoach, startingReason).appointment
        // The appointment is returned only after the schedule is reloaded. If that fails,
        // the call throws even though the server update already went through.
        reloadSchedule().await()
        return appointment
    }

    suspend fun createNew(sessionNumber: Int, date: Date, recurringInterval: RecurringInterval, startingReason: String?): Appointment? {
        LocaleUtils.ensureUsLocale()
        val iso8601Format = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        iso8601Format.timeZone = TimeZone.getTimeZone("UTC")
        val time = iso8601Format.format(date)
        val response = appointmentApi.createNew(
            sessionNumber, time, recurringInterval.isRecurring, recurringInterval.recurringWeeklyIntervalValue, startingReason
        )
        val payload = response.appointment
        // As with updateExisting, the created appointment is emitted only after the schedule is
        // reloaded; its failure fails the whole call.
        return reloadSchedule().andThen(Single.just(payload)).await()
    }

    /**
     * With appointmentId 42 this requests webAppUrl + "/appointments/42"; if no cluster config is
     * current, the !! throws before any request is made.
     */
    fun getAppointmentSingle(appointmentId: Int): Single<Appointment>? {
        val config = clusterConfigurationService.currentClusterConfig!!
        val appointmentUrl = config.webAppUrl + "/appointments/" + appointmentId
        return appointmentApi.getById(appointmentUrl).map(ResponseMappers.APPOINTMENT) as Single<Appointment>
    }

    /**
     * Rebuilds the schedule cache the same way init does instead of releasing anything.
     * dataCache::emit in reloadSchedule binds at call time, so later reloads feed the new
     * instance.
     */
    override fun close() {
        dataCache = ObsResponseSource(androidx.sqlite.db.framework.c_2(this, 22), ioScheduler)
    }

    /** Cancels [appointment], and with [recurring] the rest of its series too; the schedule is then reloaded. */
    fun cancelAppointment(appointment: Appointment, recurring: Boolean): Completable =
        appointmentApi.cancelAppointment(appointment.links.self.href, recurring, true).andThen(reloadSchedule())

    /** Loads the upcoming schedule again into [dataCache] (whose own load runs once), so its readers show a change. */
    fun reloadSchedule(): Completable = (androidx.sqlite.db.framework.c_2(this, 22)() as Single<Any>).doOnSuccess(dataCache::emit).ignoreElement()

    /**
     * Unlike cancelAppointment, this does not reload the schedule, so dataCache keeps its old
     * items.
     */
    fun confirmAppointment(appointment: Appointment): Completable = appointmentApi.confirmAppointment(appointment.links.self.href, true)

    suspend fun getAppointmentCo(url: String): Appointment {
        val appointmentResponse = appointmentApi.getById(url).map(ResponseMappers.APPOINTMENT) as Single<Appointment>
        return appointmentResponse.await()
    }

    /**
     * With the feature on, the manage profile comes from a suspend call wrapped as a Single; with
     * it off, a holder of null stands in, which leaves the earliest dates null. zip gives the
     * holder first and the defaults second, the order DEFAULTS_WITH_PROFILE casts them in, and an
     * error from either fails the result.
     */
    fun getAppointmentDefaultsWithProfile(url: String): Single<Any>? {
        val manageProfileSingleToJoin: Single<out Any>
        if (featureProvider.isEnabled()) {
            manageProfileSingleToJoin = rxSingle(jobLessContext) { manageApi.getManageProfile() }.map(ResponseMappers.MANAGE_PROFILE)
        } else {
            manageProfileSingleToJoin = Single.just(ManageProfileHolder(null))
        }
        return Single.zip(manageProfileSingleToJoin, appointmentApi.getAppointmentDefaults(url).map(
                ResponseMappers.APPOINTMENT_DEFAULTS), ResponseMappers.DEFAULTS_WITH_PROFILE)
    }

    /**
     * Only a 301 or 302 response yields a value, its Location header; otherwise the error names
     * url.
     */
    fun getExternalAppVideoChatUrlSingle(url: String): Single<Any>? {
        return appointmentVideoChatUrlApi.getExternalAppVideoChatUrl(url).map(RedirectLocationMapper(url, 0))
    }

    /**
     * jobLessContext is derived only after applicationScope is set, and dataCache is built last,
     * once ioScheduler exists.
     */
    init {
        appointmentApi = NetworkClientHolder.getClient().retrofit.create(
            AppointmentApi::class.java)
        manageApi = NetworkClientHolder.getClient().retrofit.create(ManageApi::class.java)
        appointmentVideoChatUrlApi = NetworkClientHolder.getClient().plainRetrofit.create(AppointmentVideoChatUrlApi::class.java)
        sessionStore = ServiceLocator2.getService().userRepository
        clusterConfigurationService = ServiceHolder.instance
        rumEventTracker = com.datadog.android.rum.tracking.c_2(11)
        sourceProvider = SchedulerProviders.instance
        featureProvider = FeatureProviders.getProvider()
        ioScheduler = Schedulers.io()
        applicationScope = AppCoroutines.instance.applicationScope
        jobLessContext = applicationScope.coroutineContext.minusKey(Job.Key)
        dataCache = ObsResponseSource(androidx.sqlite.db.framework.c_2(this, 22), ioScheduler)
    }
}
