/*
 * Gson-mapped sharing error holding an error type and a Joda expiration time, both nullable.
 */
package fortuna.feature.evlaFen.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class SharingErrorDto (
    @SerializedName("errorType")
    val errorType: SharingErrorType?,

    @SerializedName("expiration")
    val expiration: DateTime?
)
