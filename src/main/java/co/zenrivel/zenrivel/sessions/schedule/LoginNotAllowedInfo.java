package co.zenrivel.zenrivel.sessions.schedule;

/**
 * Exit state for leaving the interval screen without choosing a time.
 */
public final class LoginNotAllowedInfo extends ScheduleBaseState {
    public static final LoginNotAllowedInfo instance = new LoginNotAllowedInfo();
}
