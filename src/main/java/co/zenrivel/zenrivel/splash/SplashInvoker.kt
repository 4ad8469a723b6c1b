/*
 * Runs one of several unrelated three-argument callbacks picked by arity, casting target and the
 * untyped arguments to the types that case expects. Case 0 sends an AwaitRoomDbUpgrade analytics
 * event with the delay and pairs the version-check result with the holder. Cases 1 to 3 hand their
 * arguments to coroutine-library helpers. Every other value builds a flat, filled chart data set.
 * An argument of the wrong type fails with ClassCastException at its cast.
 */
package co.zenrivel.zenrivel.splash

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import chart.ChartDataSet
import app.parcel.ChartEntry
import co.zenrivel.zenrivel.update.VersionCheckResult
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import com.github.mikephil.charting.components.YAxis
import fill.FillLevelFormatter
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import metrics.Dimensions
import kotlin.coroutines.CoroutineContext

/**
 * Three-argument callbacks; [arity] selects which one runs against [target].
 */
class SplashInvoker(
    val target: Any,
    val arity: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (arity) {
            0 -> {
                val result = p1 as VersionCheckResult
                val sessionAndOnboardingFlowResponses = p2 as ManageProfileHolder
                val delayMillis = p3 as Long
                (target as SplashViewModel).analytics.trackEventWithProperties(
                    "AwaitRoomDbUpgrade",
                    mapOf("delay_millis" to delayMillis)
                )
                // Only this pair is returned; the tracked delay is not passed on.
                result to sessionAndOnboardingFlowResponses
            }

            1 -> CancellableContinuationImpl.a(
                target as (Throwable) -> Unit,
                p1 as Throwable,
                p2,
                p3 as CoroutineContext
            )

            2 -> MutexImpl.c(target as MutexImpl, p1 as SelectInstance<*>, p2, p3)

            3 -> SemaphoreAndMutexImpl.a(
                target as SemaphoreAndMutexImpl,
                p1 as Throwable,
                p2 as Unit,
                p3 as CoroutineContext
            )

            else -> {
                // This branch also catches negative arity. It makes one entry per target element
                // plus two, all at the same value: a target of 3 elements yields 5 entries, at
                // indices 0 to 4.
                val baseline = p1 as Int
                val value = p2 as Int
                val color = p3 as Int
                // The fill keeps the given color's red, green and blue channels but sets alpha to
                // 25 out of 255, about 10 percent opacity.
                val fillColor = Color.argb(25, Color.red(color), Color.green(color), Color.blue(color))
                val count = (target as ArrayList<*>).size + 2
                val entries = ArrayList<ChartEntry>(count)
                for (index in 0 until count) {
                    entries.add(ChartEntry(index, value))
                }
                val dataSet = ChartDataSet("", entries)
                dataSet.axisDependency = YAxis.AxisDependency.LEFT
                dataSet.setLineWidth(0f)
                // Guards against a null colors list so that the following clear and add cannot
                // fail on null.
                if (dataSet.colors == null) {
                    dataSet.colors = ArrayList()
                }
                dataSet.colors.clear()
                dataSet.colors.add(fillColor)
                dataSet.drawCircles = false
                dataSet.drawValues = false
                dataSet.circleRadius = Dimensions.dpToPx(3f)
                dataSet.fillAlpha = 0
                dataSet.setLineWidth(0f)
                dataSet.drawFilled = true
                dataSet.fillDrawable = ColorDrawable(fillColor)
                dataSet.fillFormatter = FillLevelFormatter(baseline, 2)
                dataSet
            }
        }
    }
}
