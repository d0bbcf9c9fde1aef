/*
 * Stand-in for Google Play services' vision API, whose recognizer runs only inside Play services
 * on a device: this one hands the frame to Debian's tesseract.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TextRecognizer {

    /**
     * Runs `tesseract <png> stdout` on the frame's bitmap. Each paragraph that tesseract separates
     * by a blank line becomes one block, keyed 0, 1, 2 … in reading order.
     */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        File image = null;
        try {
            image = File.createTempFile("frame", ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            tesseract.waitFor();
            for (String block : text.split("\\n\\s*\\n")) {
                if (!block.isBlank())
                    blocks.put(blocks.size(), new TextBlock(block.trim()));
            }
        } catch (IOException | InterruptedException e) {
            Log.e("TextRecognizer", "tesseract failed", e);
        } finally {
            if (image != null)
                image.delete();
        }
        return blocks;
    }

    /** Each detect runs its own tesseract process, so nothing is held between calls. */
    public void release() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
