/*
 * Checkbox listener for SignUpFragment. On each change it writes the new checked value to the
 * fragment's SignUpViewModel through setPending, then calls restoreInputs. The model is fetched
 * again on every event.
 */
package co.zenrivel.zenrivel.signup;

import android.widget.CompoundButton;

public final class OptInCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SignUpFragment fragment;

    public OptInCheckListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean value) {
        SignUpViewModel viewModel = this.fragment.getModel();
        viewModel.setPending(value);
        viewModel.restoreInputs();
    }

}
