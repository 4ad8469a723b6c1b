package co.zenrivel.zenrivel.login;

import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2;
import kotlin.jvm.functions.Function0;

/**
 * Callback for the social login screen; both action ids run the same navigation call.
 */
public final class SocialLoginAction implements Function0
{
    public final int actionId;
    public final SocialLoginFragment fragment;

    public SocialLoginAction(SocialLoginFragment socialLoginFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = socialLoginFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                L_2.a(this.fragment).c();
                // Returns Unit because the callback type expects a value.
                return kotlin.Unit.INSTANCE;
            default:
                L_2.a(this.fragment).c();
                return kotlin.Unit.INSTANCE;
        }
    }
}
