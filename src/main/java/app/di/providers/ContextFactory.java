/*
 * Supplies the Context stored in a ContextModule and throws NullPointerException when that Context
 * is null; the check runs on each get(), not at construction.
 */
package app.di.providers;

import android.content.Context;

import java.util.Objects;

public final class ContextFactory implements javax.inject.Provider<Context> {
    public final ContextModule module;

    public ContextFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Context get() {
        Context context = this.module.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
