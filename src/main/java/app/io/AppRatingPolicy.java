/*
 * Decides whether the in-app rating prompt may be shown, and records when it was shown. The
 * constructor copies each threshold from the app-rating configuration into fields, with missing
 * numbers becoming zero and missing lists becoming empty. shouldShowRating then runs its checks in
 * a fixed order and returns false at the first one that fails. The time checks compare second
 * counts kept in PersistentData with currentTimeSeconds, after turning day counts into seconds
 * with secondsPerDay. markShortExclusion and markLongExclusion store the show time, an interval
 * key and the app version, and isExcluded reads these on later calls to hold the prompt back.
 */
package app.io;

import cz.pelvalin.fortuna.persistence.PersistentData;
import cz.pelvalin.fortuna.repository.UserRepository;

import fortuna.core.config.data.AppRatingConfiguration;
import fortuna.core.config.data.Configuration;

import app.core.DeviceInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AppRatingPolicy {
    public static final int DEFAULT_SIZE = 8;
    public static final Companion Companion = new Companion(null);
    /**
     * Values stored in PersistentData as the rating hidden interval. They are matched by
     * isWithinHiddenInterval, together with the "hidden_interval_not_set" value, which marks that
     * the prompt has never been shown.
     */
    private static final String hiddenIntervalLong = "hidden_interval_long";
    private static final String hiddenIntervalShort = "hidden_interval_short";
    public final AppRatingConfiguration appRatingConfiguration;
    public final boolean enabled;
    public final int longExclusionDays;
    /**
     * isVersionInRange adds this to the minor version recorded at the last showing; that sum is
     * the current minor version at which the version exclusion ends.
     */
    public final int majorNumberIncrementForExclusion;
    public final long minimalBalance;
    public final int minimalNumberOfDaysFromLastCrash;
    public final int minimalNumberOfDaysInUse;
    public final int minimalNumberOfTickets;
    public final PersistentData persistentData;
    /**
     * Every day-based threshold is multiplied by this value, so if it is 0, each day-based wait
     * becomes 0 seconds.
     */
    public final int secondsPerDay;
    public final int shortExclusionDays;
    public final UserRepository userRepository;
    /**
     * An empty list here, or in whitelistedStateIds, means the matching whitelist check lets every
     * user through.
     */
    public final List whitelistedBusinessPhases;
    public final List whitelistedStateIds;

    public AppRatingPolicy(UserRepository userRepository, PersistentData persistent, Configuration configuration, boolean enabled) {
        Integer secondsPerDayValue;
        int secondsPerDayOrZero;
        Integer shortExclusionDaysValue;
        int shortExclusionDaysOrZero;
        Integer longExclusionDaysValue;
        int longExclusionDaysOrZero;
        Integer majorIncrementValue;
        int majorIncrementOrZero;
        Integer daysInUseValue;
        int daysInUseOrZero;
        Integer daysFromLastCrashValue;
        int daysFromLastCrashOrZero;
        Long minimalBalanceValue;
        long minimalBalanceOrZero;
        Integer ticketsValue;
        int ticketsOrZero;
        List stateIds;
        List businessPhases;
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(persistent, "persistent");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.userRepository = userRepository;
        this.persistentData = persistent;
        this.enabled = enabled;
        // The configuration section may be null. Every field below then takes its default, and
        // shouldShowRating refuses before any user check.
        AppRatingConfiguration appRatingCfg = configuration.getAppRatingConfiguration();
        this.appRatingConfiguration = appRatingCfg;
        // Each threshold falls back to 0 when the section or the value is missing. A zero day
        // count reduces the matching time check to whether the stored time is not later than now.
        if (appRatingCfg != null && (secondsPerDayValue = appRatingCfg.getSecondsPerDay()) != null) {
            secondsPerDayOrZero = secondsPerDayValue;
        } else {
            secondsPerDayOrZero = 0;
        }
        this.secondsPerDay = secondsPerDayOrZero;
        if (appRatingCfg != null && (shortExclusionDaysValue = appRatingCfg.getShortExclusionDays()) != null) {
            shortExclusionDaysOrZero = shortExclusionDaysValue;
        } else {
            shortExclusionDaysOrZero = 0;
        }
        this.shortExclusionDays = shortExclusionDaysOrZero;
        if (appRatingCfg != null && (longExclusionDaysValue = appRatingCfg.getLongExclusionDays()) != null) {
            longExclusionDaysOrZero = longExclusionDaysValue;
        } else {
            longExclusionDaysOrZero = 0;
        }
        this.longExclusionDays = longExclusionDaysOrZero;
        if (appRatingCfg != null && (majorIncrementValue = appRatingCfg.getMajorNumberIncrementForExclusion()) != null) {
            majorIncrementOrZero = majorIncrementValue;
        } else {
            majorIncrementOrZero = 0;
        }
        this.majorNumberIncrementForExclusion = majorIncrementOrZero;
        if (appRatingCfg != null && (daysInUseValue = appRatingCfg.getMinimalNumberOfDaysInUse()) != null) {
            daysInUseOrZero = daysInUseValue;
        } else {
            daysInUseOrZero = 0;
        }
        this.minimalNumberOfDaysInUse = daysInUseOrZero;
        if (appRatingCfg != null && (daysFromLastCrashValue = appRatingCfg.getMinimalNumberOfDaysFromLastCrash()) != null) {
            daysFromLastCrashOrZero = daysFromLastCrashValue;
        } else {
            daysFromLastCrashOrZero = 0;
        }
        this.minimalNumberOfDaysFromLastCrash = daysFromLastCrashOrZero;
        if (appRatingCfg != null && (minimalBalanceValue = appRatingCfg.getMinimalBalance()) != null) {
            minimalBalanceOrZero = minimalBalanceValue;
        } else {
            minimalBalanceOrZero = 0L;
        }
        this.minimalBalance = minimalBalanceOrZero;
        if (appRatingCfg != null && (ticketsValue = appRatingCfg.getMinimalNumberOfTickets()) != null) {
            ticketsOrZero = ticketsValue;
        } else {
            ticketsOrZero = 0;
        }
        this.minimalNumberOfTickets = ticketsOrZero;
        // A missing list becomes an empty list rather than null, so the whitelist checks can call
        // isEmpty without a null guard.
        if (appRatingCfg == null || (stateIds = appRatingCfg.getWhitelistedStateIds()) == null) {
            stateIds = kotlin.collections.CollectionsKt.emptyList();
        }
        this.whitelistedStateIds = stateIds;
        if (appRatingCfg == null || (businessPhases = appRatingCfg.getWhitelistedBusinessPhases()) == null) {
            businessPhases = kotlin.collections.CollectionsKt.emptyList();
        }
        this.whitelistedBusinessPhases = businessPhases;
    }

    /**
     * The checks run in this order, and the first one that fails returns false. A true result
     * requires at least that the user is logged in, is not excluded, has passed both day
     * thresholds, has the required balance and ticket count, and matches both whitelists.
     */
    public final boolean shouldShowRating() {
        if (!this.enabled) {
            return false;
        }
        if (!kotlin.collections.ArraysKt.contains(new String[]{"roplay", "casaplay", "czplay"}, "pl")) {
            return false;
        }
        if (this.appRatingConfiguration == null) {
            return false;
        }
        if (!this.userRepository.isLogged()) {
            return false;
        }
        if (isExcluded()) {
            return false;
        }
        if (!isDaysInUseSufficient()) {
            return false;
        }
        if (!isCrashCooldownPassed()) {
            return false;
        }
        if (!hasMinimalBalance()) {
            return false;
        }
        if (!hasEnoughTickets()) {
            return false;
        }
        if (!isStateWhitelisted() || !isBusinessPhaseWhitelisted()) {
            return false;
        }
        return true;
    }

    public final boolean isCrashCooldownPassed() {
        // The check passes once the last crash time plus the cooldown is at or before now. For
        // example, a crash at second 1000 with 2 days of 86400 s gives 173800, so the check passes
        // from second 173800 onward.
        return this.persistentData.getLastCrashTime() + (this.minimalNumberOfDaysFromLastCrash * this.secondsPerDay) <= currentTimeSeconds();
    }

    public final boolean hasMinimalBalance() {
        Number balance = this.userRepository.getBalance();
        // An unknown (null) balance fails. The comparison is done in double, so a fractional
        // balance counts as it is: 99.5 fails a minimum of 100.
        return balance != null && balance.doubleValue() >= ((double) this.minimalBalance);
    }

    public final boolean hasEnoughTickets() {
        return this.persistentData.getTicketAcceptedCount() >= this.minimalNumberOfTickets;
    }

    /**
     * An empty whitelist allows everyone. Otherwise the user's state id must equal one of the
     * listed ids, and a null user state id never matches.
     */
    public final boolean isStateWhitelisted() {
        List list = this.whitelistedStateIds;
        if (list.isEmpty()) {
            return true;
        }
        Iterable stateIds = list;
        if (!(stateIds instanceof Collection) || !((Collection) stateIds).isEmpty()) {
            Iterator it = stateIds.iterator();
            while (it.hasNext()) {
                int stateId = ((Number) it.next()).intValue();
                Integer userStateId = this.userRepository.getStateId();
                if (userStateId != null && stateId == userStateId.intValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isRatingNotShown() {
        // "Never shown" is the state before any mark call: a shown time of -1 together with the
        // not-set interval key. Both conditions must hold.
        return this.persistentData.getRatingShownTime() == -1
                && Intrinsics.areEqual(this.persistentData.getRatingHiddenInterval(), "hidden_interval_not_set");
    }

    /**
     * Order matters. A user who has never seen the prompt is never excluded; after that, the
     * version rule is checked before the time-based interval.
     */
    public final boolean isExcluded() {
        if (isRatingNotShown()) {
            return false;
        }
        if (isVersionInRange()) {
            return true;
        }
        if (isWithinHiddenInterval()) {
            return true;
        }
        return false;
    }

    /**
     * The result starts as hidden, so a null or unknown key keeps the prompt held back. Only the
     * not-set key, or a long or short interval that has run out, clears it. For example, a prompt
     * shown at 1000 with a 3-day short interval and 86400 s per day stays hidden until 260200.
     */
    public final boolean isWithinHiddenInterval() {
        String ratingHiddenInterval = this.persistentData.getRatingHiddenInterval();
        boolean hidden = true;
        if (ratingHiddenInterval != null) {
            if (ratingHiddenInterval.equals(hiddenIntervalLong)) {
                if (this.persistentData.getRatingShownTime() + (this.longExclusionDays * this.secondsPerDay) <= currentTimeSeconds()) {
                    hidden = false;
                }
            } else if (ratingHiddenInterval.equals("hidden_interval_not_set")) {
                hidden = false;
            } else if (ratingHiddenInterval.equals(hiddenIntervalShort)) {
                if (this.persistentData.getRatingShownTime() + (this.shortExclusionDays * this.secondsPerDay) <= currentTimeSeconds()) {
                    hidden = false;
                }
            }
        }
        return hidden;
    }

    /**
     * Returns true while the current app version is still close to the version at which the prompt
     * was shown; with no recorded version it returns false. Example with an increment of 3 and a
     * shown version of 5.2: current 5.4 stays in range because 4 is less than 2 + 3, while 5.5 or
     * 6.0 leave the range.
     */
    public final boolean isVersionInRange() {
        String ratingShownAppVersion = this.persistentData.getRatingShownAppVersion();
        if (ratingShownAppVersion == null) {
            return false;
        }
        Integer shownMajor = parseMajorVersion(ratingShownAppVersion);
        Integer shownMinor = parseMinorVersion(ratingShownAppVersion);
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        // missing version parts are dropped, so only a full list of four can be compared
        List list = kotlin.collections.ArraysKt.filterNotNull(new Integer[]{shownMajor, shownMinor, parseMajorVersion(deviceInfo.getNumericVersion()), parseMinorVersion(deviceInfo.getNumericVersion())});
        // If any of the four parts could not be parsed, the list holds fewer than four values,
        // these comparisons are skipped, and the method returns true.
        if (list.size() == 4) {
            int shownMajorNumeric = ((Number) list.get(0)).intValue();
            int shownMinorNumeric = ((Number) list.get(1)).intValue();
            int currentMajorNumeric = ((Number) list.get(2)).intValue();
            int currentMinorNumeric = ((Number) list.get(3)).intValue();
            if (currentMajorNumeric > shownMajorNumeric) {
                return false;
            }
            if (currentMinorNumeric >= shownMinorNumeric + this.majorNumberIncrementForExclusion) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits the string on dots and parses the first piece. A null input gives null; a non-numeric
     * piece such as "5a", or an empty string, makes Integer.parseInt throw NumberFormatException.
     */
    public final Integer parseMajorVersion(String version) {
        List parts;
        String major;
        if (version == null || (parts = StringsKt.split(version, new String[]{"."}, false, 0)) == null || (major = (String) CollectionsKt.getOrNull(parts, 0)) == null) {
            return null;
        }
        return Integer.valueOf(Integer.parseInt(major));
    }

    /**
     * Works like parseMajorVersion but on the second piece, so a version with no dot, such as "5",
     * gives null.
     */
    public final Integer parseMinorVersion(String version) {
        List parts;
        String minor;
        if (version == null || (parts = StringsKt.split(version, new String[]{"."}, false, 0)) == null || (minor = (String) CollectionsKt.getOrNull(parts, 1)) == null) {
            return null;
        }
        return Integer.valueOf(Integer.parseInt(minor));
    }

    public final boolean isDaysInUseSufficient() {
        // Passes when the first-run time plus the required days, in seconds, is at or before now.
        return this.persistentData.getFirstRunTime() + (this.minimalNumberOfDaysInUse * this.secondsPerDay) <= currentTimeSeconds();
    }

    /**
     * An empty whitelist allows everyone. Otherwise the user's business phase must equal a listed
     * phase by Intrinsics.areEqual, so a null phase matches only a null entry.
     */
    public final boolean isBusinessPhaseWhitelisted() {
        List list = this.whitelistedBusinessPhases;
        if (list.isEmpty()) {
            return true;
        }
        Iterable businessPhases = list;
        if (!(businessPhases instanceof Collection) || !((Collection) businessPhases).isEmpty()) {
            Iterator it = businessPhases.iterator();
            while (it.hasNext()) {
                if (Intrinsics.areEqual((String) it.next(), this.userRepository.getBusinessPhase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores now, the short key and the current version. isExcluded then holds the prompt back for
     * shortExclusionDays, and also while the version stays in range.
     */
    public final void markShortExclusion() {
        this.persistentData.setRatingShownTime(currentTimeSeconds());
        this.persistentData.setRatingHiddenInterval(hiddenIntervalShort);
        this.persistentData.setRatingShownAppVersion(DeviceInfo.INSTANCE.getNumericVersion());
    }

    /**
     * Works like markShortExclusion but with the long key, so longExclusionDays sets the waiting
     * time.
     */
    public final void markLongExclusion() {
        this.persistentData.setRatingShownTime(currentTimeSeconds());
        this.persistentData.setRatingHiddenInterval(hiddenIntervalLong);
        this.persistentData.setRatingShownAppVersion(DeviceInfo.INSTANCE.getNumericVersion());
    }

    public final int currentTimeSeconds() {
        // Milliseconds are divided by 1000 as whole numbers first, so roundToInt receives a count
        // of seconds that has already been cut down: 1999 ms gives 1.
        return kotlin.math.MathKt.roundToInt(System.currentTimeMillis() / 1000);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
