package io.ktor.util

/** Provides the clients of the realtime messaging service. */
class m_2
