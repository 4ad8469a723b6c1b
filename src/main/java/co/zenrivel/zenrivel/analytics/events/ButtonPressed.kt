package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
 * @property buttonName The name of the button pressed.
 * @property sourceView The name of the view the button was pressed from (nullable).
 * @property componentView The container component view (nullable).
 */
data class ButtonPressed(
    val buttonName: ButtonName,
    val sourceView: PageName? = null,
    val componentView: ComponentView? = null,
    override val eventName: String = "Button Pressed"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            // button_name is always present.
            put("button_name", buttonName.rawValue)
            // Null views are left out of the map, not sent as null, since the map's values cannot
            // be null.
            sourceView?.let { put("source_view", it.rawValue) }
            componentView?.let { put("component_view", it.rawValue) }
        }
}
