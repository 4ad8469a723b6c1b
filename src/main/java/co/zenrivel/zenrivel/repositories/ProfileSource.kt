package co.zenrivel.zenrivel.repositories

import androidx.room.rxjava3.RxRoom
import co.zenrivel.zenrivel.manage.plans.plan.DaoCallbackTask

/**
 * Loads data for [url]; [kind] selects the source:
 * 0 coach profile from the API, 1 coach profile from the database,
 * 2 coach from the API, 3 coach from the database,
 * 4 care profile from the API, anything else the user profile from the API.
 */
class ProfileSource(
    val featureManager: UserRepository,
    val url: String,
    val kind: Int
) : () -> Any {
    /**
     * Any kind outside 0 to 4 falls through to the user profile API, so an unknown kind never
     * throws here.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> featureManager.userApi.getCoachProfile(url).map(ResponseMappers.COACH_PROFILE)
            // Database kinds return a Flowable that Room emits again when the listed table
            // changes, so the table name must match the entity's table.
            1 -> {
                val coachProfileDao = featureManager.coachProfileDao
                val tables = arrayOf("coachprofileentity")
                val task = DaoCallbackTask(17, url, coachProfileDao)
                // false means the query does not run inside a transaction.
                val flowable = RxRoom.createFlowable(coachProfileDao.database, false, tables, task)
                flowable.map(ResponseMappers.COACH_PROFILE_ENTITY)
            }
            2 -> featureManager.userApi.getCoach(url).map(ResponseMappers.COACH)
            3 -> {
                val coachDao = featureManager.coachDao
                val tables = arrayOf("coachentity")
                val task = DaoCallbackTask(15, url, coachDao)
                val flowable = RxRoom.createFlowable(coachDao.database, false, tables, task)
                flowable.map(ResponseMappers.COACH_ENTITY)
            }
            4 -> featureManager.userApi.getCareProfile(url)
            else -> featureManager.userApi.getUserProfile(url).map(ResponseMappers.DEFAULT_PROFILE)
        }
}
