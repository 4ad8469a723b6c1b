/*
 * Checkbox listener for the social login screen that passes each checked change to the fragment's
 * SocialLoginViewModel. The model is looked up through the fragment on every event rather than
 * cached in the listener.
 */
package co.zenrivel.zenrivel.login;

import android.widget.CompoundButton;

public final class SocialLoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    public final SocialLoginFragment fragment;

    public SocialLoginCheckedChangeListener(SocialLoginFragment socialLoginFragment) {
        this.fragment = socialLoginFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SocialLoginViewModel socialLoginViewModel = this.fragment.getModel();
        socialLoginViewModel.setOptedIn(isChecked);
        // Every toggle clears the error text to null, as well as updating optedIn.
        socialLoginViewModel.getLoginResult().setValue(null);
    }
}
