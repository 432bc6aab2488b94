/*
 * Keeps the process-wide state that the activities share: one Room database named profiles, a
 * Retrofit client for the version server that is built on first use, and an ads flag. onCreate
 * must run before getInstance or getRetrofitApi are used, because the client reads its base URL
 * from the instance's resources. The flag stays false until setAds is called, and showAd creates
 * and shows an InterstitialAd only while it is true.
 */
package com.syrelin.gfx.profile;

import android.app.Activity;
import android.app.Application;

import androidx.room.Room;

import com.syrelin.gfx.profile.database.AppDatabase;

import ads.InterstitialAd;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app-wide database, the version server's API and the ads flag that the version server
 * sets.
 */
public class App extends Application {
    private static App instance;
    private static RetrofitApi retrofitApi;
    private AppDatabase database;
    private boolean ads;

    public static App getInstance() {
        return instance;
    }

    public static RetrofitApi getRetrofitApi() {
        // Builds the client on the first call and reuses the same static one after that.
        if (retrofitApi == null) {
            retrofitApi = new Retrofit.Builder()
                    .baseUrl(instance.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RetrofitApi.class);
        }
        return retrofitApi;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The activities query on the UI thread.
        database = Room.databaseBuilder(this, AppDatabase.class, "profiles")
                .allowMainThreadQueries()
                .build();
    }

    // The key sent with the version request.
    public String getKey() {
        return getPackageName();
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public void setAds(boolean ads) {
        this.ads = ads;
    }

    public void showAd(Activity activity) {
        if (ads) {
            new InterstitialAd(activity).show();
        }
    }
}
