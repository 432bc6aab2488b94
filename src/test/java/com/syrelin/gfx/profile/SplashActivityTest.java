/*
 * Checks the start screen under Robolectric against a local version server. It covers consent on
 * first launch, the stored version and ads flag, the privacy policy screen, and opening the home
 * screen when the server is down. It also holds two helpers that the other test classes use:
 * await, for work that finishes on another thread, and click, for ButterKnife clicks. Each test
 * that starts a server keeps it in the field so that stopServer can shut it down afterwards.
 */
package com.syrelin.gfx.profile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import server.VersionServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    // Runs the main looper until done holds, for at most 3 seconds.
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each turn runs the main looper, so answers posted from other threads get delivered; on
        // timeout it returns quietly, and the caller's assertion then fails.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(2);
            shadowOf(getMainLooper()).idle();
        }
    }

    // A ButterKnife click: the main looper must run before the next one counts.
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Intent nextStarted(SplashActivity splash) throws InterruptedException {
        // A one-element array is used because the lambda cannot assign a local; null comes back if
        // nothing starts in time.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void consentStoresVersionAndOpensMain() throws Exception {
        // The server answers version 1.2 with ads on.
        server = VersionServer.start("1.2", true);
        SplashActivity splash = launch();
        // On first launch the consent layout shows.
        assertEquals(View.VISIBLE, splash.layoutPolitic.getVisibility());
        splash.checkBox.setChecked(true);
        splash.button.performClick();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("version", false));
        assertTrue(splash.isFinishing());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(splash);
        // The splash preference marks consent as given, so later launches skip the consent layout.
        assertTrue(preferences.getBoolean("splash", false));
        assertEquals("1.2", preferences.getString("version", null));
        Cursor row = App.getInstance().getDatabase().query("SELECT name, ads FROM Version", null);
        assertTrue(row.moveToFirst());
        assertEquals("1.2", row.getString(0));
        assertEquals(1, row.getInt(1));
        row.close();
        // The server's ads flag reached App, so the interstitial shows as a dialog.
        App.getInstance().showAd(splash);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        SplashActivity again = launch();
        assertEquals(View.GONE, again.layoutPolitic.getVisibility());
        // The server still answers 1.2, the version already stored, and no version extra is
        // expected.
        assertFalse(nextStarted(again).hasExtra("version"));
    }

    @Test
    public void privacyItemOpensPolicy() {
        SplashActivity splash = launch();
        click(splash, R.id.item_privacy);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        PoliticActivity politic = Robolectric.buildActivity(PoliticActivity.class, intent).setup().get();
        // The policy screen's content is a scrolling container whose first child holds the policy
        // text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) politic.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(politic.getString(R.string.politic), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void serverDownStillOpensMain() throws Exception {
        // Consent is already given, and no server runs, so the version request fails.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putBoolean("splash", true).apply();
        Intent main = nextStarted(launch());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.hasExtra("version"));
    }
}
