/*
 * Reacts to a boolean outcome by posting a bookmark state and an error navigation event to an
 * ActivityViewModel when the outcome is false, with the constructor's mode choosing the bookmarked
 * flag.
 */
package app.activity;

import co.zenrivel.zenrivel.activities.details.ResourceDetailViewModel;

public final class BookmarkCallback
implements co.zenrivel.zenrivel.components.BooleanListener {
  public final int mode;
  public final ActivityViewModel viewModel;

  public BookmarkCallback(ActivityViewModel activityViewModel, int mode) {
    this.mode = mode;
    this.viewModel = activityViewModel;
  }

  @Override
  public final void onLoadingChanged(boolean result) {
    // Mode 0 posts BookmarkedState(false, false), and any other mode posts BookmarkedState(true,
    // false); a true result posts nothing in either case.
    switch (this.mode) {
      default: {
        if (result) break;
        ActivityViewModel activityViewModel = this.viewModel;
        activityViewModel.getData().postValue(
            new ResourceDetailViewModel.BookmarkedState(true, false));
        activityViewModel.getNavigation().postValue(new BookmarkErrorEvent());
        break;
      }
      case 0: {
        if (result) break;
        ActivityViewModel activityViewModel = this.viewModel;
        activityViewModel.getData().postValue(
            new ResourceDetailViewModel.BookmarkedState(false, false));
        activityViewModel.getNavigation().postValue(new BookmarkErrorEvent());
      }
    }
  }
}
