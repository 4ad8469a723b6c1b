package co.zenrivel.zenrivel.settings.aipreferences;

import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2;
import app.functions2.Function0;
import kotlin.Unit;

/**
 * Unlike the indexed callbacks, invoke has only one path: it always runs the L_2 call on fragment.
 */
public final class AiPreferencesRetryAction implements Function0 {
    public final AiPreferencesFragment fragment;

    public AiPreferencesRetryAction(AiPreferencesFragment aiPreferencesFragment) {
        this.fragment = aiPreferencesFragment;
    }

    @Override // app.functions2.Function0
    public final Object invoke() {
        L_2.a(this.fragment).c();
        return Unit.INSTANCE;
    }
}
