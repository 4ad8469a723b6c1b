package com.google.common.collect

/** A list of media periods handed to the queue tracker; [b] gives them. */
class a1(@JvmField val a: List<Any>) {
    fun b(): List<Any> = a
}
