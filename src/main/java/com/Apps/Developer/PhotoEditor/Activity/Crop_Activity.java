package com.Apps.Developer.PhotoEditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.Apps.Developer.PhotoEditor.Crop.CropView;
import com.Apps.Developer.PhotoEditor.R;

/**
 * Lets the user choose a rectangle of TextConstants.gallery_. Done puts the cut-out, at most 1000
 * pixels on a side, in TextConstants.gallery_bitmap and opens the editor over this screen.
 */
public class Crop_Activity extends Activity {
    /**
     * This screen stays under the editor; Share_Activity finishes it through this field.
     */
    public static Crop_Activity cropActivity;
    CropView cropView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_layout);
        cropActivity = this;
        cropView = findViewById(R.id.crop_view);
        cropView.setBitmap(TextConstants.gallery_);
        RelativeLayout doneLayout = findViewById(R.id.rl_done);
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = cropView.getCroppedBitmap();
                if (bitmap.getWidth() > 1000 || bitmap.getHeight() > 1000) {
                    bitmap = Edit_Activity.scaleDown(bitmap, 1000, true);
                }
                TextConstants.gallery_bitmap = bitmap;
                startActivity(new Intent(Crop_Activity.this, Edit_Activity.class));
            }
        });
    }
}
