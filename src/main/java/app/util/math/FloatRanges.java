package app.util.math;

import kotlin.ranges.RangesKt;

public final class FloatRanges {

    private FloatRanges() {
    }

    /**
     * Returns value, or minimumValue when value is smaller.
     */
    public static float coerceAtLeast(float value, float minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }
}
