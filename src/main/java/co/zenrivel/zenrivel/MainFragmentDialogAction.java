/*
 * Deferred action on a MainFragment, selected by an integer kind fixed at construction. Kinds 0 to
 * 3 show a nudge bar whose button runs a new instance with a follow-up kind (5, 8, 9 or 11), and
 * kinds 5 to 11 call the fragment's NavigationViewModel. Kind 4 runs the model's pending launch.
 */
package co.zenrivel.zenrivel;

import co.zenrivel.zenrivel.utils.AppExtensions;

import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph;

import kotlin.Unit;

import resources.PendingAction;
import kotlin.jvm.functions.Function0;

public final class MainFragmentDialogAction implements Function0 {
    /**
     * Values outside 0 to 11 reach the default branch.
     */
    public final int kind;
    public final MainFragment fragment;

    @Override
    public final Object invoke() {
        MainFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The button runs kind 9, which opens scheduling through the schedule controller.
                fragment.bindNudgeBar(fragment.getString(2132018488), 2132018229, new MainFragmentDialogAction(fragment, 9));
                return Unit.INSTANCE;
            case 1:
                // The button runs kind 5, which opens scheduling through the schedule controller.
                fragment.bindNudgeBar(fragment.getString(2132018046), R.string.ok, new MainFragmentDialogAction(fragment, 5));
                return Unit.INSTANCE;
            case 2:
                // The button runs kind 11, which asks the model to join the session.
                fragment.bindNudgeBar(fragment.getString(2132018536), R.string.join_now, new MainFragmentDialogAction(fragment, 11));
                return Unit.INSTANCE;
            case 3:
                // Same message as kind 2 but with a view button, whose kind 8 opens session
                // details.
                fragment.bindNudgeBar(fragment.getString(2132018536), R.string.view, new MainFragmentDialogAction(fragment, 8));
                return Unit.INSTANCE;
            case 4: {
                NavigationViewModel navigationViewModel = fragment.getModel();
                PendingAction pendingLaunch = navigationViewModel.pendingLaunch;
                // A pending launch is optional; when none is set, only the clearing below happens.
                if (pendingLaunch != null) {
                    pendingLaunch.invoke();
                }
                // Cleared after running, so the same pending launch never fires twice from this
                // branch.
                navigationViewModel.pendingLaunch = null;
                return Unit.INSTANCE;
            }
            // Kinds 5, 7 and 9 behave identically and differ only in who creates them: 9 comes
            // from kind 0, 5 from kind 1, and 7 from MainFragmentQuantityDialog.
            case 5: {
                fragment.getModel().scheduleController.onScheduleClicked();
                return Unit.INSTANCE;
            }
            case 6: {
                fragment.getModel().onJoinSessionClicked();
                return Unit.INSTANCE;
            }
            case 7: {
                fragment.getModel().scheduleController.onScheduleClicked();
                return Unit.INSTANCE;
            }
            case 8: {
                fragment.getModel().openSessionDetails();
                return Unit.INSTANCE;
            }
            case 9: {
                fragment.getModel().scheduleController.onScheduleClicked();
                return Unit.INSTANCE;
            }
            case 10: {
                fragment.getModel().openSessionDetails();
                return Unit.INSTANCE;
            }
            case 11: {
                fragment.getModel().onJoinSessionClicked();
                return Unit.INSTANCE;
            }
            // This is the only branch that returns something other than Unit.INSTANCE.
            default:
                return MainNavGraph.viewModel(AppExtensions.getBaseActivity(fragment));
        }
    }

    public MainFragmentDialogAction(MainFragment mainFragment, int i) {
        this.kind = i;
        this.fragment = mainFragment;
    }
}
