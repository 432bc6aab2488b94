/*
 * Room queries for both tables: profiles are inserted once and then updated by id, versions are
 * upserted by name, and getProfile looks up a profile by its package.
 */
package com.syrelin.gfx.profile.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.syrelin.gfx.profile.models.Profile;
import com.syrelin.gfx.profile.models.Version;

@Dao
public interface ProfileDao {
    /**
     * With the default abort strategy, inserting an id that is already stored throws.
     */
    @Insert
    void insert(Profile profile);

    @Update
    void update(Profile profile);

    // A version of the same name replaces the stored one.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Version version);

    @Query("SELECT * FROM Profile WHERE appPackage = :appPackage LIMIT 1")
    Profile getProfile(String appPackage);
}
