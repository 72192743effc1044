package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleUnaryOperator;

/**
 * The combined v4 bet slip's combinations and bonuses, for {@link SlipEndpoints}. A combination slip ({@code LEG_COMBI}
 * or {@code GROUP_COMBI}) of n legs has n systems: system i takes every combination of i + 1 legs, each with the
 * system's stake per combination; a system is on or off (at first only the one of all n legs is on, with the slip's
 * stake). The slip's stake is the sum of the systems that are on, and its win the sum of their combinations' wins
 * (each on its stake after the handling fee).
 * Each leg of a combination slip stands in a group of its own (A, B, ...) until it is moved; the legs of the group
 * "T" are fixed: they stand in every combination, and the systems are made of the other legs.
 * A bonus of the slip ({@code data/slip-bonuses.json}) is chosen or released; a chosen bonus adds its percentage to
 * the win, and the slip's bonus summary names the amount it adds.
 */
final class SlipSystems {

    private static final String FIXED = "T";

    private SlipSystems() {
    }

    private static boolean fixed(JsonElement leg) {
        JsonObject object = leg.getAsJsonObject();
        return object.has("groupName") && FIXED.equals(object.get("groupName").getAsString());
    }

    /** How many legs are not fixed. */
    private static int free(JsonObject betslip) {
        int free = 0;
        for (JsonElement leg : betslip.getAsJsonArray("legs")) {
            free += fixed(leg) ? 0 : 1;
        }
        return free;
    }

    static JsonArray bonuses() {
        return Backend.dataJson("slip-bonuses.json").getAsJsonArray();
    }

    /** Chooses the bonus (by its id or definition id) when a bonus id is sent, else releases it. */
    static void toggleBonus(JsonObject betslip, String id, String bonusId) {
        for (JsonElement element : betslip.getAsJsonArray("bonuses")) {
            JsonObject bonus = element.getAsJsonObject();
            if (id.equals(bonus.get("bonusId").getAsString()) || id.equals(bonus.get("bonusDefinitionId").getAsString())) {
                bonus.addProperty("eligibilityType", bonusId != null ? "ELIGIBLE_CHOSEN" : "ELIGIBLE");
            }
        }
    }

    private static JsonObject system(JsonObject betslip, int index) {
        if (!betslip.has("systems")) {
            betslip.add("systems", new JsonObject());
        }
        JsonObject systems = betslip.getAsJsonObject("systems");
        if (!systems.has(String.valueOf(index))) {
            JsonObject system = new JsonObject();
            system.addProperty("enabled", index == free(betslip) - 1);
            system.addProperty("combinationStake", betslip.getAsJsonObject("stake").get("stakeTotal").getAsDouble());
            systems.add(String.valueOf(index), system);
        }
        return systems.getAsJsonObject(String.valueOf(index));
    }

    static void select(JsonObject betslip, boolean state, int index) {
        system(betslip, index).addProperty("enabled", state);
    }

    /** A SYSTEM stake is the system's total, shared by its combinations; a COMBINATION stake is one combination's. */
    static void setStake(JsonObject betslip, String stakeType, int index, double amount) {
        int count = combinations(free(betslip), index + 1);
        system(betslip, index).addProperty("combinationStake", "SYSTEM".equals(stakeType) ? amount / count : amount);
    }

    private static int combinations(int n, int k) {
        long c = 1;
        for (int i = 1; i <= k; i++) {
            c = c * (n - k + i) / i;
        }
        return (int) c;
    }

    /** The sum of the odds products of every combination of k of the odds from the start-th on. */
    private static double oddsSum(double[] odds, int start, int k) {
        if (k == 0) {
            return 1.0;
        }
        double sum = 0.0;
        for (int i = start; i <= odds.length - k; i++) {
            sum += odds[i] * oddsSum(odds, i + 1, k - 1);
        }
        return sum;
    }

