/*
 * Shows a coach's info screen. createModel reads CoachInfoArgs from the fragment arguments to
 * build a CoachInfoViewModel. onCreateView inflates the layout, checks that each required child
 * view exists and wraps the kept ones in a CoachInfoBinding before initializing the view model.
 * onViewCreated then wires the action button and observes eight model LiveData fields against the
 * view lifecycle, and onLoadingFinished fades the root in. Both of those force-unwrap binding, so
 * they need a prior successful onCreateView.
 */
package co.zenrivel.zenrivel.coaching.bio

import adapters.Api33Helpers
import adapters.ClickDispatcher
import adapters.FunctionObserver
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.ui.binding.CoachInfoBinding
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import app.ralrivel.CoachInfoBinder
import app.ralrivel.CoachInfoViewModel
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import de.hdodenhof.circleimageview.CircleImageView
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.shared.viewmodels.ActionHandler
import java.io.Serializable

class CoachInfoFragment : LoadingFragment<CoachInfoBinding, CoachInfoViewModel>() {
    @JvmField
    var actionHandler: ActionHandler? = null

    /** Runs when the schedule button is tapped, with the coach's url, recommendation, appointment defaults url and role. */
    var onScheduleClick: ((String, Int?, String, Role) -> Unit)? = null

    /**
     * On API 33 and above the args come from Api33Helpers.getCoachInfoArgs. Below that, the
     * ARGS_KEY entry is read with getSerializable and safe-cast, so a value of another type
     * becomes null.
     */
    override fun createModel(): LifecycleViewModel {
        val bundle = AppExtensions.getArgumentsBundle(this)
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Api33Helpers.getCoachInfoArgs(bundle)
        } else {
            bundle.getSerializable("ARGS_KEY") as? CoachInfoArgs
        }
        // Missing arguments make this throw NullPointerException, so no model is built without
        // CoachInfoArgs.
        val args = serializable!! as CoachInfoArgs
        return CoachInfoViewModel(args)
    }

    override fun onLoadingFinished() {
        val root = (binding!! as CoachInfoBinding).ciRoot
        // The fade runs only while the root is hidden, so repeated calls do not restart it.
        // clearAnimation first drops any animation still attached, then alpha goes from 0 to 1
        // over 200 ms.
        if (root.visibility != View.VISIBLE) {
            root.clearAnimation()
            val animation: Animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 200
            root.startAnimation(animation)
        }
        root.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment host attaches the returned view to container
        // itself.
        val view = inflater.inflate(2131558571, container, false)
        // Tracks the id being looked up so the first missing view can be reported.
        var missingId = 2131362194
        // Each lookup either yields its view or leaves this labelled block through return@bind.
        // missingId was updated just before each lookup, so after the block it names the first
        // view that was null. For example, if the lookup for 2131362198 returns null, the block
        // exits with missingId 2131362198, and that resource's name goes into the exception.
        run bind@{
            val coachImage = J2_2.a(2131362194, view) as CircleImageView? ?: return@bind
            missingId = 2131362195
            val topSection = J2_2.a(2131362195, view) as ConstraintLayout? ?: return@bind
            missingId = 2131362196
            // Guidelines and the unnamed TextViews must exist but are not kept. CoachInfoBinding
            // takes only the twelve views passed below.
            J2_2.a(2131362196, view) as Guideline? ?: return@bind
            missingId = 2131362197
            J2_2.a(2131362197, view) as Guideline? ?: return@bind
            missingId = 2131362198
            J2_2.a(2131362198, view) as TextView? ?: return@bind
            missingId = 2131362199
            val topSectionValue = J2_2.a(2131362199, view) as TextView? ?: return@bind
            missingId = 2131362201
            val middleSection = J2_2.a(2131362201, view) as ConstraintLayout? ?: return@bind
            missingId = 2131362202
            J2_2.a(2131362202, view) as Guideline? ?: return@bind
            missingId = 2131362203
            J2_2.a(2131362203, view) as Guideline? ?: return@bind
            missingId = 2131362204
            J2_2.a(2131362204, view) as TextView? ?: return@bind
            missingId = 2131362205
            val middleSectionValue = J2_2.a(2131362205, view) as TextView? ?: return@bind
            missingId = 2131362206
            J2_2.a(2131362206, view) as Guideline? ?: return@bind
            missingId = 2131362207
            J2_2.a(2131362207, view) as Guideline? ?: return@bind
            missingId = 2131362208
            val headlineText = J2_2.a(2131362208, view) as TextView? ?: return@bind
            missingId = 2131362209
            val subheadlineText = J2_2.a(2131362209, view) as TextView? ?: return@bind
            missingId = 2131362210
            val bottomSection = J2_2.a(2131362210, view) as ConstraintLayout? ?: return@bind
            missingId = 2131362211
            J2_2.a(2131362211, view) as Guideline? ?: return@bind
            missingId = 2131362212
            J2_2.a(2131362212, view) as Guideline? ?: return@bind
            missingId = 2131362213
            J2_2.a(2131362213, view) as TextView? ?: return@bind
            missingId = 2131362214
            val bottomSectionValue = J2_2.a(2131362214, view) as TextView? ?: return@bind
            missingId = 2131362215
            val buttonSection = J2_2.a(2131362215, view) as ConstraintLayout? ?: return@bind
            missingId = 2131362216
            val actionButton = J2_2.a(2131362216, view) as RoundedButton? ?: return@bind

            // A root that is not a ScrollView throws ClassCastException here instead of the
            // missing-view error.
            val root = view as ScrollView
            binding = CoachInfoBinding(
                root, coachImage, topSection, topSectionValue, middleSection, middleSectionValue,
                headlineText, subheadlineText, bottomSection, bottomSectionValue, buttonSection, actionButton
            )
            // The view model is initialized only after binding is set. Returning here is the only
            // normal exit from the block.
            initializeViewModel<CoachInfoViewModel>()
            return root
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * super runs first. Then the action button gets a ClickDispatcher, and each of eight LiveData
     * fields gets a FunctionObserver around a CoachInfoBinder with its own index from 0 to 7.
     * Observing with viewLifecycleOwner removes these observers when the view is destroyed, so a
     * recreated view adds no duplicates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as CoachInfoBinding).let { b ->
            b.ciActionButton.setOnClickListener(ClickDispatcher(this, 6))
            (requireModel() as CoachInfoViewModel).coachName.observe(viewLifecycleOwner, FunctionObserver(CoachInfoBinder(this, 0), 11))
            (requireModel() as CoachInfoViewModel).experienceHighlight.observe(viewLifecycleOwner, FunctionObserver(CoachInfoBinder(this, 1), 11))
            (requireModel() as CoachInfoViewModel).outlook.observe(viewLifecycleOwner, FunctionObserver(CoachInfoBinder(this, 2), 11))
            (requireModel() as CoachInfoViewModel).endorsement.observe(viewLifecycleOwner, FunctionObserver(CoachInfoBinder(this, 3), 11))
            (requireModel() as CoachInfoViewModel).bio.observe(viewLifecycleOwner, FunctionObserver(CoachInfoBinder(this, 4), 11))
            (requireModel() as CoachInfoViewModel).avatar.observe(viewLifecycleOwner, FunctionObserver(CoachInfoBinder(this, 5), 11))
            (requireModel() as CoachInfoViewModel).canSchedule.observe(viewLifecycleOwner, FunctionObserver(CoachInfoBinder(this, 6), 11))
            (requireModel() as CoachInfoViewModel).eventRelay.observe(viewLifecycleOwner, FunctionObserver(CoachInfoBinder(this, 7), 11))
        }
    }
}
