/*
 * A test double that puts itself, by reflection, into the private mInterstitialAd field of the
 * given object, so that code showing that ad calls this one instead. show does nothing. The
 * callback the screen registers is kept, so a test can see it was set and then fire a show
 * failure.
 */
package com.lanlevio.language.translator.speech.text;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.reflect.Field;

/** An interstitial that was loaded into a screen but fails when it is shown, as a used ad does. */
class AdThatFailsToShow extends InterstitialAd {
    private FullScreenContentCallback callback;

    AdThatFailsToShow(Object screen) throws Exception {
        Field ad = screen.getClass().getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        ad.set(screen, this);
    }

    @Override
    public void show(Activity activity) {
    }

    @Override
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    boolean isShowing() {
        return callback != null;
    }

    void failToShow() {
        callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad was already shown"));
    }
}
