/*
 * Converts the domain enums for jalvedor type, ending window, jalvedor state and sort order into
 * the DTO enums that list requests send. Each public access$toData method forwards its argument
 * unchanged to a private toData overload. Java picks the overload from the argument's static type.
 * Each overload is a single switch with one return per constant. The class has no fields, so calls
 * share no state and can run in any order.
 */
package fortuna.feature.evlaFen.data;

import fortuna.feature.evlaFen.model.Jalvedor;
import fortuna.feature.evlaFen.model.JalvedorRequestOptions;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps domain enums to the request DTO enums used by the jalvedor list calls. A constant with no
 * branch reaches default and throws NoWhenBranchMatchedException. A null argument fails at the
 * switch with a NullPointerException.
 */
public final class BaseBetsListRepositoryImplKt {

    /**
     * Lets code outside this class reach the private type overload. The other three access$
     * methods do the same for their own enum.
     */
    public static final JalvedorDto.JalvedorTypeDto access$toData(Jalvedor.JalvedorType type) {
        return toData(type);
    }

    public static final JalvedorDto.EndingDto access$toData(JalvedorRequestOptions.Ending ending) {
        return toData(ending);
    }

    public static final EvlaFenApi.JalvedorStateDto access$toData(JalvedorRequestOptions.JalvedorState state) {
        return toData(state);
    }

    public static final EvlaFenApi.OrderByDto access$toData(JalvedorRequestOptions.OrderBy by) {
        return toData(by);
    }

    /**
     * Every state is mapped to the DTO constant of the same name, so adding a domain constant
     * needs a matching branch here.
     */
    private static final EvlaFenApi.JalvedorStateDto toData(JalvedorRequestOptions.JalvedorState state) {
        switch (state) {
            case WON: return EvlaFenApi.JalvedorStateDto.WON;
            case LOST: return EvlaFenApi.JalvedorStateDto.LOST;
            case WINNING: return EvlaFenApi.JalvedorStateDto.WINNING;
            case LOSING: return EvlaFenApi.JalvedorStateDto.LOSING;
            case UNPLAYED: return EvlaFenApi.JalvedorStateDto.UNPLAYED;
            case NOT_LOSING: return EvlaFenApi.JalvedorStateDto.NOT_LOSING;
            // Reached only by a JalvedorState constant that has no branch above.
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps each ending to the DTO constant of the same name, for example H3 to EndingDto.H3.
     */
    private static final JalvedorDto.EndingDto toData(JalvedorRequestOptions.Ending ending) {
        switch (ending) {
            case TODAY: return JalvedorDto.EndingDto.TODAY;
            case TOMORROW: return JalvedorDto.EndingDto.TOMORROW;
            case H1: return JalvedorDto.EndingDto.H1;
            case H3: return JalvedorDto.EndingDto.H3;
            case TMW_PLUS_1: return JalvedorDto.EndingDto.TMW_PLUS_1;
            case TMW_PLUS_2: return JalvedorDto.EndingDto.TMW_PLUS_2;
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Covers eleven DTO targets.
     */
    private static final JalvedorDto.JalvedorTypeDto toData(Jalvedor.JalvedorType type) {
        switch (type) {
            case SOLO: return JalvedorDto.JalvedorTypeDto.SOLO;
            // AKO and SIMPLE fall through to the same DTO value. A request built from SIMPLE is
            // therefore sent exactly like one built from AKO, and the DTO side cannot tell them
            // apart.
            case AKO:
            case SIMPLE: return JalvedorDto.JalvedorTypeDto.AKO;
            case EXPERT: return JalvedorDto.JalvedorTypeDto.EXPERT;
            case GROUP_COMBI: return JalvedorDto.JalvedorTypeDto.GROUP_COMBI;
            case LEG_COMBI: return JalvedorDto.JalvedorTypeDto.LEG_COMBI;
            case FALC: return JalvedorDto.JalvedorTypeDto.FALC;
            case LUCKY_LOSER: return JalvedorDto.JalvedorTypeDto.LUCKY_LOSER;
            case PROFI: return JalvedorDto.JalvedorTypeDto.PROFI;
            case GOAL_LINE: return JalvedorDto.JalvedorTypeDto.GOAL_LINE;
            case TOTALIZER: return JalvedorDto.JalvedorTypeDto.TOTALIZER;
            case MAXI_LOTTERY: return JalvedorDto.JalvedorTypeDto.MAXI_LOTTERY;
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The names match except for JALVEDOR_INSPIRATIONS, which becomes OrderByDto.JALVEDOR_IPS.
     */
    private static final EvlaFenApi.OrderByDto toData(JalvedorRequestOptions.OrderBy by) {
        switch (by) {
            case ODDS: return EvlaFenApi.OrderByDto.ODDS;
            case STAKE: return EvlaFenApi.OrderByDto.STAKE;
            case WINNINGS: return EvlaFenApi.OrderByDto.WINNINGS;
            case ATTRACTIVITY: return EvlaFenApi.OrderByDto.ATTRACTIVITY;
            case USER_IPS: return EvlaFenApi.OrderByDto.USER_IPS;
            case JALVEDOR_INSPIRATIONS: return EvlaFenApi.OrderByDto.JALVEDOR_IPS;
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
