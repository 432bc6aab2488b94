// Stand-in for the ad network's interstitial ad: no ad is fetched; it shows a placeholder dialog.
package ads;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAd {
    private final Activity activity;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("Ad placeholder")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
