/*
 * Shows a nudge bar on a MainFragment built from a navigation event chosen by kind. Kind 0 reads a
 * ScheduleSessionRemainingSessionsNudge, kind 1 reads a JoinSessionSoon, and any other kind reads
 * a ViewSessionStartsSoon. The event is cast to the type its kind expects, so a mismatch throws
 * ClassCastException. Each button hands off to a MainFragmentDialogAction kind.
 */
package co.zenrivel.zenrivel;

import android.content.Context;
import android.content.res.Resources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainFragmentQuantityDialog implements Function0 {
    public final int kind;
    public final MainFragment fragment;
    public final NavigationEvent event;

    @Override
    public final Object invoke() {
        String str;
        switch (this.kind) {
            case 0: {
                MainFragment fragment = this.fragment;
                int remainingSessionCount = ((ScheduleSessionRemainingSessionsNudge) this.event).remainingSessionCount;
                Resources resources;

                Context context = fragment.getContext();
                // getContext is null while the fragment is detached; the text then falls back to
                // null instead of throwing.
                if (context != null && (resources = context.getResources()) != null) {
                    // The count both picks the plural entry and fills its placeholder, so a count
                    // of 1 and a count of 3 can produce different wording.
                    str = resources.getQuantityString(R.plurals.schedule_session_remaining_sessions_nudge_text, remainingSessionCount, Integer.valueOf(remainingSessionCount));
                } else {
                    str = null;
                }
                // The button runs kind 7, which opens scheduling through the schedule controller.
                fragment.bindNudgeBar(str, R.string.ok, new MainFragmentDialogAction(fragment, 7));
                return Unit.INSTANCE;
            }
            case 1: {
                MainFragment fragment = this.fragment;
                int minutes = ((JoinSessionSoon) this.event).minutes;
                // The minute count fills the message together with the matching plural unit word,
                // so 1 and 5 can use different wording; the join button runs kind 6.
                fragment.bindNudgeBar(fragment.getString(R.string.join_session_soon_nudge_text, new Object[]{Integer.valueOf(minutes), fragment.getResources().getQuantityString(R.plurals.time_units_minutes, minutes)}), R.string.join_now, new MainFragmentDialogAction(fragment, 6));
                return Unit.INSTANCE;
            }
            default: {
                MainFragment fragment = this.fragment;
                int minutes = ((ViewSessionStartsSoon) this.event).minutes;
                // Same text as kind 1 but with a view button that runs kind 10 to open session
                // details.
                fragment.bindNudgeBar(fragment.getString(R.string.join_session_soon_nudge_text, new Object[]{Integer.valueOf(minutes), fragment.getResources().getQuantityString(R.plurals.time_units_minutes, minutes)}), R.string.view, new MainFragmentDialogAction(fragment, 10));
                return Unit.INSTANCE;
            }
        }
    }

    public MainFragmentQuantityDialog(MainFragment mainFragment, NavigationEvent navigationEvent, int i) {
        this.kind = i;
        this.fragment = mainFragment;
        this.event = navigationEvent;
    }
}
