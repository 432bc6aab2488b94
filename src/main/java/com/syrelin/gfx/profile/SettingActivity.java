/*
 * Edits the graphics profile for one app from the list in the "list" extra, then saves it or runs
 * it. With more than one app, a tab per package is shown and each tab selection swaps in a
 * SettingFragment for that app; with one app, its fragment is shown at once. save and run both
 * take the profile from the current fragment. save updates a stored profile or inserts a new one,
 * shows an ad and closes, and run opens RunProfileActivity with the profile.
 */
package com.syrelin.gfx.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.syrelin.gfx.profile.fragments.SettingFragment;
import com.syrelin.gfx.profile.models.Profile;
import com.syrelin.gfx.profile.models.Pubg;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Always the fragment shown last; save and run read their profile from it.
     */
    SettingFragment fragment;
    private ArrayList<Pubg> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        apps = (ArrayList<Pubg>) getIntent().getSerializableExtra("list");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Set before any tab is added. Adding the first tab to an empty TabLayout selects it,
        // which fires onTabSelected and loads that app's fragment, so fragment is set on both
        // paths.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are added in list order, so a tab's position is the index of its app.
                initPubg(apps.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The list must hold at least one app, because the else branch reads index 0.
        if (apps.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            for (Pubg pubg : apps) {
                tabLayout.addTab(tabLayout.newTab().setText(pubg.getAppPackage()));
            }
        } else {
            initPubg(apps.get(0));
        }
    }

    private void initPubg(Pubg pubg) {
        fragment = SettingFragment.getInstance(
                pubg.getTitle(), pubg.getAppPackage());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.save)
    public void save() {
        Profile profile = fragment.getProfile();
        // An id of 0 marks a profile that has not been stored yet.
        if (profile.getId() != 0) {
            App.getInstance().getDatabase().getProfileDao().update(profile);
        } else {
            // The current time in milliseconds is nonzero, so a later save of a profile that keeps
            // this id takes the update branch.
            profile.setId(System.currentTimeMillis());
            App.getInstance().getDatabase().getProfileDao().insert(profile);
        }
        App.getInstance().showAd(this);
        finish();
    }

    @OnClick(R.id.run)
    public void run() {
        Profile profile = fragment.getProfile();
        Intent intent = new Intent(this, RunProfileActivity.class);
        // Stored under "profile", the key RunProfileActivity reads in onCreate.
        intent.putExtra("profile", profile);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
