/*
 * First screen, which asks once for acceptance of the privacy terms and then fetches version info
 * before opening MainActivity. The "splash" preference holds the checkbox state saved on the skip
 * click. While it is false, the terms panel shows and the fetch waits for that click; otherwise
 * the fetch starts at once. With a response body, the ads flag, the version name and the version
 * record are stored, and MainActivity gets a "version" flag when the name has changed. A failure
 * or an empty body still opens MainActivity, with no flag.
 */
package com.syrelin.gfx.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelin.gfx.profile.models.Version;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.item_accept)
    CheckBox checkBox;
    @BindView(R.id.item_politic)
    LinearLayout layoutPolitic;
    @BindView(R.id.skip)
    AppCompatButton button;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false, so the first launch shows the terms panel.
        boolean agree = preferences.getBoolean("splash", false);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        checkBox.setChecked(agree);
        if (!agree) {
            layoutPolitic.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves whatever the box shows. An unchecked box brings the panel back on the
                    // next launch, but the fetch starts either way.
                    preferences.edit().putBoolean("splash",
                            checkBox.isChecked()).apply();
                    loadVersion();
                }
            });
        } else {
            layoutPolitic.setVisibility(View.GONE);
            loadVersion();
        }
    }

    private void loadVersion() {
        // The request carries the app key; the callbacks below each end in opening MainActivity
        // and finishing this screen.
        App.getRetrofitApi().getVersion(App.getInstance().getKey()).enqueue(new Callback<Version>() {
            @Override
            public void onResponse(Call<Version> call, Response<Version> response) {
                // With no body, it goes on as a failure does.
                if (response != null && response.body() != null) {
                    // Posted to the main looper so that the preference writes, the database insert
                    // and the navigation run on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Read before the new name is written, so the check below sees the
                            // previous value. The default "0" makes a first run count as a new
                            // version unless the server name is "0".
                            String ver = preferences.getString("version", "0");
                            Version version = response.body();
                            App.getInstance().setAds(version.isAds());
                            preferences.edit().putString("version", version.getName()).apply();
                            App.getInstance().getDatabase().getProfileDao().insert(version);
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            // For example, a stored "1.2" and a received "1.3" differ, so
                            // MainActivity gets version=true; the same name twice adds no extra.
                            if (!ver.equals(version.getName())) {
                                intent.putExtra("version", true);
                            }
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    // Sent through onFailure so that an empty body takes the same path as a
                    // network error.
                    onFailure(call, new Throwable("no version"));
                }
            }

            @Override
            public void onFailure(Call<Version> call, Throwable t) {
                Log.e("tr", "failure " + t.getMessage());
                // Without version info the main screen still opens, with no new-version flag.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
        });
    }

    @OnClick(R.id.item_privacy)
    public void privacy() {
        // Opens the terms screen on top of this one, which stays in place underneath.
        startActivity(new Intent(this, PoliticActivity.class));
    }
}
