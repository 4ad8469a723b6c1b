/*
 * Wraps the settings layout, a CoordinatorLayout, and binds an app bar, a toolbar, a progress bar,
 * a ProgressedView and the RecyclerView of settings rows. bind casts the root and resolves the
 * five children in order through find, which throws on the first missing id. The properties lack
 * @JvmField, so Java code reads them through getters such as getSettingsList().
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.ProgressedView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.material.appbar.AppBarLayout

/** Binding of layout settings: the settings menu with the photo upload progress. */
class SettingsBinding(
    val rootView: CoordinatorLayout,
    val appBar: AppBarLayout,
    val toolbar: BuToolbar,
    val progressView: ProgressBar,
    val progressedView: ProgressedView,
    val settingsList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsBinding {
            val view = inflater.inflate(R.layout.settings, parent, false)
            // A null parent turns the safe call into a no-op even when attachToParent is true, so
            // the returned root stays detached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): SettingsBinding = SettingsBinding(
            rootView = view as CoordinatorLayout,
            appBar = find(view, R.id.app_bar),
            toolbar = find(view, R.id.toolbar),
            progressView = find(view, R.id.progress_view),
            progressedView = find(view, R.id.progressed_view),
            settingsList = find(view, R.id.settings_list),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
