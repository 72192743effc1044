/*
 * Holds a static map from category keys to arrays of drawable resource ids, built once when the
 * class loads. The cars and motorsport keys share one array of 12 icons. Greyhounds get 8 icons,
 * horses 22 and speedway 4.
 */
package app.core;

import cz.pelvalin.fortuna.pl.R;

import androidx.collection.ArrayMap;

public final class EsportIcons {

    public static final EsportIcons INSTANCE = new EsportIcons();

    /**
     * Public and mutable: a put or change made through this map or its arrays is seen by every
     * reader.
     */
    public static final ArrayMap iconsByCategory;
    public static final int $stable;

    static {
        // Starts with capacity 0 and grows as the five entries are added.
        ArrayMap icons = new ArrayMap(0);
        iconsByCategory = icons;
        int[] carIcons = {R.drawable.ic_esport_cars_01, R.drawable.ic_esport_cars_02, R.drawable.ic_esport_cars_03, R.drawable.ic_esport_cars_04, R.drawable.ic_esport_cars_05, R.drawable.ic_esport_cars_06, R.drawable.ic_esport_cars_07, R.drawable.ic_esport_cars_08, R.drawable.ic_esport_cars_09, R.drawable.ic_esport_cars_10, R.drawable.ic_esport_cars_11, R.drawable.ic_esport_cars_12};
        icons.put("cars", carIcons);
        // Stores the same array object as "cars", so a change to one key's array shows under the
        // other.
        icons.put("motorsport", carIcons);
        icons.put("greyhounds", new int[]{R.drawable.ic_esport_dogs_01, R.drawable.ic_esport_dogs_02, R.drawable.ic_esport_dogs_03, R.drawable.ic_esport_dogs_04, R.drawable.ic_esport_dogs_05, R.drawable.ic_esport_dogs_06, R.drawable.ic_esport_dogs_07, R.drawable.ic_esport_dogs_08});
        icons.put("horses", new int[]{R.drawable.ic_esport_horses_01, R.drawable.ic_esport_horses_02, R.drawable.ic_esport_horses_03, R.drawable.ic_esport_horses_04, R.drawable.ic_esport_horses_05, R.drawable.ic_esport_horses_06, R.drawable.ic_esport_horses_07, R.drawable.ic_esport_horses_08, R.drawable.ic_esport_horses_09, R.drawable.ic_esport_horses_10, R.drawable.ic_esport_horses_11, R.drawable.ic_esport_horses_12, R.drawable.ic_esport_horses_13, R.drawable.ic_esport_horses_14, R.drawable.ic_esport_horses_15, R.drawable.ic_esport_horses_16, R.drawable.ic_esport_horses_17, R.drawable.ic_esport_horses_18, R.drawable.ic_esport_horses_19, R.drawable.ic_esport_horses_20, R.drawable.ic_esport_horses_21, R.drawable.ic_esport_horses_22});
        icons.put("speedway", new int[]{R.drawable.ic_esport_speedway_01, R.drawable.ic_esport_speedway_02, R.drawable.ic_esport_speedway_03, R.drawable.ic_esport_speedway_04});
        $stable = 8;
    }

    /**
     * Returns the shared map itself, not a copy.
     */
    public final ArrayMap getIconsByCategory() {
        return iconsByCategory;
    }
}
