package com.google.common.reflect

import com.google.common.base.Preconditions
import java.lang.reflect.Type

/** Checks on the types a type variable is built from. */
object x_2 {
    /** Fails when one of [types] is a primitive class, naming what it was used as. */
    @JvmStatic
    fun b(types: Array<Type>, usedAs: String) {
        for (type in types) {
            if (type is Class<*>) {
                Preconditions.checkArgument(!type.isPrimitive, "Primitive type '%s' used as %s", type, usedAs)
            }
        }
    }
}
