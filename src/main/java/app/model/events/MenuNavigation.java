/*
 * Navigation event from the settings-style menu: a direction and a payload that is never null,
 * compared on both. Only BACK counts as back. Every direction may repeat, so a second identical
 * event is still acted on. Defaults follow the same bitmask scheme as the other screens.
 */
package app.model.events;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

public final class MenuNavigation extends Navigation implements Serializable {
    public final MenuDirection direction;
    public final String payload;

    /** Kotlin's default payload: only the direction is given. */
    public MenuNavigation(MenuDirection direction) {
        this(direction, null, 2);
    }

    public MenuNavigation(MenuDirection direction, String payload, int i) {
        // Bit 0 forces NONE and bit 1 forces an empty payload, before the null checks. So
        // MenuNavigation(RATE_APP) passes i = 2 and ends with RATE_APP and "".
        direction = (i & 1) != 0 ? MenuDirection.NONE : direction;
        payload = ((i & 2) != 0) ? "" : payload;
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.direction = direction;
        this.payload = payload;
    }

    public enum MenuDirection {
        NONE,
        BACK,
        RATE_APP,
        SHARE_WITH_FRIENDS,
        CONTACT_SUPPORT,
        PRIVACY_POLICY,
        TERMS_OF_USE;
    }

    @Override
    public boolean isBack() {
        return direction == MenuDirection.BACK;
    }

    /** Tapping the same menu row twice acts twice. */
    @Override
    public boolean directionCanRepeat() {
        return true;
    }

    @Override
    public String describe() {
        // Yields text such as "MenuNavigation.CONTACT_SUPPORT " followed by the payload.
        return Reflection.getOrCreateKotlinClass(MenuNavigation.class).getSimpleName() + "." + direction.name() + " " + payload;
    }

    public MenuNavigation() {
        this(null, null, 3);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuNavigation)) return false;

        MenuNavigation that = (MenuNavigation) o;

        if (direction != that.direction) return false;
        // Two taps on the same row with the same payload produce equal events; directionCanRepeat
        // returning true is what lets the second one still count.
        if (!Intrinsics.areEqual(payload, that.payload)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = direction.hashCode();
        // The payload is guaranteed non-null by the constructor, so its hashCode is always
        // callable.
        result = 31 * result + payload.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MenuNavigation(direction=" + direction + ", payload=" + payload + ')';
    }
}
