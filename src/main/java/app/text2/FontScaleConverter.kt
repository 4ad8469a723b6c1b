/*
 * Converts font sizes between sp and dp through two parallel lookup tables, with
 * DisplayUtil.interpolate working out values between entries. The constructor checks the tables
 * once, and both conversions then read the same two arrays. equals, hashCode and toString work on
 * the array contents, not on the array references.
 */
package app.text2

import java.util.Arrays
import schedule.DisplayUtil

class FontScaleConverter constructor(
    fromSpValues: FloatArray,
    toDpValues: FloatArray,
) : ScaleConverter {

    val fromSpValues: FloatArray
    val toDpValues: FloatArray

    init {
        // Both tables must hold the same nonzero number of entries, or construction throws
        // IllegalArgumentException. The arrays are stored as given, not copied.
        require(!(fromSpValues.size != toDpValues.size || fromSpValues.size == 0)) { "Array lengths must match and be nonzero" }
        this.fromSpValues = fromSpValues
        this.toDpValues = toDpValues
    }

    override fun convertSpToDp(sp: Float): Float {
        return DisplayUtil.interpolate(
            sp,
            this.toDpValues,
            this.fromSpValues,
        )
    }

    override fun convertDpToSp(dp: Float): Float {
        return DisplayUtil.interpolate(
            dp,
            this.fromSpValues,
            this.toDpValues,
        )
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null) {
            return false
        }
        if (o !is FontScaleConverter) {
            return false
        }
        return Arrays.equals(this.fromSpValues, o.fromSpValues) && Arrays.equals(
            this.toDpValues,
            o.toDpValues,
        )
    }

    override fun hashCode(): Int {
        // The hash is built from the contents, so equal tables give equal hashes, matching equals.
        return ((Arrays.hashCode(this.fromSpValues) * 31) + Arrays.hashCode(this.toDpValues))
    }

    override fun toString(): String {
        val joinToString: String = Arrays.toString(this.fromSpValues)
        val joinToString2: String = Arrays.toString(this.toDpValues)
        val obj = StringBuilder()
        obj.append("FontScaleConverter{fromSpValues=")
        obj.append(joinToString)
        obj.append(", toDpValues=")
        obj.append(joinToString2)
        obj.append("}")
        return obj.toString()
    }
}
