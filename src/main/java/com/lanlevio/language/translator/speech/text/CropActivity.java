/*
 * Lets the user crop an image file whose path arrives in the "path" extra, runs on-device text
 * recognition on the cropped bitmap, and returns the recognised text to the caller as the "text"
 * extra with RESULT_OK. The crop menu item starts an asynchronous crop. Its completion listener
 * shows a progress dialog, runs getText on a background thread, and then, back on the UI thread,
 * delivers the result either at once or after an interstitial ad closes. extractedText is the
 * state shared between the background recognition and the UI-thread result step. mInterstitialAd
 * is filled in asynchronously by loadInterstitial.
 */
package com.lanlevio.language.translator.speech.text;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class CropActivity extends AppCompatActivity {
    String TAG = "CropActivity";
    CropImageView cropImageView;
    ProgressDialog progressDialog;
    /**
     * Written by getText on a background thread and read on the UI thread when the result intent
     * is built. getText replaces it only when at least one text block is found; otherwise the
     * earlier value, initially empty, is returned.
     */
    String extractedText = "";

    /**
     * Null until a load succeeds and set back to null when a load fails. The crop completion
     * handler checks it to decide whether an ad comes before the result.
     */
    private InterstitialAd mInterstitialAd;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Back presses and outside touches cannot close the dialog, so it stays up until the
        // UI-thread result step dismisses it after recognition.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Processing :-");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Processing your image .Please wait");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            progressDialog.create();


        // The ad is requested early so it may be ready by the time a crop completes; AdHelper
        // decides whether ads are allowed at all.
        if (AdHelper.canShowAd())
            loadInterstitial();


        cropImageView = findViewById(R.id.cropImageView);


        // A missing path, or a path to a file that does not exist, leaves the crop view empty with
        // no message to the user.
        String path = getIntent().getStringExtra("path");
        if (path != null) {


            File imgFile = new File(path);
            if (imgFile.exists()) {

                cropImageView.setImageUriAsync(Uri.fromFile(imgFile));
                Log.i(TAG, "onCreate: file exist " + imgFile.getAbsolutePath());
            }
        }


        // Fires after getCroppedImageAsync is called from the crop menu item; result.getBitmap()
        // holds the cropped image passed to recognition.
        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {


                progressDialog.show();
                // Recognition runs off the main thread. The result step must go back to the UI
                // thread because it dismisses the dialog, may show an ad and finishes the
                // activity.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        getText(result.getBitmap());


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();

                                // When an ad is available, the result is set and the activity
                                // finished only after the ad is dismissed or fails to show, so the
                                // caller sees the text after the ad closes.
                                if (mInterstitialAd != null) {
                                    mInterstitialAd.show(CropActivity.this);
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();

                                            // Requests a fresh ad for any later use, when ads are
                                            // allowed.
                                            if (AdHelper.canShowAd())
                                                loadInterstitial();

                                            Intent intent = new Intent();
                                            intent.putExtra("text", extractedText);
                                            setResult(RESULT_OK, intent);
                                            finish();

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // A failed show is handled like a dismissal, so the
                                            // result is still delivered and the activity still
                                            // finishes.
                                            onAdDismissedFullScreenContent();
                                        }
                                    });

                                } else {

                                    Intent intent = new Intent();
                                    intent.putExtra("text", extractedText);
                                    setResult(RESULT_OK, intent);
                                    finish();

                                }


                            }
                        });


                    }
                });


            }
        });


    }

    /**
     * Builds a recognizer, runs it over the bitmap, and joins the value of each detected block
     * into extractedText in ascending SparseArray key order, separated by newlines. For example,
     * blocks "Hello" and "World" give "Hello\nWorld". The recognizer is released after either
     * branch.
     */
    public void getText(Bitmap bitmap) {

        TextRecognizer recognizer = new TextRecognizer.Builder(getApplicationContext()).build();


        Frame frame = new Frame.Builder().setBitmap(bitmap).build();
        if (frame == null) {
            Toast.makeText(getApplicationContext(), "Please select image from gallery.", Toast.LENGTH_SHORT).show();
        } else {
            SparseArray<TextBlock> items = recognizer.detect(frame);

            for (int i = 0; i < items.size(); i++) {
                TextBlock item = items.get(items.keyAt(i));
                // The first block replaces any earlier text; each later block is appended after a
                // newline.
                extractedText = i == 0 ? item.getValue() : extractedText + "\n" + item.getValue();
                Log.i("getText", "getText: " + extractedText);
            }
        }
        recognizer.release();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.crop_image_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.crop_image_menu_rotate_right) {

            cropImageView.rotateImage(90);
        }

        if (item.getItemId() == R.id.crop_image_menu_flip_horizontally) {
            cropImageView.flipImageHorizontally();

            return true;
        }
        if (item.getItemId() == R.id.crop_image_menu_flip_vertically) {
            cropImageView.flipImageVertically();

            return true;
        }
        if (item.getItemId() == R.id.crop_image_menu_crop) {
            cropImageView.getCroppedImageAsync();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads an interstitial asynchronously. The callback stores the ad in mInterstitialAd on
     * success and clears the field on failure, so the crop handler only ever sees a loaded ad or
     * null.
     */
    public void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_splash), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@androidx.annotation.NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });


    }

}
