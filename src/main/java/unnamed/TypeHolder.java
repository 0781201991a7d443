/*
 * Wraps an object in a zero-argument Kotlin function whose invoke returns it when kind is 0 or 1,
 * and throws otherwise.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TypeHolder extends Lambda implements Function0 {
    public final int kind;
    public final Object value;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return value;
            case 1: return value;
            default: throw null;
        }
    }

    public TypeHolder(int kind, Object value) {
        // Passes arity zero to Lambda, matching Function0's no-argument invoke.
        super(0);
        this.kind = kind;
        this.value = value;
    }
}
