/*
 * RecyclerView adapter that shows contact preference values as name and value rows and reports
 * taps through an optional listener. Callers fill items directly. Each bound row gets a
 * single-click handler that wraps the tapped value in a LambdaDispatcher of kind 0.
 */
package app.contact

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.material3.UiHelpers
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.v_2
import clicks.setOnSingleClickListener
import co.zenrivel.zenrivel.R
import com.google.android.gms.internal.mlkit_vision_common.J2_2

class PreferenceAdapter : RecyclerView.Adapter<ItemViewHolder>() {
  /**
   * The adapter never calls notify methods itself, so whoever changes this list must notify it.
   */
  val items = ArrayList<ContactPreferenceValue>()
  var listener: ((ContactPreferenceValue) -> Any?)? = null

  override fun getItemCount() = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val view = UiHelpers.inflate(parent, R.layout.settings_preferences_item, parent, false)
    // Records which required view was being looked up, so the exception below names the one that
    // was missing.
    var missingId = 2131362236
    val nameView = J2_2.a(2131362236, view) as TextView?
    if (nameView != null) {
      missingId = 2131362237
      val valueView = J2_2.a(2131362237, view) as TextView?
      if (valueView != null) {
        val layout = view as LinearLayout
        val binding = v_2(layout, 13, nameView, valueView)
        return ItemViewHolder(this, binding)
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    val item = items[position]
    val binding = holder.model
    (binding.d as TextView).setText(item.contactPreference.displayNameResId)
    (binding.e as TextView).text = item.value
    // Each bind installs a new handler that captures the current item, so a recycled row reports
    // the value it shows now.
    holder.itemView.setOnSingleClickListener(false, LambdaDispatcher(0, holder.clickListener, item))
  }
}
