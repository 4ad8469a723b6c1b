/*
 * Keyboard action handler that submits the login form through the fragment's model when the IME
 * Done action fires.
 */
package co.zenrivel.zenrivel.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener
{
    public final LoginFragment fragment;

    public LoginEditorActionListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning false lets the platform handle every other action, while true marks Done as
        // consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        this.fragment.getModel().submitButtonClicked();
        return true;
    }
}
