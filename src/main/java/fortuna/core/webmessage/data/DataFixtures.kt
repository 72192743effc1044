/*
 * Builds a WebMessageDto for tests, with defaults so each case overrides only the fields it
 * checks.
 */
package fortuna.core.webmessage.data

fun webMessageDto(
    id: Int = 1,
    occurrenceId: String = "id",
    type: WebMessageDto.Type = WebMessageDto.Type.CRITICAL_ERROR,
    contents: String = "test",
) = WebMessageDto(
    id = id,
    occurrenceId = occurrenceId,
    type = type,
    contents = contents
)
