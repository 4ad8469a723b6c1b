/*
 * View model for the bookmarks screen. It exposes the list of filter types and a one-shot event
 * stream of bookmark items.
 */
package co.zenrivel.zenrivel.home.bookmarks;

import androidx.lifecycle.MutableLiveData;

import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel;

import kotlin.collections.CollectionsKt;

import app.lifecycle.SingleLiveEvent;

import java.util.List;

public final class BookmarksViewModel extends BooleanViewModel {
    public final MutableLiveData<List<BookmarkType>> filterTypes;
    public final SingleLiveEvent<BookmarkItem> events;
    
    public BookmarksViewModel() {
        this.filterTypes = new MutableLiveData<>();
        this.events = new SingleLiveEvent<>();
        // The list is set during construction, so the first observer immediately receives both
        // filters: coach first, then resources.
        this.filterTypes.setValue(CollectionsKt.listOf(new BookmarkType[]{FromCoachType.fromCoach, ResourceType2.resourceType}));
    }
}
