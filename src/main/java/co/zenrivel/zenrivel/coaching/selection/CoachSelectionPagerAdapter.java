package co.zenrivel.zenrivel.coaching.selection;

import android.content.Context;

import androidx.fragment.app.j0_2;
import androidx.fragment.app.o0_2;

import java.util.ArrayList;

/**
 * Keeps the context and callback it is given, and starts with an empty fragments list.
 */
public final class CoachSelectionPagerAdapter extends o0_2 {
    public final CoachSelectionCallback callback;
    public final Context context;
    public final ArrayList fragments;

    public CoachSelectionPagerAdapter(j0_2 fragmentManager, Context context2, CoachSelectionCallback coachSelectionCallback) {
        super(fragmentManager);
        this.context = context2;
        this.callback = coachSelectionCallback;
        this.fragments = new ArrayList();
    }
}
