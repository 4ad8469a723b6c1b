/*
 * Hands out the kotlinx serializer for the nested UserSignUpRequest.User type.
 */
package co.zenrivel.zenrivel.network.data.requests;

import kotlinx.serialization.KSerializer;

public final class RequestSerializers {
  public final KSerializer serializer() {
    return UserSignUpRequest.User.Companion.serializer();
  }
}
