package melnotro.security

/**
 * The salt of the ticket checksum (TicketCodec): the app and the backend that decodes shared
 * tickets use the same bytes.
 */
object TicketSalt {

    private val salt = byteArrayOf(59, 85, 50, -27, -2, -78, -8, -123, 112, 107, -64, 57, 10, 106, -4, -65)

    fun getSalt(): ByteArray = salt.copyOf()
}
