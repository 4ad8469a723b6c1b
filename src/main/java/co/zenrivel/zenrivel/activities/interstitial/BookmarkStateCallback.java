/*
 * Reacts to a loading flag on an InterstitialViewModel. Once loading is false, it publishes a
 * BookmarkedState and a NavigateBackEvent to that view model's LiveData, and the bookmarked value
 * is fixed by the kind chosen at construction.
 */
package co.zenrivel.zenrivel.activities.interstitial;

import co.zenrivel.zenrivel.components.BooleanListener;

/**
 * Posts a bookmark result and then a bookmark error event. Kind 0 reports bookmarked as true; every
 * other kind reports false.
 */
public final class BookmarkStateCallback implements BooleanListener {
    /**
     * View model whose bookmarked state and bookmark error events receive the posted values.
     */
    public final InterstitialViewModel viewModel;
    public final int kind;

    public BookmarkStateCallback(InterstitialViewModel interstitialViewModel, int kind) {
        this.kind = kind;
        this.viewModel = interstitialViewModel;
    }

    @Override
    public final void onLoadingChanged(boolean loading) {

        switch (this.kind) {
            default: {
                // Calls with loading true post nothing, and every call with false posts both
                // values again, so repeated false calls repeat both posts.
                if (loading) break;
                InterstitialViewModel interstitialViewModel = this.viewModel;
                interstitialViewModel.getBookmarkedState().postValue(new InterstitialViewModel.BookmarkedState(false, false));
                interstitialViewModel.getBookmarkErrorEvents().postValue(new NavigateBackEvent());
                break;
            }
            case 0: {
                if (loading) break;
                InterstitialViewModel interstitialViewModel = this.viewModel;
                interstitialViewModel.getBookmarkedState().postValue(new InterstitialViewModel.BookmarkedState(true, false));
                interstitialViewModel.getBookmarkErrorEvents().postValue(new NavigateBackEvent());
                break;
            }
        }
    }
}
