/*
 * Home screen with two tabs: the first opens the profile editor with every supported game variant,
 * and the second opens the booster for the first variant only. The variants are built from two
 * parallel string arrays, titles and packages, matched by index. When the screen is started with a
 * true version extra, it also shows a toast naming the version stored in the default preferences.
 */
package com.syrelin.gfx.profile;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syrelin.gfx.profile.models.Pubg;

import java.util.ArrayList;

/**
 * Opens the profile editor for the supported game variants or the booster from its tabs.
 */
public class MainActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private final ArrayList<Pubg> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        String[] titles = getResources().getStringArray(R.array.titles);
        String[] packages = getResources().getStringArray(R.array.packages);
        // packages must have at least as many entries as titles, or this loop throws; any extra
        // packages are ignored.
        for (int i = 0; i < titles.length; i++) {
            apps.add(new Pubg(titles[i], packages[i]));
        }
        tabLayout.addTab(tabLayout.newTab().setText(R.string.gfx));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.boost));
        // Added after the tabs, so that the first tab's selection opens nothing; a tap opens the
        // tab's screen whether or not the tab is selected already.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                open(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                open(tab.getPosition());
            }
        });
        if (getIntent().getBooleanExtra("version", false)) {
            // An empty string is shown if no version was stored.
            String version = PreferenceManager.getDefaultSharedPreferences(this).getString("version", "");
            Toast.makeText(this, getString(R.string.new_version, version), Toast.LENGTH_LONG).show();
        }
    }

    private void open(int position) {
        Intent intent;
        // Any position other than 0 opens the booster.
        if (position == 0) {
            intent = new Intent(this, SettingActivity.class);
            // ArrayList and Pubg are both Serializable, so the whole list fits putExtra's
            // Serializable overload as one extra.
            intent.putExtra("list", apps);
        } else {
            intent = new Intent(this, RunFileActivity.class);
            // The booster gets the first variant's package and title; an empty titles array would
            // make this throw.
            intent.putExtra("package", apps.get(0).getAppPackage());
            intent.putExtra("name", apps.get(0).getTitle());
        }
        startActivity(intent);
    }
}
