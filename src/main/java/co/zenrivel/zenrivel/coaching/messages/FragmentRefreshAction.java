package co.zenrivel.zenrivel.coaching.messages;

import app.functions2.Function0;

import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2;

import kotlin.Unit;

/**
 * Callback that runs L_2.a(fragment).e() and returns Unit, because a Function0 must return a
 * value.
 */
public final class FragmentRefreshAction implements Function0<Unit> {
    public final CoachingMessagesFragment fragment;

    public FragmentRefreshAction(CoachingMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        L_2.a(fragment).e();
        return Unit.INSTANCE;
    }
}
