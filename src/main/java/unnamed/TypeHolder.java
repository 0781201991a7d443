package unnamed;

import c.a.a.a.v0.c.n0;
import c.v.c.k_2;

public final class TypeHolder extends k_2 implements c.v.b.a {
    public final int kind;
    public final Object value;

    @Override
    public final Object b() {
        switch (kind) {
            // Value must be an n0, or ClassCastException.
            case 0: return ((n0) value);
            case 1: return ((n0) value);
            // Kinds other than 0 or 1 throw NullPointerException.
            default: throw null;
        }
    }

    public TypeHolder(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }
}
