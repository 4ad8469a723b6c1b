/*
 * Callback used as a Kotlin Function0 that navigates up through the SocialLoginFragment's
 * NavController and returns Unit. Both branches of the actionId switch do the same thing, so every
 * id behaves alike. findNavController needs the fragment to sit inside a NavHostFragment when
 * invoke runs.
 */
package co.zenrivel.zenrivel.login;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;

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
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return kotlin.Unit.INSTANCE;
            default:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return kotlin.Unit.INSTANCE;
        }
    }
}
