/*
 * Helpers for competition ladder screens that share no state: each works on its arguments, the app
 * resources and, for name matching, the live locale from ConfigurationManager. Rank flags are
 * gathered from ladder rows without repeats, and country abbreviations map to flag drawables with
 * a generic fallback. A table type and an optional group form a lookup key. Rows whose localized
 * team name matches either side of a match preview get their focus flag set in place, so callers
 * see the focus on the same CompetitionTable objects they passed in.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.model.statistics.competition.table.BaseLadder;
import cz.pelvalin.fortuna.model.statistics.competition.table.BaseLadderRow;
import cz.pelvalin.fortuna.model.statistics.competition.table.CompetitionTable;
import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;
import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;
import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag;
import cz.pelvalin.fortuna.model.statistics.match.preview.Preview;
import cz.pelvalin.fortuna.model.statistics.match.preview.PreviewSide;
import cz.pelvalin.fortuna.model.statistics.view.TableType;
import cz.pelvalin.fortuna.pl.R;

import fortuna.core.config.data.Configuration;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class LadderUtils {
    /**
     * Stateless singleton; the methods are called through INSTANCE.
     */
    public static final LadderUtils INSTANCE = new LadderUtils();

    private LadderUtils() {

    }

    /**
     * Returns the distinct non-null rank flags in the order they first appear in rows. When no row
     * carries a flag it returns null, not an empty list, so callers must handle null.
     */
    public final List<RankFlag> collectRankFlags(List<? extends BaseLadderRow> rows) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        Iterable rowsIterable = (Iterable) rows;
        // LinkedHashSet drops repeats while keeping first-seen order: rows flagged CL, null, EL,
        // CL give [CL, EL].
        Collection rankFlags = new LinkedHashSet();
        Iterator iterator = rowsIterable.iterator();

        while (iterator.hasNext()) {
            BaseLadderRow row = (BaseLadderRow) iterator.next();
            RankFlag rankFlag = row.getRankFlag();
            // Rows without a flag are skipped rather than stored as null.
            if (rankFlag != null) {
                rankFlags.add(rankFlag);
            }
        }

        // toList copies the set into a list in the same iteration order.
        List<RankFlag> result = CollectionsKt.toList(rankFlags);
        // An empty rows list also ends here with null.
        return result.isEmpty() ? null : result;
    }

    /**
     * Resolves a drawable named ic_flag_ plus the lowercased abbreviation, and falls back to
     * ic_flag_generic when the abbreviation is null or no such drawable exists.
     */
    public final int getFlagResourceId(Context context, String abbreviation) {
        Intrinsics.checkNotNullParameter(context, "context");
        int flagId = 0;
        // A null abbreviation skips the lookup and leaves flagId at 0, which leads to the
        // fallback.
        if (abbreviation != null) {
            Resources resources = context.getResources();
            // Example: abbreviation "CZ" becomes the resource name ic_flag_cz, looked up in the
            // app's own package.
            String resourceName = "ic_flag_" + abbreviation.toLowerCase();
            String packageName = context.getPackageName();
            String resourceType = "drawable";
            // getIdentifier returns 0 when the name is not found, and the check below turns that
            // into the generic flag.
            flagId = resources.getIdentifier(resourceName, resourceType, packageName);
        }
        if (flagId == 0) {
            // Callers therefore never receive 0, which is not a usable resource id.
            flagId = R.drawable.ic_flag_generic;
        }
        return flagId;
    }

    /**
     * Joins the table type's constant name and the group id with no separator. A null group gives
     * the name alone, so tables of one type in different groups get distinct keys.
     */
    public final String buildTableKey(TableType tableType, String groupId) {
        Intrinsics.checkNotNullParameter(tableType, "tableType");
        String tableName = tableType.name();
        // Example: a type constant named X with group "2" yields "X2", and with a null group just
        // "X".
        return groupId != null ? tableName + groupId : tableName;
    }

    // Focuses every row whose localized name equals the preview's home or away team name
    public final void markMatchingRowsFocused(List<CompetitionTable> tables, Preview preview) {
        // A null table list does nothing. Rows are only ever set to focused here, never cleared,
        // so focus set by an earlier call stays on rows that no longer match.
        if (tables != null) {
            Iterator tableIterator = tables.iterator();

            while (tableIterator.hasNext()) {
                CompetitionTable table = (CompetitionTable) tableIterator.next();

                // The overall, home, away and form ladders are scanned in turn with the same
                // matching steps; a null ladder or a null row list is skipped.
                BaseLadder<OverviewLadderRow> overall = table.getOverall();
                if (overall != null) {
                    List<OverviewLadderRow> rows = overall.getRows();
                    if (rows != null) {
                        Iterator rowIterator = ((Iterable) rows).iterator();

                        while (rowIterator.hasNext()) {
                            BaseLadderRow row = (BaseLadderRow) rowIterator.next();
                            PreviewSide homeSide;
                            Map homeNames;
                            String homeName;
                            // The home team's name is the entry of its localized name map for the
                            // live locale; a null preview, side or map gives null.
                            if (preview != null && (homeSide = preview.getHome()) != null
                                    && (homeNames = (Map) homeSide.getName()) != null) {
                                // The configuration is read again for every lookup, so each
                                // comparison uses whatever live locale is current at that moment.
                                Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                // With no configuration the lookup key is null, so the result
                                // depends on whether the name map holds a null key.
                                homeName = (String) homeNames.get(configuration != null ? configuration.getLiveLocale() : null);
                            } else {
                                homeName = null;
                            }

                            // The row's name is resolved with the same locale lookup, so both
                            // sides compare text in one language.
                            Map<String, String> rowNames = row.getName();
                            String rowName;
                            if (rowNames != null) {
                                Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                rowName = rowNames.get(configuration != null ? configuration.getLiveLocale() : null);
                            } else {
                                rowName = null;
                            }

                            // areEqual treats two nulls as equal, so a row with no name in the
                            // live locale is focused whenever the home name is also null, for
                            // example when preview is null.
                            if (!Intrinsics.areEqual(homeName, rowName)) {
                                PreviewSide awaySide;
                                Map awayNames;
                                String awayName;
                                // Reached only when the home name differs; the away side is
                                // resolved the same way and compared with the row's name.
                                if (preview != null && (awaySide = preview.getAway()) != null
                                        && (awayNames = (Map) awaySide.getName()) != null) {
                                    Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                    awayName = (String) awayNames.get(configuration != null ? configuration.getLiveLocale() : null);
                                } else {
                                    awayName = null;
                                }

                                // The row's map is fetched a second time; for the same row this
                                // gives the same name as the home comparison unless the
                                // configuration changed in between.
                                Map<String, String> rowNamesForAway = row.getName();
                                String rowNameForAway;
                                if (rowNamesForAway != null) {
                                    Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                    rowNameForAway = rowNamesForAway.get(configuration != null ? configuration.getLiveLocale() : null);
                                } else {
                                    rowNameForAway = null;
                                }

                                // A row that matches neither side moves on to the next row and
                                // keeps its current focus.
                                if (!Intrinsics.areEqual(awayName, rowNameForAway)) {
                                    continue;
                                }
                            }

                            // Reached when the row's name equals the home or the away name.
                            row.setFocus(true);
                        }
                    }
                }

                // Home-only ladder, matched with the same steps as the overall ladder.
                BaseLadder<OverviewLadderRow> homeLadder = table.getHome();
                if (homeLadder != null) {
                    List<OverviewLadderRow> rows = homeLadder.getRows();
                    if (rows != null) {
                        Iterator rowIterator = ((Iterable) rows).iterator();

                        while (rowIterator.hasNext()) {
                            BaseLadderRow row = (BaseLadderRow) rowIterator.next();
                            PreviewSide homeSide;
                            Map homeNames;
                            String homeName;
                            // As in the overall ladder, the preview names are resolved again for
                            // every row, although they do not change within one call.
                            if (preview != null && (homeSide = preview.getHome()) != null
                                    && (homeNames = (Map) homeSide.getName()) != null) {
                                Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                homeName = (String) homeNames.get(configuration != null ? configuration.getLiveLocale() : null);
                            } else {
                                homeName = null;
                            }

                            Map<String, String> rowNames = row.getName();
                            String rowName;
                            if (rowNames != null) {
                                Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                rowName = rowNames.get(configuration != null ? configuration.getLiveLocale() : null);
                            } else {
                                rowName = null;
                            }

                            if (!Intrinsics.areEqual(homeName, rowName)) {
                                PreviewSide awaySide;
                                Map awayNames;
                                String awayName;
                                if (preview != null && (awaySide = preview.getAway()) != null
                                        && (awayNames = (Map) awaySide.getName()) != null) {
                                    Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                    awayName = (String) awayNames.get(configuration != null ? configuration.getLiveLocale() : null);
                                } else {
                                    awayName = null;
                                }

                                Map<String, String> rowNamesForAway = row.getName();
                                String rowNameForAway;
                                if (rowNamesForAway != null) {
                                    Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                    rowNameForAway = rowNamesForAway.get(configuration != null ? configuration.getLiveLocale() : null);
                                } else {
                                    rowNameForAway = null;
                                }

                                if (!Intrinsics.areEqual(awayName, rowNameForAway)) {
                                    continue;
                                }
                            }

                            // The home ladder can also focus the away team's row, since both
                            // preview sides are checked.
                            row.setFocus(true);
                        }
                    }
                }

                // Away-only ladder, matched the same way; it can likewise focus the home team's
                // row.
                BaseLadder<OverviewLadderRow> awayLadder = table.getAway();
                if (awayLadder != null) {
                    List<OverviewLadderRow> rows = awayLadder.getRows();
                    if (rows != null) {
                        Iterator rowIterator = ((Iterable) rows).iterator();

                        while (rowIterator.hasNext()) {
                            BaseLadderRow row = (BaseLadderRow) rowIterator.next();
                            PreviewSide homeSide;
                            Map homeNames;
                            String homeName;
                            if (preview != null && (homeSide = preview.getHome()) != null
                                    && (homeNames = (Map) homeSide.getName()) != null) {
                                Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                homeName = (String) homeNames.get(configuration != null ? configuration.getLiveLocale() : null);
                            } else {
                                homeName = null;
                            }

                            Map<String, String> rowNames = row.getName();
                            String rowName;
                            if (rowNames != null) {
                                Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                rowName = rowNames.get(configuration != null ? configuration.getLiveLocale() : null);
                            } else {
                                rowName = null;
                            }

                            if (!Intrinsics.areEqual(homeName, rowName)) {
                                PreviewSide awaySide;
                                Map awayNames;
                                String awayName;
                                if (preview != null && (awaySide = preview.getAway()) != null
                                        && (awayNames = (Map) awaySide.getName()) != null) {
                                    Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                    awayName = (String) awayNames.get(configuration != null ? configuration.getLiveLocale() : null);
                                } else {
                                    awayName = null;
                                }

                                Map<String, String> rowNamesForAway = row.getName();
                                String rowNameForAway;
                                if (rowNamesForAway != null) {
                                    Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                    rowNameForAway = rowNamesForAway.get(configuration != null ? configuration.getLiveLocale() : null);
                                } else {
                                    rowNameForAway = null;
                                }

                                if (!Intrinsics.areEqual(awayName, rowNameForAway)) {
                                    continue;
                                }
                            }

                            row.setFocus(true);
                        }
                    }
                }

                // The form ladder holds FormLadderRow items, and the cast to BaseLadderRow below
                // lets the same getName and setFocus calls apply.
                BaseLadder<FormLadderRow> form = table.getForm();
                if (form != null) {
                    List<FormLadderRow> rows = form.getRows();
                    if (rows != null) {
                        Iterator rowIterator = ((Iterable) rows).iterator();

                        while (rowIterator.hasNext()) {
                            BaseLadderRow row = (BaseLadderRow) rowIterator.next();
                            PreviewSide homeSide;
                            Map homeNames;
                            String homeName;
                            if (preview != null && (homeSide = preview.getHome()) != null
                                    && (homeNames = (Map) homeSide.getName()) != null) {
                                Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                homeName = (String) homeNames.get(configuration != null ? configuration.getLiveLocale() : null);
                            } else {
                                homeName = null;
                            }

                            Map<String, String> rowNames = row.getName();
                            String rowName;
                            if (rowNames != null) {
                                Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                rowName = rowNames.get(configuration != null ? configuration.getLiveLocale() : null);
                            } else {
                                rowName = null;
                            }

                            if (!Intrinsics.areEqual(homeName, rowName)) {
                                PreviewSide awaySide;
                                Map awayNames;
                                String awayName;
                                if (preview != null && (awaySide = preview.getAway()) != null
                                        && (awayNames = (Map) awaySide.getName()) != null) {
                                    Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                    awayName = (String) awayNames.get(configuration != null ? configuration.getLiveLocale() : null);
                                } else {
                                    awayName = null;
                                }

                                Map<String, String> rowNamesForAway = row.getName();
                                String rowNameForAway;
                                if (rowNamesForAway != null) {
                                    Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                                    rowNameForAway = rowNamesForAway.get(configuration != null ? configuration.getLiveLocale() : null);
                                } else {
                                    rowNameForAway = null;
                                }

                                if (!Intrinsics.areEqual(awayName, rowNameForAway)) {
                                    continue;
                                }
                            }

                            // A form row is focused on its own name match, whether or not the same
                            // team was focused in the other ladders.
                            row.setFocus(true);
                        }
                    }
                }
            }

        }
    }

    /**
     * Highlighted views take the header background color resource. Other views get a fully
     * transparent ARGB color, which also replaces any background set earlier.
     */
    public final void setHighlightBackground(View view, boolean isHighlighted) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (isHighlighted) {
            // Passes a resource id, so the actual color is resolved from resources when it is
            // applied.
            view.setBackgroundResource(R.color.headerBackgroundColor);
        } else {
            view.setBackgroundColor(0x00000000);
        }
    }

}
