/*
 * Shows an interstitial page with an optional title, body, footer and button. onCreateView
 * inflates the layout and binds its four child views, and fails fast with the resource name of the
 * first view it cannot find. onViewCreated builds its own AssessmentQuestionViewModel lookup
 * through the navigation back stack entry's store, reads the question at pageIndexCompat, and
 * fills or hides each view. The binding is valid only between onCreateView and onDestroyView.
 */
package co.zenrivel.zenrivel.assessments.multiple.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.SavedStateViewModelFactory
import adapters.ClickDispatcher
import app.settings.ScreenBinding
import app.assessment.models.AssessmentQuestionViewModel
import androidx.navigation.NavBackStackEntry as BackStackEntry
import app.assessment.questions.FragmentViewSupplier
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_common.w

class MpInterstitialQuestionFragment : AbstractMpQuestionFragment() {

    /**
     * Holds the views between onCreateView and onDestroyView; the binding!! reads in onViewCreated
     * rely on it being set then.
     */
    var binding: ScreenBinding? = null

    /**
     * Each lookup first stores its id in missingId, so if a view is absent the exception after the
     * nested checks names the first one that failed, not the last.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(2131558613, group, false)
        var missingId = 2131363281
        val body = J2_2.a(2131363281, view) as TextView?
        if (body != null) {
            missingId = 2131363282
            val button = J2_2.a(2131363282, view) as RoundedButton?
            if (button != null) {
                missingId = 2131363283
                val footer = J2_2.a(2131363283, view) as TextView?
                if (footer != null) {
                    missingId = 2131363284
                    val prompt = J2_2.a(2131363284, view) as TextView?
                    if (prompt != null) {
                        // The layout's root must be a NestedScrollView, or this cast throws
                        // ClassCastException.
                        val root = view as NestedScrollView
                        binding = ScreenBinding(root, body, button, footer, prompt, 15)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be collected while the fragment itself
        // stays alive on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Being lazy, the entry is resolved once even though the next three lines each read value.
        val backStackEntry = lazy(FragmentViewSupplier(this, 1))
        val viewModelClass = AssessmentQuestionViewModel::class
        val viewModelStore = (backStackEntry.value as BackStackEntry).viewModelStore
        val factory = (backStackEntry.value as BackStackEntry).defaultViewModelProviderFactory as SavedStateViewModelFactory
        val extras = (backStackEntry.value as BackStackEntry).defaultViewModelCreationExtras
        val provider = androidx.work.impl.model.i_2(viewModelStore, factory, extras)
        // Local and anonymous classes have no qualified name, so the default key cannot be built
        // for them.
        val qualifiedName = viewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The view model is shared through the default key of its class
        val sharedViewModel = provider.H(
            viewModelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
        ) as AssessmentQuestionViewModel

        // Throws if the question list has not been set yet, or if pageIndexCompat is outside it.
        val current = sharedViewModel.questions.value!![pageIndexCompat]

        val item = current.item

        // Each of these can be null, and a null result hides its view below instead of showing
        // empty text.
        val itemTitle = w.a(item.prompt)
        val itemBody = w.a(item.body)
        val itemCta = w.a(item.footer)
        val itemButton: DisplayText? = w.a(item.buttonText)

        if (itemTitle != null) {
            (binding!!.pending as TextView).visibility = View.VISIBLE
            (binding!!.pending as TextView).text = formatText(itemTitle)
        } else {
            (binding!!.pending as TextView).visibility = View.GONE
        }

        if (itemBody != null) {
            (binding!!.values as TextView).visibility = View.VISIBLE
            (binding!!.values as TextView).text = formatText(itemBody)
        } else {
            (binding!!.values as TextView).visibility = View.GONE
        }

        // Unlike the other fields, the button label is set as plain text with no HTML parsing; its
        // click listener is attached after this block even when the button is hidden.
        if (itemButton != null) {
            (binding!!.extra as RoundedButton).visibility = View.VISIBLE
            (binding!!.extra as RoundedButton).text = itemButton.getText(requireContext())
        } else {
            (binding!!.extra as RoundedButton).visibility = View.GONE
        }

        if (itemCta != null) {
            (binding!!.state as TextView).visibility = View.VISIBLE
            (binding!!.state as TextView).text = formatText(itemCta)
        } else {
            (binding!!.state as TextView).visibility = View.GONE
        }

        (binding!!.extra as RoundedButton).setOnClickListener(ClickDispatcher(sharedViewModel, 3))
    }
}
