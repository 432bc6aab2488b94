/*
 * Drives the booster and the profile run screen under Robolectric with fake installed packages.
 * install registers a package with the given flags in the shadow package manager. booster opens
 * RunFileActivity with the intent that MainActivity's second tab builds. The tests check which
 * apps are listed and killed, when the ad dialog shows, how the game launch fails and then
 * succeeds, and that the settings file is written only after the storage permission is granted.
 */
package com.syrelin.gfx.profile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import com.syrelin.gfx.profile.adapters.AppAdapter;
import com.syrelin.gfx.profile.models.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RunActivityTest {
    private static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(App.getInstance().getPackageManager()).installPackage(info);
    }

    private static RunFileActivity booster() {
        return Robolectric.buildActivity(RunFileActivity.class, MainActivityTest.tabIntent(1)).setup().get();
    }

    @Test
    public void boosterKillsListedAppsThenShowsAd() throws Exception {
        install("com.example.one", 0);
        install("com.example.two", 0);
        // A system app, which the booster is expected to leave out of its list.
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        // Robolectric creates a new App for each test, so this flag and the installed packages do
        // not carry over into other tests.
        App.getInstance().setAds(true);
        RunFileActivity run = booster();
        AppAdapter adapter = (AppAdapter) run.recyclerView.getAdapter();
        // Two rows, with the system package excluded and com.example.one first.
        assertEquals(2, adapter.getItemCount());
        assertEquals("com.example.one", adapter.getList().get(0).packageName);
        assertEquals(View.GONE, run.textEmpty.getVisibility());
        SplashActivityTest.click(run, R.id.kill);
        // The UI thread is late: ticks run while the first removal waits.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        // Waits up to three seconds for the list to empty.
        SplashActivityTest.await(() -> run.textEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, adapter.getItemCount());
        // The shadow activity manager keeps the package from the latest killBackgroundProcesses
        // call, so com.example.two here shows the second row was killed last.
        assertEquals("com.example.two", shadowOf((ActivityManager) run.getSystemService(ActivityManager.class)).getBackgroundPackage());
        // Ads were switched on before the screen opened, so the kill ends with the interstitial,
        // which shows as an alert dialog here.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void emptyBoosterShowsNoAdWhenAdsAreOff() throws Exception {
        // No packages are installed, so the empty text shows at once.
        RunFileActivity run = booster();
        assertEquals(View.VISIBLE, run.textEmpty.getVisibility());
        SplashActivityTest.click(run, R.id.kill);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        // Ads are off by default, so no dialog appears even after the kill.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void runLaunchesGameOrTellsError() {
        RunFileActivity run = booster();
        // No launcher activity is registered yet for the first variant's package, so the launch
        // fails with a toast.
        SplashActivityTest.click(run, R.id.run);
        assertEquals("Game launch error", ShadowToast.getTextOfLatestToast());
        ComponentName game = new ComponentName("com.tencent.ig", "com.tencent.ig.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launcher activity in that package so that the next click finds it and starts
        // it.
        shadowOf(run.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(run.getPackageManager()).addIntentFilterForActivity(game, launcher);
        SplashActivityTest.click(run, R.id.run);
        assertEquals(game, shadowOf(run).getNextStartedActivity().getComponent());
    }

    @Test
    public void profileRunKillsAndWritesSettingsOnlyWithPermission() throws Exception {
        install("com.example.one", 0);
        // Id 1, graphics position 3, fps position 2 and shadows on; these become the three lines
        // checked at the end.
        Profile profile = new Profile(1, "PUBG Mobile", "com.tencent.ig");
        profile.setGraphics(3);
        profile.setFps(2);
        profile.setShadows(true);
        Intent intent = new Intent(App.getInstance(), RunProfileActivity.class).putExtra("profile", profile);
        RunProfileActivity run = Robolectric.buildActivity(RunProfileActivity.class, intent).setup().get();
        // The run screen takes its title from the profile.
        assertEquals("PUBG Mobile", run.getSupportActionBar().getTitle());
        SplashActivityTest.click(run, R.id.kill);
        // The UI thread is late: ticks run while the first removal waits.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        SplashActivityTest.await(() -> run.textEmpty.getVisibility() == View.VISIBLE);
        assertEquals("com.example.one", shadowOf((ActivityManager) run.getSystemService(ActivityManager.class)).getBackgroundPackage());
        File file = new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.ig/files/UserCustom.ini");

        SplashActivityTest.click(run, R.id.run);
        // Robolectric records the permission request, and its code is fed back here with a denial.
        int requestCode = shadowOf(run).getLastRequestedPermission().requestCode;
        run.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(file.exists());
        assertEquals(run.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        // Robolectric shows the permission request as a started activity with this action, and no
        // result screen follows it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(run).getNextStartedActivity().getAction());
        assertNull(shadowOf(run).getNextStartedActivity());

        // With the permission granted, requestStorage calls the listener at once and makes no
        // request.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivityTest.click(run, R.id.run);
        assertEquals("GraphicsQuality=3\nFrameRate=2\nShadows=1\n", new String(Files.readAllBytes(file.toPath())));
        assertEquals(ResultActivity.class.getName(), shadowOf(run).getNextStartedActivity().getComponent().getClassName());
    }
}
