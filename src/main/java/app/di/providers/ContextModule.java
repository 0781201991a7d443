/*
 * Carries the Context given at construction; ContextFactory rejects a null one when get() is
 * called.
 */
package app.di.providers;

import android.content.Context;

public class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
