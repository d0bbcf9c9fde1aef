/*
 * Tests LanguageActivity through its list: search filtering by display name, the tapped language
 * returned as name and code extras, and finishing even when an interstitial fails to show. JUnit
 * creates a new instance for each test method, so each test starts from a freshly built,
 * unfiltered screen.
 */
package com.lanlevio.language.translator.speech.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    private final LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class)).setup().get();
    private final RecyclerView languageList = activity.findViewById(R.id.languageList);

    /**
     * setText fires the screen's TextWatcher at once. Idling the main looper lets the RecyclerView
     * lay out the filtered rows before getChildAt reads them.
     */
    private void search(String text) {
        ((EditText) activity.findViewById(R.id.search)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchLeavesTheMatchingLanguages() {
        assertEquals(Languages.getFlagCodes().size(), languageList.getAdapter().getItemCount());

        search("fren");
        assertEquals(1, languageList.getAdapter().getItemCount());
        assertEquals("French", ((TextView) languageList.getChildAt(0).findViewById(R.id.languageName)).getText().toString());

        search("no such language");
        assertEquals(0, languageList.getAdapter().getItemCount());
    }

    @Test
    public void tappingALanguageReturnsIt() {
        // An upper-case query still matches because both sides are lower-cased. The flag view
        // keeps its country code as its content description, so "gb" shows that English is paired
        // with that flag.
        search("ENGL");
        assertEquals("gb", languageList.getChildAt(0).findViewById(R.id.countryFlag).getContentDescription());

        languageList.getChildAt(0).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("English", shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertEquals("en", shadowOf(activity).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void anAdThatFailsToShowStillReturnsTheLanguage() throws Exception {
        // The interstitial field is on the adapter here, so the fake is planted there before the
        // tap. A failed show must still return "de" and finish the screen.
        AdThatFailsToShow ad = new AdThatFailsToShow(languageList.getAdapter());
        search("german");

        languageList.getChildAt(0).performClick();
        ad.failToShow();

        assertTrue(activity.isFinishing());
        assertEquals("de", shadowOf(activity).getResultIntent().getStringExtra("code"));
    }
}
