/*
 * Follows up to three screens from the manifest's launcher intent. Each intent's component class
 * is loaded by name, launched through Host and printed with its title, and the next intent it
 * started comes from Host.nextStarted.
 */
package com.qx.pc;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Starts the app: the launcher activity from the manifest, under Robolectric, following each screen
 * it starts and printing its name. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        android.app.Application app = Host.start();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most three hops, so screens that keep starting one another still end the run.
        for (int i = 0; i < 3 && intent != null; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Host.launch(type, intent);
            System.out.println("screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
            try {
                intent = Host.nextStarted();
            } catch (AssertionError e) {
                // nextStarted throws AssertionError after its 10 s wait when no screen was
                // started, which ends the walk.
                intent = null;
            }
        }
    }
}
