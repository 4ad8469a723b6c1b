/*
 * Builds organization data sources for one URL, and the constructor that made the factory chooses
 * which one. The url-first constructor sets id 0 and yields a RoomResultManager that loads through
 * OrganizationFlowLambda and persists through UrlScopedPersister. That manager's local source is a
 * second factory made with the repository-first constructor, id 1. The id-1 factory yields a Room
 * flow over the organization table with nulls filtered out.
 */
package co.zenrivel.zenrivel.repositories

import androidx.datastore.core.j_2
import androidx.room.coroutines.createFlow
import co.zenrivel.zenrivel.manage.plans.plan.DaoCallbackTask
import co.zenrivel.zenrivel.shared.response.RoomResultManager
import kotlinx.coroutines.flow.filterNotNull

class OrganizationFlowFactory : () -> Any {
    val id: Int
    val repository: OrganizationRepository
    val url: String

    constructor(
        repository: OrganizationRepository,
        url: String
    ) {
        this.id = 1
        this.repository = repository
        this.url = url
    }

    constructor(
        url: String,
        repository: OrganizationRepository
    ) {
        this.id = 0
        this.url = url
        this.repository = repository
    }

    override fun invoke(): Any {
        // Only 0 and 1 are ever set, so every id other than 0 takes the Room flow branch.
        return when (this.id) {
            0 -> RoomResultManager(
                OrganizationFlowLambda(this.repository, this.url)::invoke,
                OrganizationFlowFactory(this.repository, this.url),
                UrlScopedPersister(this.repository, this.url, 1),
                "GetOrganizationObs:" + this.url,
                this.repository.applicationScope,
                PersistenceActionInvoker(1),
                this.repository.settings,
            )
            else -> j_2(
                createFlow(
                    this.repository.organizationDao.database,
                    false,
                    arrayOf("organizationentity"),
                    DaoCallbackTask(22, url, this.repository.organizationDao),
                ).filterNotNull(),
                5,
            )
        }
    }
}
