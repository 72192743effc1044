/*
 * Gson adapter that reads a JSON string in the pattern yyyy-MM-dd'T'HH:mm:ssZ into a Joda
 * DateTime, and turns JSON null into a null result.
 */
package app.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import org.joda.time.format.DateTimeFormat;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public final class DateTimeDeserializer implements JsonDeserializer<DateTime> {
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");

        if(json.isJsonNull()){
            return null;
        }else {
            // Text that does not fit the pattern, such as one with fractional seconds, makes
            // DateTime.parse throw.
            return DateTime.parse(json.getAsString(), DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
        }
    }
}
