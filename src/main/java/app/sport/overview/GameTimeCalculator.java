/*
 * Turns a sport name and a live game-time string into match progress as a whole percentage. The
 * sport name is mapped to a key that selects a regulation length in minutes. The game time is then
 * parsed into elapsed minutes: for most sports this is read straight from a minute field, and for
 * ice hockey and basketball it comes from a period number plus the minutes left in that period.
 * Progress is elapsed time over regulation length, truncated and capped at 100, and an unknown
 * sport or unparseable time gives null.
 */
package app.sport.overview;

import kotlin.ranges.RangesKt;
import app.core.SportKeyMapper;
import kotlin.text.StringsKt;
import melnotro.lookup.TwoStringIntegerFunction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GameTimeCalculator implements TwoStringIntegerFunction {

    /**
     * Returns the match progress in percent, at most 100, or null when the sport or the game time
     * is not recognised.
     */
    @Override
    public Integer compute(String sportName, String gameTime) {
        float percentage;
        float progress;
        Intrinsics.checkNotNullParameter(gameTime, "gameTime");
        String sportKey = SportKeyMapper.INSTANCE.toSportKey(sportName);
        Integer durationMinutes = getSportDurationMinutes(sportKey);
        if (durationMinutes != null) {
            int duration = durationMinutes;
            Integer elapsed = calculateElapsedMinutes(gameTime, sportKey);
            if (elapsed != null) {
                int elapsedMinutes = elapsed;
                // Hockey elapsed time passes 60 in overtime, so it is clamped to the regulation
                // length first; "4. period - 0" gives 80 elapsed, clamped to 60, so 100 percent.
                if (Intrinsics.areEqual(sportKey, "ice_hockey")) {
                    progress = (float) (duration - elapsedMinutes < 0 ? duration : elapsedMinutes);
                } else {
                    progress = (float) elapsedMinutes;
                }
                // Float division, then the int cast truncates: football "2. half - 67" gives 67 /
                // 90 * 100 = 74.4, so 74. Results above 100, such as basketball overtime, are cut
                // to 100 below.
                percentage = (progress / ((float) duration)) * 100;
                return RangesKt.coerceAtMost((int) percentage, 100);
            }
        }
        return null;
    }

    /**
     * A null or unlisted key gives null here, which makes compute return null without parsing the
     * time.
     */
    public final Integer getSportDurationMinutes(String sportKey) {
        if (sportKey != null) {
            switch (sportKey) {
                case "futsal":
                    return 40;
                case "ice_hockey":
                    return 60;
                case "american_football":
                    return 60;
                case "handball":
                    return 60;
                case "rugby":
                    return 80;
                case "football":
                    return 90;
                case "basketball":
                    return 48;
                case "football_matchday":
                    return 90;
            }
        }
        return null;
    }

    /**
     * Hockey and basketball clocks count down within a period, so they go through the period-based
     * helpers; every other sport reads the minute field as elapsed time.
     */
    public final Integer calculateElapsedMinutes(String gameTime, String sportKey) {
        if (Intrinsics.areEqual(sportKey, "ice_hockey")) {
            return calculateHockeyElapsed(gameTime);
        }
        if (Intrinsics.areEqual(sportKey, "basketball")) {
            return calculateBasketballElapsed(gameTime);
        }
        return parseMinutes(gameTime);
    }

    /**
     * Elapsed equals completed periods times 20, plus the current 20-minute period minus the
     * minutes left: "2. period - 5" gives 1 completed and 5 left, so 20 + 20 - 5 = 35. A missing
     * minute field counts as 0, treating the current period as fully played.
     */
    public final Integer calculateHockeyElapsed(String gameTime) {
        Integer period = parseCompletedPeriods(gameTime);
        if (period == null) {
            return null;
        }
        int periods = period;
        Integer minute = parseMinutes(gameTime);
        int minutes = minute != null ? minute : 0;
        if (periods < 0) {
            return null;
        }
        return (periods * 20) + 20 - minutes;
    }

    /**
     * Same countdown scheme with 12-minute quarters: "3. quarter, 7:30" gives 2 completed and 7
     * left, so 24 + 12 - 7 = 29, which compute reports as 29 / 48 = 60 percent.
     */
    public final Integer calculateBasketballElapsed(String gameTime) {
        Integer period = parseCompletedPeriods(gameTime);
        if (period == null) {
            return null;
        }
        int periods = period;
        Integer minute = parseMinutes(gameTime);
        int minutes = minute != null ? minute : 0;
        return (periods * 12) + 12 - minutes;
    }

    /**
     * Reads the period number from the digits before the first '.' and returns the periods already completed.
     */
    public final Integer parseCompletedPeriods(String gameTime) {
        String firstPart;
        // For "2. period" the first segment is "2"; a segment with no digits, or with too many
        // digits for an int, gives null and aborts the whole calculation.
        String input = CollectionsKt.firstOrNull(StringsKt.split(gameTime, new String[]{"."}, false, 0));
        if (input == null) {
            firstPart = "";
        } else {
            firstPart = input;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < firstPart.length(); i++) {
            char it = firstPart.charAt(i);
            if (Character.isDigit(it)) {
                sb.append(it);
            }
        }
        String digits = sb.toString();
        Intrinsics.checkNotNullExpressionValue(digits, "filterTo(StringBuilder(), predicate).toString()");
        Integer period = StringsKt.toIntOrNull(digits);
        if (period == null) {
            return null;
        }
        int periods = period;
        // Period 0 and period 1 both mean nothing completed; period n above 1 means n - 1
        // completed.
        return periods > 1 ? Integer.valueOf(periods - 1) : 0;
    }

    /**
     * Reads the minutes from the game time, depending on whether it is separated by '-', ',' or ';'.
     */
    public final Integer parseMinutes(String gameTime) {
        String dashPart;
        String commaMinutes;
        String input;
        String commaPart;
        // Separators are tried in the order dash, comma, semicolon, and the first one present
        // decides the format.
        if (StringsKt.contains(gameTime, "-", false)) {
            String minutePart = CollectionsKt.lastOrNull(StringsKt.split(gameTime, new String[]{"-"}, false, 0));
            if (minutePart == null) {
                dashPart = "";
            } else {
                dashPart = minutePart;
            }
            // A colon after the last dash gives null here; otherwise all digits after the last
            // dash form the number, and no digits also give null.
            if (StringsKt.contains(dashPart, ":", false)) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dashPart.length(); i++) {
                char it = dashPart.charAt(i);
                if (Character.isDigit(it)) {
                    sb.append(it);
                }
            }
            String digits = sb.toString();
            Intrinsics.checkNotNullExpressionValue(digits, "filterTo(StringBuilder(), predicate).toString()");
            return StringsKt.toIntOrNull(digits);
        }
        if (StringsKt.contains(gameTime, ",", false)) {
            String lastCommaPart = CollectionsKt.lastOrNull(StringsKt.split(gameTime, new String[]{","}, false, 0));
            if (lastCommaPart == null) {
                commaPart = "";
            } else {
                commaPart = lastCommaPart;
            }
            // Only the text before the first colon of the last comma segment is read, so " 7:30"
            // gives 7; no digits there give 0, not null.
            String minuteInput = CollectionsKt.firstOrNull(StringsKt.split(commaPart, new String[]{":"}, false, 0));
            if (minuteInput == null) {
                commaMinutes = "";
            } else {
                commaMinutes = minuteInput;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < commaMinutes.length(); i++) {
                char it = commaMinutes.charAt(i);
                if (Character.isDigit(it)) {
                    sb.append(it);
                }
            }
            String digits = sb.toString();
            Intrinsics.checkNotNullExpressionValue(digits, "filterTo(StringBuilder(), predicate).toString()");
            Integer min = StringsKt.toIntOrNull(digits);
            return min != null ? min : 0;
        } else if (!StringsKt.contains(gameTime, ";", false)) {
            return null;
        } else {
            // Every digit after the last semicolon is joined into one number; no digits give 0.
            String lastSemicolonPart = CollectionsKt.lastOrNull(StringsKt.split(gameTime, new String[]{";"}, false, 0));
            if (lastSemicolonPart == null) {
                input = "";
            } else {
                input = lastSemicolonPart;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < input.length(); i++) {
                char it = input.charAt(i);
                if (Character.isDigit(it)) {
                    sb.append(it);
                }
            }
            String digits = sb.toString();
            Intrinsics.checkNotNullExpressionValue(digits, "filterTo(StringBuilder(), predicate).toString()");
            Integer min = StringsKt.toIntOrNull(digits);
            return min != null ? min : 0;
        }
    }
}
