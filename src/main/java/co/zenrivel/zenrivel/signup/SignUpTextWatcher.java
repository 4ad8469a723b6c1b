/*
 * Text watcher for SignUpFragment's two email fields; idiot picks the field. After each edit it
 * copies the text into the SignUpViewModel as the email (0) or the confirm email (any other
 * value), then calls restoreInputs.
 */
package co.zenrivel.zenrivel.signup;

import android.text.Editable;

import co.zenrivel.zenrivel.components.TextWatcherBase;

public final class SignUpTextWatcher extends TextWatcherBase {
    public final int idiot;

    public final SignUpFragment fragment;

    public SignUpTextWatcher(SignUpFragment fragment, int idiot) {
        this.idiot = idiot;

        this.fragment = fragment;
    }


    @Override
    public final void afterTextChanged(Editable edit) {
        switch (idiot) {
            case 0: {
                SignUpViewModel viewModel = this.fragment.getModel();
                // String.valueOf turns a null Editable into the text "null" instead of throwing.
                viewModel.setEmail(String.valueOf(edit));
                viewModel.restoreInputs();
                return;
            }

            default: {
                SignUpViewModel viewModel = this.fragment.getModel();
                viewModel.setConfirmEmail(String.valueOf(edit));
                viewModel.restoreInputs();
                return;
            }
        }
    }

}
