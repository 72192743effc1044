/*
 * Builds packed duration longs for Duration.j by shifting the amount left one bit and using the
 * low bit for the unit: clear for nanoseconds, set for milliseconds. Values that fit are stored in
 * nanoseconds. Others become milliseconds clamped to 4611686018427387903, so doubling plus the
 * flag bit stays within Long.MAX_VALUE (4611686018427387903 × 2 + 1 = 9223372036854775807).
 */
package melnotro.duration;

import kotlin.time.DurationKt;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.time.DurationUnit;

public abstract class DurationConversionsKt {
    public static final long durationOfNanos(long j) {
        return durationOfNormalized(j);
    }

    /**
     * Example: 5 ms reaches Duration.j as 11, while durationOfNormalized sends 5 ns as 10.
     */
    public static final long durationOfMillisNormalized(long j) {
        return Duration.j((j << 1) + 1L);
    }

    public static final long durationOfNormalized(long j) {
        return Duration.j(j << 1);
    }

    public static final long toDuration(int i, DurationUnit durationUnit) {
        Intrinsics.checkNotNullParameter(durationUnit, "unit");
        // Integer.MAX_VALUE seconds is about 2.1e18 ns, which still fits in a long after the
        // shift, so int amounts in units up to SECONDS can go straight to nanoseconds.
        if (durationUnit.compareTo(DurationUnit.SECONDS) <= 0) {
            return durationOfNormalized(DurationUnitConvertKt.convertDurationPrecise((long) i, durationUnit, DurationUnit.NANOSECONDS));
        }
        return toDurationLong((long) i, durationUnit);
    }

    public static final long toDurationLong(long j, DurationUnit durationUnit) {
        Intrinsics.checkNotNullParameter(durationUnit, "unit");
        DurationUnit durationUnit2 = DurationUnit.NANOSECONDS;
        // The nanosecond limit expressed in the caller's unit; it and its negation are the two
        // bounds handed to j.
        long convertDurationPrecise = DurationUnitConvertKt.convertDurationPrecise(4611686018426999999L, durationUnit2, durationUnit);
        if (new j(-convertDurationPrecise, convertDurationPrecise).x(j)) {
            return durationOfNormalized(DurationUnitConvertKt.convertDurationPrecise(j, durationUnit, durationUnit2));
        }
        // Otherwise the value is converted to milliseconds and passed through RangesKt.o with bounds
        // ±4611686018427387903 before encoding.
        return durationOfMillisNormalized(RangesKt.coerceIn(DurationUnitConvertKt.convertDuration(j, durationUnit, DurationUnit.MILLISECONDS), -4611686018427387903L, 4611686018427387903L));
    }
}
