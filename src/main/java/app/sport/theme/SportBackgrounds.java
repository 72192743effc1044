/*
 * Maps sport identifiers to scoreboard background colors. A fixed table from sport keys to
 * ScoreBoardBackground values is built once per instance, and colorForSport returns the color of
 * the entry found. When a key is missing it falls back to GENERIC, so every input yields a color.
 * Lookups are exact and case-sensitive: "tennis" gives RED2's color, while "Tennis" gives
 * GENERIC's.
 */
package app.sport.theme;

import static kotlin.TuplesKt.to;

import cz.pelvalin.fortuna.fragments.prematch.ScoreBoardBackground;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class SportBackgrounds {
    /**
     * Keys are the exact identifiers callers pass to colorForSport; nothing normalizes case or
     * spacing before the lookup.
     */
    public final Map<String, ScoreBoardBackground> backgroundsBySport;

    public SportBackgrounds() {
        // Sports mapped to GENERIC give the same color as sports left out of the table, because
        // the fallback is also GENERIC, so removing such an entry changes nothing visible. The
        // esport keys and pro_gaming share PURPLE. OLYMPIC_GAMES is the only uppercase key and the
        // only AZURE entry, so it matches only when written in exactly that case. If a key is ever
        // listed twice, mapOf keeps the later pair.
        Map<String, ScoreBoardBackground> map = kotlin.collections.MapsKt.mapOf(
            to("aerobatics", ScoreBoardBackground.GENERIC),
            to("alpine_skiing", ScoreBoardBackground.BLUE),
            to("american_football", ScoreBoardBackground.GREEN),
            to("archery", ScoreBoardBackground.GENERIC),
            to("athletics", ScoreBoardBackground.GENERIC),
            to("badminton", ScoreBoardBackground.GREEN),
            to("bandy", ScoreBoardBackground.GENERIC),
            to("baseball", ScoreBoardBackground.BROWN),
            to("basketball", ScoreBoardBackground.GENERIC),
            to("beach_football", ScoreBoardBackground.YELLOW),
            to("beach_volleyball", ScoreBoardBackground.YELLOW),
            to("biathlon", ScoreBoardBackground.BLUE),
            to("bobsleigh", ScoreBoardBackground.GENERIC),
            to("box", ScoreBoardBackground.RED),
            to("chess", ScoreBoardBackground.GENERIC),
            to("cross_country", ScoreBoardBackground.BLUE),
            to("curling", ScoreBoardBackground.BLUE),
            to("cycling", ScoreBoardBackground.GREEN),
            to("darts", ScoreBoardBackground.GREEN),
            to("diving", ScoreBoardBackground.GENERIC),
            to("duel", ScoreBoardBackground.GENERIC),
            to("entertainment", ScoreBoardBackground.GENERIC),
            to("expert", ScoreBoardBackground.GENERIC),
            to("favorit_dne", ScoreBoardBackground.GENERIC),
            to("figure_skating", ScoreBoardBackground.GENERIC),
            to("football", ScoreBoardBackground.GREEN),
            to("football_matchday", ScoreBoardBackground.GREEN),
            to("football_penalties", ScoreBoardBackground.GREEN),
            to("floorball", ScoreBoardBackground.BLUE),
            to("freestyle_skiing", ScoreBoardBackground.GENERIC),
            to("futsal", ScoreBoardBackground.GENERIC),
            to("generic", ScoreBoardBackground.GENERIC),
            to("golf", ScoreBoardBackground.GREEN),
            to("greyhounds", ScoreBoardBackground.GENERIC),
            to("handball", ScoreBoardBackground.BLUE2),
            to("hockeyball", ScoreBoardBackground.GENERIC),
            to("horses", ScoreBoardBackground.GREEN),
            to("ice_hockey", ScoreBoardBackground.BLUE),
            to("inline_hockey", ScoreBoardBackground.BLUE),
            to("jaromir_jagr", ScoreBoardBackground.GENERIC),
            to("karate", ScoreBoardBackground.GENERIC),
            to("lacrosse", ScoreBoardBackground.GENERIC),
            to("legia_warszawa", ScoreBoardBackground.GREEN),
            to("lottery", ScoreBoardBackground.GENERIC),
            to("luge", ScoreBoardBackground.GENERIC),
            to("mma", ScoreBoardBackground.RED),
            to("motorsport", ScoreBoardBackground.BLUE),
            to("nordic_combined", ScoreBoardBackground.BLUE),
            to("olympics", ScoreBoardBackground.GENERIC),
            to("poker", ScoreBoardBackground.GENERIC),
            to("politics", ScoreBoardBackground.GENERIC),
            to("pro_gaming", ScoreBoardBackground.PURPLE),
            to("rowing", ScoreBoardBackground.GENERIC),
            to("rugby", ScoreBoardBackground.GREEN),
            to("shooting", ScoreBoardBackground.GENERIC),
            to("short_track", ScoreBoardBackground.GENERIC),
            to("skeleton", ScoreBoardBackground.GENERIC),
            to("ski_jumping", ScoreBoardBackground.BLUE),
            to("snooker", ScoreBoardBackground.BLUE),
            to("snowboarding", ScoreBoardBackground.BLUE),
            to("special", ScoreBoardBackground.GENERIC),
            to("speed_skating", ScoreBoardBackground.BLUE),
            to("speedway", ScoreBoardBackground.GENERIC),
            to("swimming", ScoreBoardBackground.GENERIC),
            to("table_tennis", ScoreBoardBackground.BLUE2),
            to("tennis", ScoreBoardBackground.RED2),
            to("terno_dne", ScoreBoardBackground.GENERIC),
            to("volleyball", ScoreBoardBackground.BLUE),
            to("water_polo", ScoreBoardBackground.BLUE3),
            to("esport_csgo", ScoreBoardBackground.PURPLE),
            to("esport_lol", ScoreBoardBackground.PURPLE),
            to("esport_dota", ScoreBoardBackground.PURPLE),
            to("esport_rainbow6", ScoreBoardBackground.PURPLE),
            to("OLYMPIC_GAMES", ScoreBoardBackground.AZURE)
        );
        backgroundsBySport = map;
    }

    /**
     * sportName must be non-null. Any name absent from the table, including a case variant of a
     * listed key, resolves to GENERIC.
     */
    public final String colorForSport(String str) {
        Intrinsics.checkNotNullParameter(str, "sportName");
        ScoreBoardBackground scoreBoardBackground = backgroundsBySport.get(str);
        if (scoreBoardBackground == null) {
            scoreBoardBackground = ScoreBoardBackground.GENERIC;
        }
        // The caller gets the background's color string rather than the enum constant.
        return scoreBoardBackground.getColor();
    }
}
