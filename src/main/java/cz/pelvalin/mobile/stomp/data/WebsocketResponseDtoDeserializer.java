/*
 * Turns a websocket JSON message into one of three response DTO subtypes, chosen by its
 * "operation" field. The constructor fixes the Gson type used for payloads, and deserialize reads
 * "id" and "type" as strings for every operation.
 */
package cz.pelvalin.mobile.stomp.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;

/**
 * Deserializer for provided data type.
 *
 * @param <T> type of the data payload
 */
public final class WebsocketResponseDtoDeserializer<T> implements JsonDeserializer<WebsocketResponseDto<T>> {

    /**
     * The target type for the "data" object of insert and update messages; delete messages do not
     * use it.
     */
    private final Type dataType;

    public WebsocketResponseDtoDeserializer(Type dataType) {
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        this.dataType = dataType;
    }

    @Override
    public WebsocketResponseDto<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        JsonObject jsonObject = json.getAsJsonObject();

        String operation = jsonObject.get("operation").getAsString();

        String id = jsonObject.get("id").getAsString();
        String type = jsonObject.get("type").getAsString();

        WebsocketResponseDto<T> result;

        // Operation names are compared ignoring case, so "insert", "Insert" and "INSERT" all take
        // the insert branch.
        if (StringsKt.equals(operation, WebsocketOperation.INSERT.name(), true)) {
            Object data = context.deserialize(jsonObject.get("data").getAsJsonObject(), dataType);
            result = new WebsocketResponseDto.InsertDto(data, id, type);
        } else if (StringsKt.equals(operation, WebsocketOperation.UPDATE.name(), true)) {
            Object data = context.deserialize(jsonObject.get("data").getAsJsonObject(), dataType);
            result = new WebsocketResponseDto.UpdateDto(data, id, type);
        } else if (StringsKt.equals(operation, WebsocketOperation.DELETE.name(), true)) {
            // Delete messages carry a plain string in "data" rather than an object, so it is read
            // as a string without the payload type.
            String data = jsonObject.get("data").getAsString();
            result = new WebsocketResponseDto.DeleteDto(data, id, type);
        } else {
            // Any other operation value, such as "PATCH", ends deserialization with this
            // exception.
            throw new IllegalArgumentException("Unsupported WS operation: " + operation);
        }
        return result;
    }

}
