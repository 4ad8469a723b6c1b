package co.zenrivel.zenrivel.home.bookmarks

import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.utils.data.PageableMarker
import co.zenrivel.zenrivel.utils.launchWithErrorLogging
import co.zenrivel.zenrivel.utils.data.RoomPageableFlow

/**
 * postValue can be called from any thread. Every emission posts the data before clearing the loading flag.
 */
internal fun CoachingBookmarksViewModel.loadCoachingBookmarkFlow(activitiesPageable: PageableMarker) {
    viewModelScope.launchWithErrorLogging("LoadCoachingBookmarks", responseCache, null) {
        (activitiesPageable as RoomPageableFlow<Activity>)
            .data
            .collect {
                pagingState.postValue(it)
                isLoading.postValue(false)
            }
    }
}
