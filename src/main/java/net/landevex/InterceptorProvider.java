/*
 * Supplies a fresh RetryInterceptor on each get() call; Holder keeps one shared provider instance.
 */
package net.landevex;

public final class InterceptorProvider implements javax.inject.Provider {

    public static final class Holder {
        public static final InterceptorProvider instance =
            new InterceptorProvider();
    }

    @Override
    public Object get() {
        return new RetryInterceptor();
    }
}
