/*
 * Fills a plan introduction screen from a PlanIntroBottomSheetData parcel passed in the arguments
 * under DATA_TAG. When the parcel is missing, it reports an error through
 * ResponseDefaults.errorHandler and leaves the layout unfilled. Otherwise it sets the coach,
 * organization, plan name, outcomes and topics, and hides the parts whose data is null. In either
 * case, the continue and close buttons are both wired to a PlanClickListener with the same code.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import databinding.PlanIntroBinding
import views.setClickHandler

class PlanIntroFragment : LoadingFragment<PlanIntroBinding, PlanDetailsViewModel>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PlanIntroBinding
        .inflate(inflater, container, false)
        .also {
            binding = it
            initializeViewModel<PlanDetailsViewModel>()
        }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = getArgumentsOrEmpty()
        // API 33 and later use the typed getParcelable. Earlier versions use the deprecated
        // untyped call, where as? turns a parcel of another type into null instead of throwing.
        val planData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("DATA_TAG", PlanIntroBottomSheetData::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("DATA_TAG") as? PlanIntroBottomSheetData
        }
        val errorHandler = ResponseDefaults.errorHandler

        binding.run {
            if (planData == null) {
                val exception = UnexpectedNullObjectException("Unexpected Null Object")
                // Drop the top frame so the report points at the caller
                exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
                errorHandler.handleError(message = "Unexpected Null Object", throwable = exception)
            } else {
                // A null coach name becomes an empty string, so the formatted strings below never
                // receive null for it.
                val coachName = planData.coachName.orEmpty()
                val quote = planData.coachQuote
                // With a quote, the quote group, avatar and coach name are shown. Without one, the
                // group is hidden and the message gets a fallback string instead.
                if (quote != null) {
                    coachGroup.visibility = View.VISIBLE
                    coachMessage.text = quote
                    AppExtensions.loadAvatar(coachAvatar, planData.coachAvatarUrl)
                    coachSignature.text = getString(2132017862, coachName)
                } else {
                    coachGroup.visibility = View.GONE
                    coachMessage.text = getString(2132017860, coachName)
                }
                // The organization text is set even when the view is hidden because isFocused is
                // false.
                assignedText.visibility = if (planData.isFocused) View.VISIBLE else View.GONE
                assignedText.text = getString(2132017865, planData.organizationName)
                planNameText.text = planData.planName

                val outcomes = planData.outcomes
                // Only null hides this section; an empty string still shows the label, with blank
                // text beside it.
                if (outcomes != null) {
                    outcomesText.text = outcomes
                } else {
                    outcomesLabel.visibility = View.GONE
                    outcomesText.visibility = View.GONE
                }

                val topics = planData.topics
                // Topics follow the same rule as outcomes: null hides both the label and the text.
                if (topics != null) {
                    topicsText.text = topics
                } else {
                    topicsLabel.visibility = View.GONE
                    topicsText.visibility = View.GONE
                }
            }

            // These listeners are set outside the null check, so both buttons respond even when
            // the plan data is missing.
            continueButton.setOnClickListener(PlanClickListener(this@PlanIntroFragment, 2))
            closeButton.setClickHandler(false) { PlanClickListener(this@PlanIntroFragment, 2).onClick(it) }
        }
    }

    override val pageName: PageName get() = PageName.MANAGE_PLAN_INTRO

    override fun createModel(): PlanDetailsViewModel = PlanDetailsViewModel()
}
