/*
 * Runs one navigation request on NavigationViewModel, chosen by caseIndex, for a given user and
 * NavigationPath, then returns Unit. Each case casts the path to its own NavigationPath subtype,
 * so the index and the path's runtime type must agree or a ClassCastException follows. Cases 2
 * onward share one pattern: resolveAiCoachingTab picks the tab. When it returns null, the user's
 * default tab is selected with no action and the path's data is dropped.
 */
package co.zenrivel.zenrivel;

import aicoaching.AiCoachingAssessmentLaunchAction;
import app.models.AiCoachingConversationViewAction;
import app.models.AiCoachingInkExperienceViewAction;
import app.models.AiCoachingWithSeededViewAction;
import co.zenrivel.zenrivel.manage.ManageItem;
import co.zenrivel.zenrivel.manage.SelectInsightTabAction;
import co.zenrivel.zenrivel.models.User;
import co.zenrivel.zenrivel.navigation.NavigationPath;
import app.features.FeatureGate;
import functions.Invokable;

import kotlin.Unit;

public final class NavigationAction implements Invokable {

    /**
     * 0 is the report view, 1 insights, 2 a conversation, 3 an ink story, 4 an assessment launch,
     * and any other value a seeded conversation.
     */
    public final int caseIndex;

    public final NavigationViewModel viewModel;

    public final User user;

    public final NavigationPath path;

    public NavigationAction(NavigationViewModel navigationViewModel, User user, NavigationPath navigationPath, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = navigationViewModel;
        this.user = user;
        this.path = navigationPath;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        NavigationPath navigationPath = this.path;
        User user = this.user;
        final NavigationViewModel navigationViewModel = this.viewModel;
        switch (caseIndex) {
            case 0:
                // The tab is switched only while the gate is off, but the report launch event is
                // posted in both cases, after any tab switch.
                if (!((FeatureGate) navigationViewModel.featureFlags).isEnabled()) {
                    navigationViewModel.selectTab(navigationViewModel.resolveInsightsTab(user), null);
                }
                // The path is cast here even when no tab was switched, so a path of another type
                // throws before the event is posted.
                navigationViewModel.videoLaunchEvent.setValue(new LaunchReport(((NavigationPath.ReportView) navigationPath).getReportId()));
                return Unit.INSTANCE;
            case 1:
                // With the gate on, no tab is selected and the insights page opens instead. A
                // care user reaching here is reported, but is still redirected.
                if (((FeatureGate) navigationViewModel.featureFlags).isEnabled()) {
                    if (user.isCareUser()) {
                        navigationViewModel.errorLogger.report("UnexpectedIxveTorCareScenario", "Async Coaching member is an unexpected Ready member. Insights is incorrect for them.", false);
                    }
                    navigationViewModel.videoLaunchEvent.setValue(LaunchInsightsPage.INSTANCE);
                } else {
                    TabType tabType = navigationViewModel.resolveInsightsTab(user);
                    ManageItem tab = ((NavigationPath.MeInsightsViewPath) navigationPath).getTab();
                    // A path with no tab selects the insights tab alone, without a
                    // SelectInsightTabAction.
                    navigationViewModel.selectTab(tabType, tab != null ? new SelectInsightTabAction(tab) : null);
                }
                return Unit.INSTANCE;
            case 2:
                TabType resolveAiCoachingTab = navigationViewModel.resolveAiCoachingTab();
                if (resolveAiCoachingTab != null) {
                    String conversationId = ((NavigationPath.AICoachingPath) navigationPath).getConversationId();
                    // A null conversation id opens the AI coaching tab with no action rather than
                    // a specific conversation.
                    navigationViewModel.selectTab(resolveAiCoachingTab, conversationId != null ? new AiCoachingConversationViewAction(conversationId) : null);
                } else {
                    // The path is not cast on this fallback branch, so a mismatched path type
                    // fails only when resolveAiCoachingTab returns a tab.
                    navigationViewModel.selectTab(navigationViewModel.getDefaultTab(user), null);
                }
                return Unit.INSTANCE;
            case 3:
                TabType resolveAiCoachingTab2 = navigationViewModel.resolveAiCoachingTab();
                if (resolveAiCoachingTab2 != null) {
                    navigationViewModel.selectTab(resolveAiCoachingTab2, new AiCoachingInkExperienceViewAction(((NavigationPath.AICoachingExperience) navigationPath).getStoryId()));
                } else {
                    navigationViewModel.selectTab(navigationViewModel.getDefaultTab(user), null);
                }
                return Unit.INSTANCE;
            case 4:
                TabType resolveAiCoachingTab3 = navigationViewModel.resolveAiCoachingTab();
                if (resolveAiCoachingTab3 != null) {
                    navigationViewModel.selectTab(resolveAiCoachingTab3, new AiCoachingAssessmentLaunchAction(((NavigationPath.AICoachingAssessmentLaunch) navigationPath).getAssessmentType()));
                } else {
                    navigationViewModel.selectTab(navigationViewModel.getDefaultTab(user), null);
                }
                return Unit.INSTANCE;
            default:
                TabType resolveAiCoachingTab4 = navigationViewModel.resolveAiCoachingTab();
                if (resolveAiCoachingTab4 != null) {
                    // The seeded action takes the behavior, the initial user message and the
                    // initial system message, in that order.
                    NavigationPath.AICoachingWithSeeding seedingPath = (NavigationPath.AICoachingWithSeeding) navigationPath;
                    navigationViewModel.selectTab(resolveAiCoachingTab4, new AiCoachingWithSeededViewAction(seedingPath.getBehavior(), seedingPath.getInitialUserMessage(), seedingPath.getInitialSystemMessage()));
                } else {
                    navigationViewModel.selectTab(navigationViewModel.getDefaultTab(user), null);
                }
                return Unit.INSTANCE;
        }
    }
}
