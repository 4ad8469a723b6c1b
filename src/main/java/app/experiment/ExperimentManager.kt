/*
 * Keeps one experiment client per API key and uses it to fetch variants for a user. onResult runs
 * first: it takes microValueGroupId as the key and gets or creates the shared client in the d_2.c
 * registry. fetchUserVariants then sets the user on that client and submits a fetch. The fetch is
 * waited on an io thread and delivered on the main thread. onCancelled drops in-flight fetches and
 * the client, so fetches are skipped until the next successful result.
 */
package app.experiment

import app.ui.binding.AppUserProvider
import callbacks.ConfigCallback
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.assessments.micro.NoOpRunnable
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.authentication.AuthCallback
import co.zenrivel.zenrivel.response.ResponseDefaults
import com.amplitude.experiment.c_2
import com.amplitude.experiment.d_2
import com.amplitude.experiment.e_2
import com.amplitude.experiment.f_2
import com.amplitude.experiment.g_2
import com.google.common.reflect.v_2
import config.AppSettings
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.SchedulerFactory
import storage.AppStorage

class ExperimentManager(private val app: App) : AuthCallback {

    /**
     * Null until an onResult with a key, and null again after onCancelled; fetchUserVariants does
     * nothing while it is null.
     */
    private var client: e_2? = null
    private val ioScheduler: Scheduler = Schedulers.io()
    private val mainScheduler: Scheduler = SchedulerFactory.mainThread()
    private val disposables = CompositeDisposable()

    override fun onResult(clusterConfig: AppSettings) {
        // With no key the current client is left as it was, possibly one from an earlier result.
        clusterConfig.microValueGroupId?.let { apiKey ->
            var config = f_2(
                g_2.a,
                g_2.b,
                g_2.c,
                "https://api.lab.amplitude.com/",
                "https://flag.lab.amplitude.com/",
                g_2.d,
                10000L,
                true,
                false,
                true,
                300000L,
                true,
                null,
                ConfigCallback(8),
            )
            // One shared client per API key, created on first use
            val instances = d_2.c
            // Locking the registry makes the check and the insert one step, so concurrent results
            // for the same key cannot create two clients.
            val instance = synchronized(instances) {
                // For example, key "abc" is stored as "$default_instance.abc".
                val instanceKey = "\$default_instance." + apiKey
                var existing = instances[instanceKey] as e_2?
                if (existing == null) {
                    // The AppUserProvider for app is added only when the config carries no m of
                    // its own.
                    if (config.m == null) {
                        val builder = config.b()
                        builder.m = AppUserProvider(app)
                        config = builder.a()
                    }
                    // A client that already exists is reused as is, so the config built above only
                    // matters the first time a key is seen.
                    existing = c_2(apiKey, config, d_2.b, AppStorage(app), d_2.a)
                    instances[instanceKey] = existing
                }
                existing
            }
            client = instance
        }
    }

    override fun onCancelled() {
        // This disposes fetches still in flight, but the CompositeDisposable stays usable, so
        // variant fetches made after a later successful result are kept.
        disposables.clear()
        // Later fetchUserVariants calls do nothing until onResult sets a client again.
        client = null
    }

    fun fetchUserVariants(user: User) {
        client?.let {
            val experimentClient = it as c_2
            // Only the user id is set on the client; every other field passed here is null.
            experimentClient.e = com.amplitude.experiment.i_2(
                user.id.toString(),
                null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null,
            )
            // The fetch work goes to experimentClient.d, and the Future is kept so completion can
            // be observed.
            val future = experimentClient.d.submit(androidx.work.impl.utils.g_2(experimentClient, 4))
            val observer = CallbackCompletableObserver(v_2(ResponseDefaults.defaults, 6, this, user), NoOpRunnable())
            // The deferred Completable waits on the Future on an io thread, so the main thread is
            // not blocked, and the observer runs on the main thread.
            io.reactivex.rxjava3.internal.operators.completable.CompletableDefer(
                io.reactivex.rxjava3.internal.functions.a_2(future)
            ).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(observer)
            // Registering the observer lets onCancelled dispose it if the fetch is still running.
            disposables.addAll(observer)
        }
    }
}
