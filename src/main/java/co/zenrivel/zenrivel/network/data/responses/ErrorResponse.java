/*
 * Serializable error payload read through Gson. The error and error_description fields come from
 * those JSON keys, while statusCode and type carry no annotation, so Gson matches them by field
 * name. Setters let callers fill any field after construction.
 */
package co.zenrivel.zenrivel.network.data.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class ErrorResponse implements Serializable {
   public static final int $stable = 8;
   @SerializedName("error")
   @Nullable
   private String error;
   @SerializedName("error_description")
   @Nullable
   private String errorDescription;
   private int statusCode;
   private int type;

   public ErrorResponse() {
   }

   /**
    * Sets only the type; the text fields stay null and statusCode stays 0.
    */
   public ErrorResponse(int type) {
      this.type = type;
   }

   @Nullable
   public final String getError() {
      // Null or empty text yields a fixed fallback, so this getter never returns null;
      // whitespace-only text is returned unchanged.
      if (this.error == null || ((CharSequence)this.error).length() == 0) {
         return "Something went wrong";
      }

      return this.error;
   }

   @Nullable
   public final String getErrorDescription() {
      return this.errorDescription;
   }

   public final int getStatusCode() {
      return this.statusCode;
   }

   public final int getType() {
      return this.type;
   }

   public final void setError(@Nullable String error) {
      this.error = error;
   }

   public final void setErrorDescription(@Nullable String errorDescription) {
      this.errorDescription = errorDescription;
   }

   public final void setStatusCode(int statusCode) {
      this.statusCode = statusCode;
   }

   public final void setType(int type) {
      this.type = type;
   }
}
