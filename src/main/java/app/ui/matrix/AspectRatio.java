/*
 * Immutable integer width and height pair whose ratio() divides width by height; UNSET (-1, -1)
 * marks a missing ratio and is matched by reference, because no equality is overridden.
 */
package app.ui.matrix;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AspectRatio {
    public static final Companion Companion = new Companion(null);
    /**
     * Note that UNSET.ratio() evaluates to 1.0, since -1 / -1 is 1.
     */
    public static final AspectRatio UNSET = new AspectRatio(-1, -1);

    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final float ratio() {
        return ((float) this.width) / this.height;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
