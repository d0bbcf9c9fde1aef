/* Stand-in for the Google Mobile Ads SDK, which is not served here: a banner that stays empty. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** There is no ad network, so nothing is shown. */
    public void loadAd(AdRequest adRequest) {
    }
}
