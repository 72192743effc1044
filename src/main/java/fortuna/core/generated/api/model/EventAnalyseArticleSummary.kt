package fortuna.core.generated.api.model

/**
 * An analysis article of an event as the analyses endpoint lists it; nothing reads its fields.
 */
class EventAnalyseArticleSummary
