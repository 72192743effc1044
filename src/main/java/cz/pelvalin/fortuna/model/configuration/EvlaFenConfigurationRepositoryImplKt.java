/*
 * Holds the configuration key for the gateway endpoint and the path prefixes appended to it to
 * build the top, search and user-search URLs.
 */
package cz.pelvalin.fortuna.model.configuration;

public final class EvlaFenConfigurationRepositoryImplKt {
    public static final String TICKET_ARENA_API_GW = "apiGateway";
    public static final String TICKET_ARENA_SEARCH_PREFIX = "/offersearch/selection-hierarchy/api/v1/";
    public static final String TICKET_ARENA_SEARCH_USER_PREFIX = "/tas/api/latest/";
    public static final String TICKET_ARENA_TOP_PREFIX = "/tts/api/latest/";
}
