/*
 * Builds an activities view model over a pageable marker, by default the activity repository's
 * flow and the default error handler, and starts loading the coaching bookmark flow on
 * construction.
 */
package co.zenrivel.zenrivel.home.bookmarks

import co.zenrivel.zenrivel.utils.ServiceLocator2
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.framework.c_2
import co.zenrivel.zenrivel.activities.BaseActivitiesMvvmFlowViewModel
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.data.PageableMarker
import kotlinx.coroutines.launch

class CoachingBookmarksViewModel(
  errorHandler: ErrorHandler = ResponseDefaults.errorHandler,
  activitiesPageable: PageableMarker = ServiceLocator2.getService().activityRepository.activitiesFlow
) : BaseActivitiesMvvmFlowViewModel(
  c_2(activitiesPageable, 16),
  errorHandler
) {
    init {
        // Runs in viewModelScope, so loading is cancelled when the view model is cleared.
        viewModelScope.launch {
            loadCoachingBookmarkFlow(activitiesPageable)
        }
    }
}
