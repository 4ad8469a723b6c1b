/*
 * Shows the mobile sign-up primer with two option cards and a cancel link. Each is wired to
 * SignUpOptionsClickListener with its own index, 0 to 2. Every value the model's validator emits
 * goes to SignUpResultHandler with index 2.
 */
package co.zenrivel.zenrivel.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import databinding.SignUpOptionsBinding

class SignUpOptionsFragment : LoadingFragment<SignUpOptionsBinding, SignUpViewModel2>() {

    override fun createModel(): LifecycleViewModel {
        return SignUpViewModel2()
    }

    override val pageName: PageName get() {
        return PageName.MOBILE_SIGN_UP_PRIMER
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            SignUpOptionsBinding.inflate(inflater, container, false)
        initializeViewModel<SignUpViewModel2>()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        binding!!.firstOptionCard.setOnClickListener(SignUpOptionsClickListener(this, 0))
        binding!!.secondOptionCard.setOnClickListener(SignUpOptionsClickListener(this, 1))
        binding!!.cancelLink.setOnClickListener(SignUpOptionsClickListener(this, 2))

        // The lambda builds a new handler for each emitted value; observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        model.validator.observe(viewLifecycleOwner, Observer { SignUpResultHandler(this, 2).invoke(it) })
    }
}
