/*
 * Converts a long between two kotlin DurationUnit values by delegating to the TimeUnit each unit
 * wraps; the two methods run identical code.
 */
package melnotro.duration;

import kotlin.jvm.internal.Intrinsics;

import kotlin.time.DurationUnit;

public abstract class DurationUnitConvertKt {
    public static final long convertDuration(long j, DurationUnit durationUnit, DurationUnit durationUnit2) {
        Intrinsics.checkNotNullParameter(durationUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(durationUnit2, "targetUnit");
        // TimeUnit.convert truncates toward zero when moving to a coarser unit and saturates at
        // Long.MIN_VALUE or Long.MAX_VALUE on overflow, so 1500 ms to seconds gives 1.
        return durationUnit2.getTimeUnit$kotlin_stdlib().convert(j, durationUnit.getTimeUnit$kotlin_stdlib());
    }

    public static final long convertDurationPrecise(long j, DurationUnit durationUnit, DurationUnit durationUnit2) {
        Intrinsics.checkNotNullParameter(durationUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(durationUnit2, "targetUnit");
        return durationUnit2.getTimeUnit$kotlin_stdlib().convert(j, durationUnit.getTimeUnit$kotlin_stdlib());
    }
}
