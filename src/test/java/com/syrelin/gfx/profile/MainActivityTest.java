/*
 * Checks the home screen's two tabs and its new-version toast under Robolectric. It provides
 * tabIntent, which the other test classes use to get the intents the real screen produces. It also
 * checks that a second ButterKnife binding on the booster can be undone only once.
 */
package com.syrelin.gfx.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // The intent that a tap on MainActivity's tab at position opens.
    static Intent tabIntent(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a fresh screen, tab 0 is already selected, so select() reaches the listener as a
        // reselection and still opens the editor.
        main.tabLayout.getTabAt(position).select();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tabsOpenEditorAndBooster() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.tabLayout.getTabAt(0).select();
        Intent gfx = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), gfx.getComponent().getClassName());
        // Three variants are expected from the resource arrays.
        assertEquals(3, ((List<?>) gfx.getSerializableExtra("list")).size());
        main.tabLayout.getTabAt(1).select();
        Intent boost = shadowOf(main).getNextStartedActivity();
        assertEquals(RunFileActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("com.tencent.ig", boost.getStringExtra("package"));
        assertEquals("PUBG Mobile", boost.getStringExtra("name"));
        // No version extra was given, so no toast appears.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void newVersionIsToldWhenFlagged() {
        App app = App.getInstance();
        // The toast reads the version from preferences, not from the intent.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("version", "1.3").apply();
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("version", true)).setup();
        assertEquals("New version 1.3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindClearsBindingsOnce() {
        RunFileActivity run = Robolectric.buildActivity(RunFileActivity.class, tabIntent(1)).setup().get();
        // A second binding on top of the one the activity made; unbinding it nulls the bound
        // fields and removes the kill button's click listener.
        Unbinder unbinder = ButterKnife.bind(run);
        unbinder.unbind();
        assertNull(run.toolbar);
        assertNull(run.recyclerView);
        assertEquals(false, run.findViewById(R.id.kill).hasOnClickListeners());
        // An Unbinder works only once; the second call throws IllegalStateException.
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
