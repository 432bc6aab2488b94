/*
 * Lists installed non-system apps other than this one and, on the kill button, stops their
 * background processes one at a time. onCreate reads a package, a list and a title from the
 * Intent, fills the adapter from the installed apps and shows empty-state text when there are
 * none. kill starts a Timer whose TimerKill task runs off the UI thread every 50 ms. Each tick
 * kills the package at the head of the adapter's list and posts the removal to the UI thread, and
 * the removing flag holds later ticks back until that removal has run. run launches the package
 * from the Intent.
 */
package com.syrelin.gfx.profile;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelin.gfx.profile.adapters.AppAdapter;
import com.syrelin.gfx.profile.models.Employee;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class RunFileActivity extends BaseActivity {
    @BindView(R.id.item_empty)
    TextView textEmpty;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AppAdapter appAdapter;
    /**
     * Null until the first kill click; it is cancelled by the next click and in onDestroy.
     */
    private Timer timer;
    // Set from a tick's read of the list until its removal has run on the UI thread.
    private final AtomicBoolean removing = new AtomicBoolean();
    /**
     * Package from the "package" extra, launched by run.
     */
    private String appPackage;
    private ArrayList<Employee> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        appPackage = getIntent().getStringExtra("package");
        list = (ArrayList<Employee>) getIntent().getSerializableExtra("list");
        actionBar.setTitle(getIntent().getStringExtra("name"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        appAdapter = new AppAdapter(this);
        // getList runs only here, so apps installed after the screen opens are not listed.
        appAdapter.setList(getList());
        recyclerView.setAdapter(appAdapter);
        // The same size check runs again in runnableStop once the kill task ends.
        if (appAdapter.getList().size() > 0)
            textEmpty.setVisibility(View.GONE);
        else
            textEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the kill list from every installed app except those with the FLAG_SYSTEM bit and this
     * app's own package, kept in the order the package manager returns them.
     */
    private List<ApplicationInfo> getList() {
        List<ApplicationInfo> applicationInfoList = new ArrayList<>();
        List<ApplicationInfo> applicationInfos = getPackageManager().getInstalledApplications(0);
        String package_name = getApplicationContext().getPackageName();
        for (ApplicationInfo applicationInfo : applicationInfos) {
            // The AND keeps only the system bit, so the test is true exactly when that bit is set,
            // whatever the other flags hold.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                continue;
            // Leaves this app out so the kill pass never targets its own process.
            if (applicationInfo.packageName.equals(package_name))
                continue;
            applicationInfoList.add(applicationInfo);
        }
        return applicationInfoList;
    }

    @OnClick(R.id.kill)
    public void kill() {
        // A new click replaces the previous Timer.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // First tick after 50 ms, then one every 50 ms. A tick removes at most one app, and ticks
        // that arrive during a pending removal do nothing, so ten apps take at least ten ticks,
        // 500 ms or more.
        timer.schedule(new TimerKill(), 50, 50);
    }

    @OnClick(R.id.run)
    public void run() {
        // Null when the package has no launchable activity; the toast is shown in that case.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(appPackage);
        if (launchIntent != null) {
            startActivity(launchIntent);
        } else {
            Toast.makeText(this, "Game launch error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops later ticks so no more kills or UI posts are made after the activity is gone. A
        // tick that is already running still finishes.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate behaves like Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Kills the first listed app on each tick until the list is empty
    private class TimerKill extends TimerTask {
        @Override
        public void run() {
            // The flag stays set until the posted removal clears it. A tick that arrives 50 ms
            // later, before the UI thread has removed the head item, returns here instead of
            // killing the same package again.
            if (!removing.compareAndSet(false, true))
                return;
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (appAdapter.getList().size() > 0) {
                ApplicationInfo applicationInfo = appAdapter.getList().get(0);
                // Only that package's background processes are stopped. The app leaves the list
                // either way, so each package is tried once per run.
                activityManager.killBackgroundProcesses(applicationInfo.packageName);
                // Removal is posted to the UI thread. Ticks skip the list until it has run.
                runOnUiThread(runnable);
            } else {
                // Once the list is empty, the task stops itself. The empty-state text and showAd
                // then run on the UI thread.
                cancel();
                // Cleared here because this path posts no removal to clear it. cancel already
                // keeps this task from running again.
                removing.set(false);
                runOnUiThread(runnableStop);
            }
        }

        /**
         * Runs on the UI thread after the last tick. It rechecks the list for the empty-state
         * text, then shows an ad with this activity as context.
         */
        public Runnable runnableStop = new Runnable() {
            @Override
            public void run() {
                if (appAdapter.getList().size() > 0)
                    textEmpty.setVisibility(View.GONE);
                else
                    textEmpty.setVisibility(View.VISIBLE);
                App.getInstance().showAd(RunFileActivity.this);
            }
        };

        /**
         * Calls the adapter's removeItem on the UI thread and clears the flag only afterwards, so
         * the next tick reads the updated list.
         */
        public Runnable runnable = new Runnable() {
            @Override
            public void run() {
                appAdapter.removeItem();
                removing.set(false);
            }
        };
    }
}
