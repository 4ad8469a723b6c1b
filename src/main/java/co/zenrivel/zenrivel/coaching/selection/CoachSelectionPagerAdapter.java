/*
 * Pager adapter that builds one CoachInfoFragment per entry in its coaches list, so the number of
 * pages follows the list size. Each page gets CoachInfoArgs made from that coach's URL,
 * recommendation id and role. onCoachSelected passes a selection unchanged to the callback held
 * since construction.
 */
package co.zenrivel.zenrivel.coaching.selection;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import co.zenrivel.zenrivel.coaching.bio.CoachInfoArgs;
import co.zenrivel.zenrivel.coaching.bio.CoachInfoFragment;
import co.zenrivel.zenrivel.models.Role;

import java.util.ArrayList;

/**
 * Keeps the context and callback it is given, and starts with an empty coaches list. Each page
 * shows one coach's info; its schedule button hands the coach on to the callback.
 */
public final class CoachSelectionPagerAdapter extends FragmentStatePagerAdapter {
    public final CoachSelectionCallback callback;
    public final Context context;
    /**
     * Both page count and page content read this list, so after it changes the adapter must be
     * told with notifyDataSetChanged, as for any PagerAdapter.
     */
    public final ArrayList<AvailableCoach> coaches;

    public CoachSelectionPagerAdapter(FragmentManager fragmentManager, Context context2, CoachSelectionCallback coachSelectionCallback) {
        super(fragmentManager);
        this.context = context2;
        this.callback = coachSelectionCallback;
        this.coaches = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages.
        return coaches.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie in 0 to size-1, otherwise ArrayList throws
        // IndexOutOfBoundsException.
        AvailableCoach coach = coaches.get(position);
        CoachInfoFragment fragment = new CoachInfoFragment();
        Bundle args = new Bundle();
        // The args are stored as a Serializable under "ARGS_KEY", and both boolean flags are
        // always true here.
        args.putSerializable("ARGS_KEY", new CoachInfoArgs(coach.getCoachUrl(), coach.getCoachRecommendationId(), true, true, coach.getCoachRole()));
        fragment.setArguments(args);
        // The page's schedule click handler is a new CoachSelectionCallback that references this
        // adapter with FORWARD_TO_ADAPTER; the outer callback itself is not handed to the page.
        fragment.setOnScheduleClick(new CoachSelectionCallback(this, CoachSelectionCallback.Action.FORWARD_TO_ADAPTER));
        return fragment;
    }

    /**
     * Passes the four values straight to the constructor's callback, with no checks of its own.
     */
    public void onCoachSelected(String coachUrl, Integer coachRecommendationId, String appointmentDefaultUrl, Role coachRole) {
        callback.invoke(coachUrl, coachRecommendationId, appointmentDefaultUrl, coachRole);
    }
}
