/*
 * Room row and intent extra holding one variant's settings. The title and package are fixed at
 * construction, while the three settings and the id can change.
 */
package com.syrelin.gfx.profile.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A graphics profile of one game variant. The id is 0 until the profile is stored.
 */
@Entity
public class Profile implements Serializable {
    /**
     * Room does not generate this id and stores it as given, so two inserts with the same id, such
     * as 0, conflict.
     */
    @PrimaryKey
    private long id;
    private String title;
    private String appPackage;
    // Positions in the graphics and fps arrays.
    private int graphics;
    private int fps;
    /**
     * Room stores this boolean as an integer, 1 or 0.
     */
    private boolean shadows;

    public Profile(long id, String title, String appPackage) {
        this.id = id;
        this.title = title;
        this.appPackage = appPackage;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public int getGraphics() {
        return graphics;
    }

    public void setGraphics(int graphics) {
        this.graphics = graphics;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public boolean isShadows() {
        return shadows;
    }

    public void setShadows(boolean shadows) {
        this.shadows = shadows;
    }
}
