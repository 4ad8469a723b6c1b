/*
 * Methods a schedule screen implements. ScheduleEventObserver calls each one in response to the
 * matching ScheduleEvent.
 */
package co.zenrivel.zenrivel.sessions.schedule;

import co.zenrivel.zenrivel.coaching.sessions.coachingpicker.CoachPickerData;
import co.zenrivel.zenrivel.models.Role;

public interface ScheduleView {
    void dismiss();

    void scheduleSession(String str, String str2, Role role);

    void showCoachPicker(CoachPickerData coachPickerData);

    void showError(String str);
}
