/*
 * An immutable pair of title and package; it is Serializable so an ArrayList of them can go into
 * an intent as one extra.
 */
package com.syrelin.gfx.profile.models;

import java.io.Serializable;

/**
 * A supported game variant: its title and package.
 */
public class Pubg implements Serializable {
    private final String title;
    private final String appPackage;

    public Pubg(String title, String appPackage) {
        this.title = title;
        this.appPackage = appPackage;
    }

    public String getTitle() {
        return title;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
