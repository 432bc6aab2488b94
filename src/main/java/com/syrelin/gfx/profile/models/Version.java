package com.syrelin.gfx.profile.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The version server's answer: the latest version name and whether ads are on.
 */
@Entity
public class Version {
    @PrimaryKey
    @NonNull
    private String name;
    private boolean ads;

    public Version(@NonNull String name, boolean ads) {
        this.name = name;
        this.ads = ads;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public boolean isAds() {
        return ads;
    }
}
