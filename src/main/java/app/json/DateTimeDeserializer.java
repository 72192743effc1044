/*
 * Gson deserializer that turns a JSON element's string value into a Joda DateTime with Joda's
 * default parser. A null element gives null, and so does any text Joda cannot parse, because the
 * parse exception is swallowed.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public final class DateTimeDeserializer implements JsonDeserializer<DateTime> {

  @Override
  public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    try {
      // The typeOfT and context arguments are ignored.
      return json != null ? DateTime.parse(json.getAsString()) : null;
    } catch (IllegalArgumentException e) {
      return null;
    }
  }
}
