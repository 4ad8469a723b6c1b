/*
 * Turns either a given resource or an id into a one-shot navigation event in state. A resource
 * passed as nav wins over id: it yields LaunchResource with its resolved path, or
 * ResourceNavigationClose when it resolves to no path. Only an id alone starts a lookup through
 * loadResource. With neither, the screen is told to close at once.
 */
package co.zenrivel.zenrivel.resources

import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import kotlinx.coroutines.launch

/**
 * Resolves a resource to a [NavigationPath], either directly from the given [ResourceDto]
 * or by looking it up through the repository by its id.
 */
class ResourceResolverViewModel(id: String?, nav: ResourceDto?) : BooleanViewModel() {
    private val repository = ServiceLocator2.getService().resourceRepository
    private val logger = ErrorLogger()

    val state = SingleLiveEvent<ResourceHolder>()

    init {
        if (nav != null) {
            val path = nav.resolveNavigationPath()
            state.value = if (path != null) {
                LaunchResource(path)
            } else {
                ResourceNavigationClose
            }
        } else if (id != null) {
            // The lookup runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            viewModelScope.launch {
                loadResource(repository, id, logger)
            }
        } else {
            state.value = ResourceNavigationClose
        }
    }
}
