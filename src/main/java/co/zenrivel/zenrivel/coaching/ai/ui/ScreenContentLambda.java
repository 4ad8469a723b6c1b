/*
 * Holds one of six composable calls, chosen by kind, until it is invoked with a Composer: 0 calls
 * ConversationTitleRow, 1 ThumbsButtons, 2 PendingPlanChangeCard, 3 CurrentPlanCard and 4
 * SubscriptionOption. Any other kind calls ManageItemChevronView.ItemContent. Every branch passes
 * the stored flags, with bit 0 ORed in, through updateChangedFlags.
 */
package co.zenrivel.zenrivel.coaching.ai.ui;

import subscription.model.AvailableSubscription;
import subscription.model.CurrentPlan;
import subscription.model.PendingPlanChange;

import app.functions2.Function0;
import app.functions2.Function1;
import app.functions2.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionSettingsKt;
import co.zenrivel.zenrivel.views.widgets.ManageItemChevronView;

import kotlin.Unit;

public final class ScreenContentLambda implements Function2 {
    public final int changed;
    public final int kind;
    /**
     * Typed Object because its class depends on kind. It is a String for kinds 0 and 1, a plan or
     * subscription model for kinds 2 to 4, and the ManageItemChevronView receiver for any other
     * kind.
     */
    public final Object content;
    /**
     * Its type also depends on kind. It is a Function0 for kinds 0 and 2, a Function2 for 1, and a
     * Function1 for 3 and 4. For any other kind it is a ManageItemChevronView.State.
     */
    public final Object onClick;

    public ScreenContentLambda(Object content, Object onClick, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed = this.changed;
        Object onClick = this.onClick;
        Object content = this.content;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // If kind does not match the stored objects, this switch throws ClassCastException. For
        // example, kind 3 with a String content fails when casting it to CurrentPlan.
        switch (this.kind) {
            case 0:
                AiCoachComposablesKt.ConversationTitleRow((String) content, (Function0) onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                AiCoachComposablesKt.ThumbsButtons((String) content, (Function2) onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                SubscriptionSettingsKt.PendingPlanChangeCard((PendingPlanChange) content, (Function0) onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 3:
                SubscriptionSettingsKt.CurrentPlanCard((CurrentPlan) content, (Function1) onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 4:
                SubscriptionSettingsKt.SubscriptionOption((AvailableSubscription) content, (Function1) onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                int stability = ManageItemChevronView.stability;
                ((ManageItemChevronView) content).ItemContent((ManageItemChevronView.State) onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
