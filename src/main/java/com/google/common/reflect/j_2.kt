package com.google.common.reflect

import java.lang.reflect.Type

/** Resolves types through [resolver]: [b] one type, [c] each of several. */
class j_2(private val resolver: f_2) {
    fun b(type: Type): Type = resolver.resolveType(type)

    fun c(types: Array<Type>): Array<Type> = Array(types.size) { b(types[it]) }
}
