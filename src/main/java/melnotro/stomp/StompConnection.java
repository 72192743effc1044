/*
 * Shares one StompClient per endpoint through the static connections map. getOrCreate returns the
 * mapped instance, or builds one with the OkHttpClient registered in Koin under the name stomp.
 * subscribe and unsubscribe run under the per-instance lock and wrap each caller's listener in a
 * DelegatingListener, which unsubscribe detaches. When the last subscription goes, a release
 * message is posted on a main-looper handler for 5000 ms later. A new subscribe cancels that
 * message; otherwise release disconnects and removes the map entry. A client disconnect also
 * removes the entry, but only while it still maps to that instance.
 */
package melnotro.stomp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fortuna.core.log.FortunaLogger;

import melnotro.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import org.koin.core.error.NoBeanDefFoundException;

public final class StompConnection implements org.koin.core.component.KoinComponent {
    public static final Companion Companion = new Companion(null);
    /**
     * Guarded by its own monitor. release takes lock and then this map, while getOrCreate and
     * onDisconnected take only this map.
     */
    public static final Map<String, StompConnection> connections = new LinkedHashMap<>();
    public final StompClient client;
    public final String endpoint;
    public final ReleaseHandler handler;
    /**
     * Wrappers by subscription id, kept so that unsubscribe can detach the caller's listener.
     */
    public final Map<String, DelegatingListener> listeners;
    public final Object lock;

    public StompConnection(String endpoint) {
        this.endpoint = endpoint;
        this.handler = new ReleaseHandler(this);
        this.listeners = new LinkedHashMap();
        this.lock = new Object();
        ConnectionListener connectionListener = new ConnectionListener() {

            @Override
            public void onConnected(StompClient stompClient) {
                Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "Stomp client connected " + stompClient, null, 2, null);
            }

            @Override
            public void onDisconnected(StompClient stompClient) {
                Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "Stomp client disconnected " + stompClient, null, 2, null);
                Map connections = StompConnection.connections;
                if (connections != null) {
                    StompConnection stompConnection = StompConnection.this;
                    synchronized (connections) {
                        // The identity check keeps a newer connection for the same endpoint in the
                        // map when that connection was created after this one was released.
                        if (connections.get(stompConnection.endpoint) == stompConnection) {
                            connections.remove(stompConnection.endpoint);
                        }
                    }
                }
            }
        };
        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.qualifier.QualifierKt.named("stomp");
        // Looks up the OkHttpClient in the Koin root scope. A missing definition throws
        // NoBeanDefFoundException, which getOrCreate turns into a null result.
        Object httpClient = getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier, null);
        // Creating the client opens the WebSocket at once.
        this.client = new StompClient(endpoint, connectionListener, (OkHttpClient) httpClient);
    }

    public StompConnection(String endpoint, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(endpoint);
    }

    /**
     * The map entry is removed only when the client has no subscriptions and the entry is still
     * this connection.
     */
    public final void release() {
        // Checking again under the lock covers a subscribe that arrived after the release message
        // was already being handled.
        synchronized (lock) {
            if (client.hasSubscriptions()) {
                return;
            }
            // The entry is dropped right after DISCONNECT is sent, so a later getOrCreate builds a
            // fresh connection instead of reusing this closing one.
            this.client.disconnectIfIdle();
            synchronized (connections) {
                if (connections.get(this.endpoint) == this) {
                    connections.remove(this.endpoint);
                }
            }
        }
    }

    public final void subscribe(String subscriptionId, String topic, MessageListener messageListener) {
        Intrinsics.checkNotNullParameter(subscriptionId, "id");
        Intrinsics.checkNotNullParameter(topic, "topic");
        Intrinsics.checkNotNullParameter(messageListener, "listener");
        synchronized (lock) {
            // Cancels a pending release, so a connection about to be freed is kept.
            handler.removeMessages(57005);
            listeners.put(subscriptionId, new DelegatingListener(messageListener));
            // The client gets the wrapper, not the caller's listener; a repeated id replaces the
            // earlier wrapper.
            client.subscribe(subscriptionId, topic, listeners.get(subscriptionId));
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
    }

    public final void unsubscribe(String subscriptionId) {
        Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
        synchronized (lock) {
            client.unsubscribe(subscriptionId);
            DelegatingListener delegatingListener = listeners.remove(subscriptionId);
            if (delegatingListener != null) {
                // Detaching the delegate means messages that still reach the wrapper go nowhere.
                delegatingListener.setDelegate(null);
            }
            handler.removeMessages(57005);
            if (!client.hasSubscriptions()) {
                ReleaseHandler releaseHandler = handler;
                // Example: the last unsubscribe at time t leads to release at t+5000 ms, unless a
                // subscribe at t+2000 removes the message first.
                releaseHandler.sendMessageDelayed(releaseHandler.obtainMessage(57005), 5000L);
            }
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Can return null; see Companion.getOrCreate.
     */
    public static StompConnection getOrCreate(String endpoint) {
        return Companion.getOrCreate(endpoint);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates and stores at most one instance per endpoint under the map's lock. Returns null
         * when the Koin lookup fails, leaving the map unchanged.
         */
        public final StompConnection getOrCreate(String endpoint) {
            Intrinsics.checkNotNullParameter(endpoint, "endpoint");
            StompConnection stompConnection;
            synchronized (StompConnection.connections) {
                stompConnection = StompConnection.connections.get(endpoint);
                if (stompConnection == null) {
                    try {
                        // Lets the catch below compile; the exception comes from the Koin lookup
                        if (false) {
                            throw (NoBeanDefFoundException) null;
                        }
                        stompConnection = new StompConnection(endpoint, null);
                        StompConnection.connections.put(endpoint, stompConnection);
                    } catch (NoBeanDefFoundException ignored) {
                    }
                }
            }
            return stompConnection;
        }

        public Companion() {
        }
    }

    public static final class ReleaseHandler extends Handler {
        /**
         * Weak, so a queued release message does not keep a dropped connection alive; a cleared
         * reference makes the message a no-op.
         */
        public final WeakReference<StompConnection> connectionRef;

        public ReleaseHandler(StompConnection connection) {
            super(Looper.getMainLooper());
            Intrinsics.checkNotNullParameter(connection, "connection");
            this.connectionRef = new WeakReference<>(connection);
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            StompConnection connection;

            if (msg.what == 57005 && (connection = connectionRef.get()) != null) {
                connection.release();
            }
        }
    }

    public static final class DelegatingListener implements MessageListener {
        public MessageListener delegate;

        public DelegatingListener(MessageListener messageListener) {
            this.delegate = messageListener;
        }

        public final void setDelegate(MessageListener messageListener) {
            this.delegate = messageListener;
        }

        @Override
        public void onMessage(String message) {
            // Read once into a local, so a concurrent setDelegate(null) cannot clear it between
            // the check and the call.
            MessageListener messageListener = this.delegate;
            if (messageListener != null) {
                messageListener.onMessage(message);
            }
        }
    }
}
