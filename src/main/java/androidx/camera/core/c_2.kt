/*
 * Maps codes 0–4 to 1–5 and every other value to 0. It also tests URL protocol names: b is true
 * for ws or wss, and a is true for https or wss.
 */
@file:JvmName("c_2")

package androidx.camera.core

import io.ktor.http.URLProtocol

fun c(i: Int): Int =
    when (i) {
        0 -> {
            1
        }
        1 -> {
            2
        }
        2 -> {
            3
        }
        3 -> {
            4
        }
        4 -> {
            5
        }
        else -> {
            0
        }
    }

fun URLProtocol.b(): Boolean = name == "ws" || name == "wss"

fun URLProtocol.a(): Boolean = name == "https" || name == "wss"
