/*
 * Callbacks that StompClient.setConnected fires when its connected flag turns true or false.
 */
package melnotro.stomp;

public interface ConnectionListener {
    void onConnected(StompClient stompClient);

    void onDisconnected(StompClient stompClient);
}
