package melnotro.entity

/**
 * A row of the translations table: the key without its prefix and the translated text.
 */
data class Translation(
    val key: String,
    val translation: String,
)
