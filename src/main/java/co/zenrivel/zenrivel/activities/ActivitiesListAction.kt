/*
 * Chooses one of three no-argument actions by kind and casts the target to match. Kind 0 loads
 * more data through the flow view model. Kind 1 passes a FetchActivitiesAction's flow onward. Any
 * other kind requests the next page from a pageable data store, and does nothing when that store
 * is null or not a PageableDataRepository.
 */
package co.zenrivel.zenrivel.activities

import co.zenrivel.zenrivel.utils.data.PageableDataRepository
import kotlinx.coroutines.flow.Flow

class ActivitiesListAction(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                ((target as BaseActivitiesMvvmFlowFragment<*, *>).model as BaseActivitiesMvvmFlowViewModel).loadMoreData()
                return Unit
            }

            1 -> {
                val flow = (target as FetchActivitiesAction).invoke() as Flow<*>
                return androidx.datastore.core.j_2(flow, 2)
            }

            else -> {
                (((target as BaseActivitiesMvvmFragment<*, *>).model as BasePageableViewModel)
                    .dataStore as? PageableDataRepository<*>)
                    ?.loadNextPage()
                return Unit
            }
        }
    }
}
