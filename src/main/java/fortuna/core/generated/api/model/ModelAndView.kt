/*
 * Mirrors a model-and-view response as plain data decoded by Gson: a view object, two string-keyed
 * maps of arbitrary values, a status enum and boolean flags. Every property is nullable and stays
 * null when its key is missing. The Status enum carries HTTP status codes as combined strings of
 * code and name, so decoding depends on exact string equality with what the server sends.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Because model and modelMap are typed Map<String, Any>, Gson fills them using its default object
 * mapping. Nested objects arrive as maps, arrays as lists and every JSON number as Double, so a
 * value sent as 5 is read back as 5.0 and needs converting before use as an integer.
 */
data class ModelAndView (
    @SerializedName("view")
    val view: View? = null,
    @SerializedName("model")
    val model: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null,
    @SerializedName("status")
    val status: ModelAndView.Status? = null,
    @SerializedName("empty")
    val empty: kotlin.Boolean? = null,
    @SerializedName("viewName")
    val viewName: kotlin.String? = null,
    @SerializedName("modelMap")
    val modelMap: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null,
    @SerializedName("reference")
    val reference: kotlin.Boolean? = null
) {
    /**
     * Each wire string is the numeric code, one space, then the name, for example "404 NOT_FOUND".
     * Constants start with an underscore because a Kotlin identifier cannot begin with a digit.
     * Matching is exact, so "404" alone or a lower-case name leaves status null.
     */
    enum class Status (val value: kotlin.String) {
        @SerializedName(value = "100 CONTINUE") _100_CONTINUE("100 CONTINUE"),
        @SerializedName(value = "101 SWITCHING_PROTOCOLS") _101_SWITCHING_PROTOCOLS("101 SWITCHING_PROTOCOLS"),
        @SerializedName(value = "102 PROCESSING") _102_PROCESSING("102 PROCESSING"),
        @SerializedName(value = "103 CHECKPOINT") _103_CHECKPOINT("103 CHECKPOINT"),
        @SerializedName(value = "200 OK") _200_OK("200 OK"),
        @SerializedName(value = "201 CREATED") _201_CREATED("201 CREATED"),
        @SerializedName(value = "202 ACCEPTED") _202_ACCEPTED("202 ACCEPTED"),
        @SerializedName(value = "203 NON_AUTHORITATIVE_INFORMATION") _203_NON_AUTHORITATIVE_INFORMATION("203 NON_AUTHORITATIVE_INFORMATION"),
        @SerializedName(value = "204 NO_CONTENT") _204_NO_CONTENT("204 NO_CONTENT"),
        @SerializedName(value = "205 RESET_CONTENT") _205_RESET_CONTENT("205 RESET_CONTENT"),
        @SerializedName(value = "206 PARTIAL_CONTENT") _206_PARTIAL_CONTENT("206 PARTIAL_CONTENT"),
        @SerializedName(value = "207 MULTI_STATUS") _207_MULTI_STATUS("207 MULTI_STATUS"),
        @SerializedName(value = "208 ALREADY_REPORTED") _208_ALREADY_REPORTED("208 ALREADY_REPORTED"),
        @SerializedName(value = "226 IM_USED") _226_IM_USED("226 IM_USED"),
        @SerializedName(value = "300 MULTIPLE_CHOICES") _300_MULTIPLE_CHOICES("300 MULTIPLE_CHOICES"),
        @SerializedName(value = "301 MOVED_PERMANENTLY") _301_MOVED_PERMANENTLY("301 MOVED_PERMANENTLY"),
        /**
         * Two constants share code 302 under different names. They are separate wire strings, so
         * each decodes to its own constant, and the number alone cannot tell which one the server
         * sent.
         */
        @SerializedName(value = "302 FOUND") _302_FOUND("302 FOUND"),
        @SerializedName(value = "302 MOVED_TEMPORARILY") _302_MOVED_TEMPORARILY("302 MOVED_TEMPORARILY"),
        @SerializedName(value = "303 SEE_OTHER") _303_SEE_OTHER("303 SEE_OTHER"),
        @SerializedName(value = "304 NOT_MODIFIED") _304_NOT_MODIFIED("304 NOT_MODIFIED"),
        @SerializedName(value = "305 USE_PROXY") _305_USE_PROXY("305 USE_PROXY"),
        @SerializedName(value = "307 TEMPORARY_REDIRECT") _307_TEMPORARY_REDIRECT("307 TEMPORARY_REDIRECT"),
        @SerializedName(value = "308 PERMANENT_REDIRECT") _308_PERMANENT_REDIRECT("308 PERMANENT_REDIRECT"),
        @SerializedName(value = "400 BAD_REQUEST") _400_BAD_REQUEST("400 BAD_REQUEST"),
        @SerializedName(value = "401 UNAUTHORIZED") _401_UNAUTHORIZED("401 UNAUTHORIZED"),
        @SerializedName(value = "402 PAYMENT_REQUIRED") _402_PAYMENT_REQUIRED("402 PAYMENT_REQUIRED"),
        @SerializedName(value = "403 FORBIDDEN") _403_FORBIDDEN("403 FORBIDDEN"),
        @SerializedName(value = "404 NOT_FOUND") _404_NOT_FOUND("404 NOT_FOUND"),
        @SerializedName(value = "405 METHOD_NOT_ALLOWED") _405_METHOD_NOT_ALLOWED("405 METHOD_NOT_ALLOWED"),
        @SerializedName(value = "406 NOT_ACCEPTABLE") _406_NOT_ACCEPTABLE("406 NOT_ACCEPTABLE"),
        @SerializedName(value = "407 PROXY_AUTHENTICATION_REQUIRED") _407_PROXY_AUTHENTICATION_REQUIRED("407 PROXY_AUTHENTICATION_REQUIRED"),
        @SerializedName(value = "408 REQUEST_TIMEOUT") _408_REQUEST_TIMEOUT("408 REQUEST_TIMEOUT"),
        @SerializedName(value = "409 CONFLICT") _409_CONFLICT("409 CONFLICT"),
        @SerializedName(value = "410 GONE") _410_GONE("410 GONE"),
        @SerializedName(value = "411 LENGTH_REQUIRED") _411_LENGTH_REQUIRED("411 LENGTH_REQUIRED"),
        @SerializedName(value = "412 PRECONDITION_FAILED") _412_PRECONDITION_FAILED("412 PRECONDITION_FAILED"),
        /**
         * Code 413 also appears under two names, as 302 does above. A check that tests only one of
         * these constants misses a response that uses the other spelling.
         */
        @SerializedName(value = "413 PAYLOAD_TOO_LARGE") _413_PAYLOAD_TOO_LARGE("413 PAYLOAD_TOO_LARGE"),
        @SerializedName(value = "413 REQUEST_ENTITY_TOO_LARGE") _413_REQUEST_ENTITY_TOO_LARGE("413 REQUEST_ENTITY_TOO_LARGE"),
        /**
         * Code 414 likewise has a short and a long name, and each decodes to its own constant.
         */
        @SerializedName(value = "414 URI_TOO_LONG") _414_URI_TOO_LONG("414 URI_TOO_LONG"),
        @SerializedName(value = "414 REQUEST_URI_TOO_LONG") _414_REQUEST_URI_TOO_LONG("414 REQUEST_URI_TOO_LONG"),
        @SerializedName(value = "415 UNSUPPORTED_MEDIA_TYPE") _415_UNSUPPORTED_MEDIA_TYPE("415 UNSUPPORTED_MEDIA_TYPE"),
        @SerializedName(value = "416 REQUESTED_RANGE_NOT_SATISFIABLE") _416_REQUESTED_RANGE_NOT_SATISFIABLE("416 REQUESTED_RANGE_NOT_SATISFIABLE"),
        @SerializedName(value = "417 EXPECTATION_FAILED") _417_EXPECTATION_FAILED("417 EXPECTATION_FAILED"),
        /**
         * The number exists only inside the value string. To get it, take the text before the
         * space: "418 I_AM_A_TEAPOT" gives 418.
         */
        @SerializedName(value = "418 I_AM_A_TEAPOT") _418_I_AM_A_TEAPOT("418 I_AM_A_TEAPOT"),
        @SerializedName(value = "419 INSUFFICIENT_SPACE_ON_RESOURCE") _419_INSUFFICIENT_SPACE_ON_RESOURCE("419 INSUFFICIENT_SPACE_ON_RESOURCE"),
        @SerializedName(value = "420 METHOD_FAILURE") _420_METHOD_FAILURE("420 METHOD_FAILURE"),
        @SerializedName(value = "421 DESTINATION_LOCKED") _421_DESTINATION_LOCKED("421 DESTINATION_LOCKED"),
        @SerializedName(value = "422 UNPROCESSABLE_ENTITY") _422_UNPROCESSABLE_ENTITY("422 UNPROCESSABLE_ENTITY"),
        @SerializedName(value = "423 LOCKED") _423_LOCKED("423 LOCKED"),
        @SerializedName(value = "424 FAILED_DEPENDENCY") _424_FAILED_DEPENDENCY("424 FAILED_DEPENDENCY"),
        @SerializedName(value = "425 TOO_EARLY") _425_TOO_EARLY("425 TOO_EARLY"),
        @SerializedName(value = "426 UPGRADE_REQUIRED") _426_UPGRADE_REQUIRED("426 UPGRADE_REQUIRED"),
        @SerializedName(value = "428 PRECONDITION_REQUIRED") _428_PRECONDITION_REQUIRED("428 PRECONDITION_REQUIRED"),
        @SerializedName(value = "429 TOO_MANY_REQUESTS") _429_TOO_MANY_REQUESTS("429 TOO_MANY_REQUESTS"),
        @SerializedName(value = "431 REQUEST_HEADER_FIELDS_TOO_LARGE") _431_REQUEST_HEADER_FIELDS_TOO_LARGE("431 REQUEST_HEADER_FIELDS_TOO_LARGE"),
        /**
         * A code with no entry in this list, such as a custom code the server invents, decodes to
         * a null status and not to an error.
         */
        @SerializedName(value = "451 UNAVAILABLE_FOR_LEGAL_REASONS") _451_UNAVAILABLE_FOR_LEGAL_REASONS("451 UNAVAILABLE_FOR_LEGAL_REASONS"),
        @SerializedName(value = "500 INTERNAL_SERVER_ERROR") _500_INTERNAL_SERVER_ERROR("500 INTERNAL_SERVER_ERROR"),
        @SerializedName(value = "501 NOT_IMPLEMENTED") _501_NOT_IMPLEMENTED("501 NOT_IMPLEMENTED"),
        @SerializedName(value = "502 BAD_GATEWAY") _502_BAD_GATEWAY("502 BAD_GATEWAY"),
        @SerializedName(value = "503 SERVICE_UNAVAILABLE") _503_SERVICE_UNAVAILABLE("503 SERVICE_UNAVAILABLE"),
        @SerializedName(value = "504 GATEWAY_TIMEOUT") _504_GATEWAY_TIMEOUT("504 GATEWAY_TIMEOUT"),
        @SerializedName(value = "505 HTTP_VERSION_NOT_SUPPORTED") _505_HTTP_VERSION_NOT_SUPPORTED("505 HTTP_VERSION_NOT_SUPPORTED"),
        @SerializedName(value = "506 VARIANT_ALSO_NEGOTIATES") _506_VARIANT_ALSO_NEGOTIATES("506 VARIANT_ALSO_NEGOTIATES"),
        @SerializedName(value = "507 INSUFFICIENT_STORAGE") _507_INSUFFICIENT_STORAGE("507 INSUFFICIENT_STORAGE"),
        @SerializedName(value = "508 LOOP_DETECTED") _508_LOOP_DETECTED("508 LOOP_DETECTED"),
        @SerializedName(value = "509 BANDWIDTH_LIMIT_EXCEEDED") _509_BANDWIDTH_LIMIT_EXCEEDED("509 BANDWIDTH_LIMIT_EXCEEDED"),
        @SerializedName(value = "510 NOT_EXTENDED") _510_NOT_EXTENDED("510 NOT_EXTENDED"),
        /**
         * values() returns constants in declaration order. Ordinal therefore rises with the
         * numeric code, except within the shared 302, 413 and 414 pairs, which keep the order they
         * are listed in.
         */
        @SerializedName(value = "511 NETWORK_AUTHENTICATION_REQUIRED") _511_NETWORK_AUTHENTICATION_REQUIRED("511 NETWORK_AUTHENTICATION_REQUIRED")
    }

}
