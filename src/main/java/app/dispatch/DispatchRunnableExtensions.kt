@file:OptIn(InternalBalloonApi::class)

package app.dispatch

import android.view.View
import android.widget.ImageView
import androidx.camera.camera2.internal.a0_2
import androidx.media3.common.L_2
import androidx.media3.exoplayer.I_2
import androidx.work.impl.model.WorkGenerationalId
import com.datadog.android.core.internal.persistence.file.c_2
import com.google.common.collect.ImmutableList
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonPlacement
import com.skydoves.balloon.annotations.InternalBalloonApi
import media.PeriodKey
import java.io.File

/** Shows the arrow of [balloon] once it is placed at [anchor]. */
fun Balloon.Companion.e(balloon: Balloon?, anchor: View?, arrow: ImageView?) {
    arrow?.visibility = View.VISIBLE
}

/** Shows [balloon] at [anchor] on the side [placement] names, with its offsets. */
fun Balloon.Companion.c(balloon: Balloon?, anchor: View?, placement: BalloonPlacement?) {
    if (balloon == null || anchor == null || placement == null) return
    when (placement.align) {
        BalloonAlign.TOP -> balloon.showAlignTop(anchor, placement.xOff, placement.yOff)
        BalloonAlign.BOTTOM -> balloon.showAlignBottom(anchor, placement.xOff, placement.yOff)
        BalloonAlign.START -> balloon.showAlignStart(anchor, placement.xOff, placement.yOff)
        BalloonAlign.END -> balloon.showAlignEnd(anchor, placement.xOff, placement.yOff)
    }
}

/** The work spec id of this id. */
val WorkGenerationalId.a: String
    get() = workSpecId

/** The metadata file kept beside the batch [file]. */
fun c_2.e(file: File): File? = File(file.parentFile, file.name + "_metadata")

/** The playing period of [queue]: [playing] while it is queued, else the first queued one. */
fun a0_2.Companion.n(player: I_2.Player, queue: ImmutableList<*>, playing: PeriodKey?, period: L_2?): PeriodKey? =
    if (playing != null && queue.contains(playing)) playing else queue.firstOrNull() as PeriodKey?
