/*
 * Gson-mapped wrapper around a nullable list of EntryDtoV4x6x0 entries.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class UserMessagesDtoV4x6x0 (

    @SerializedName("entry")
    val entry: kotlin.collections.List<EntryDtoV4x6x0>? = null

) {

}
