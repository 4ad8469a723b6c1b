/*
 * Shows the confirmation after a group coaching registration. It reads serialized Args from its
 * arguments to build its view model, inflates the binding, and reports a successful schedule as a
 * fragment result. Each view-model LiveData is routed to a RegistrationEventHandler with its own
 * index, while the primary button asks the model to open the intake assessment and back presses go
 * to a BackPressHandler.
 */
package co.zenrivel.zenrivel.coaching.plan.group.registered

import app.activity.BackPressHandler
import app.ui.binding.CoachingRegistrationBinding
import group.registration.RegistrationEventHandler
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.argumentsOrEmpty
import co.zenrivel.zenrivel.utils.setFragmentResult

class GroupCoachingRegistrationConfirmationFragment : LoadingFragment<CoachingRegistrationBinding, GroupCoachingRegistrationConfirmationViewModel>() {

    /**
     * Serializable so it can be stored in the arguments bundle under "ARGS_KEY"; intakeAssessment
     * and seriesId default to null.
     */
    data class Args(
        val interventionType: InterventionType,
        val cohortId: Int,
        val seriesName: DisplayText,
        val timing: DisplayText,
        val intakeAssessment: String? = null,
        val seriesId: Int? = null
    ) : java.io.Serializable

    override val pageName = PageName.GROUP_COACHING_REGISTRATION_CONFIRMATION

    override fun createModel(): LifecycleViewModel {
        // API 33 and later use the typed lookup, while earlier versions cast and get null on a
        // missing or wrong type; either way, the args!! below throws when nothing usable was
        // passed.
        val args: Args? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            argumentsOrEmpty.getSerializable("ARGS_KEY", Args::class.java)
        } else {
            @Suppress("DEPRECATION")
            argumentsOrEmpty.getSerializable("ARGS_KEY") as? Args
        }
        return GroupCoachingRegistrationConfirmationViewModel(args!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            BackPressHandler(this, 6)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflatedBinding = CoachingRegistrationBinding.inflate(inflater, container, false)
        binding = inflatedBinding
        initializeViewModel<GroupCoachingRegistrationConfirmationViewModel>()
        return inflatedBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Report that scheduling was successful
        setFragmentResult(
            "SCHEDULE_REQUEST",
            Bundle().apply { putBoolean("SCHEDULED_SUCCESSFUL", true) },
        )

        binding!!.primaryButton.setOnClickListener(::handlePrimaryButtonClick)

        // Each emitted value builds a new handler with an index that is fixed per stream: 0 for
        // the title, up to 4 for the intake assessment flag.
        model.titleText.observe(viewLifecycleOwner) { RegistrationEventHandler(this, 0)(it) }
        model.timingText.observe(viewLifecycleOwner) { RegistrationEventHandler(this, 1)(it) }
        model.subtitleText.observe(viewLifecycleOwner) { RegistrationEventHandler(this, 2)(it) }
        model.navigationEvent.observe(viewLifecycleOwner) { RegistrationEventHandler(this, 3)(it) }
        model.showIntakeAssessment.observe(viewLifecycleOwner) { RegistrationEventHandler(this, 4)(it) }
    }

    private fun handlePrimaryButtonClick(view: View) {
        model.openIntakeAssessment()
    }
}
