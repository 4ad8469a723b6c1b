/*
 * Full-screen dialog that lists coaches from a CoachPickerData read out of its arguments.
 * onCreateView inflates the layout and stores the binding, onViewCreated reads the arguments and
 * attaches a CoachPickerAdapter, and onDestroyView drops the binding, so the binding is usable
 * only between those calls. The adapter receives the two public methods as callbacks for picking a
 * coach and for the on-demand row.
 */
package co.zenrivel.zenrivel.coaching.sessions.coachingpicker

import app.factories.CaseInvoker
import app.factories.SwitchCallback
import app.ui.holder.CoachPickerAdapter
import co.zenrivel.zenrivel.sessions.schedule.SlimCoach
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.c_2
import co.zenrivel.zenrivel.analytics.events.PageDetail
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseDialog
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import compat.BundleCompatApi33
import java.io.Serializable
import tracking.track

class CoachPickerDialog : BaseDialog() {

    private var binding: c_2? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the dialog is being recreated, so the page view is logged
        // once per real opening.
        if (savedInstanceState == null) {
            analytics.track(
                PageViewed(
                    PageName.COACH_PICKER,
                    PageDetail.FULL_SCREEN_DIALOG
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558519, container, false)
        val recyclerView = J2_2.a(2131362244, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(2131362244)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as LinearLayout
        binding = c_2(18, root, recyclerView)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive; the binding!! calls below
        // rely on onViewCreated running before this.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = getArgumentsOrEmpty()
        // From Android 13 the read goes through BundleCompatApi33; older versions read
        // "COACHES_KEY" directly, where a value of another type becomes null.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleCompatApi33.getCoachPickerData(arguments)
        } else {
            arguments.getSerializable("COACHES_KEY") as? CoachPickerData
        }
        // The arguments must hold a CoachPickerData, or this throws.
        val coachPickerData = serializable!! as CoachPickerData
        // In the adapter call below, the on-demand row is enabled only when the user is eligible
        // and a URL is present, so eligible with a null URL gives false. The user must be non-null
        // here or the !! throws, even though the data class defaults it to null.
        val layoutManager = LinearLayoutManager(context)
        (binding!!.d as RecyclerView).layoutManager = layoutManager
        (binding!!.d as RecyclerView).adapter = CoachPickerAdapter(
            coachPickerData.slimCoaches.toMutableList(),
            coachPickerData.extendedNetworkStatus,
            coachPickerData.onDemandEligible && coachPickerData.onDemandAssessmentUrl != null,
            ::coachSelected,
            ::showOnDemandAssessment,
            coachPickerData.user!!,
        )
    }

    /** The see-all row opens the coaching type picker. */
    fun showOnDemandAssessment() {
        CaseInvoker(this, 16)()
    }

    /** Schedules a session with the picked coach. */
    fun coachSelected(coach: SlimCoach) {
        SwitchCallback(this, 15)(coach)
    }

}
