/*
 * Gson deserializer that reads the "type" field of a JSON object and lower-cases it. It then hands
 * the whole object back to the Gson context as either an event change or a sport change.
 * Non-object input and unrecognised types both yield null.
 */
package cz.pelvalin.fortuna.model.live;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import cz.pelvalin.fortuna.model.live.changes.LiveOverviewEventChange;
import cz.pelvalin.fortuna.model.live.changes.LiveOverviewSportChange;

import fortuna.feature.home.ws.LiveOverviewChange;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.Locale;

public final class LiveOverviewChangeDeserializer implements JsonDeserializer<LiveOverviewChange<?>> {
    public static final int $stable = 0;

    @Override // com.google.gson.JsonDeserializer
    public LiveOverviewChange<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json instanceof JsonObject ? (JsonObject) json : null;
        if (jsonObject != null) {
            // A missing "type" makes get return null, so getAsString throws NullPointerException;
            // a number or boolean is converted to its string form.
            String asString = jsonObject.get("type").getAsString();
            // Locale.ROOT keeps lower-casing independent of the device language, so "LiveEvent"
            // and "LIVEEVENT" both match.
            String normalizedType = asString.toLowerCase(Locale.ROOT);
            // Compared against the lower-case form, so these literals must be lower case.
            if (Intrinsics.areEqual(normalizedType, "liveevent")) {
                return (LiveOverviewChange) context.deserialize(json, LiveOverviewEventChange.class);
            }
            if (Intrinsics.areEqual(normalizedType, "livesport")) {
                return (LiveOverviewChange) context.deserialize(json, LiveOverviewSportChange.class);
            }
        }
        return null;
    }
}
