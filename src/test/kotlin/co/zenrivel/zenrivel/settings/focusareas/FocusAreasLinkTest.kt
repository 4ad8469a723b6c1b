/*
 * Seeds one focus area on the backend, opens the focus areas link, selects that area's row and
 * saves. It then checks that the last growth map record holds exactly that area's id.
 */
package co.zenrivel.zenrivel.settings.focusareas

import co.zenrivel.zenrivel.AppTestSupport.press
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The focus areas link lists the areas to choose from; a chosen area is saved as the member's growth map. */
@RunWith(RobolectricTestRunner::class)
class FocusAreasLinkTest {

    @Test
    fun aChosenAreaIsSavedAsTheGrowthMap() {
        val url = AppTestSupport.backend()
        AppTestSupport.signIn()
        // The seeded record's id is kept so it can be compared with what the save stores.
        val area = BackendStandIn.seed("growth_focus_areas", mapOf("name" to "Resilience", "image_url" to "$url/area.png",
            "background_hex_color" to "#ffffff", "foreground_hex_color" to "#000000")).get("id").asInt
        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("$url/member/focus_areas"))).get())
        // The list starts with its header; the area follows it.
        val row = { main.findViewById<RecyclerView>(R.id.focus_areas)?.findViewHolderForAdapterPosition(1) }
        // The wait needs both the area's name and a view holder at position one, so the row
        // pressed next is the seeded area.
        AppTestSupport.waitUntil(what = "the focus areas") { "Resilience" in AppTestSupport.texts(main) && row() != null }

        row()!!.itemView.press()
        main.findViewById<View>(R.id.save).press()

        AppTestSupport.waitUntil(what = "the growth map") { BackendStandIn.records("growth_maps").isNotEmpty() }
        // listOf(area) demands exactly one id, so an empty list or an extra area fails. last()
        // reads the newest growth map if more than one exists.
        assertEquals(listOf(area), BackendStandIn.records("growth_maps").last().get("growth_focus_area_ids").asJsonArray.map { it.asInt })
    }

    @After fun endSession() = AppTestSupport.endSession()
}
