/*
 * Converts a web message transfer object into the domain WebMessage by wrapping the id, defaulting
 * a missing occurrence id and translating the type enum one-to-one. The contents pass through
 * unchanged.
 */
package fortuna.core.webmessage.data;

import fortuna.core.webmessage.model.WebMessage;

import kotlin.NoWhenBranchMatchedException;

public final class WebMessageMapper {
    public static final int $stable = 0;

    public final WebMessage toDomain(WebMessageDto dto) {
        WebMessage.Id id = new WebMessage.Id(dto.getId());
        String occurrenceId = dto.getOccurrenceId();
        // A null occurrence id becomes an empty string, so the domain object never holds null
        // there.
        if (occurrenceId == null) {
            occurrenceId = "";
        }
        WebMessage.Type domain = toDomain(dto.getType());
        return new WebMessage(id, occurrenceId, domain, dto.getContents());
    }

    private final WebMessage.Type toDomain(WebMessageDto.Type type) {
        WebMessage.Type type2;
        // Each DTO type maps to the domain constant of the same name; a null type throws
        // NullPointerException on the switch.
        switch (type) {
            case EMERGENCY:
                type2 = WebMessage.Type.EMERGENCY;
                break;
            case CRITICAL_ERROR:
                type2 = WebMessage.Type.CRITICAL_ERROR;
                break;
            case ERROR:
                type2 = WebMessage.Type.ERROR;
                break;
            case INFO:
                type2 = WebMessage.Type.INFO;
                break;
            case MARKETING:
                type2 = WebMessage.Type.MARKETING;
                break;
            // Reached only by a DTO type constant absent from the cases above, so adding a
            // constant to WebMessageDto.Type requires a new case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return type2;
    }
}
