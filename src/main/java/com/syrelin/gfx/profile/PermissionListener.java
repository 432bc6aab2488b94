/*
 * Callback with one method for the success case and one for the failure case.
 */
package com.syrelin.gfx.profile;

public interface PermissionListener {
    void onSuccess();

    void onFailure();
}
