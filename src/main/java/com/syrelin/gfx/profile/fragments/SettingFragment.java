/*
 * Edit form for one game variant's profile, made of two spinners and a checkbox. getInstance
 * passes the title and package as arguments. onCreateView looks up the stored profile for that
 * package, or makes a new one with id 0, and puts its values into the widgets. getProfile copies
 * the widgets back into that same profile object and returns it, so it works only after
 * onCreateView has run.
 */
package com.syrelin.gfx.profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.syrelin.gfx.profile.App;
import com.syrelin.gfx.profile.R;
import com.syrelin.gfx.profile.models.Profile;

/**
 * The profile form of one game variant: the stored profile of its package, or a new one.
 */
public class SettingFragment extends Fragment {
    private Profile profile;
    private Spinner graphics;
    private Spinner fps;
    private CheckBox shadows;

    public static SettingFragment getInstance(String title, String appPackage) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("package", appPackage);
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        graphics = view.findViewById(R.id.graphics);
        fps = view.findViewById(R.id.fps);
        shadows = view.findViewById(R.id.shadows);
        String appPackage = getArguments().getString("package");
        // Runs on the UI thread, which the database allows.
        profile = App.getInstance().getDatabase().getProfileDao().getProfile(appPackage);
        if (profile == null) {
            // A new profile has graphics and fps at 0 and shadows off, so the form starts on the
            // first items, unchecked.
            profile = new Profile(0, getArguments().getString("title"), appPackage);
        }
        graphics.setSelection(profile.getGraphics());
        fps.setSelection(profile.getFps());
        shadows.setChecked(profile.isShadows());
        return view;
    }

    public Profile getProfile() {
        profile.setGraphics(graphics.getSelectedItemPosition());
        profile.setFps(fps.getSelectedItemPosition());
        profile.setShadows(shadows.isChecked());
        return profile;
    }
}
