/*
 * Gson deserializer that reads a stream object's "provider" value and maps it to a LiveStreamType.
 * It then hands the same JSON back to the context to build the matching concrete stream class. The
 * switch is where each provider name is tied to its payload class, so a new provider needs both an
 * enum constant and a case here.
 */
package cz.pelvalin.fortuna.model.live.stream;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamLBX;
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamSportRadio;
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamTwitch;
import cz.pelvalin.fortuna.model.live.stream.response.YoutubeVideo;

import java.lang.reflect.Type;

public final class StreamDeserializer implements JsonDeserializer<LiveStream> {

    public static final int $stable = 0;

    @Override
    public LiveStream deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Assumes a JSON object with a "provider" key: a non-object element fails the cast, and a
        // missing key makes get return null before getAsString is called.
        String asString = ((JsonObject) json).get("provider").getAsString();
        // valueOf is case-sensitive and throws IllegalArgumentException for any name that is not
        // in LiveStreamType.
        LiveStreamType type = LiveStreamType.valueOf(asString);
        // Picks the concrete stream class from the "provider" field
        Class<?> streamClass;
        switch (type) {
            // Both Betradar variants share one payload class.
            case BETRADAR:
            case BETRADAR_AV:
                streamClass = LiveStreamBetradar.class;
                break;
            case IMG:
                streamClass = LiveStreamIMG.class;
                break;
            case SPORTSMAN:
                streamClass = LiveStreamSportsman.class;
                break;
            case FORTUNA:
                streamClass = LiveStreamFortuna.class;
                break;
            case PERFORM:
                streamClass = LiveStreamPerform.class;
                break;
            case LIVEBOX:
                streamClass = LiveStreamLBX.class;
                break;
            case TWITCH:
                streamClass = LiveStreamTwitch.class;
                break;
            case YOUTUBE:
                streamClass = YoutubeVideo.class;
                break;
            case BETBAZAR:
                streamClass = LiveStreamBetBazar.class;
                break;
            case CT_SPORT:
                streamClass = LiveStreamCTSport.class;
                break;
            case BETGENIUS:
                streamClass = LiveStreamBetgenius.class;
                break;
            case SPORT_RADIO:
                streamClass = LiveStreamSportRadio.class;
                break;
            // Providers that have no case, namely LBX and ESPORT, fall through to the base class
            // here.
            default:
                streamClass = LiveStream.class;
                break;
        }
        // Deserializes with the chosen concrete class rather than the declared type, so that
        // subclass's own fields are filled from the same JSON.
        Object stream = context.deserialize(json, streamClass);
        return (LiveStream) stream;
    }
}
