/*
 * Wraps a private result flag; isError inverts it, so a default instance reports an error.
 */
package cz.pelvalin.fortuna.model.navipro.client

data class ClientIbanResponse(
    private val result: Boolean = false,
    val message: String? = null
) {

    val isError get() = !result

}
