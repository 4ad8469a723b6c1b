/*
 * Creates a PlanItemViewHolder3 on a plain Application and checks three things. The fixed layout
 * number resolves to plan_text_item. The holder's itemView is a TextView. That itemView is the
 * same object as binding.second.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlanItemViewHolder3Test {

    @Test
    fun holderInflatesTheLayoutTheCodeNamesByNumber() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The FrameLayout only serves as the parent that the holder inflates its view against.
        val holder = PlanItemViewHolder3(FrameLayout(context))

        // 2131558864 (0x7f0d01d0) is kept at its value: it is the plan's text item layout
        assertEquals("plan_text_item", context.resources.getResourceEntryName(2131558864))
        assertTrue(holder.itemView is TextView)
        // assertSame requires the very same instance, not merely an equal view.
        assertSame(holder.itemView, holder.binding.second)
    }
}
