/*
 * Callback that receives the body of each STOMP MESSAGE frame sent to one subscription.
 */
package melnotro.stomp;

public interface MessageListener {
    void onMessage(String message);
}
