/*
 * Looks up Throwable's public addSuppressed(Throwable) once, when the object is first initialized,
 * and keeps it as a nullable Method, where null means no match was found.
 */
package app.compat2

import java.lang.reflect.Method

internal object ThrowableReflection {
    @JvmField
    val addSuppressedMethod: Method? = tryGetAddSuppressed()

    private fun tryGetAddSuppressed(): Method? {
        val methods = Throwable::class.java.methods

        // singleOrNull gives null for zero or several parameters, so only a one-argument overload
        // can match.
        val addMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
        }

        // Looked up as well, but the result is not kept
        methods.firstOrNull { method -> method.name == "getSuppressed" }

        if (addMethod != null) {
            return addMethod
        }

        return null
    }
}
