package com.fenberen.bestlook;

import android.app.Activity;

import com.fenberen.bestlook.stub.RankingServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints what the screen shows. Not a test (the name does
 * not end in Test); README: `mvn -B -ntp -q test-compile exec:exec@run-app`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Activity activity = AppStart.launch();
        System.out.println("SCREEN " + activity.getClass().getSimpleName());
        System.out.print(AppStart.dump(activity.getWindow().getDecorView(), 0));
    }

    public static void main(String[] args) throws Exception {
        RankingServer server = new RankingServer(0);
        System.setProperty("bestlook.baseUrl", server.getBaseUrl());
        System.out.println("ranking stand-in on " + server.getBaseUrl());
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
