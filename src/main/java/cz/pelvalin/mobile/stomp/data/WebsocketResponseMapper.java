/*
 * Converts a websocket response DTO into the matching domain response, keeping its id and type and
 * passing insert and update payloads through the caller's conversion function.
 */
package cz.pelvalin.mobile.stomp.data;

import cz.pelvalin.mobile.stomp.domain.WebsocketResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class WebsocketResponseMapper {

    public final <Data, Domain> WebsocketResponse<Domain> invoke(WebsocketResponseDto<Data> websocketResponseDto,
                                                                 Function1<? super Data, ? extends Domain> dataToDomain) {
        Intrinsics.checkNotNullParameter(websocketResponseDto, "websocketResponseDto");
        Intrinsics.checkNotNullParameter(dataToDomain, "dataToDomain");
        WebsocketResponse<Domain> result;
        // Delete payloads are strings and are passed across unchanged; the conversion function is
        // not called for them.
        if (websocketResponseDto instanceof WebsocketResponseDto.DeleteDto) {
            result = new WebsocketResponse.Delete(((WebsocketResponseDto.DeleteDto<?>) websocketResponseDto).getData(), websocketResponseDto.getId(), websocketResponseDto.getType());
        } else if (websocketResponseDto instanceof WebsocketResponseDto.InsertDto) {
            // Insert and update each call dataToDomain exactly once, on their payload.
            result = new WebsocketResponse.Insert(dataToDomain.invoke(((WebsocketResponseDto.InsertDto<? extends Data>) websocketResponseDto).getData()), websocketResponseDto.getId(), websocketResponseDto.getType());
        } else if (websocketResponseDto instanceof WebsocketResponseDto.UpdateDto) {
            result = new WebsocketResponse.Update(dataToDomain.invoke(((WebsocketResponseDto.UpdateDto<? extends Data>) websocketResponseDto).getData()), websocketResponseDto.getId(), websocketResponseDto.getType());
        } else {
            // Reached only by a DTO that is none of the three subtypes; the method throws here
            // instead of returning a partial result.
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }

}
