/*
 * Sets the activity_result layout after BaseActivity's own onCreate has run.
 */
package com.syrelin.gfx.profile;

import android.os.Bundle;

public class ResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
    }
}
