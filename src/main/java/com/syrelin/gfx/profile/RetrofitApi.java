/*
 * One GET of version below the base URL, which sends the key as a query parameter and parses the
 * answer as a Version.
 */
package com.syrelin.gfx.profile;

import com.syrelin.gfx.profile.models.Version;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The version server's API.
 */
public interface RetrofitApi {
    @GET("version")
    Call<Version> getVersion(@Query("key") String key);
}
