package com.fenberen.bestlook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the app the way the launcher does: the manifest's launcher activity, then what it opens. */
public final class AppStart {
    private AppStart() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the manifest's launcher activity and returns the activity it hands over to. */
    public static Activity launch() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the launcher activity never opened the next screen");
        Activity main = start(next);
        // The splash's Branch session answers (here: with its offline error) before the user acts.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("SplashScreenActivity$NavigationCallback").isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        return main;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Installs an app (by name) that handles intents like {@code intent}. */
    public static void installHandler(Activity activity, Intent intent, String name) {
        android.content.pm.ResolveInfo handler = new android.content.pm.ResolveInfo();
        handler.activityInfo = new android.content.pm.ActivityInfo();
        handler.activityInfo.packageName = name;
        handler.activityInfo.name = name;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    /** The view tree with each view's class, size and visible text. */
    public static String dump(View view, int depth) {
        StringBuilder out = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append(' ').append(view.getWidth()).append('x').append(view.getHeight()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) out.append(dump(group.getChildAt(i), depth + 1));
            }
        }
        return out.toString();
    }
}
