package io.ktor.utils.io

/** A byte channel handed on as it is. */
interface k_2
