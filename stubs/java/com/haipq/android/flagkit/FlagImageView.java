/*
 * Stand-in for the FlagKit library, which no registry here serves: no flag art is here, so each
 * country's flag is a plain block in a colour of its own, and the view keeps the country code as
 * its content description.
 */
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FlagImageView extends ImageView {

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        setContentDescription(countryCode);
        setImageDrawable(new ColorDrawable(0xFF000000 | countryCode.hashCode() * 0x9E3779B1));
    }
}
