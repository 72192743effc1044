package cz.pelvalin.fortuna.model.account

/**
 * Kinds of identity document a client can upload; the name is sent as the document type.
 */
enum class DocumentScanType {
    ID_CARD,
    RESIDENCE_PERMIT,
    PASSPORT,
    HEALTH_INSURANCE_CARD,
    DRIVING_LICENSE,
}
