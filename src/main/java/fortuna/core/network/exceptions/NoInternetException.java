/*
 * Checked exception whose message is the request description supplied at construction.
 */
package fortuna.core.network.exceptions;

public final class NoInternetException extends Exception {
   private final String failedRequestInfo;

   public NoInternetException(String failedRequestInfo) {
      super();
      this.failedRequestInfo = failedRequestInfo;
   }

   @Override
   public String getMessage() {
      String failedRequestInfo = this.failedRequestInfo;
      String message = super.getMessage();
      // The superclass message is null because the no-argument constructor is used, so the result
      // is the info alone; a null info yields the text "null".
      return failedRequestInfo + (message == null ? "" : message);
   }
}
