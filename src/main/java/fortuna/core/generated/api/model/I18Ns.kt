/*
 * Wraps a list of Entry values under the JSON key entry; it may be null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class I18Ns (

    @SerializedName("entry")
    val entry: List<Entry>? = null

)
