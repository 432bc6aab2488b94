/*
 * Room database with Profile and Version tables at schema version 1, with no exported schema;
 * ProfileDao serves both tables.
 */
package com.syrelin.gfx.profile.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.syrelin.gfx.profile.models.Profile;
import com.syrelin.gfx.profile.models.Version;

@Database(entities = {Profile.class, Version.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ProfileDao getProfileDao();
}
