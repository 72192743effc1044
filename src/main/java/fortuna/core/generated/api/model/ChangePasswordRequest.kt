/*
 * Gson request body carrying a new password under the JSON key newpass.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(

  @SerializedName("newpass")
    val newpass: String? = null
  )
