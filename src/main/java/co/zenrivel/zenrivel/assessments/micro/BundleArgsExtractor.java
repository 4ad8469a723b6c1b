/*
 * Static helpers that read typed arguments out of a Bundle, and in one case an Intent extra,
 * through the class-checked getSerializable, getParcelable and getParcelableArrayList overloads.
 * Each helper pairs one key string with one expected class. Several helpers share ARGS_KEY or
 * DATA_TAG, so the class argument is what tells their readers apart. A missing key or a value of
 * another class gives null instead of an exception.
 */
package co.zenrivel.zenrivel.assessments.micro;

import android.content.Intent;
import android.os.Bundle;

import co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs;
import co.zenrivel.zenrivel.coaching.plan.CoachingTypeArgs;
import co.zenrivel.zenrivel.coaching.selection.CoachSelectionArgs;
import co.zenrivel.zenrivel.discover.AdapterStateEntry;
import co.zenrivel.zenrivel.discover.search.FilterOptions;
import co.zenrivel.zenrivel.discover.search.SearchResultArgs;
import co.zenrivel.zenrivel.home.reset.ResetScreen;
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView;
import co.zenrivel.zenrivel.login.SocialLoginViewModel;
import co.zenrivel.zenrivel.manage.plans.plan.PlanIntroBottomSheetData;
import co.zenrivel.zenrivel.manage.plans.plan.SectionCompletedData;
import co.zenrivel.zenrivel.messages.MessagesArgs;
import co.zenrivel.zenrivel.models.Block;
import co.zenrivel.zenrivel.models.CompletionSummary;
import co.zenrivel.zenrivel.models.Goal;
import co.zenrivel.zenrivel.models.GoalAction;
import co.zenrivel.zenrivel.models.ResourceDto;
import co.zenrivel.zenrivel.models.Role;
import co.zenrivel.zenrivel.models.ScheduleDetails;
import co.zenrivel.zenrivel.models.User;
import co.zenrivel.zenrivel.navigation.NavigationPath;
import co.zenrivel.zenrivel.repositories.RecurringInterval;
import co.zenrivel.zenrivel.session.SessionAction;
import co.zenrivel.zenrivel.sessions.schedule.ScheduleArgs;
import co.zenrivel.zenrivel.sessions.schedule.ScheduleIntervalArgs;
import co.zenrivel.zenrivel.sessions.schedule.SessionDurationSelectionBottomSheet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public abstract class BundleArgsExtractor {

    /**
     * ARGS_KEY is shared with seven other readers here, so a bundle filled for another screen
     * gives null because its value is not a CoachingTypeArgs.
     */
    public static Serializable getCoachingTypeArgs(Bundle bundle) {
        return bundle.getSerializable("ARGS_KEY", CoachingTypeArgs.class);
    }

    /**
     * Declared to return Object, so the CompletionSummary type is lost at this boundary and must
     * be recovered with a cast.
     */
    public static Object getCompletionSummary(Bundle bundle) {
        return bundle.getParcelable("COMPLETION_SUMMARY_KEY", CompletionSummary.class);
    }

    public static Serializable getCoachingPlanArgs(Bundle bundle) {
        return bundle.getSerializable("ARGS_KEY", CoachingPlanArgs.class);
    }

    public static Serializable getScheduleDetails(Bundle bundle) {
        return bundle.getSerializable("SCHEDULE_DETAILS", ScheduleDetails.class);
    }

    public static Serializable getMicroAssessmentArgs(Bundle bundle) {
        return bundle.getSerializable("ARGS_KEY", MicroAssessmentArgs.class);
    }

    public static Serializable getMessagesArgs(Bundle bundle) {
        return bundle.getSerializable("ARGS_KEY", MessagesArgs.class);
    }

    /**
     * DATA_TAG is also read by getPlanStepDataTag with SectionCompletedData, and the class passed
     * decides which of the two readers gets a non-null result.
     */
    public static Object getPlanDataTag(Bundle bundle) {
        return bundle.getParcelable("DATA_TAG", PlanIntroBottomSheetData.class);
    }

    public static Serializable getResetScreen(Bundle bundle) {
        return bundle.getSerializable("RESET_SCREEN", ResetScreen.class);
    }

    public static Serializable getSessionAction(Bundle bundle) {
        return bundle.getSerializable("session_action", SessionAction.class);
    }

    public static Serializable getIntervalResult(Bundle bundle) {
        return bundle.getSerializable("INTERVAL_RESULT_KEY", RecurringInterval.class);
    }

    public static Serializable getBlockResult(Bundle bundle) {
        return bundle.getSerializable("BLOCK_RESULT_KEY", Block.class);
    }

    /**
     * A Date is Serializable rather than Parcelable, so it goes through getSerializable.
     */
    public static Serializable getCompleteByDate(Bundle bundle) {
        return bundle.getSerializable("COMPLETE_BY_DATE", Date.class);
    }

    public static Serializable getScheduleArgs(Bundle bundle) {
        return bundle.getSerializable("ARGS_KEY", ScheduleArgs.class);
    }

    public static Serializable getScheduleIntervalArgs(Bundle bundle) {
        return bundle.getSerializable("SCHEDULE_INTERVAL_ARGS", ScheduleIntervalArgs.class);
    }

    public static Serializable getScheduleDurationArgs(Bundle bundle) {
        return bundle.getSerializable("ARGS_KEY",
                SessionDurationSelectionBottomSheet.ScheduleDurationSelectionArgs.class);
    }

    public static Serializable getResourceDto(Bundle bundle) {
        return bundle.getSerializable("RESOURCE_KEY", ResourceDto.class);
    }

    /**
     * The pause start and end use separate keys and each gives null on its own when absent, so one
     * can be present without the other.
     */
    public static Serializable getPauseStartDate(Bundle bundle) {
        return bundle.getSerializable("PAUSE_START_DATE_ARG", Date.class);
    }

    public static Serializable getPauseEndDate(Bundle bundle) {
        return bundle.getSerializable("PAUSE_END_DATE_ARG", Date.class);
    }

    public static Object getCoachRole(Bundle bundle) {
        return bundle.getParcelable("COACH_ROLE_KEY", Role.class);
    }

    public static Serializable getGoalArg(Bundle bundle) {
        return bundle.getSerializable("ARGS_KEY", Goal.class);
    }

    /**
     * Uses ARGS_KEY_USER rather than ARGS_KEY, so a User can share a bundle with one of the
     * ARGS_KEY values without either overwriting the other.
     */
    public static Serializable getUserArg(Bundle bundle) {
        return bundle.getSerializable("ARGS_KEY_USER", User.class);
    }

    public static Object getFilterOptions(Bundle bundle) {
        return bundle.getParcelable("FILTER_OPTIONS_KEY", FilterOptions.class);
    }

    /**
     * The key is ARGS, which is a different bundle entry from ARGS_KEY.
     */
    public static Serializable getSearchResultArgs(Bundle bundle) {
        return bundle.getSerializable("ARGS", SearchResultArgs.class);
    }

    /**
     * Returns a raw ArrayList requested with AdapterStateEntry as the element class, or null when
     * the key is absent.
     */
    public static ArrayList getAdapterState(Bundle bundle) {
        return bundle.getParcelableArrayList("ADAPTER_STATE_KEY", AdapterStateEntry.class);
    }

    public static Serializable getCoachSelectionArgs(Bundle bundle) {
        return bundle.getSerializable("ARGS_KEY", CoachSelectionArgs.class);
    }

    /**
     * Keys are case-sensitive, and this one is lower case like session_action, so the writer must
     * use exactly this spelling.
     */
    public static Serializable getSubDimensionScores(Bundle bundle) {
        return bundle.getSerializable("sub_dimension_scores", InsightsTopTraitsView.TraitTypeSubsectionDetails.class);
    }

    public static Serializable getSignInType(Bundle bundle) {
        return bundle.getSerializable("SIGN_IN_TYPE_KEY", SocialLoginViewModel.SignInType.class);
    }

    public static Object getPlanStepDataTag(Bundle bundle) {
        return bundle.getParcelable("DATA_TAG", SectionCompletedData.class);
    }

    public static Serializable getGoalAction(Bundle bundle) {
        return bundle.getSerializable("ARGS_KEY_GOAL_ACTION", GoalAction.class);
    }

    /**
     * The only helper that reads from an Intent; getSerializableExtra applies the same class check
     * as the Bundle readers.
     */
    public static Serializable getNavigationPath(Intent intent) {
        return intent.getSerializableExtra("NAVIGATION_PATH_KEY", NavigationPath.class);
    }
}
