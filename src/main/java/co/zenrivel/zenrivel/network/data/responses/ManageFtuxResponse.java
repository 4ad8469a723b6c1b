/*
 * Serializable wrapper around one ManageFtux read from the JSON key connect_ftux; the field is
 * final, set once by the constructor and exposed only through its getter.
 */
package co.zenrivel.zenrivel.network.data.responses;

import co.zenrivel.zenrivel.models.ManageFtux;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class ManageFtuxResponse implements Serializable {
   public static final int $stable = 8;
   @SerializedName("connect_ftux")
   @NotNull
   private final ManageFtux manageFtux;

   public ManageFtuxResponse(@NotNull ManageFtux manageFtux) {
      this.manageFtux = manageFtux;
   }

   @NotNull
   public final ManageFtux getManageFtux() {
      return this.manageFtux;
   }
}
