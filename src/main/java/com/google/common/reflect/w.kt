package com.google.common.reflect

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Type

/** Answers a type-variable proxy's calls from the type variable in [a]. */
class w(@JvmField val a: v_2) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
        "getName" -> a.d
        "getGenericDeclaration" -> a.c
        "getBounds" -> (a.e as List<*>).map { it as Type }.toTypedArray()
        else -> method.invoke(a, *(args ?: emptyArray()))
    }
}
