package co.zenrivel.zenrivel.home.bookmarks

import co.zenrivel.zenrivel.utils.data.PageableMarker
import co.zenrivel.zenrivel.utils.data.RoomPageableFlow

/**
 * postValue can be called from any thread. Every emission posts the data before the loaded flag.
 */
internal fun CoachingBookmarksViewModel.loadCoachingBookmarkFlow(activitiesPageable: PageableMarker) {
    launchTryCatchBlock {
        (activitiesPageable as RoomPageableFlow<ActivityInfo>)
            .flow
            .collect {
                _adapterData.postValue(it)
                _activitiesLoaded.postValue(true)
            }
    }
}
