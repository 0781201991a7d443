/*
 * Supplies a new, empty SessionHolder on every get(), through one shared provider instance.
 */
package app.session;

public final class SessionStateProvider implements javax.inject.Provider {
    @Override
    public Object get() {
        return new SessionHolder();
    }

    public static final class Holder {
        public static final SessionStateProvider INSTANCE = new SessionStateProvider();
    }
}
