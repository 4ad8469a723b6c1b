/*
 * Holds the views of the video-call preference screen as read-only properties set through the
 * constructor. Nothing here inflates or looks views up, so the caller supplies every view.
 */
package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.material.appbar.AppBarLayout

/** Binding of layout video_call_preference: the video-call preference screen. */
class VideoCallPreferenceBinding(
    val rootView: CoordinatorLayout,
    val appBar: AppBarLayout,
    val bannerVideoCall: TextView,
    val imageAddIcon: ImageView,
    val inputData: EditText,
    val imageType: ImageView,
    val textTitle: TextView,
    val preferenceList: RecyclerView,
    val vcpRoot: CoordinatorLayout,
    val textHeader: TextView,
    val toolbar: BuToolbar,
) : ViewBinding {
    /**
     * Returns rootView, not vcpRoot, although both are CoordinatorLayout properties.
     */
    override fun getRoot(): View = rootView
}
