/*
 * Click handler bound to a SearchResultsFragment; each click finds that fragment's navigation
 * controller and calls navigateUp.
 */
package co.zenrivel.zenrivel.discover.search;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class SearchResultsClickListener implements View.OnClickListener {
    // Selects which click handling onClick performs.
    public final int clickId;
    /**
     * Fragment whose NavController handles the click, looked up on each click.
     */
    public final SearchResultsFragment fragment;

    public SearchResultsClickListener(SearchResultsFragment searchResultsFragment, int i) {
        this.clickId = i;
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                // navigateUp moves to the parent destination in the fragment's navigation graph.
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return;
            default:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return;
        }
    }
}
