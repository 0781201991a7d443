/*
 * Resolves a StringKey to localized text by looking up its resource id in StringIdMap's static
 * table and reading that resource from the Context.
 */
package app.strings.impl;

import android.content.Context;

import app.onboarding.resources.StringKey;
import app.onboarding.resources.StringProvider;

import com.fenberen.bestlook.R;

public class StringResolverImpl implements StringProvider {

    public final Context context;
    public final StringIdMap idMapper;

    public final String fallback;

    public StringResolverImpl(Context context, StringIdMap idMapper) {
        this.context = context;
        this.idMapper = idMapper;
        this.fallback = "";
    }

    @Override
    public String getString(StringKey stringId) {
        String value;
        if (context == null) {
            value = null;
        } else {
            // Keys without a mapping resolve to the app name
            Integer resId = StringIdMap.idMap.get(stringId);
            value = context.getString(resId == null ? R.string.app_name : resId.intValue());
        }
        // With no Context, the empty fallback is returned instead of null, so callers get a String
        // in every case.
        return value == null ? fallback : value;
    }
}
