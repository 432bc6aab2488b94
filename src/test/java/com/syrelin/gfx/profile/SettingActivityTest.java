/*
 * Checks the profile editor under Robolectric. Saving a profile twice for the same variant must
 * leave one stored row with the latest values. With three variants, every variant gets a tab whose
 * run button starts the profile run screen with that variant's profile. open builds the editor for
 * a given intent through create, start and resume.
 */
package com.syrelin.gfx.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.syrelin.gfx.profile.models.Profile;
import com.syrelin.gfx.profile.models.Pubg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static SettingActivity open(Intent intent) {
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void saveInsertsThenUpdatesOneProfile() {
        Intent intent = new Intent(App.getInstance(), SettingActivity.class)
                .putExtra("list", new ArrayList<>(Collections.singletonList(new Pubg("PUBG Mobile", "com.tencent.ig"))));
        SettingActivity setting = open(intent);
        // With a single variant, the tab bar is expected to be hidden.
        assertEquals(View.GONE, setting.tabLayout.getVisibility());
        ((Spinner) setting.findViewById(R.id.graphics)).setSelection(2);
        ((Spinner) setting.findViewById(R.id.fps)).setSelection(1);
        ((CheckBox) setting.findViewById(R.id.shadows)).setChecked(true);
        SplashActivityTest.click(setting, R.id.save);
        // Saving closes the editor.
        assertTrue(setting.isFinishing());

        SettingActivity again = open(intent);
        // The reopened form shows the stored positions, which are read back through
        // SettingFragment.
        assertEquals(2, ((Spinner) again.findViewById(R.id.graphics)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) again.findViewById(R.id.fps)).getSelectedItemPosition());
        ((CheckBox) again.findViewById(R.id.shadows)).setChecked(false);
        SplashActivityTest.click(again, R.id.save);
        Cursor rows = App.getInstance().getDatabase().query("SELECT id, title, graphics, shadows FROM Profile", null);
        // There is still one row: the second save updated the profile instead of inserting
        // another.
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        // The stored id is positive, not the 0 that a new profile starts with.
        assertTrue(rows.getLong(0) > 0);
        assertEquals("PUBG Mobile", rows.getString(1));
        assertEquals(2, rows.getInt(2));
        // Room keeps the unchecked box as 0.
        assertEquals(0, rows.getInt(3));
        rows.close();
    }

    @Test
    public void everyVariantGetsATabAndRunsItsProfile() {
        SettingActivity setting = open(MainActivityTest.tabIntent(0));
        assertEquals(3, setting.tabLayout.getTabCount());
        setting.tabLayout.getTabAt(2).select();
        // Idling runs the work posted by the tab change before run is pressed.
        shadowOf(setting.getMainLooper()).idle();
        SplashActivityTest.click(setting, R.id.run);
        Intent run = shadowOf(setting).getNextStartedActivity();
        assertEquals(RunProfileActivity.class.getName(), run.getComponent().getClassName());
        Profile profile = (Profile) run.getSerializableExtra("profile");
        // The third variant's title and package, taken from the resource arrays.
        assertEquals("PUBG Mobile Lite", profile.getTitle());
        assertEquals("com.tencent.iglite", profile.getAppPackage());
    }
}
