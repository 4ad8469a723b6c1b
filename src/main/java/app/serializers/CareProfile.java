/*
 * Holds two onboarding flags read from JSON through Gson names, with value-based equals, hashCode
 * and toString over both flags.
 */
package app.serializers;

import com.google.gson.annotations.SerializedName;

public final class CareProfile {
   /**
    * A key absent from the JSON leaves the primitive field at its default of false.
    */
   @SerializedName("completed_care_onboarding")
   private boolean completedCareOnboarding;
   @SerializedName("completed_who5_modality_setup")
   private boolean completedWho5ModalitySetup;

   public final boolean getCompletedCareOnboarding() {
      return this.completedCareOnboarding;
   }

   public final boolean getCompletedWho5ModalitySetup() {
      return this.completedWho5ModalitySetup;
   }

   /**
    * Compares both flags field by field; null or any other class is unequal.
    */
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CareProfile)) {
         return false;
      } else {
         CareProfile profile = (CareProfile)other;
         if (this.completedCareOnboarding != profile.completedCareOnboarding) {
            return false;
         } else {
            return this.completedWho5ModalitySetup == profile.completedWho5ModalitySetup;
         }
      }
   }

   /**
    * Mixes the two Boolean hash codes with the 31 multiplier: both true gives 1231 * 31 + 1231 =
    * 39392.
    */
   public final int hashCode() {
      int result = Boolean.hashCode(this.completedCareOnboarding);
      return result * 31 + Boolean.hashCode(this.completedWho5ModalitySetup);
   }

   public final String toString() {
      return "CareProfile(completedCareOnboarding=" + this.completedCareOnboarding + ", completedWho5ModalitySetup=" + this.completedWho5ModalitySetup + ")";
   }
}
