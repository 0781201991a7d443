/*
 * Navigation event from the home screen: a direction plus a text payload that is never null,
 * compared on both. The constructors follow Kotlin default arguments: a bitmask picks which
 * arguments are replaced by defaults before the null checks run. MENU is the only direction that
 * isBack reports as going back.
 */
package app.model.events;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

public final class HomeNavigation extends Navigation implements Serializable {
    public final HomeDirection direction;
    public final String payload;

    /** Kotlin's default payload: only the direction is given. */
    public HomeNavigation(HomeDirection direction) {
        this(direction, null, 2);
    }

    public HomeNavigation(HomeDirection direction, String payload, int i) {
        // Bit 0 of i replaces direction with NONE, and bit 1 replaces payload with the empty
        // string. The null checks run after this, so a null argument passes only when its bit is
        // set. Example: i = 2 with MENU keeps MENU and sets the payload to empty; i = 3 gives NONE
        // and empty.
        direction = (i & 1) != 0 ? HomeDirection.NONE : direction;
        payload = ((i & 2) != 0) ? "" : payload;
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.direction = direction;
        this.payload = payload;
    }

    public enum HomeDirection {
        NONE,
        MENU,
        GET_STARTED;
    }

    @Override
    public boolean isBack() {
        return direction == HomeDirection.MENU;
    }

    @Override
    public String describe() {
        // Yields text such as "HomeNavigation.GET_STARTED ", with a trailing space when the
        // payload is empty.
        return Reflection.getOrCreateKotlinClass(HomeNavigation.class).getSimpleName() + "." + direction.name() + " " + payload;
    }

    public HomeNavigation() {
        this(null, null, 3);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeNavigation)) return false;

        HomeNavigation that = (HomeNavigation) o;

        if (direction != that.direction) return false;
        if (!Intrinsics.areEqual(payload, that.payload)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = direction.hashCode();
        // After construction the payload can never be null, so hashCode cannot fail here. It
        // combines the same two fields that equals compares.
        result = 31 * result + payload.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "HomeNavigation(direction=" + direction + ", payload=" + payload + ')';
    }
}
