/*
 * Loads the app's version code, version name and build type once, when the companion is first
 * used, by reading static fields of BuildConfigAppHelper by reflection. readBuildConfigField does
 * the lookup, and the init block turns each raw value into a typed field.
 */
package co.zenrivel.zenrivel

abstract class BuildConfigFields {
    companion object {

        @JvmField
        val versionCode: Int
        @JvmField
        val versionName: String
        @JvmField
        val buildType: String
        init {
            readBuildConfigField("DEBUG")
            val versionCodeValue = readBuildConfigField("VERSION_CODE")
            if (versionCodeValue != null && versionCodeValue is Int) {
                versionCode = versionCodeValue
            } else {
                // Int.MIN_VALUE marks a version code that is missing or not an Int, so callers can
                // tell it apart from any real version code.
                versionCode = Int.MIN_VALUE
            }
            // Read only to fail early when the field is missing
            readBuildConfigField("APPLICATION_ID") as String
            val versionNameValue = readBuildConfigField("VERSION_NAME")
            // Unlike the version code, a missing or non-String name makes this cast throw, which
            // aborts initialization of the companion.
            versionName = versionNameValue as String
            val buildTypeValue = readBuildConfigField("BUILD_TYPE")
            buildType = buildTypeValue as String
        }

        @JvmStatic
        fun readBuildConfigField(filedName: String): Any? {
            try {
                // getDeclaredField also finds non-public fields, and get(null) reads a static one.
                // Any failure, such as a missing name, is printed and turns into a null return.
                val f = BuildConfigAppHelper::class.java.getDeclaredField(filedName)
                f.isAccessible = true
                return f.get(null)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }


}
