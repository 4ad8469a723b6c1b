package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The divider drawn between the rows of the app's vertical lists. */
class ListDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
