/*
 * Marker interface with no methods; implementations must be Serializable.
 */
package co.zenrivel.zenrivel.messages;

import java.io.Serializable;

public interface MessagesArgs extends Serializable {
}
