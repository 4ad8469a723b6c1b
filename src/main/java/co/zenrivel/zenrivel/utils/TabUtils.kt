/*
 * Helpers for tabs that use custom views. ensureCustomTabViews gives every tab a custom view,
 * inflating custom_tab where one is missing. styleTabs expects each custom view to be a TextView
 * and logs a NoCustomTab exception for any tab that is not. findTabCustomView returns the custom
 * view of the first tab in custom_app_bar whose tag equals the given TabType.
 */
package co.zenrivel.zenrivel.utils

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.TabType
import com.google.android.material.tabs.TabLayout

object TabUtils {
    fun ensureCustomTabViews(tabLayout: TabLayout) {
        val context = tabLayout.context
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            // An existing custom view is kept, so repeated calls do not inflate again.
            // attachToRoot is false because the tab itself adds the view.
            val view = tab.customView ?:
                    LayoutInflater.from(context).inflate(R.layout.custom_tab, tabLayout, false)

            tab.customView = view
        }
    }

    fun styleTabs(selectedTabIndex: Int, tabLayout: TabLayout) {
        val context = tabLayout.context
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val text = tab?.customView

            // Also true when the tab or its custom view is null, because null is not a TextView.
            if (text !is TextView) {
                val error = UnexpectedNullObjectException("NoCustomTab")
                // Drop the top frame so the report starts at the caller
                error.stackTrace = error.stackTrace.copyOfRange(1, error.stackTrace.size)
                ErrorLogger().logException("NoCustomTab", error, false)
            } else {
                var selected = false
                if (i == selectedTabIndex) {
                    selected = true
                }

                // For example, with three tabs and selectedTabIndex 1, tab 1 is styled as selected
                // and tabs 0 and 2 as unselected. An index outside the tab range leaves every tab
                // unselected.
                val attr = if (selected) R.attr.customTabSelected else R.attr.customTabUnselected
                // The appearance is applied before the color, so the explicit color below
                // overrides any color the appearance sets.
                text.setTextAppearance(context.resolveThemeResourceId(attr))
                text.setTextColor(
                    if (selected) {
                        ContextCompat.getColor(context, context.resolveThemeResourceId(R.attr.colorOnPrimary))
                    } else {
                        ContextCompat.getColor(context, R.color.inmindwake)
                    }
                )
            }
        }
    }

    fun findTabCustomView(type: TabType, activity: FragmentActivity): View? {
        val tabLayoutUnsafe = activity.findViewById<View?>(R.id.custom_app_bar)
        // A missing view is logged and the function returns null. The cast throws
        // ClassCastException if the view with that id is not a TabLayout.
        val view = if(tabLayoutUnsafe == null) {
            val error = UnexpectedNullObjectException("Unexpected Null Object")
            // Drop the top frame so the report starts at the caller
            error.stackTrace = error.stackTrace.copyOfRange(1, error.stackTrace.size)
            ErrorLogger().logException("Unexpected Null Object", error, false)
            return null
        } else {
            tabLayoutUnsafe as TabLayout
        }
        var tabWithId: TabLayout.Tab? = null
        for (i in 0 until view.tabCount) {
            val tab = view.getTabAt(i)
            val tabType = tab?.tag ?: continue
            if (tabType == type) {
                tabWithId = tab
                break
            }
        }

        // Null if no tag matches or if the matching tab has no custom view.
        return tabWithId?.customView
    }
}
