/*
 * Combines a calendar month header binder that creates CalendarMonthContainer views but binds no
 * data, an identity mapping, and static helpers for file paths and piecewise-linear interpolation.
 * The kind given at construction only affects toString, which reports IdentityFunction for kind 1.
 */
package schedule

import com.kizitonwose.calendar.view.MonthHeaderFooterBinder as MonthBinder

import android.view.View

import com.kizitonwose.calendar.core.CalendarMonth

import files.FilePath

import io.reactivex.rxjava3.functions.Function as Mapper

import java.util.Arrays

class CalendarMonthBinder(val kind: Int) : MonthBinder<CalendarMonthContainer>, Mapper<Any, Any> {
    override fun create(view: View): CalendarMonthContainer = CalendarMonthContainer(view)

    override fun bind(container: CalendarMonthContainer, data: CalendarMonth) {
    }

    /**
     * Returns its input unchanged, so mapping through it leaves every value as it was.
     */
    override fun apply(value: Any): Any = value

    override fun toString(): String {
        return when (kind) {
            1 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun isNotClassFile(path: FilePath): Boolean {
            // True unless the name ends in .class in any letter case, so Foo.CLASS also counts as
            // a class file.
            return !path.fileName().endsWith(".class", ignoreCase = true)
        }

        // Looks up |value| in the sorted source table and linearly interpolates the
        // matching target value, keeping the sign of the input.
        @JvmStatic
        fun interpolate(value: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
            val abs = Math.abs(value)
            val signum = Math.signum(value)
            // Needs sourceValues sorted ascending and targetValues at least as long; an empty
            // source table ends in an index of -1 and throws.
            var index = Arrays.binarySearch(sourceValues, abs)
            if (index >= 0) {
                return signum * targetValues[index]
            }
            // A miss returns -(insertion point)-1, so adding one and negating gives the first
            // larger index; for sources [1,2,4] and abs 3 the search gives -3, so upper is 2 and
            // lower is 1.
            index++
            val upper = -index
            val lower = upper - 1
            // Beyond the last source value the last pair's ratio scales the signed input; with
            // sources [1,2,4] and targets [10,20,40], -8 gives 40/4*-8 = -80.
            if (lower >= sourceValues.size - 1) {
                val lastSource = sourceValues[sourceValues.size - 1]
                val lastTarget = targetValues[sourceValues.size - 1]
                if (lastSource == 0.0f) {
                    return 0.0f
                }
                return lastTarget / lastSource * value
            }
            val upperTarget: Float
            val upperSource: Float
            val lowerSource: Float
            val lowerTarget: Float
            // Below the first source value the line runs from (0,0) to the first pair.
            if (lower == -1) {
                upperSource = sourceValues[0]
                upperTarget = targetValues[0]
                lowerSource = 0.0f
                lowerTarget = 0.0f
            } else {
                lowerSource = sourceValues[lower]
                upperSource = sourceValues[upper]
                lowerTarget = targetValues[lower]
                upperTarget = targetValues[upper]
            }
            // Equal neighbors give fraction 0, which avoids dividing by zero; with the tables
            // above, 3 gives fraction 0.5 and (40-20)*0.5+20 = 30.
            val fraction = if (lowerSource == upperSource) 0.0f else (abs - lowerSource) / (upperSource - lowerSource)
            return ((upperTarget - lowerTarget) * Math.max(0.0f, Math.min(1.0f, fraction)) + lowerTarget) * signum
        }

        @JvmStatic
        fun FilePath.stripBase(base: FilePath): FilePath {
            // Removes the base's UTF-8 text from the front when present and turns backslashes into
            // forward slashes before resolving the rest.
            val prefix = base.bytes.utf8()
            return okio.internal.e_2.g.resolve(bytes.utf8().removePrefix(prefix).replace('\\', '/'))
        }
    }
}
