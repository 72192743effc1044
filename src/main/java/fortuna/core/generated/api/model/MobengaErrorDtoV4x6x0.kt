/*
 * Models an error payload that Gson reads from and writes to JSON: a numeric code, a categorised
 * type, a message, an exception string and nested user messages, all nullable and null by default.
 * The type field is limited to the constants of the nested enum, and each constant is bound to the
 * identical JSON string. A type string the enum does not list leaves type null after parsing
 * instead of raising an error.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * code and type are separate fields, and nothing here ties a code number to a type, so callers
 * that branch on errors must choose which one they read.
 */
data class MobengaErrorDtoV4x6x0(

    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("type")
    val type: Type? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("exception")
    val exception: String? = null,

    @SerializedName("userMessages")
    val userMessages: UserMessagesDtoV4x6x0? = null

) {

    /**
    * Values: INTERNAL_ERROR,PAYMENT_ERROR,PAYCENTER_NOT_RUNNING,PAYMENT_GATEWAY_OFFLINE,PAYMENT_MISSING_EMAIL,MISSING_REQUEST_PARAM,WRONG_REQUEST_PARAM,WRONG_DATE_RANGE,WRONG_AMOUNT,WRONG_AMOUNT_TOO_LOW,WRONG_AMOUNT_TOO_HIGH,WRONG_LIMIT,USER_NOT_LOGGED,USER_NOT_EXISTS,ERROR_IN_PRECALCULATION,ILLEGAL_LIVE_MATCH_STATUS,LIVE_MATCH_NOT_EXISTS,LIVE_STREAM_ERROR,LIVE_STREAM_NOT_DEFINED,LIVE_STREAM_NOT_EXISTS,LIVE_STREAM_NOT_ALLOWED_COUNTRY,LIVE_STREAM_INCOMPLETE_REGISTRATION,LIVE_STREAM_LOW_ACCOUNT_BALANCE,LIVE_STREAM_BET_AT_LEAST_IN_PERIOD,LIVE_STREAM_BET_ON_STREAM_MATCH,LIVE_CHANNEL_AND_ID_NULL,LIVE_CHANNEL_AND_ID_BOTH,FORUM_POST_NOT_FOUND,FORUM_DUPLICATE_POST,FORUM_INVALID_TICKET_ID,FORUM_USER_BLOCKED,FORUM_LIKE_NOT_ALLOWED,FORUM_TOO_FAST,FORUM_ARTICLE_NOT_FOUND,NAVIPRO_FAIL,NAVIPRO_BUSY
    */

    enum class Type(val value: String) {
        /**
         * Each constant holds its JSON string twice. Gson reads and writes the annotation, while
         * value is only a plain Kotlin property, so a renamed or added constant needs both strings
         * kept identical to the JSON text.
         */
        @SerializedName("INTERNAL_ERROR") INTERNAL_ERROR("INTERNAL_ERROR"),
        @SerializedName("PAYMENT_ERROR") PAYMENT_ERROR("PAYMENT_ERROR"),
        @SerializedName("PAYCENTER_NOT_RUNNING") PAYCENTER_NOT_RUNNING("PAYCENTER_NOT_RUNNING"),
        @SerializedName("PAYMENT_GATEWAY_OFFLINE") PAYMENT_GATEWAY_OFFLINE("PAYMENT_GATEWAY_OFFLINE"),
        @SerializedName("PAYMENT_MISSING_EMAIL") PAYMENT_MISSING_EMAIL("PAYMENT_MISSING_EMAIL"),
        /**
         * Request-parameter problems are split into missing and wrong, so a check for one constant
         * does not match the other.
         */
        @SerializedName("MISSING_REQUEST_PARAM") MISSING_REQUEST_PARAM("MISSING_REQUEST_PARAM"),
        @SerializedName("WRONG_REQUEST_PARAM") WRONG_REQUEST_PARAM("WRONG_REQUEST_PARAM"),
        @SerializedName("WRONG_DATE_RANGE") WRONG_DATE_RANGE("WRONG_DATE_RANGE"),
        /**
         * WRONG_AMOUNT_TOO_LOW and WRONG_AMOUNT_TOO_HIGH are constants separate from WRONG_AMOUNT,
         * so code that tests only WRONG_AMOUNT does not see the more specific cases.
         */
        @SerializedName("WRONG_AMOUNT") WRONG_AMOUNT("WRONG_AMOUNT"),
        @SerializedName("WRONG_AMOUNT_TOO_LOW") WRONG_AMOUNT_TOO_LOW("WRONG_AMOUNT_TOO_LOW"),
        @SerializedName("WRONG_AMOUNT_TOO_HIGH") WRONG_AMOUNT_TOO_HIGH("WRONG_AMOUNT_TOO_HIGH"),
        @SerializedName("WRONG_LIMIT") WRONG_LIMIT("WRONG_LIMIT"),
        @SerializedName("USER_NOT_LOGGED") USER_NOT_LOGGED("USER_NOT_LOGGED"),
        @SerializedName("USER_NOT_EXISTS") USER_NOT_EXISTS("USER_NOT_EXISTS"),
        @SerializedName("ERROR_IN_PRECALCULATION") ERROR_IN_PRECALCULATION("ERROR_IN_PRECALCULATION"),
        @SerializedName("ILLEGAL_LIVE_MATCH_STATUS") ILLEGAL_LIVE_MATCH_STATUS("ILLEGAL_LIVE_MATCH_STATUS"),
        @SerializedName("LIVE_MATCH_NOT_EXISTS") LIVE_MATCH_NOT_EXISTS("LIVE_MATCH_NOT_EXISTS"),
        /**
         * The eight LIVE_STREAM_ constants are grouped only by their names. The enum has no
         * grouping method, so a category test must list each one or compare name prefixes.
         */
        @SerializedName("LIVE_STREAM_ERROR") LIVE_STREAM_ERROR("LIVE_STREAM_ERROR"),
        @SerializedName("LIVE_STREAM_NOT_DEFINED") LIVE_STREAM_NOT_DEFINED("LIVE_STREAM_NOT_DEFINED"),
        @SerializedName("LIVE_STREAM_NOT_EXISTS") LIVE_STREAM_NOT_EXISTS("LIVE_STREAM_NOT_EXISTS"),
        @SerializedName("LIVE_STREAM_NOT_ALLOWED_COUNTRY") LIVE_STREAM_NOT_ALLOWED_COUNTRY("LIVE_STREAM_NOT_ALLOWED_COUNTRY"),
        @SerializedName("LIVE_STREAM_INCOMPLETE_REGISTRATION") LIVE_STREAM_INCOMPLETE_REGISTRATION("LIVE_STREAM_INCOMPLETE_REGISTRATION"),
        @SerializedName("LIVE_STREAM_LOW_ACCOUNT_BALANCE") LIVE_STREAM_LOW_ACCOUNT_BALANCE("LIVE_STREAM_LOW_ACCOUNT_BALANCE"),
        @SerializedName("LIVE_STREAM_BET_AT_LEAST_IN_PERIOD") LIVE_STREAM_BET_AT_LEAST_IN_PERIOD("LIVE_STREAM_BET_AT_LEAST_IN_PERIOD"),
        @SerializedName("LIVE_STREAM_BET_ON_STREAM_MATCH") LIVE_STREAM_BET_ON_STREAM_MATCH("LIVE_STREAM_BET_ON_STREAM_MATCH"),
        /**
         * LIVE_CHANNEL_AND_ID_NULL and LIVE_CHANNEL_AND_ID_BOTH are distinct values, so handling
         * one leaves the other unmatched.
         */
        @SerializedName("LIVE_CHANNEL_AND_ID_NULL") LIVE_CHANNEL_AND_ID_NULL("LIVE_CHANNEL_AND_ID_NULL"),
        @SerializedName("LIVE_CHANNEL_AND_ID_BOTH") LIVE_CHANNEL_AND_ID_BOTH("LIVE_CHANNEL_AND_ID_BOTH"),
        /**
         * The seven FORUM_ constants follow the same prefix-only grouping as the live-stream ones.
         */
        @SerializedName("FORUM_POST_NOT_FOUND") FORUM_POST_NOT_FOUND("FORUM_POST_NOT_FOUND"),
        @SerializedName("FORUM_DUPLICATE_POST") FORUM_DUPLICATE_POST("FORUM_DUPLICATE_POST"),
        @SerializedName("FORUM_INVALID_TICKET_ID") FORUM_INVALID_TICKET_ID("FORUM_INVALID_TICKET_ID"),
        @SerializedName("FORUM_USER_BLOCKED") FORUM_USER_BLOCKED("FORUM_USER_BLOCKED"),
        @SerializedName("FORUM_LIKE_NOT_ALLOWED") FORUM_LIKE_NOT_ALLOWED("FORUM_LIKE_NOT_ALLOWED"),
        @SerializedName("FORUM_TOO_FAST") FORUM_TOO_FAST("FORUM_TOO_FAST"),
        @SerializedName("FORUM_ARTICLE_NOT_FOUND") FORUM_ARTICLE_NOT_FOUND("FORUM_ARTICLE_NOT_FOUND"),
        /**
         * JSON goes by the annotated name, not by position, so reordering constants leaves the
         * JSON unchanged but alters ordinal and compareTo results in Kotlin code.
         */
        @SerializedName("NAVIPRO_FAIL") NAVIPRO_FAIL("NAVIPRO_FAIL"),
        @SerializedName("NAVIPRO_BUSY") NAVIPRO_BUSY("NAVIPRO_BUSY");
    }
}
