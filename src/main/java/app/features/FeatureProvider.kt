/*
 * Answers feature questions through one abstract lookup, isFeatureEnabled, which every other
 * method here calls by default with a fixed feature name. An implementation therefore supplies
 * only that lookup, and all the named checks follow from it. Changing a name string changes which
 * configured flag that check reads, so the strings must stay in step with FEATURE_NAMES and the
 * configs.
 */
package app.features

/** Answers which features are on for the signed-in user. */
interface FeatureProvider {
    /**
     * The one method an implementation must supply. The name is passed exactly as written in each
     * default, so isTimelineEnabled() asks for "timeline".
     */
    fun isFeatureEnabled(feature: String): Boolean

    /**
     * isEnabled and isManageExperienceEnabled both read "manage_experience", so they agree unless
     * an implementation overrides only one of them.
     */
    fun isEnabled(): Boolean = isFeatureEnabled("manage_experience")
    fun isManageExperienceEnabled(): Boolean = isFeatureEnabled("manage_experience")
    fun isManageHomeEnabled(): Boolean = isFeatureEnabled("manage_home")
    fun isManagePlansEnabled(): Boolean = isFeatureEnabled("manage_plans")
    fun isConnectPlansEnabled(): Boolean = isFeatureEnabled("connect_plans")
    fun isConnectPlanItemsEnabled(): Boolean = isFeatureEnabled("connect_plan_items")
    fun isTimelineEnabled(): Boolean = isFeatureEnabled("timeline")
    fun isAsyncMessagingEnabled(): Boolean = isFeatureEnabled("async_messaging")
    fun isAsyncConversationEnabled(): Boolean = isFeatureEnabled("async_conversation")
    fun isIxveTorEnabled(): Boolean = isFeatureEnabled("ixvetor")
    fun isIxveTorMemberEnabled(): Boolean = isFeatureEnabled("ixvetor_member")
    /**
     * Goes through isIxveTorMemberEnabled instead of passing the name itself, so an override of
     * that method also changes this answer.
     */
    fun isIxveTorMember(): Boolean = isIxveTorMemberEnabled()
    fun isIxveTorCoach(): Boolean = isFeatureEnabled("ixvetor_coach")
    fun isAiCoachingEnabled(): Boolean = isFeatureEnabled("ai_coaching")
    fun isAiCoachingMember(): Boolean = isFeatureEnabled("ai_coaching_member")
    fun isAiCoachingTabEnabled(): Boolean = isFeatureEnabled("ai_coaching_tab")
    fun isDirectAppEntryEnabled(): Boolean = isFeatureEnabled("direct_app_entry")
    fun isAllRolesLoginEnabled(): Boolean = isFeatureEnabled("all_roles_login")
    fun isWholePersonInsightsFeatureEnabled(): Boolean = isFeatureEnabled("whole_person_insights")
    fun launchesScreensDirectly(): Boolean = isFeatureEnabled("launch_screens_directly")
    fun shouldShowScheduleHeader(): Boolean = isFeatureEnabled("schedule_header")
    fun shouldRefreshSchedule(): Boolean = isFeatureEnabled("refresh_schedule")
    fun shouldRefreshOnResume(): Boolean = isFeatureEnabled("refresh_on_resume")
    fun canBillProactiveSession(): Boolean = isFeatureEnabled("bill_proactive_session")

    companion object {
        /** Every feature name asked above and elsewhere by name; the configs define these. */
        val FEATURE_NAMES = listOf(
            "manage_experience", "manage_home", "manage_plans", "connect_plans", "connect_plan_items", "timeline",
            "async_messaging", "async_conversation", "ixvetor", "ixvetor_member", "ixvetor_coach", "ai_coaching",
            "ai_coaching_member", "ai_coaching_tab", "direct_app_entry", "all_roles_login", "whole_person_insights",
            "launch_screens_directly", "schedule_header", "refresh_schedule", "refresh_on_resume", "bill_proactive_session",
            "webview_video_sessions_test", "native_reonboarding_assessment_a", "growth_insights_in_webview_a",
        )
    }
}
