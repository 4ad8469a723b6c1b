package co.zenrivel.zenrivel.home.bookmarks

import co.zenrivel.zenrivel.utils.ServiceLocator2
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.activities.ActivitiesViewModel
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.data.Pageable
import kotlinx.coroutines.launch

/**
 * Both parameters default to shared instances; passing others replaces them for this view model
 * only.
 */
class CoachingBookmarksViewModel(
  errorHandler: ErrorHandler = ResponseDefaults.errorHandler,
  activitiesPageable: Pageable = ServiceLocator2.getService().repo.activitiesPageable
) : ActivitiesViewModel(
  { activitiesPageable },
  errorHandler
) {
    init {
        // Loading runs once per instance in viewModelScope, so it is cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            loadBookmarks(
                activitiesPageable,
                this@CoachingBookmarksViewModel
            )
        }
    }
}
