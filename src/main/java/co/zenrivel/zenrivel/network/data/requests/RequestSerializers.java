package co.zenrivel.zenrivel.network.data.requests;

import app.serialization.KSerializer;

public final class RequestSerializers {
  /**
   * Reads no state of this object and returns a shared singleton serializer.
   */
  public final KSerializer serializer() {
    return UserSignUpRequestUserSerializer.INSTANCE;
  }
}
