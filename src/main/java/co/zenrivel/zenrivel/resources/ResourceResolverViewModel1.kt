/*
 * An extension on ResourceResolverViewModel that turns the repository's resource stream into
 * navigation state.
 */
package co.zenrivel.zenrivel.resources

import co.zenrivel.zenrivel.repositories.ResourceRepository
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import kotlinx.coroutines.flow.collectLatest
import logging.ErrorReporter

/**
 * Loads the resource behind [resourceUrl] and publishes where to navigate next; failures are logged.
 */
internal suspend fun ResourceResolverViewModel.loadResource(
    resourceRepository: ResourceRepository,
    resourceUrl: String,
    errorLog: ErrorReporter
) {
    // collectLatest cancels handling of an older emission when a newer one arrives, and suspends
    // until the flow completes.
    resourceRepository
        .getResource(resourceUrl)
        .data
        .collectLatest { result ->
            val resource = result.getOrNull()
            if (resource != null) {
                // A loaded resource with no navigation path becomes ResourceNavigationClose, while
                // a failed result leaves the state unchanged.
                val newState: ResourceHolder = resource.resolveNavigationPath()?.let { LaunchResource(it) }
                        ?: ResourceNavigationClose
                state.value = newState
            } else {
                l2_2.b(errorLog, "ResourceDataLoad", result.exceptionOrNull(), 4)
            }
        }

}
