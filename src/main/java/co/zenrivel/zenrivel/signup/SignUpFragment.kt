/*
 * Builds the sign-up screen. onCreateView inflates the binding and sets up the model, and
 * onViewCreated reads both. onViewCreated seeds the model and the check box from the terms flag in
 * the arguments, then attaches the input listeners. It routes each model LiveData, and the back
 * press, to SignUpStateObserver, with an index telling them apart.
 */
package co.zenrivel.zenrivel.signup

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppUtils
import co.zenrivel.zenrivel.utils.argumentsOrEmpty
import databinding.SignUpBinding

/**
 * Sign-up screen with email and password fields, a terms check box, a sign-up button and a login
 * link. SignUpStateObserver shows each of the model's states.
 */
class SignUpFragment : LoadingFragment<SignUpBinding, SignUpViewModel>() {

    override fun createModel(): LifecycleViewModel {
        return SignUpViewModel()
    }

    override val pageName: PageName get() {
        return PageName.SIGN_UP
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment framework; the container only
        // supplies layout parameters.
        binding = SignUpBinding.inflate(inflater, container, false)
        initializeViewModel<SignUpViewModel>()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = argumentsOrEmpty()
        // getBoolean returns false when the key is missing, so the box starts unchecked unless the
        // caller passed true.
        val termsAccepted = bundle.getBoolean(TERMS_ACCEPTED_KEY)
        // The model's pending flag gets the same value the box is given below, so the two start
        // out in agreement.
        model.pending = termsAccepted
        model.restoreInputs()
        // The box is set before OptInCheckListener is attached below, so the starting state is
        // not reported as a change.
        binding!!.termsCheckBox.isChecked = termsAccepted
        setupDebugDrawer(view)
        // One listener class serves both the sign-up button, index 0, and the login link, index 1;
        // only the index tells the two apart.
        binding!!.signUpButton.setOnClickListener(SignUpClickListener(this, 0))
        binding!!.emailEdit.addTextChangedListener(SignUpTextWatcher(this, 0))
        binding!!.confirmEmailEdit.addTextChangedListener(SignUpTextWatcher(this, 1))
        binding!!.termsCheckBox.setOnCheckedChangeListener(OptInCheckListener(this))
        val legalText: SpannableString = AppUtils.buildLegalText(requireContext())
        binding!!.legalText.text = legalText
        // LinkMovementMethod lets the clickable spans in the legal text respond to taps; the
        // transparent highlight hides the colour of a pressed link.
        binding!!.legalText.movementMethod = LinkMovementMethod.getInstance()
        binding!!.legalText.highlightColor = Color.TRANSPARENT
        binding!!.loginLink.setOnClickListener(SignUpClickListener(this, 1))
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. While it is
        // registered, back goes to observer index 1 with a null value instead of the default
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            SignUpStateObserver(this@SignUpFragment, 1).invoke(null)
        }
        // Observing with viewLifecycleOwner drops these observers with the view, so a recreated
        // view does not stack a second set; index 1 is used by the back handler above instead.
        model.networkErrorEvent.observe(viewLifecycleOwner, Observer(SignUpStateObserver(this, 0)))
        model.errorMessage.observe(viewLifecycleOwner, Observer(SignUpStateObserver(this, 2)))
        model.emailState.observe(viewLifecycleOwner, Observer(SignUpStateObserver(this, 3)))
        model.confirmEmailState.observe(viewLifecycleOwner, Observer(SignUpStateObserver(this, 4)))
        model.loading12.observe(viewLifecycleOwner, Observer(SignUpStateObserver(this, 5)))
        model.firstState.observe(viewLifecycleOwner, Observer(SignUpStateObserver(this, 6)))
        model.secondState.observe(viewLifecycleOwner, Observer(SignUpStateObserver(this, 7)))
        model.thirdState.observe(viewLifecycleOwner, Observer(SignUpStateObserver(this, 8)))
    }

    companion object {
        const val TERMS_ACCEPTED_KEY = "TERMS_ACCEPTED_KEY"
    }
}
