/*
 * Bottom sheet listing coach conversations so one can be picked for a new message. onCreateView
 * inflates the themed layout, checks its required views, builds the RecyclerBinding and obtains
 * the CreateBottomSheetViewModel, and onViewCreated depends on both being set. Conversation lists
 * from the model flow into a CoachItemAdapter. A CreateMessageAction from the model is forwarded
 * to the host handler before the sheet closes.
 */
package co.zenrivel.zenrivel.ac.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.ui.mvvm.LoadingBottomSheet
import co.zenrivel.zenrivel.MainFragmentHandler
import app.ui.binding.RecyclerBinding

class CreateBottomSheet : LoadingBottomSheet<RecyclerBinding, CreateBottomSheetViewModel>() {
    /**
     * Host handler that receives the picked conversation id. Because it is lateinit, the host must
     * assign it before any action event arrives, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MainFragmentHandler
    /** Called with the chosen option before the sheet dismisses itself. */
    var onOptionSelected: ((Any?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through a clone themed with ZenrivelSkeleton makes the layout resolve its
        // theme attributes from that style, not from the host activity.
        val wrapper = ContextThemeWrapper(activity, co.zenrivel.zenrivel.R.style.ZenrivelSkeleton)
        val localInflater = inflater.cloneInContext(wrapper)
        val view = localInflater.inflate(co.zenrivel.zenrivel.R.layout.ty_messageable_coaches_format, container, false)
        // findViewById returns null for a missing ID, so each lookup throws with the resource name
        // and fails at inflation rather than later.
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.recycler)}")
        val sideMargin = view.findViewById<Guideline>(R.id.sideMargin)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sideMargin)}")
        val subtitle = view.findViewById<TextView>(R.id.subtitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.subtitle)}")
        val title = view.findViewById<Guideline>(R.id.title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")
        val title1 = view.findViewById<TextView>(2131364036)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364036)}")
        val title2 = view.findViewById<TextView>(2131364120)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364120)}")
        val view1 = view as ConstraintLayout
        binding = RecyclerBinding(view1, recycler)
        // ViewModelProvider scopes the model to this fragment, so a view recreated after a
        // configuration change gets the same instance and the list it already loaded.
        model = ViewModelProvider(this, MicroAssessmentViewModelFactory(this,1))[CreateBottomSheetViewModel::class.java]
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are keyed by their id string, for example "Conversation:42".
        val adapter = CoachItemAdapter { (it as MessageCoachItem).id }
        binding!!.myRecyclerView.adapter = adapter
        model.conversations.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        model.events.observe(viewLifecycleOwner) {
        }
        // The chosen conversation goes to the host, which opens the recording screen for it.
        model.actionEvent.observe(viewLifecycleOwner) {
            // Any CreateAction other than CreateMessageAction makes this cast throw. The host is
            // called before dismiss, so it receives the id while the sheet still exists.
            viewModel((it as CreateMessageAction).conversationId)
            dismiss()
        }
    }

    override fun createModel(): CreateBottomSheetViewModel {
        return CreateBottomSheetViewModel()
    }

}
