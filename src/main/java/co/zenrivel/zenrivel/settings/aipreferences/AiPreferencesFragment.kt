/*
 * Builds the AI preferences screen: it inflates the binding, creates the view model, and sets a
 * toolbar title that ends in a sparkle icon. It then wires the two learn-more links and the two
 * switches to listeners keyed by action 0 or 1. Once the view exists, it observes the view model's
 * isLoading and viewState.
 */
package co.zenrivel.zenrivel.settings.aipreferences

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.insights.ObserverFunctionAdapter
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment
import co.zenrivel.zenrivel.utils.getBaseActivity
import app.ui.binding.AiPreferencesBinding

class AiPreferencesFragment : MvvmFragment<AiPreferencesBinding, AiPreferencesViewModel>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AiPreferencesBinding.inflate(inflater, container, false)

        // This runs before any listener is attached, so the model is in place when a switch change
        // reaches fragment.model.
        initializeViewModel<AiPreferencesViewModel>()

        // The trailing spaces make room for the icon span placed on the last character
        val text = getString(R.string.ai_settings_pattern)
        val spannable = SpannableString(text + "   ")
        val imageSpan = getImage()
        // The span covers only the final character: a pattern of 10 characters gives a spannable
        // of 13, and the icon covers index 12.
        spannable.setSpan(imageSpan, spannable.length - 1, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        binding!!.toolbar.configureDefaults(
            getBaseActivity(),
            showHomeAsUp = true,
            title = spannable,
            onNavigationClick = { AiPreferencesRetryAction(this).invoke() },
        )

        // In both listener types, action 0 targets session insights and 1 targets personalized
        // experiences.
        binding!!.sessionInsightsLearnMore.setOnClickListener(AiPreferencesClickListener(this, 0))
        binding!!.personalizedLearnMore.setOnClickListener(AiPreferencesClickListener(this, 1))

        binding!!.sessionInsightsSwitch.setOnCheckedChangeListener(AiPreferencesCheckedListener(this, 0))
        binding!!.personalizedSwitch.setOnCheckedChangeListener(AiPreferencesCheckedListener(this, 1))

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // even if the fragment lives on.
        model.isLoading.observe(viewLifecycleOwner, ObserverFunctionAdapter(AiPreferencesObserver(this, 0), 12))
        model.viewState.observe(viewLifecycleOwner, ObserverFunctionAdapter(AiPreferencesObserver(this, 1), 12))
    }

    override fun createModel(): LifecycleViewModel = AiPreferencesViewModel()

    private fun getImage(): ImageSpan {
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_ai_sparkle_24dp, null)
        // The bounds are 1.5 times the intrinsic size, truncated by toInt: an intrinsic 25 pixels
        // gives 37.
        drawable!!.setBounds(
            0,
            0,
            (1.5 * drawable.intrinsicWidth.toDouble()).toInt(),
            (1.5 * drawable.intrinsicHeight.toDouble()).toInt()
        )

        return ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
    }
}
