/*
 * Value object pairing a list of requested resources with the callback that receives the result.
 * Equality, hash and text are all built from these two fields, so requests with equal lists and
 * equal callbacks act as the same key.
 */
package co.zenrivel.zenrivel.permissions;

import co.zenrivel.zenrivel.videochat.VideoChatLambda;

import java.util.ArrayList;

public final class PermissionRequest {
   public final ArrayList resources;
   public final VideoChatLambda permissionRequestResultCallback;

   public PermissionRequest(ArrayList resources, VideoChatLambda permissionRequestResultCallback) {
      this.resources = resources;
      this.permissionRequestResultCallback = permissionRequestResultCallback;
   }

   @Override
   public final boolean equals(Object o) {
      // The same instance short-circuits to true, and any non-PermissionRequest, null included, is
      // unequal; a null resources field on this side throws.
      if (this != o) {
         if (o instanceof PermissionRequest) {
            PermissionRequest other = (PermissionRequest) o;
            ArrayList otherResources = other.resources;
            if (this.resources.equals(otherResources)
                  && permissionRequestResultCallback.equals(other.permissionRequestResultCallback)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Example: a resources hash of 2 and a callback hash of 5 give 2*31+5 = 67, so equal
      // requests always agree.
      int result = resources.hashCode() * 31;
      return permissionRequestResultCallback.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "PermissionRequest(resources=" + resources + ", permissionRequestResultCallback=" + permissionRequestResultCallback + ")";
   }
}
