/*
 * Runs one STOMP session over an OkHttp WebSocket. The constructor opens the socket, onOpen sends
 * CONNECT, and every incoming text goes through handleFrames, which dispatches CONNECTED, MESSAGE,
 * ERROR and RECEIPT frames. The connected flag is changed by setConnected and gates the outgoing
 * SUBSCRIBE, UNSUBSCRIBE and DISCONNECT frames. Subscriptions kept in the map are replayed each
 * time CONNECTED arrives. Keep-alive newlines are posted on a main-looper Handler and rescheduled
 * after every batch of incoming frames. disconnect sends a DISCONNECT with a receipt, and the
 * socket is closed once the matching RECEIPT comes back.
 */
package melnotro.stomp;

import android.os.Handler;
import android.os.Looper;

import fortuna.core.log.FortunaLogger;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.net.URI;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public class StompClient {

    public static final Companion Companion = new Companion(null);

    public final String endpoint;
    public final Handler handler;
    public final ConnectionListener listener;
    /**
     * Receipt id of the last DISCONNECT sent; a RECEIPT frame closes the socket only when its
     * receipt-id equals this value.
     */
    public String receiptId;
    /**
     * Keyed by subscription id in insertion order; entries stay here while disconnected so that
     * CONNECTED can resend them.
     */
    public final Map<String, Subscription> subscriptions;
    public WebSocket webSocket;
    public boolean connected;
    /**
     * On ordinary endpoints this sends one newline. handleFrames cancels and reposts it 10000 ms
     * later on every batch, so it fires only after the socket has received nothing for that long.
     */
    public final Runnable pingTask;
    /**
     * Used for endpoints containing in-app-notification: sends a newline and reposts itself every
     * 25000 ms until connected turns false.
     */
    public final Runnable heartbeatTask;

    public StompClient(String endpoint, ConnectionListener listener, OkHttpClient client) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        this.endpoint = endpoint;
        this.listener = listener;
        this.subscriptions = new LinkedHashMap();

        pingTask = () -> sendHeartbeat(StompClient.this);

        heartbeatTask = new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    WebSocket socket = webSocket;
                    if (socket != null) {
                        socket.send("\n");
                    }
                    handler.postDelayed(this, 25000);
                }
            }
        };
        // The two tasks above read handler only when they run, and by then this assignment has
        // happened.
        handler = new Handler(Looper.getMainLooper());
        Request.Builder builder = new Request.Builder();
        builder.url(endpoint);
        URI uri = URI.create(endpoint);
        builder.addHeader("origin", uri.getScheme() + "://" + uri.getHost());
        // newWebSocket starts connecting at once; StompSocketListener.onOpen then sends CONNECT.
        webSocket = client.newWebSocket(builder.build(), new StompSocketListener());
        // Shut down the HTTP client's executor once the socket has been opened
        client.dispatcher().executorService().shutdown();
    }

    public static final void sendHeartbeat(StompClient stompClient) {
        Intrinsics.checkNotNullParameter(stompClient, "this$0");
        if (stompClient.connected) {
            WebSocket socket = stompClient.webSocket;
            if (socket != null) {
                socket.send("\n");
            }
        }
    }

    /**
     * Does nothing while already connected. Per STOMP, accept-version offers 1.1 and 1.0, and
     * heart-beat 0,10000 says the client sends none and asks for server heart-beats every 10000
     * ms. connected becomes true only later, when CONNECTED arrives.
     */
    public final void connect() {
        if (connected) {
            return;
        }
        FortunaLogger.INSTANCE.debug("STOMP", "StompClient::connect");
        Map<String, String> headers = new LinkedHashMap();
        headers.put("accept-version", "1.1,1.0");
        headers.put("heart-beat", "0,10000");
        new StompFrame("CONNECT", headers, null).send(webSocket);
    }

    /**
     * Returns true whenever no subscriptions remain, even when disconnect() returns early because
     * the client is not connected.
     */
    public final boolean disconnectIfIdle() {
        if (subscriptions.isEmpty()) {
            disconnect();
            return true;
        }
        return false;
    }

    /**
     * Neither closes the socket nor clears connected; handleFrames does both when a RECEIPT
     * carries this receipt id.
     */
    public final void disconnect() {
        if (!connected) {
            return;
        }
        Map<String, String> map = new LinkedHashMap();
        // The receipt id is the current time in milliseconds as a decimal string.
        String receiptId = String.valueOf(new Date().getTime());
        this.receiptId = receiptId;
        map.put("receipt", receiptId !=null ? receiptId : "");
        new StompFrame("DISCONNECT", map, null).send(webSocket);
    }

    /**
     * Sends nothing while not connected; subscriptions stored in the map are sent later, when
     * CONNECTED replays them.
     */
    public final void sendSubscribe(Subscription subscription) {
        Map<String, String> map = new LinkedHashMap();
        map.put("id", subscription.getId());
        map.put("destination", subscription.getTopic());
        if (connected) {
            new StompFrame("SUBSCRIBE", map, null).send(webSocket);
        }
    }

    public final boolean hasSubscriptions() {
        return !subscriptions.isEmpty();
    }

    public final class StompSocketListener extends WebSocketListener {
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            // Answers the server's close with the normal close code 1000 so the close handshake
            // completes.
            webSocket.close(1000, null);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            connect();
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            handleFrames(text);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            setConnected(false);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            FortunaLogger.INSTANCE.error(t, "StompClient failed to connect -> " + response, "STOMP");
            setConnected(false);
        }
    }

    /**
     * One WebSocket text may hold several NUL-terminated frames, or only a keep-alive newline that
     * parses to no frames at all.
     */
    public final void handleFrames(String text) {
        Iterator it = StompFrame.Companion.parseAll(text != null ? text : "").iterator();
        while (true) {
            // Reset for each frame so that an earlier RECEIPT cannot affect a later one.
            boolean receiptMatches = true;
            if (!it.hasNext()) {
                break;
            } else {
                StompFrame frame = (StompFrame) it.next();
                String command = frame.getCommand();
                switch (command) {
                    case "CONNECTED":
                        setConnected(true);
                        // connected is set first because sendSubscribe sends nothing while it is
                        // false.
                        for (Subscription subscription : subscriptions.values()) {
                            sendSubscribe(subscription);
                        }
                        break;
                    case "MESSAGE":
                        // A frame without the subscription header, or for an id not in the map, is
                        // dropped.
                        Subscription target = subscriptions.get(
                            frame.getHeaders().get("subscription"));
                        if (target != null) {
                            target.getListener().onMessage(frame.getBody());
                        }
                        break;
                    case "ERROR":
                        setConnected(false);
                        WebSocket socket = webSocket;
                        if (socket != null) {
                            // 1002 is the WebSocket protocol-error close code.
                            socket.close(1002, null);
                        }
                        break;
                    case "RECEIPT":
                        String receivedId = frame.getHeaders().get("receipt-id");
                        if (receivedId != null) {
                            String expectedId = receiptId;
                            // Only a receipt-id equal to the one saved by disconnect counts; other
                            // ids, and any receipt before a disconnect, are ignored.
                            if (expectedId == null || !Intrinsics.areEqual(receivedId, expectedId)) {
                                receiptMatches = false;
                            }
                        } else {
                            receiptMatches = false;
                        }
                        if (receiptMatches) {
                            setConnected(false);
                            WebSocket receiptSocket = webSocket;
                            if (receiptSocket != null) {
                                receiptSocket.close(1000, "success");
                                break;
                            }
                        }
                        break;
                }
            }
        }
        // Runs after the whole batch, so each incoming text pushes the next keep-alive back. On
        // the notification endpoint, heartbeatTask runs at once and then every 25000 ms. On other
        // endpoints, pingTask fires 10000 ms after the last received text. Removing first leaves a
        // single pending copy.
        if (this.connected) {
            if (StringsKt.contains(endpoint, "in-app-notification", false)) {
                handler.removeCallbacks(heartbeatTask);
                handler.post(heartbeatTask);
            } else {
                handler.removeCallbacks(pingTask);
                handler.postDelayed(pingTask, 10000);
            }
        }
    }


    /**
     * The listener is called only when the value changes, so ERROR followed by onClosed yields one
     * onDisconnected call.
     */
    public final void setConnected(boolean connected) {
        boolean changed = this.connected != connected;
        this.connected = connected;
        ConnectionListener connectionListener = this.listener;
        if (connectionListener != null && changed) {
            if (connected) {
                connectionListener.onConnected(this);
            } else {
                handler.removeCallbacks(pingTask);
                handler.removeCallbacks(heartbeatTask);
                this.listener.onDisconnected(this);
            }
        }
    }

    /**
     * A null listener makes this a no-op. The SUBSCRIBE goes out now if connected, otherwise on
     * the next CONNECTED. Reusing an id replaces the map entry and subscribes again.
     */
    public final void subscribe(String id, String topic, MessageListener listener) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(topic, "topic");
        FortunaLogger.INSTANCE.debug("STOMP", "StompClient::subscribe " + id);
        if (listener != null) {
            Subscription subscription = new Subscription(id, topic, listener);
            sendSubscribe(subscription);
            subscriptions.put(subscription.getId(), subscription);
        }
    }

    /**
     * The entry is removed even while disconnected, so it is not replayed; the UNSUBSCRIBE frame
     * goes out only while connected.
     */
    public final void unsubscribe(String subscriptionId) {
        Intrinsics.checkNotNullParameter(subscriptionId, "id");
        FortunaLogger.INSTANCE.debug("STOMP", "StompClient::unsubscribe " + subscriptionId);
        Subscription subscription = subscriptions.remove(subscriptionId);
        if (subscription != null && connected) {
            Map<String, String> headers = new LinkedHashMap();
            headers.put("id", subscription.getId());
            new StompFrame("UNSUBSCRIBE", headers, null).send(webSocket);
        }
    }

    /**
     * Holds no members.
     */
    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
