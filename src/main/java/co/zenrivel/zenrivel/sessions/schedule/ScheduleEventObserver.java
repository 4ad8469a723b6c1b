/*
 * Passes values observed on the schedule screen to a fragment that is both a LoadingFragment and a
 * ScheduleView. At index 0 the value is a blocking-indicator state, and the bottom bar is shown
 * only while that state is LOADING. At any other index the value is a ScheduleEvent, and the
 * matching ScheduleView method is called with data taken from the event. The same fragment object
 * serves both roles: it is used as a BaseFragment and cast back to ScheduleView.
 */
package co.zenrivel.zenrivel.sessions.schedule;

import co.zenrivel.zenrivel.fragments.BaseFragment;
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment;
import app.functions2.Function1;
import kotlin.Unit;

public final class ScheduleEventObserver implements Function1 {
    // Selects which action invoke() runs.
    public final int index;
    public final LoadingFragment fragment;

    public ScheduleEventObserver(ScheduleView scheduleView, int i) {
        this.index = i;
        // Throws ClassCastException here, at construction, if the ScheduleView passed in is not a
        // LoadingFragment.
        this.fragment = (LoadingFragment) scheduleView;
    }

    @Override // app.functions2.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // An observer built with index 0 must only receive indicator states, or this cast
                // throws.
                ScheduleSessionButtonHandler.ScheduleSessionBlockingIndicatorState scheduleSessionBlockingIndicatorState = (ScheduleSessionButtonHandler.ScheduleSessionBlockingIndicatorState) obj;
                BaseFragment baseFragment = this.fragment;
                if (scheduleSessionBlockingIndicatorState == ScheduleSessionButtonHandler.ScheduleSessionBlockingIndicatorState.LOADING) {
                    baseFragment.setBottomBarVisible(true);
                } else {
                    baseFragment.setBottomBarVisible(false);
                }
                return Unit.INSTANCE;
            default:
                // Event types with no matching branch are ignored. A null value is ignored too,
                // because every instanceof test is false for null.
                ScheduleEvent scheduleEvent = (ScheduleEvent) obj;
                boolean isLaunchSession = scheduleEvent instanceof LaunchScheduleSession;
                LoadingFragment loadingFragment = this.fragment;
                if (isLaunchSession) {
                    LaunchScheduleSession launchScheduleSession = (LaunchScheduleSession) scheduleEvent;
                    ((ScheduleView) loadingFragment).scheduleSession(launchScheduleSession.getCoachUrl(), launchScheduleSession.getAppointmentDefaultsUrl(), launchScheduleSession.getCoachRole());
                } else if (scheduleEvent instanceof ShowCoachPicker) {
                    ((ScheduleView) loadingFragment).showCoachPicker(((ShowCoachPicker) scheduleEvent).getCoachPickerData());
                } else if (scheduleEvent instanceof CoachingCompletedEvent) {
                    ((ScheduleView) loadingFragment).dismiss();
                } else if (scheduleEvent instanceof LaunchCoachingType) {
                    ((ScheduleView) loadingFragment).showError(((LaunchCoachingType) scheduleEvent).getSessionOptionId());
                }
                return Unit.INSTANCE;
        }
    }
}
