package cz.pelvalin.fortuna.model.branchoffice

/**
 * The features of a branch office as the server's bit mask. One instance also serves the
 * database as the converter between Flags and the stored number.
 */
data class Flags(var value: Int = 0) {

    fun toFlagInt(flags: Flags): Int? = flags.value

    fun fromFlagInt(value: Int?): Flags? = value?.let { Flags(it) }
}
