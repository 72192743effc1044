/*
 * Gson deserializer that picks a concrete live match class from the "sport" field, then lets the
 * Gson context deserialise the same JSON into that class. For sport "PROGAMING" it makes a second
 * choice based on the "esportType" field. A missing sport or esportType is replaced by a default
 * that ends in GenericLiveMatch, so only exact, upper-case names select a specific model.
 */
package cz.pelvalin.fortuna.model.live;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import cz.pelvalin.fortuna.model.live.sport.GenericLiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveAmericanFootball;
import cz.pelvalin.fortuna.model.live.sport.LiveBadminton;
import cz.pelvalin.fortuna.model.live.sport.LiveBaseball;
import cz.pelvalin.fortuna.model.live.sport.LiveBasketball;
import cz.pelvalin.fortuna.model.live.sport.LiveBasketball3x3;
import cz.pelvalin.fortuna.model.live.sport.LiveBeachFootball;
import cz.pelvalin.fortuna.model.live.sport.LiveBeachVolleyball;
import cz.pelvalin.fortuna.model.live.sport.LiveBiathlon;
import cz.pelvalin.fortuna.model.live.sport.LiveCurling;
import cz.pelvalin.fortuna.model.live.sport.LiveDarts;
import cz.pelvalin.fortuna.model.live.sport.LiveEsportCsgo;
import cz.pelvalin.fortuna.model.live.sport.LiveEsportMoba;
import cz.pelvalin.fortuna.model.live.sport.LiveFloorball;
import cz.pelvalin.fortuna.model.live.sport.LiveFootball;
import cz.pelvalin.fortuna.model.live.sport.LiveFutsal;
import cz.pelvalin.fortuna.model.live.sport.LiveHandball;
import cz.pelvalin.fortuna.model.live.sport.LiveHockey;
import cz.pelvalin.fortuna.model.live.sport.LiveInlineHockey;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveMma;
import cz.pelvalin.fortuna.model.live.sport.LiveRugby;
import cz.pelvalin.fortuna.model.live.sport.LiveSnooker;
import cz.pelvalin.fortuna.model.live.sport.LiveTableTennis;
import cz.pelvalin.fortuna.model.live.sport.LiveTennis;
import cz.pelvalin.fortuna.model.live.sport.LiveVolleyball;
import cz.pelvalin.fortuna.model.live.sport.LiveWaterPolo;

import java.lang.reflect.Type;

public final class LiveScoreboardDeserializer implements JsonDeserializer<LiveMatch> {
    public static final int $stable = 0;

    @Override // com.google.gson.JsonDeserializer
    public LiveMatch deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Class cls;
        // Non-object input yields a null object, so it takes the default path; a "sport" holding
        // JSON null makes getAsString throw UnsupportedOperationException.
        JsonObject jsonObject = json instanceof JsonObject ? (JsonObject) json : null;
        JsonElement jsonElement = jsonObject != null ? jsonObject.get("sport") : null;
        String asString = jsonElement != null ? jsonElement.getAsString() : null;
        // ENTERTAINMENT has no case below, so a missing sport always ends in GenericLiveMatch;
        // e.g. {"id":1} is deserialised as GenericLiveMatch.
        if (asString == null) {
            asString = "ENTERTAINMENT";
        }
        // A String switch compares with equals and is therefore case-sensitive: "football" falls
        // to the default and not to LiveFootball.
        switch (asString) {
            case "AMERICAN_FOOTBALL":
                cls = LiveAmericanFootball.class;
                break;
            case "BADMINTON":
                cls = LiveBadminton.class;
                break;
            case "BASEBALL":
                cls = LiveBaseball.class;
                break;
            case "BASKETBALL":
                cls = LiveBasketball.class;
                break;
            // Both spellings of three-on-three basketball select LiveBasketball3x3, so either form
            // in the JSON gives the same model.
            case "BASKETBALL3X3":
            case "BASKETBALL_3_X_3":
                cls = LiveBasketball3x3.class;
                break;
            case "BEACH_FOOTBALL":
                cls = LiveBeachFootball.class;
                break;
            case "BEACH_VOLLEYBALL":
                cls = LiveBeachVolleyball.class;
                break;
            case "BIATHLON":
                cls = LiveBiathlon.class;
                break;
            case "CURLING":
                cls = LiveCurling.class;
                break;
            case "DARTS":
                cls = LiveDarts.class;
                break;
            case "FLOORBALL":
                cls = LiveFloorball.class;
                break;
            case "FOOTBALL":
                cls = LiveFootball.class;
                break;
            case "FUTSAL":
                cls = LiveFutsal.class;
                break;
            case "HANDBALL":
                cls = LiveHandball.class;
                break;
            case "HOCKEY":
                cls = LiveHockey.class;
                break;
            case "INLINE_HOCKEY":
                cls = LiveInlineHockey.class;
                break;
            case "MMA":
                cls = LiveMma.class;
                break;
            case "PROGAMING":
                // Re-reads the same object because esportType is consulted only when sport is
                // PROGAMING.
                JsonObject esportJson = json instanceof JsonObject ? (JsonObject) json : null;
                JsonElement esportElement = esportJson != null ? esportJson.get("esportType") : null;
                String esportType = esportElement != null ? esportElement.getAsString() : null;
                if (esportType == null) {
                    esportType = "GENERIC";
                }
                // CSGO and RAINBOW_6 share one model, and DOTA and LOL share another; GENERIC, a
                // missing type or any unlisted value gives GenericLiveMatch.
                switch (esportType) {
                    case "CSGO":
                    case "RAINBOW_6":
                        cls = LiveEsportCsgo.class;
                        break;
                    case "DOTA":
                    case "LOL":
                        cls = LiveEsportMoba.class;
                        break;
                    default:
                        cls = GenericLiveMatch.class;
                        break;
                }
                break;
            // Both rugby codes share the LiveRugby model.
            case "RUGBY_LEAGUE":
            case "RUGBY_UNION":
                cls = LiveRugby.class;
                break;
            case "SNOOKER":
                cls = LiveSnooker.class;
                break;
            case "TABLE_TENNIS":
                cls = LiveTableTennis.class;
                break;
            case "TENNIS":
                cls = LiveTennis.class;
                break;
            case "VOLLEYBALL":
                cls = LiveVolleyball.class;
                break;
            case "WATER_POLO":
                cls = LiveWaterPolo.class;
                break;
            // Any unlisted sport, including the ENTERTAINMENT default, uses GenericLiveMatch.
            default:
                cls = GenericLiveMatch.class;
                break;
        }
        // Passing the chosen concrete class rather than LiveMatch makes Gson fill that subclass's
        // own fields from the same JSON.
        Object deserialized = context.deserialize(json, cls);
        return (LiveMatch) deserialized;
    }
}
