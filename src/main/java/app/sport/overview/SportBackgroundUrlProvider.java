/*
 * Adapts a sport resource lookup to a string function. Given a non-null sport name, it returns the
 * image URL the lookup yields for that sport, with no change, so mapping rules live only in the
 * lookup.
 */
package app.sport.overview;

import melnotro.background.StringFunction;
import app.sport.theme.SportResourceLookup;

import kotlin.jvm.internal.Intrinsics;

public final class SportBackgroundUrlProvider implements StringFunction {

    public final SportResourceLookup sportBackgroundUrlMapper;

    public SportBackgroundUrlProvider(SportResourceLookup sportBackgroundUrlMapper) {
        Intrinsics.checkNotNullParameter(sportBackgroundUrlMapper, "sportBackgroundUrlMapper");
        this.sportBackgroundUrlMapper = sportBackgroundUrlMapper;
    }

    @Override
    public String apply(String sportName) {
        Intrinsics.checkNotNullParameter(sportName, "sportName");
        return sportBackgroundUrlMapper.getSportImageUrl(sportName);
    }
}
