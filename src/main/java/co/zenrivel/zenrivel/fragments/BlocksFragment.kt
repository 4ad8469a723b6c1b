/*
 * Shows a day's blocks in an EmptyViewRecyclerView through BlockAdapter, with a coach header view
 * and a footer view bound in code. onCreateView wraps the root and the list in binding.
 * onViewCreated then sets up the list and builds itemBinding and footerBinding, throwing
 * NullPointerException with the resource name of the first view it cannot find. updateBlocksData
 * and showCoachInfo fill the list and the header afterwards.
 */
package co.zenrivel.zenrivel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.TypedWrapper
import co.zenrivel.zenrivel.models.Block
import co.zenrivel.zenrivel.sessions.schedule.DateBlocks
import co.zenrivel.zenrivel.sessions.schedule.ScheduleViewModel
import co.zenrivel.zenrivel.views.adapters.recyclerview.WrapContentLinearLayoutManager
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView
import com.google.android.gms.internal.mlkit_vision_common.ViewLookup
import de.hdodenhof.circleimageview.CircleImageView
import app.settings.ScreenBinding
import schedule.BlocksClickListener

class BlocksFragment : BaseFragment() {
    var binding: TypedWrapper? = null
    var itemBinding: ScreenBinding? = null
    var footerBinding: TypedWrapper? = null

    /**
     * Created in onCreate, so calling updateBlocksData before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: BlockAdapter
    var scheduleManager: ScheduleViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = BlockAdapter(this)
    }

    /**
     * Only the list is required here; a layout without it throws before binding is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(2131558567, container, false)
        val recyclerView = ViewLookup.findChild(2131362088, view) as EmptyViewRecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(2131362088)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as RelativeLayout
        binding = TypedWrapper(19, layout, recyclerView)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding stays null until the next onCreateView, so the binding!! calls in onViewCreated
        // depend on running after onCreateView.
        binding = null
    }

    /** The coach header shows [name] over [secondaryName] (hidden when null), and only for a visible coach. */
    fun showCoachInfo(name: String, secondaryName: String?, isCoachVisible: Boolean) {
        // Until onViewCreated has built the header, itemBinding is null and the call does nothing.
        val header = itemBinding ?: return
        (header.state as TextView).text = name
        (header.pending as TextView).text = secondaryName
        (header.pending as TextView).visibility = if (secondaryName == null) View.GONE else View.VISIBLE
        header.root.visibility = if (isCoachVisible) View.VISIBLE else View.GONE
    }

    /** Lists the blocks of [dateBlocks]' day, with nothing selected. */
    fun updateBlocksData(dateBlocks: DateBlocks) {
        // Each block is cast to Block, so a list holding any other type throws ClassCastException.
        adapter.items = dateBlocks.blocks.map { BlockListItem(it as Block) }
        // Positions from the old list no longer apply, so the selection is cleared;
        // notifyDataSetChanged then rebinds every row.
        adapter.selectedPosition = RecyclerView.NO_POSITION
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With the item animator set to null, data changes appear without animation.
        val manager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        (binding!!.helper as EmptyViewRecyclerView).layoutManager = manager
        (binding!!.helper as EmptyViewRecyclerView).itemAnimator = null
        (binding!!.helper as EmptyViewRecyclerView).adapter = adapter

        // The list is passed as parent only for layout params; the view is not attached because
        // attachToRoot is false.
        val itemView = layoutInflater.inflate(2131558806, binding!!.helper as EmptyViewRecyclerView, false)
        // Holds the id of the view being looked up, so a missing one can be reported.
        var missingItemId = 2131363376
        // Each lookup first sets missingItemId, so the error names the view that failed. For
        // example, if the image is found but the button is not, 2131363377 is reported.
        val imageView = ViewLookup.findChild(2131363376, itemView) as CircleImageView?
        if (imageView != null) {
            missingItemId = 2131363377
            val button = ViewLookup.findChild(2131363377, itemView) as RoundedButton?
            if (button != null) {
                missingItemId = 2131363378
                val firstTextView = ViewLookup.findChild(2131363378, itemView) as TextView?
                if (firstTextView != null) {
                    missingItemId = 2131363379
                    val secondTextView = ViewLookup.findChild(2131363379, itemView) as TextView?
                    if (secondTextView != null) {
                        // itemBinding is set before the footer is checked, so it stays set even if
                        // a footer lookup below throws.
                        itemBinding = ScreenBinding(itemView as LinearLayout, imageView, button, firstTextView, secondTextView, 23)

                        val footerView = layoutInflater.inflate(2131558807, binding!!.helper as EmptyViewRecyclerView, false)
                        var missingFooterId = 2131363487
                        val footerButton = ViewLookup.findChild(2131363487, footerView) as RoundedButton?
                        if (footerButton != null) {
                            missingFooterId = 2131363488
                            val footerTextView = ViewLookup.findChild(2131363488, footerView) as TextView?
                            if (footerTextView != null) {
                                missingFooterId = 2131363489
                                // The third footer text view is only checked for presence and is
                                // not kept in footerBinding.
                                if ((ViewLookup.findChild(2131363489, footerView) as TextView?) != null) {
                                    footerBinding = TypedWrapper(footerView as LinearLayout, footerButton, footerTextView)
                                    // Success returns here; every failed lookup falls through to
                                    // one of the two throws below.
                                    footerButton.setOnClickListener(BlocksClickListener(this, 0))
                                    return
                                }
                            }
                        }
                        // Footer failures throw here and never reach the item-view throw.
                        val resourceName = footerView.resources.getResourceName(missingFooterId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingItemId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
