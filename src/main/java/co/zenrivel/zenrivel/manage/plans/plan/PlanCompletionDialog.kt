/*
 * Shows a full-screen, transparent-backed dialog that celebrates a finished plan, using the
 * completion summary and plan id passed in its arguments. The view model is built from the plan
 * id, and a cancel of the dialog is forwarded to it. onCreateView must set the binding before
 * onViewCreated, which reads it without null checks. There, the heading is filled in, and each
 * stat becomes a number and description pair added to a ConstraintLayout. The model's state is
 * routed to PlanCallback, and two burst animations are played in turn.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.toPixels
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.models.CompletionSummary
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.LoadingDialog
import co.zenrivel.zenrivel.utils.DialogActivityHelper
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import app.ui.binding.PlanCompletionDialogBinding
import extensions.applyMargins
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlanCompletionDialog : LoadingDialog<PlanCompletionDialogBinding, PlanViewModel3>() {

    override fun createModel(): PlanViewModel3 {
        val args = getArgumentsOrEmpty()
        // Bundle.getLong yields 0 when the key is absent, so a missing id still builds a model,
        // with plan id 0.
        val planId = args.getLong("PLAN_ID_KEY")
        return PlanViewModel3(planId)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // super runs first, so the fragment handles the cancel before the model reacts to it.
        model.onDialogCancel()
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        DialogActivityHelper.transparentStatusBar(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PlanCompletionDialogBinding.inflate(inflater, container, false)
        initializeViewModel<PlanViewModel3>()
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        // The window exists only once the dialog is shown, so its background and size are set here
        // rather than at creation.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Done marks the celebration seen and goes on to the insights (PlanCallback 1).
        binding!!.primaryButton.setOnClickListener(PlanClickListener(this, 1))

        val bundle = requireArguments()
        // The typed getParcelable exists from API 33. Older devices use the untyped call, and its
        // safe cast turns a value of another type into null.
        val summary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getCompletionSummary(bundle) as CompletionSummary?
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("COMPLETION_SUMMARY_KEY") as? CompletionSummary
        }

        ResponseDefaults.getDefaults().expectResponseNotNull(summary) { summary ->
            binding!!.heading.text = summary.heading

            val stats = summary.stats
            // With null or no stats, the container is hidden and no rows are built.
            if (stats.isNullOrEmpty()) {
                binding!!.statsContainer.visibility = View.GONE
            } else {
                binding!!.statsContainer.visibility = View.VISIBLE
                val parent = binding!!.statsContainer
                val ctx = requireContext()
                // An END barrier referencing every number view sits at the end of the widest one.
                // For numbers "5" and "120", it lines up with the end of "120", so both
                // descriptions start in one column.
                val divider = Barrier(ctx).apply {
                    id = View.generateViewId()
                    type = Barrier.END
                }
                // Each view is added to the parent as soon as it is made, because a view has no
                // layoutParams until it is added, and the casts below would fail on null.
                val holders = stats.map { stat ->
                    Row(
                        TextView(ContextThemeWrapper(ctx, R.style.Plans_Completion_Big_Stat), null, 0).apply {
                            id = View.generateViewId()
                            text = stat.value.toString()
                            setTextColor(ContextCompat.getColor(context, R.color.plans_completion_green))
                            parent.addView(this)
                        },
                        TextView(ContextThemeWrapper(ctx, R.style.Plans_Completion_Small_Stat), null, 0).apply {
                            id = View.generateViewId()
                            text = stat.description
                            setTextColor(ContextCompat.getColor(context, R.color.neutral_shade_dark))
                            parent.addView(this)
                        }
                    )
                }
                holders.forEachIndexed { index, holder ->
                    (holder.number.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        height = ConstraintLayout.LayoutParams.WRAP_CONTENT

                        // Top and bottom tied to its own description centre the number vertically
                        // on that text.
                        topToTop = holder.text.id
                        bottomToBottom = holder.text.id
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToStart = divider.id
                        // A bias of 1 pushes each number against the barrier, so the numbers are
                        // right-aligned.
                        horizontalBias = 1.0f
                        marginStart = 24.toPixels().toInt()
                    }
                    (holder.text.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                        height = ConstraintLayout.LayoutParams.WRAP_CONTENT

                        // The descriptions form a vertical chain. For three stats, text 0 hangs
                        // from the parent top to text 1, text 1 sits between texts 0 and 2, and
                        // text 2 runs to the parent bottom. A single stat is tied to both parent
                        // edges.
                        if (index == 0) {
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        } else {
                            topToBottom = holders[index - 1].text.id
                        }
                        if (index == (holders.size - 1)) {
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        } else {
                            bottomToTop = holders[index + 1].text.id
                        }
                        startToEnd = divider.id
                        applyMargins(24, 16, 24, 16)
                    }
                }
                // The ids exist only after the rows are built, so the barrier's references are set
                // last and the barrier is added after the rows.
                divider.referencedIds = holders.map { it.number.id }.toIntArray()
                parent.addView(divider)
            }
        }

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, while the
        // fragment itself may live on.
        model.stateSubject.observe(viewLifecycleOwner, Observer<Any?> { action -> PlanCallback(this, 1).invoke(action) })

        // The second burst starts 700 ms after the view is created. The job is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            delay(200)
            binding!!.firstBurst.playAnimation()
            delay(500)
            binding!!.secondBurst.playAnimation()
        }
    }

    /**
     * Holds the number and description views of one stat, so neighbouring rows can be found by
     * index during constraint setup.
     */
    private class Row(
        val number: TextView,
        val text: TextView
    )
}
