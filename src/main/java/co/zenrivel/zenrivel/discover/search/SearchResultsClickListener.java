package co.zenrivel.zenrivel.discover.search;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2;

public final class SearchResultsClickListener implements View.OnClickListener {
    // Selects which click handling onClick performs.
    public final int clickId;
    public final SearchResultsFragment fragment;

    public SearchResultsClickListener(SearchResultsFragment searchResultsFragment, int i) {
        this.clickId = i;
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so the value of clickId does not change what a click
        // does.
        switch (this.clickId) {
            case 0:
                L_2.a(this.fragment).c();
                return;
            default:
                L_2.a(this.fragment).c();
                return;
        }
    }
}