    /**
     * Adds to the slip's view the types it may take, and for a combination slip its systems, with the stake and the
     * win they make; a chosen bonus adds its percentage to the win.
     */
    static void addTo(JsonObject betslip, JsonObject view, DoubleUnaryOperator net) {
        JsonArray legs = betslip.getAsJsonArray("legs");
        int n = legs.size();
        if (n >= 2) {
            JsonArray types = new JsonArray();
            types.add("AKO");
            types.add("LEG_COMBI");
            view.add("availableJalvedorTypes", types);
        }
        String type = betslip.get("jalvedorType").getAsString();
        JsonObject payout = view.getAsJsonObject("potentialPayoutDetails");
        if (n >= 2 && (type.equals("LEG_COMBI") || type.equals("GROUP_COMBI"))) {
            double fixedOdds = 1.0;
            List<Double> freeOdds = new ArrayList<>();
            for (JsonElement leg : legs) {
                double odd = leg.getAsJsonObject().getAsJsonObject("selection").getAsJsonObject("selection").get("odds").getAsDouble();
                if (fixed(leg)) {
                    fixedOdds *= odd;
                } else {
                    freeOdds.add(odd);
                }
            }
            double[] odds = freeOdds.stream().mapToDouble(Double::doubleValue).toArray();
            JsonArray systems = new JsonArray();
            double stake = 0.0;
            double win = 0.0;
            for (int index = 0; index < odds.length; index++) {
                JsonObject state = system(betslip, index);
                boolean enabled = state.get("enabled").getAsBoolean();
                double perCombination = state.get("combinationStake").getAsDouble();
                int count = combinations(odds.length, index + 1);
                JsonObject system = new JsonObject();
                system.addProperty("index", index);
                system.addProperty("enabled", enabled);
                system.addProperty("activeCombinationsCount", count);
                system.add("systemStake", stakeOf(SlipEndpoints.round(perCombination * count)));
                system.add("combinationStake", stakeOf(perCombination));
                systems.add(system);
                if (enabled) {
                    stake += perCombination * count;
                    win += net.applyAsDouble(perCombination) * fixedOdds * oddsSum(odds, 0, index + 1);
                }
            }
            JsonObject combi = new JsonObject();
            combi.addProperty("totalStakeLocked", false);
            combi.add("systems", systems);
            JsonObject stakeView = view.getAsJsonObject("stake");
            stakeView.addProperty("stakeTotal", SlipEndpoints.round(stake));
            stakeView.add("combi", combi);
            payout.addProperty("winGross", SlipEndpoints.round(win));
            payout.addProperty("winNet", SlipEndpoints.round(win));
            payout.addProperty("winGrossWithoutBonus", SlipEndpoints.round(win));
            addGroups(view);
        }
        // a copied slip's bonus summary goes: a chosen bonus gives it anew
        view.remove("bonusesSummary");
        if (betslip.has("bonuses")) {
            for (JsonElement bonus : betslip.getAsJsonArray("bonuses")) {
                if (bonus.getAsJsonObject().get("eligibilityType").getAsString().equals("ELIGIBLE_CHOSEN")) {
                    double boost = 1 + bonus.getAsJsonObject().get("bonusPercentage").getAsDouble() / 100;
                    double win = payout.get("winGrossWithoutBonus").getAsDouble();
                    payout.addProperty("winGross", SlipEndpoints.round(win * boost));
                    payout.addProperty("winNet", SlipEndpoints.round(win * boost));
                    // the amount the bonus adds, which the slip's bonus row reads
                    JsonObject summary = new JsonObject();
                    summary.addProperty("bonusAmount", SlipEndpoints.round(win * boost - win));
                    view.add("bonusesSummary", summary);
                }
            }
        }
    }

    /** The combination slip's groups by name, and the names a leg may be moved to (each leg's letter and "T"). */
    private static void addGroups(JsonObject view) {
        JsonObject groups = new JsonObject();
        JsonArray available = new JsonArray();
        JsonArray legs = view.getAsJsonArray("legs");
        for (int i = 0; i < legs.size(); i++) {
            JsonObject leg = legs.get(i).getAsJsonObject();
            String letter = String.valueOf((char) ('A' + i));
            available.add(letter);
            if (!leg.has("groupName")) {
                leg.addProperty("groupName", letter);
            }
            String name = leg.get("groupName").getAsString();
            if (!groups.has(name)) {
                JsonObject group = new JsonObject();
                group.addProperty("groupId", groups.size() + 1);
                group.addProperty("name", name);
                group.addProperty("banker", FIXED.equals(name));
                group.add("legs", new JsonArray());
                groups.add(name, group);
            }
            groups.getAsJsonObject(name).getAsJsonArray("legs").add(leg.deepCopy());
        }
        available.add(FIXED);
        view.add("groups", groups);
        view.add("availableGroups", available);
    }

    private static JsonObject stakeOf(double stake) {
        JsonObject value = new JsonObject();
        value.addProperty("locked", false);
        value.addProperty("stake", stake);
        return value;
    }
}
