/*
 * Holds one assessment row's binding, the click callback and the date formatter that the adapter
 * reads while binding. The public constructor inflates the row layout without attaching it to the
 * parent. It then checks four child views in a fixed order before building TextPairBinding. The
 * ImageView and Guideline are only checked for presence, while both TextViews are passed into the
 * binding.
 */
package reports

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.material3.UiHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextPairBinding
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import com.google.android.gms.internal.mlkit_vision_common.J2_2

class AssessmentViewHolder private constructor(
    val binding: TextPairBinding,
    val clickListener: ReportsCallback,
    val dateTimeDisplayProvider: DateDisplayTextProvider
) : RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup, clickListener: ReportsCallback) : this(
        UiHelpers.inflate(parent, 2131558870, parent, false).let { view ->
            // Looks up every child of the row and fails on the first one that is missing
            var missingId = 2131363641
            if ((J2_2.a(2131363641, view) as ImageView?) != null) {
                missingId = 2131363642
                val firstText = J2_2.a(2131363642, view) as TextView?
                if (firstText != null) {
                    missingId = 2131363644
                    val secondText = J2_2.a(2131363644, view) as TextView?
                    if (secondText != null) {
                        missingId = 2131363645
                        if ((J2_2.a(2131363645, view) as Guideline?) != null) {
                            return@let TextPairBinding(view as ConstraintLayout, firstText, secondText, 1)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        },
        clickListener,
        DateHelper.getHelper()
    )
}
