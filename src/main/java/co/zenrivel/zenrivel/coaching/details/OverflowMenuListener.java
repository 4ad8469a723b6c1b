/*
 * Routes a popup-menu click to the fragment's model, using the item's order as an index into
 * fragment.menuActions.
 */
package co.zenrivel.zenrivel.coaching.details;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class OverflowMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final EngagedCoachingDetailsFragment fragment;

    public OverflowMenuListener(EngagedCoachingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        EngagedCoachingDetailsFragment fragment = this.fragment;
        // Each item's order must equal the position of its action in menuActions. Returning true
        // reports the click as handled.
        fragment.getModel().onAction((DetailsAction) fragment.menuActions.get(menuItem.getOrder()));
        return true;
    }
}
