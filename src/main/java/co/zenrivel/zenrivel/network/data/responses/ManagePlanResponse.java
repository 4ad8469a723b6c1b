/*
 * Serializable wrapper around one ManagePlan read from the JSON key connect_plan; the field is
 * final, set once by the constructor and exposed only through its getter.
 */
package co.zenrivel.zenrivel.network.data.responses;

import co.zenrivel.zenrivel.models.ManagePlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class ManagePlanResponse implements Serializable {
   public static final int $stable = 8;
   @SerializedName("connect_plan")
   @NotNull
   private final ManagePlan managePlan;

   public ManagePlanResponse(@NotNull ManagePlan managePlan) {
      this.managePlan = managePlan;
   }

   @NotNull
   public final ManagePlan getManagePlan() {
      return this.managePlan;
   }
}
