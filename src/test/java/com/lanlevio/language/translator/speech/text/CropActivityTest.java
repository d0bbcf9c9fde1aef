/*
 * Robolectric tests that start CropActivity on a PNG written to a temp file and passed as the
 * "path" extra, click its menu items and check the text it returns. Recognition goes through
 * TextRecognizer, which here runs the tesseract command, so the OCR test needs that command on the
 * machine.
 */
package com.lanlevio.language.translator.speech.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * A null picture leaves the intent without a path extra. Otherwise the bitmap is saved as PNG,
     * where the quality value has no effect, and the file is removed when the JVM exits. setup()
     * runs create, start and resume.
     */
    private static CropActivity start(Bitmap picture) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class);
        if (picture != null) {
            File file = File.createTempFile("picture", ".png");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            intent.putExtra("path", file.getPath());
        }
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    /**
     * Expects the view to hold a BitmapDrawable. With no image, getDrawable is null and this
     * throws NullPointerException.
     */
    private static Bitmap shown(CropActivity activity) {
        return ((BitmapDrawable) activity.cropImageView.getDrawable()).getBitmap();
    }

    /**
     * Waits at most 600 rounds of 50 ms, about 30 seconds, and runs the posted main-thread work
     * each round, because crop results arrive through posted tasks. On timeout it returns quietly
     * and leaves the asserts to fail.
     */
    private static void crop(CropActivity activity, BooleanSupplier done) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.crop_image_menu_crop);
        for (int wait = 0; !done.getAsBoolean() && wait < 600; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void cropReturnsTheTextOfEveryParagraph() throws Exception {
        // Two lines of 48-pixel text, 200 pixels apart on a white page, so recognition sees two
        // paragraphs. The expected result joins them with one newline.
        Bitmap page = Bitmap.createBitmap(900, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(48);
        canvas.drawText("The first paragraph", 40, 100, paint);
        canvas.drawText("The second paragraph", 40, 300, paint);
        CropActivity activity = start(page);
        ShadowActivity shadow = shadowOf(activity);

        // Two horizontal flips cancel out, so the picture that is cropped reads the right way
        // round.
        shadow.clickMenuItem(R.id.crop_image_menu_flip_horizontally);
        shadow.clickMenuItem(R.id.crop_image_menu_flip_horizontally);
        crop(activity, activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("The first paragraph\nThe second paragraph", shadow.getResultIntent().getStringExtra("text"));
    }

    @Test
    public void anAdThatFailsToShowStillReturnsTheText() throws Exception {
        // A plain white picture holds no text, so the expected extra is the empty string.
        Bitmap blank = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CropActivity activity = start(blank);
        // Planted after start, and crop waits until the activity sets its full-screen callback on
        // this fake, the point where it has tried to show the ad.
        AdThatFailsToShow ad = new AdThatFailsToShow(activity);

        crop(activity, ad::isShowing);
        ad.failToShow();

        assertTrue(activity.isFinishing());
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("text"));
    }

    @Test
    public void withNoPathTheScreenOpensWithNoImage() throws Exception {
        // With no path extra the activity stays open and loads no image.
        CropActivity activity = start(null);

        assertFalse(activity.isFinishing());
        assertNull(activity.cropImageView.getDrawable());
    }

    @Test
    public void menuRotatesAndFlipsThePicture() throws Exception {
        // A 4x2 picture with one black pixel at the top left traces each transform. Rotating right
        // makes it 2 wide and moves the pixel to (1,0). A horizontal flip moves it to (0,0), and a
        // vertical flip of the 2x4 picture moves it to (0,3).
        Bitmap picture = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        picture.setPixel(0, 0, Color.BLACK);
        CropActivity activity = start(picture);
        ShadowActivity shadow = shadowOf(activity);

        shadow.clickMenuItem(R.id.crop_image_menu_rotate_right);
        assertEquals(2, shown(activity).getWidth());
        assertEquals(Color.BLACK, shown(activity).getPixel(1, 0));
        shadow.clickMenuItem(R.id.crop_image_menu_flip_horizontally);
        assertEquals(Color.BLACK, shown(activity).getPixel(0, 0));
        shadow.clickMenuItem(R.id.crop_image_menu_flip_vertically);
        assertEquals(Color.BLACK, shown(activity).getPixel(0, 3));
    }
}
