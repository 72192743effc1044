package fortuna.core.config.data

/**
 * Configuration for app rating setup.
 */
data class AppRatingConfiguration(
    /**
     * Configuration are defined for minimal amount of seconds spent in using app for this time to
     * be considered as 1 day in use.
     */
    val secondsPerDay: Int? = null,
    /**
      Whitelisted state ids of users for which app rating is enabled.
     */
    val whitelistedStateIds: List<Int>? = null,
    /**
     * Whitelisted business phases of users for which app rating is enabled.
     */
    val whitelistedBusinessPhases: List<String>? = null,
    /**
     * Min players balance for app rating to be enabled
     */
    val minimalBalance: Long? = null,
    /**
     * Min number of tickets placed for app rating to be enabled
     */
    val minimalNumberOfTickets: Int? = null,
    /**
     * Min number of days player used app for app rating to be enabled
     */
    val minimalNumberOfDaysInUse: Int? = null,
    /**
     * Number of days after which user will be asked again if not accept app rating (exclusion minor)
     */
    val shortExclusionDays: Int? = null,
    /**
     * Number of days after which user will be asked again if not accept app rating (exclusion major).
     * This is used when the number of dismissed ratings reaches [majorNumberIncrementForExclusion].
     */
    val longExclusionDays: Int? = null,
    /**
     * If user has not accepted app rating [majorNumberIncrementForExclusion] times he will be excluded for [longExclusionDays] days
     * instead of [shortExclusionDays].
     */
    val majorNumberIncrementForExclusion: Int? = null,
    /**
     *  Minimum number of days that must pass since the last crash.
     */
    val minimalNumberOfDaysFromLastCrash: Int? = null
)
