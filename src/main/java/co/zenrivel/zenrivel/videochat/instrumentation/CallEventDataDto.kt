/*
 * Sealed, serializable base type for the data a CallEvent carries.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

import java.io.Serializable

sealed class CallEventDataDto : Serializable
