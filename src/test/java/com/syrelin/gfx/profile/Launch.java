/*
 * Runs the app the way the launcher would, under Robolectric, and prints the visible text of the
 * first screen. It starts the version server answering version 1.0 with ads off and asks the
 * package manager for the app's launch intent. It then loads the activity class that intent names
 * and builds it through create, start and resume. The server is stopped in finally even when a
 * step throws.
 */
package com.syrelin.gfx.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.VersionServer;

/**
 * The start command (see README): launches the app in Robolectric through the manifest's launcher
 * intent, with the version server stand-in running, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        HttpServer server = VersionServer.start("1.0", false);
        try {
            App app = App.getInstance();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            System.out.println(launcher.getSimpleName() + " shows:");
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop(0);
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all its children; buttons are printed
        // too, because they are TextViews.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
