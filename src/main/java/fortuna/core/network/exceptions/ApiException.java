/*
 * Checked exception carrying an integer code and the Retrofit Response it relates to, both fixed
 * at construction and exposed through getters. Equality and hashing combine both fields, so two
 * instances with the same code and equal responses are interchangeable as map keys.
 */
package fortuna.core.network.exceptions;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class ApiException extends Exception {
   private final int code;
   private final Response<?> response;

   /**
    * No message is passed to Exception, so getMessage() returns null and callers must read code
    * and response instead.
    */
   public ApiException(int code, Response<?> response) {
      this.code = code;
      this.response = response;
   }

   public final int getCode() {
      return this.code;
   }

   public final Response<?> getResponse() {
      return this.response;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ApiException)) {
         return false;
      } else {
         ApiException exception = (ApiException)other;
         if (this.code != exception.code) {
            return false;
         } else {
            return Intrinsics.areEqual(this.response, exception.response);
         }
      }
   }

   @Override
   public int hashCode() {
      int code = this.code;
      Response<?> response = this.response;
      // Example: code 404 with a null response hashes to 404 * 31 + 0 = 12524.
      return code * 31 + (response == null ? 0 : response.hashCode());
   }

   @Override
   public String toString() {
      return "ApiException(code=" + this.code + ", response=" + this.response + ")";
   }
}
