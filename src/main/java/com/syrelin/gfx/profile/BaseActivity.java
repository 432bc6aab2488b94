/*
 * Writes a profile's graphics settings into the game's settings file on external storage and then
 * opens the result screen, but only once the storage write permission is held. Run hands a
 * listener to requestStorage. If the permission is already granted, requestStorage calls the
 * listener at once; otherwise it parks the listener in permissionListener and asks the system, and
 * onRequestPermissionsResult calls and clears it later. A failed write shows a toast and opens
 * nothing, and a refused permission shows a different toast.
 */
package com.syrelin.gfx.profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syrelin.gfx.profile.models.Profile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Applies a profile to the game's settings file, behind the storage permission.
 */
public class BaseActivity extends AppCompatActivity {
    private static final int REQUEST_STORAGE = 1;
    private PermissionListener permissionListener;

    public void Run(final Profile profile) {
        requestStorage(new PermissionListener() {
            @Override
            public void onSuccess() {
                try {
                    write(profile);
                } catch (IOException e) {
                    Toast.makeText(BaseActivity.this, R.string.write_error, Toast.LENGTH_LONG).show();
                    // Returning here keeps the result screen from opening after a failed write.
                    return;
                }
                startActivity(new Intent(BaseActivity.this, ResultActivity.class));
            }

            @Override
            public void onFailure() {
                Toast.makeText(BaseActivity.this, R.string.permission_denied, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void requestStorage(PermissionListener listener) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onSuccess();
        } else {
            // Only one request waits at a time: a second call before the answer replaces the
            // earlier listener.
            permissionListener = listener;
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE || permissionListener == null) return;
        // An empty result, as when the request is cancelled, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionListener.onSuccess();
        } else {
            permissionListener.onFailure();
        }
        // Cleared so that a later, unrelated answer cannot run the same write again.
        permissionListener = null;
    }

    // The game reads its graphics settings from UserCustom.ini as key=value lines.
    private void write(Profile profile) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + profile.getAppPackage() + "/files");
        // The result of mkdirs is not checked; if the folder is still missing, FileWriter throws
        // and Run shows the write error.
        dir.mkdirs();
        // FileWriter replaces any earlier content. For graphics 3, fps 2 and shadows on, the file
        // holds GraphicsQuality=3, FrameRate=2 and Shadows=1, one per line.
        try (FileWriter writer = new FileWriter(new File(dir, "UserCustom.ini"))) {
            writer.write("GraphicsQuality=" + profile.getGraphics() + "\n"
                    + "FrameRate=" + profile.getFps() + "\n"
                    + "Shadows=" + (profile.isShadows() ? 1 : 0) + "\n");
        }
    }
}
