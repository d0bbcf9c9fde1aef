/*
 * Stand-in for the Android Image Cropper library, which no registry here serves: an image view
 * that rotates and flips its picture, and whose crop window is the whole picture.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Decodes the URI's file path at once on the calling thread, unlike the library, which loads
     * the image in the background.
     */
    public void setImageUriAsync(Uri uri) {
        show(BitmapFactory.decodeFile(uri.getPath()));
    }

    public void rotateImage(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        transform(matrix);
    }

    public void flipImageHorizontally() {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        transform(matrix);
    }

    public void flipImageVertically() {
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1);
        transform(matrix);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Hands the picture as shown to the listener once this call has returned. */
    public void getCroppedImageAsync() {
        // Hands back the whole picture, where the library crops to its crop window. The listener
        // must be set before the posted task runs.
        final CropResult result = new CropResult(bitmap);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onCropImageComplete(CropImageView.this, result);
            }
        });
    }

    private void transform(Matrix matrix) {
        if (bitmap != null)
            show(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    private void show(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
