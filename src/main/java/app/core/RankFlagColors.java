/*
 * Maps each RankFlag value to one of six color resources through a switch, where all flags in one
 * case list share a color.
 */
package app.core;

import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag;
import cz.pelvalin.fortuna.pl.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public abstract class RankFlagColors {
    public static final int getRankFlagColor(RankFlag rankFlag) {
        Intrinsics.checkNotNullParameter(rankFlag, "<this>");
        // A null rankFlag fails the parameter check above before the switch runs.
        switch (rankFlag) {
            case LM:
            case CL:
            case AFC:
            case TIT:
            case CAF:
            case GA:
            case GB:
            case GC:
            case GD:
            case GI:
            case GII:
            case UP:
            case EHF:
            case PO:
                return R.color.ftn_green_dark;

            case LMQ:
            case CLQ:
            case BPO:
            case B2:
            case B3:
            case B4:
            case B5:
            case B6:
            case B_RPLUS:
                return R.color.ftn_green;

            case EL:
                return R.color.ftn_blue_dark;

            case ELQ:
            case ELB:
                return R.color.ftn_blue;

            case B_RMINUS:
                return R.color.favoritPlusLevel3;

            case S:
                return R.color.ftn_red;
        }
        // Reached only for a constant that no case lists; the method then throws
        // NoWhenBranchMatchedException instead of returning a color, so every RankFlag constant
        // needs a case here.
        throw new NoWhenBranchMatchedException();

    }
}
