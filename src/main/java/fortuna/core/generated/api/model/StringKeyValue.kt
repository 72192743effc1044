/*
 * String pair in which either side may be null when the JSON leaves it out.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class StringKeyValue(

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("value")
    val value: String? = null
)
