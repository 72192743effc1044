/*
 * The kinds of change a websocket message can carry: insert, update or delete.
 */
package cz.pelvalin.mobile.stomp.data;

public enum WebsocketOperation {
    INSERT,
    UPDATE,
    DELETE
}
