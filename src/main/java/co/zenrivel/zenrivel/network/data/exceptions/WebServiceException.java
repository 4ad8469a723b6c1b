/*
 * Checked exception carrying an optional ErrorResponse from a failed call, with its error text as
 * the message.
 */
package co.zenrivel.zenrivel.network.data.exceptions;

import androidx.annotation.Nullable;

import co.zenrivel.zenrivel.network.data.responses.ErrorResponse;

public class WebServiceException extends Exception {

  @Nullable private final ErrorResponse error;

  public WebServiceException(@Nullable ErrorResponse error, @Nullable Throwable cause) {
    // A null response gives a fixed placeholder message; otherwise getError already substitutes a
    // default for empty text.
    super(error != null ? error.getError() : "Null ErrorResponse", cause);
    this.error = error;
  }

  public @Nullable ErrorResponse getError() {
    return error;
  }

  @Override public String toString() {
    if (error != null) {
      return error.toString();
    }

    return super.toString();
  }
}
