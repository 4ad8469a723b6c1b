package co.zenrivel.zenrivel.activities

import kotlinx.coroutines.rx3.rxSingle

/**
 * query 0 fetches the activity from the network; any other value observes the stored copy for url.
 */
class ActivityQuerySupplier(
    val repository: ActivityRepository,
    val url: String,
    val query: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (query) {
            // Loads the activity response and maps it to its activity
            0 -> rxSingle(repository.contextWithoutJob) {
                getActivityCoroutine(repository, url)
            }.map(ActivityMapper.RESPONSE_TO_ACTIVITY)
            // Observes the stored activity for the url
            else -> repository.activityDao.getActivityByUrl(url)
                .map(ActivityMapper.ENTITY_TO_ACTIVITY)
        }
    }
}
