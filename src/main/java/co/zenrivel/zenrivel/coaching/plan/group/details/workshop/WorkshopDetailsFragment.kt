package co.zenrivel.zenrivel.coaching.plan.group.details.workshop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WorkshopDetailsBinding
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty

/** The workshop details screen for the series at SERIES_URL_KEY. */
class WorkshopDetailsFragment : MvvmFragment<WorkshopDetailsBinding, WorkshopDetailsViewModel>() {
    override fun createModel(): WorkshopDetailsViewModel =
        WorkshopDetailsViewModel(getArgumentsOrEmpty().getString("SERIES_URL_KEY")!!)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = WorkshopDetailsBinding.inflate(inflater, container, false)
        binding = viewBinding
        initializeViewModel<WorkshopDetailsViewModel>()
        return viewBinding.root
    }
}
