package com.lanlevio.language.translator.speech.text;

/**
 * Decides whether ads may be requested. Nothing in the app turns ads off, so they are allowed.
 */
public class AdHelper {

    public static boolean canShowAd() {
        return true;
    }
}
