/*
 * Robolectric tests of the history screen. Each test saves records through DataBaseHandler, then
 * launches HistoryActivity with a launcher intent so that onCreate reads them. The h2000dp
 * qualifier gives a tall screen so that all rows lay out at once, because rows() sees only the
 * RecyclerView children that are attached. Record rows are told apart from banners by their
 * targetText view, and the index passed to tap counts record rows only.
 */
package com.lanlevio.language.translator.speech.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HistoryActivityTest {
    /**
     * Built on the application context, the same context the activity reads through, so the
     * records inserted here are the ones it lists.
     */
    private final DataBaseHandler dataBaseHandler = new DataBaseHandler(RuntimeEnvironment.getApplication());
    private HistoryActivity activity;

    /**
     * Records must be inserted before the activity is built, because the list is read only once,
     * in onCreate. The tests expect rows in insertion order.
     */
    private void open(String... targetTexts) {
        for (String targetText : targetTexts) {
            HistoryModel model = new HistoryModel();
            model.setSourceText("source of " + targetText);
            model.setTargetText(targetText);
            model.setSourceLangCode("English");
            model.setTargetLangCode("French");
            model.setTargetCode("fr");
            model.setTime("10:00");
            dataBaseHandler.insert(model);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), HistoryActivity.class);
        activity = Robolectric.buildActivity(HistoryActivity.class, launcher).setup().get();
    }

    private List<View> rows() {
        // Runs pending main-thread work first, so layout and adapter changes are settled before
        // the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView historyList = activity.findViewById(R.id.historyList);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < historyList.getChildCount(); i++) {
            if (historyList.getChildAt(i).findViewById(R.id.targetText) != null)
                rows.add(historyList.getChildAt(i));
        }
        return rows;
    }

    private List<String> shown(int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows())
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        return texts;
    }

    private void tap(int rowIndex, int buttonId) {
        rows().get(rowIndex).findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsEverySavedRecord() {
        open("one", "two", "three", "four", "five");

        assertEquals(Arrays.asList("one", "two", "three", "four", "five"), shown(R.id.targetText));
        assertEquals("source of three", shown(R.id.sourceText).get(2));
    }

    @Test
    public void copySpeakAndShareActOnTheRowsTargetText() {
        String longText = "word ".repeat(23) + "tail of the sentence";
        List<DataSource> played = new ArrayList<>();
        // Records each data source given to the media player, so the test can read the speech URL
        // without network access.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo();
        });
        open("first", longText, "fish & chips #1 + 50% café");

        tap(0, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(1, R.id.speak);
        // Speak sends at most 120 characters, cut back to the last space. "word " times 23 is 115
        // characters, so the first 120 end in "tail ". Cutting before that last space keeps the 23
        // words followed by "tail".
        String cut = longText.substring(0, 120).substring(0, longText.substring(0, 120).lastIndexOf(' '));
        assertEquals(DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&q="
                + cut.replace(" ", "%20") + "&tl=fr&client=tw-ob"), played.get(0));
        tap(2, R.id.speak);
        // The characters &, #, + and %, and the non-ASCII é, must be percent-encoded as UTF-8, so
        // the whole text arrives as the single q parameter.
        assertEquals(DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8"
                + "&q=fish%20%26%20chips%20%231%20%2B%2050%25%20caf%C3%A9&tl=fr&client=tw-ob"), played.get(1));

        tap(0, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("first", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyTargetTextGivesNoTextFound() {
        open("");

        // Copy, speak and share on an empty target text each show the same toast. reset clears the
        // earlier toast, so each button is checked on its own.
        for (int buttonId : new int[]{R.id.copy, R.id.speak, R.id.share}) {
            ShadowToast.reset();
            tap(0, buttonId);
            assertEquals("No text found", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void deleteAsksFirstAndKeepsTheOtherRecordsShown() {
        open("one", "two", "three", "four", "five");

        // Cancelling must keep all five records. After confirming, "two" must be gone from both
        // the list and the database, in the same order.
        tap(1, R.id.clear);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, dataBaseHandler.getAllItems().size());

        tap(1, R.id.clear);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<String> shown = shown(R.id.targetText);

        assertEquals(Arrays.asList("one", "three", "four", "five"), shown);
        List<String> saved = new ArrayList<>();
        for (HistoryModel model : dataBaseHandler.getAllItems())
            saved.add(model.getTargetText());
        assertEquals(shown, saved);
    }

    @Test
    public void deleteAllEmptiesTheTable() {
        open("one", "two");

        // Calls the handler directly rather than through the screen, so only the table is checked.
        dataBaseHandler.deleteAll();

        assertTrue(dataBaseHandler.getAllItems().isEmpty());
    }
}
