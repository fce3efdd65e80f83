/*
 * Collects text from the edit field and, on Done, renders it to a PNG in the app's private files
 * folder. It then hands the file's absolute path back to the caller as a result extra and closes.
 * Empty input only shows a toast, and a failed write logs the error and leaves the screen open
 * without a result.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Apps.Developer.PhotoEditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns the typed text into a PNG with a transparent background and returns its path in the
 * TextConstants.text_path extra, so the editor can add it as a sticker.
 */
public class SelectText_Activity extends Activity {
    EditText textEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_text_layout);
        textEdit = findViewById(R.id.edt_text);
        RelativeLayout doneLayout = findViewById(R.id.rl_done);
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textEdit.getText().toString();
                // Empty text stops here with no file and no result, so the user stays on this
                // screen.
                if (text.length() == 0) {
                    Toast.makeText(SelectText_Activity.this, "Please enter some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The millisecond timestamp gives each save its own file name, so an earlier text
                // PNG is not overwritten.
                File file = new File(getFilesDir(), "text_" + System.currentTimeMillis() + ".png");
                // The stream is closed when the block ends, on failure too.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG keeps the alpha channel, so the area around the letters stays
                    // transparent; PNG is lossless, so the quality value has no effect.
                    textBitmap(text).compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(TextConstants.text_path, file.getAbsolutePath());
                // The result is set only after a successful write; leaving with Back gives the
                // caller RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Draws the text in red on a transparent bitmap just big enough for it.
     */
    private Bitmap textBitmap(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(60);
        paint.setColor(Color.RED);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // For example, an ascent of -56 and a descent of 15 give a height of 71.
        int width = (int) Math.ceil(paint.measureText(text));
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        // Math.max keeps the width at least 1, since createBitmap rejects a zero width.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), height, Bitmap.Config.ARGB_8888);
        // The baseline sits at -ascent, so the tallest glyphs reach the top edge and descenders
        // end at the bottom.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
