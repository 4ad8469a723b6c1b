package io.ktor.client.engine

/** The type converter of the coach profile table, whose profile is kept as JSON. */
class i_2
