/*
 * IOException subtype with no fields and only the implicit constructor.
 */
package co.zenrivel.zenrivel.components.exceptions;

import java.io.IOException;

public class NoNetworkConnectionException extends IOException {
}
