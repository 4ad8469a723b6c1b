/*
 * Bottom sheet for a completed plan section, driven by a SectionCompletedData parcelable stored in
 * its arguments under DATA_TAG. createModel builds PlanViewModel2 from that data, and
 * onViewCreated reads it again to put the next section name into the title and button.
 * onCreateView must run first, because it sets the binding and model that later callbacks
 * dereference. On resume the view model's markedSeen flag allows only one repository call that
 * records the modal as seen.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.LoadingBottomSheet
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.manage.plans.plan.SectionCompletedBinding

internal class SectionCompletedBottomSheet : LoadingBottomSheet<SectionCompletedBinding, PlanViewModel2>() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.section_completed, container, false)
        val viewBinding = SectionCompletedBinding.bind(view)

        binding = viewBinding
        // Scoping the view model to this fragment keeps markedSeen across configuration changes,
        // so a recreated sheet does not mark the modal seen again.
        model = ViewModelProvider(this, MicroAssessmentViewModelFactory(this, 1))[PlanViewModel2::class.java]

        return view
    }

    override fun onResume() {
        super.onResume()

        val viewModel = model
        // Only marks the modal as seen once per view model.
        if (!viewModel.markedSeen) {
            viewModel.markedSeen = true
            viewModel.repository.markSectionCompletedModalSeen(viewModel.data.planSectionStateId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = AppExtensions.getArgumentsOrEmpty(this)
        // On API 33 and above the typed getParcelable is used, while older versions use a safe
        // cast, so an absent or wrongly typed value yields null.
        val sectionData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("DATA_TAG", SectionCompletedData::class.java)
        } else {
            args.getParcelable<Parcelable>("DATA_TAG") as? SectionCompletedData
        }

        // When data is missing, the error is reported and the layout texts are left unchanged, but
        // the button still gets its listener.
        if (sectionData == null) {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            // Drops the top frame from the reported stack trace.
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            ResponseDefaults.errorHandler.handleError(message = "Unexpected Null Object", throwable = exception)
        } else {
            // For example, a nextSectionName of Sleep becomes the format argument of both the
            // title string and the button string.
            binding!!.title.text = getString(R.string.section_completed_title, sectionData.nextSectionName)
            binding!!.button.text = getString(R.string.section_completed_button, sectionData.nextSectionName)
        }
        setClicks()
    }

    private fun setClicks() {
        binding!!.button.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Unlike onViewCreated, a missing DATA_TAG value here throws from data!! instead of being
     * reported.
     */
    override fun createModel(): PlanViewModel2 {
        val args = AppExtensions.getArgumentsOrEmpty(this)
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("DATA_TAG", SectionCompletedData::class.java)
        } else {
            args.getParcelable<Parcelable>("DATA_TAG") as? SectionCompletedData
        }
        return PlanViewModel2(data!!)
    }
}
