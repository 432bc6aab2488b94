/*
 * Shows the activity_politic layout and binds its views. It does nothing else; SplashActivity
 * opens it from its privacy link.
 */
package com.syrelin.gfx.profile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public class PoliticActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politic);
        ButterKnife.bind(this);
    }
}
