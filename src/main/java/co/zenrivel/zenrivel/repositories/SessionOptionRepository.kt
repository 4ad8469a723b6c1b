/*
 * Keeps session options behind a RoomResultManager built from a load lambda, a database-backed
 * source and two SessionOptionWriter callbacks. Reads go through the manager's data flow. refresh
 * reloads that manager, and refreshSessionKmp launches a refresh lambda on the application scope
 * without waiting for it. close does not reload anything; it only puts a new manager in
 * resultManager.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.SessionOptionApi
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.shared.response.RoomResultManager
import co.zenrivel.zenrivel.utils.LogWrapper
import co.zenrivel.zenrivel.utils.ServiceLocator2
import coroutines.AppCoroutines
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import sessions.SessionOptionSource

class SessionOptionRepository : CloseableBase(), SessionOptionSource {
    internal val api: SessionOptionApi = NetworkClientHolder.getClient().retrofit.create(SessionOptionApi::class.java)
    val dao = RoomDbMigrator.appDatabase.activityDatabaseWrapper()
    val config: UserRepository = ServiceLocator2.getService().userRepository
    private val errorHandler = PersistenceActionInvoker(5)
    private val rumTracker = com.datadog.android.rum.tracking.c_2(11)
    private val scope = AppCoroutines.applicationScope
    private val appPreferences: LogWrapper = GlobalContext.get().get()
    /**
     * The application scope's context with its Job removed, so code using it gets the other
     * context elements but not that scope's Job.
     */
    val scopeContext: CoroutineContext = scope.coroutineContext.minusKey(Job)
    /**
     * Reassigned by close, so a caller that kept the old manager keeps reading from the old
     * instance.
     */
    var resultManager: RoomResultManager<List<SessionOption>> = createSessionOptionManager()

    private fun createSessionOptionManager(): RoomResultManager<List<SessionOption>> = RoomResultManager(
        { SessionOptionsLambda(this)() },
        androidx.sqlite.db.framework.c_2(this, 25),
        SessionOptionWriter(this, 0),
        SessionOptionWriter(this, 1),
        "SessionOptionObs",
        scope,
        errorHandler,
        appPreferences,
    )

    suspend fun getSessionOption(optionId: String): SessionOption {
        val list = resultManager.data.first().getOrThrow()
        // Throws the stored error when the first result is a failure, and throws
        // NullPointerException when no option has this id.
        return list.find { it.id == optionId }!!
    }

    override fun close() {
        resultManager = createSessionOptionManager()
    }

    fun refreshSessionKmp() {
        scope.launch {
            RefreshSessionLambda(this@SessionOptionRepository)(this)
        }
    }

    suspend fun refresh() {
        resultManager.reloadData()
    }
}
