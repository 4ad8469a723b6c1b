/*
 * Composable content for the AI coaching fragment, with kind choosing one layer of a nested chain.
 * Any kind other than 0, 1 or 2 provides the fragment's analytics around a kind-2 instance. Kind 2
 * calls k1_2.a with a kind-1 instance as content, kind 1 calls S2_2.a with C0_2.c and a kind-0
 * instance, and kind 0 builds two actions and renders AiCoachingScreen with the fragment's view
 * model. Each layer wraps its child through h_2.d with a fixed key and the current composer, so
 * one instance built with an outer kind drives the whole screen.
 */
package co.zenrivel.zenrivel.coaching.ai;

import androidx.compose.foundation.layout.C0_2;
import androidx.compose.material3.S2_2;
import androidx.compose.material3.k1_2;
import androidx.compose.runtime.W_2;

import analytics.compose.AnalyticsComposables;

import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel;

import app.functions2.Function0;
import app.functions2.Function2;

import kotlin.Unit;

public final class AiCoachingContent implements Function2 {
    public final AiCoachingFragment fragment;
    public final int kind;

    public AiCoachingContent(AiCoachingFragment aiCoachingFragment, int kind) {
        this.kind = kind;
        this.fragment = aiCoachingFragment;
    }


    @Override
    public Object invoke(Object object, Object changed) {

        int kind = this.kind;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) object;
        // Each branch skips its content when the composer reports nothing changed.
        switch (kind) {
            default: {
                androidx.compose.runtime.n_2 composerImpl;
                // Only the low two bits of changed are tested. For changed 6, 6 & 3 is 2, so y()
                // is consulted and a true result takes the Q() path. For changed 1, 1 & 3 is 1, so
                // the content is always emitted.
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.Q();
                } else {
                    AiCoachingFragment aiCoachingFragment = this.fragment;
                    // Analytics are read from the fragment's field on each pass that is not
                    // skipped, not captured when this instance was made.
                    AnalyticsComposables.ProvideAnalytics(aiCoachingFragment.analytics, androidx.compose.runtime.internal.h_2.d(339388277, new AiCoachingContent(aiCoachingFragment, 2), composer), composer, 48);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.n_2 composerImpl;
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.Q();
                } else {
                    S2_2.a(C0_2.c, null, 0L, 0L, 0.0F, 0.0F, null, androidx.compose.runtime.internal.h_2.d(-336278788, new AiCoachingContent(this.fragment, 0), composer), composer, 12582918, 126);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.n_2 composerImpl;
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.Q();
                } else {
                    // The kind-1 instance is the fourth argument, so this layer's output is
                    // whatever kind 1 emits inside k1_2.a.
                    k1_2.a(null, null, null, androidx.compose.runtime.internal.h_2.d(1781910561, new AiCoachingContent(this.fragment, 1), composer), composer, 3072, 7);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                androidx.compose.runtime.n_2 composerImpl;
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.Q();
                } else {
                    AiCoachingFragment aiCoachingFragment = this.fragment;
                    // The view model is fetched from the fragment again on every pass that is not
                    // skipped.
                    AiCoachingViewModel viewModel = aiCoachingFragment.getViewModel();
                    androidx.compose.runtime.n_2 rememberingComposer = (androidx.compose.runtime.n_2) composer;
                    rememberingComposer.W(5004770);
                    boolean firstChanged = rememberingComposer.j(aiCoachingFragment);
                    Object firstRemembered = rememberingComposer.K();
                    // K()'s result is compared by identity with i_2.a, and a match forces a new
                    // action to be created and stored.
                    W_2 empty = androidx.compose.runtime.i_2.a;
                    // A new AiCoachingAction is built only when j reports the fragment as changed
                    // or the slot still holds i_2.a. Otherwise the object stored by h0 is reused,
                    // so AiCoachingScreen keeps receiving the same callback instance across
                    // passes.
                    if (firstChanged || firstRemembered == empty) {
                        firstRemembered = new AiCoachingAction(aiCoachingFragment, 0);
                        rememberingComposer.h0(firstRemembered);
                    }
                    Function0 firstAction = (Function0) firstRemembered;
                    rememberingComposer.q(false);
                    rememberingComposer.W(5004770);
                    boolean secondChanged = rememberingComposer.j(aiCoachingFragment);
                    Object secondRemembered = rememberingComposer.K();
                    // Same caching rule as the first action, but with kind 1, which gives the
                    // screen a second, distinct callback.
                    if (secondChanged || secondRemembered == empty) {
                        secondRemembered = new AiCoachingAction(aiCoachingFragment, 1);
                        rememberingComposer.h0(secondRemembered);
                    }
                    Function0 secondAction = (Function0) secondRemembered;
                    rememberingComposer.q(false);
                    AiCoachingComposablesKt.AiCoachingScreen(viewModel, firstAction, secondAction, rememberingComposer, 8);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
