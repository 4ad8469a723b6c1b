/*
 * Deferred navigation step on a NavigationViewModel, chosen by an integer kind fixed at
 * construction. Most kinds post a launch event object to the model's videoLaunchEvent, while kind
 * 3 posts to joinEvent and kinds 12 and 13 select a tab directly. Kinds 7, 14 and 19 read feature
 * flags to choose between a launch event and a tab. Kind 20 only tracks analytics, and kind 21 and
 * every other value hand the error logger to l2_2.c. Every branch returns Unit.INSTANCE.
 */
package co.zenrivel.zenrivel;

import analytics.AnalyticsTracker;

import app.features.FeatureGate;

import app.models.AiCoachingWithSeededViewAction;

import co.zenrivel.zenrivel.shared.repositories.impl.ConversationBehavior;

import co.zenrivel.zenrivel.sessions.schedule.CoachingCompletedEvent;

import com.google.android.gms.internal.mlkit_vision_common.l2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabNavigationAction implements Function0 {
    /**
     * Kinds run from 0 to 21; any other value, including a negative one, takes the default branch.
     */
    public final int kind;
    /**
     * Shared by all branches; kinds 7, 14 and 19 cast its featureFlags to FeatureGate, so it must
     * be one there.
     */
    public final NavigationViewModel model;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kinds 0 to 2 and 4 to 6 differ only in which launch singleton they post.
                this.model.videoLaunchEvent.setValue(LaunchCoachingTypeSelection.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                this.model.videoLaunchEvent.setValue(LaunchCoachRole.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                this.model.videoLaunchEvent.setValue(LaunchCoachingPlanPage.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                // The completion event goes to joinEvent; this is the only branch that writes that
                // field.
                this.model.joinEvent.setValue(CoachingCompletedEvent.instance);
                return Unit.INSTANCE;
            }
            case 4: {
                this.model.videoLaunchEvent.setValue(LaunchOnDemandCoaching.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                this.model.videoLaunchEvent.setValue(LaunchWorkshopPostSessionAssessment.INSTANCE);
                return Unit.INSTANCE;
            }
            case 6: {
                this.model.videoLaunchEvent.setValue(LaunchSubscription.INSTANCE);
                return Unit.INSTANCE;
            }
            case 7: {
                NavigationViewModel viewModel = this.model;
                // With direct launching on, the one-on-one coaching screen is launched; otherwise
                // the schedule tab is selected with no extra argument.
                if (((FeatureGate) viewModel.featureFlags).launchesScreensDirectly()) {
                    viewModel.videoLaunchEvent.setValue(LaunchOneOnOneCoaching.INSTANCE);
                    return Unit.INSTANCE;
                }
                viewModel.selectTab(TabType.SCHEDULE, null);
                return Unit.INSTANCE;
            }
            case 8: {
                this.model.videoLaunchEvent.setValue(LaunchCareOnboarding.INSTANCE);
                return Unit.INSTANCE;
            }
            case 9: {
                this.model.videoLaunchEvent.setValue(LaunchAccountCreation.INSTANCE);
                return Unit.INSTANCE;
            }
            case 10: {
                this.model.videoLaunchEvent.setValue(LaunchWpa.INSTANCE);
                return Unit.INSTANCE;
            }
            case 11: {
                this.model.videoLaunchEvent.setValue(LaunchGoals.INSTANCE);
                return Unit.INSTANCE;
            }
            case 12: {
                this.model.selectTab(TabType.ASYNC_COACHING_HISTORY, null);
                return Unit.INSTANCE;
            }
            case 13: {
                this.model.selectTab(TabType.MANAGE_PLANS, null);
                return Unit.INSTANCE;
            }
            case 14: {
                NavigationViewModel viewModel = this.model;
                // With AI coaching enabled, the AI tab opens seeded with the session preparation
                // behavior and null for the other two arguments; otherwise the session preparation
                // chat screen launches.
                if (((FeatureGate) viewModel.featureFlags).isAiCoachingEnabled()) {
                    TabType tabType = TabType.AI_COACHING;
                    AiCoachingWithSeededViewAction value = new AiCoachingWithSeededViewAction(ConversationBehavior.SessionPreparation.getBehavior(), null, null);
                    viewModel.selectTab(tabType, value);
                    return Unit.INSTANCE;
                }
                viewModel.videoLaunchEvent.setValue(LaunchSessionPreparationChat.INSTANCE);
                return Unit.INSTANCE;
            }
            case 15: {
                this.model.videoLaunchEvent.setValue(LaunchManageFtuxLinks.INSTANCE);
                return Unit.INSTANCE;
            }
            case 16: {
                this.model.videoLaunchEvent.setValue(LaunchComingSoon.INSTANCE);
                return Unit.INSTANCE;
            }
            case 17: {
                // Each call builds a new instance, but LaunchCoachMatch compares by its flag, so
                // all of these are equal to one another.
                this.model.videoLaunchEvent.setValue(new LaunchCoachMatch(false));
                return Unit.INSTANCE;
            }
            case 18: {
                this.model.videoLaunchEvent.setValue(LaunchLighthouseMessages.INSTANCE);
                return Unit.INSTANCE;
            }
            case 19: {
                NavigationViewModel viewModel = this.model;
                // Uses the same flag as kind 7: direct launching shows the empty coaching plan
                // screen, and otherwise the discover tab is selected.
                if (((FeatureGate) viewModel.featureFlags).launchesScreensDirectly()) {
                    viewModel.videoLaunchEvent.setValue(LaunchCoachingPlanEmpty.INSTANCE);
                    return Unit.INSTANCE;
                }
                viewModel.selectTab(TabType.DISCOVER, null);
                return Unit.INSTANCE;
            }
            // Analytics only: this kind records the click and navigates nowhere.
            case 20:
                this.model.analytics.trackEventName("ExpiredVideoSessionNotificationClicked");
                return Unit.INSTANCE;
            case 21: {
                // Passes the error logger, a fixed name, null and 6 to l2_2.c; no view model event
                // is set.
                l2_2.c(this.model.errorLogger, "InvalidStartCallLink", null, 6);
                return Unit.INSTANCE;
            }
            default: {
                // Reached by kind 22 and any value outside 0 to 21; differs from kind 21 only in
                // the name string.
                l2_2.c(this.model.errorLogger, "InvalidContactMethodForVideoSessionNotificationClicked", null, 6);
                return Unit.INSTANCE;
            }
        }
    }

    public TabNavigationAction(NavigationViewModel navigationViewModel, int i) {
        this.kind = i;
        this.model = navigationViewModel;
    }
}
