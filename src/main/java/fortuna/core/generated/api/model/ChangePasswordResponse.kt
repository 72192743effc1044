/*
 * Gson model of a password change result: a changed flag plus an error code and text, all
 * nullable.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordResponse(

  @SerializedName("passwordChanged")
    val passwordChanged: Boolean? = null,

  @SerializedName("errorCode")
    val errorCode: String? = null,

  @SerializedName("errorText")
    val errorText: String? = null
  )
