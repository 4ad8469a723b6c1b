/*
 * Holds a static Companion instance whose serializer() returns ScheduableSerializer.INSTANCE; the
 * object keeps no other state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ScheduableCompanion {
   public static final ScheduableCompanion Companion = new ScheduableCompanion();

   public ScheduableCompanion() {
   }

   public final KSerializer serializer() {
      return ScheduableSerializer.INSTANCE;
   }
}
