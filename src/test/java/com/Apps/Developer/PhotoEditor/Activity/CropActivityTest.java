/*
 * Tests that a rectangle dragged on the crop view becomes the bitmap the editor opens, and that
 * big crops are scaled down. open() puts the photo in the static gallery_ field and starts the
 * crop screen. It then works out the fit-centre mapping from picture pixels to view coordinates,
 * which the drags use to aim at picture positions. done() taps the finish button and returns the
 * Intent that was started.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.Apps.Developer.PhotoEditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.Apps.Developer.PhotoEditor.Activity.Pictures.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crop rectangle chosen by touch becomes the editor's photo. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // One down, move, up gesture; the move jumps straight to the end point.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, fromX, fromY));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX, toY));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, toY));
    }

    private Crop_Activity crop;
    /** A picture pixel x is shown at left + x * scale, y at top + y * scale. */
    private float scale, left, top;

    private void open(Bitmap photo) {
        TextConstants.gallery_ = photo;
        crop = Robolectric.buildActivity(Crop_Activity.class).setup().get();
        assertSame(crop, Crop_Activity.cropActivity);
        View view = crop.cropView;
        // Fit-centre scale is the smaller of the two ratios. For example, a 400 x 200 photo in an
        // 800 x 800 view gives min(2, 4) = 2, so left = 0 and top = (800 - 400) / 2 = 200.
        scale = Math.min(view.getWidth() / (float) photo.getWidth(), view.getHeight() / (float) photo.getHeight());
        left = (view.getWidth() - photo.getWidth() * scale) / 2;
        top = (view.getHeight() - photo.getHeight() * scale) / 2;
    }

    private Intent done() {
        crop.findViewById(R.id.rl_done).performClick();
        return shadowOf(crop).getNextStartedActivity();
    }

    @Test
    public void chosenRectangleOpensTheEditor() {
        Bitmap photo = Pictures.stripes(400, 200);
        open(photo);
        // The rectangle starts as the whole picture: its top-left corner to (100, 50), then the
        // rectangle 50 left and 30 up.
        drag(crop.cropView, left, top, left + 100 * scale, top + 50 * scale);
        // After the first drag the rectangle is (100, 50) to (400, 200). Grabbing it inside at
        // (250, 125) and moving by (-50, -30) gives (50, 20) to (350, 170), a 300 x 150 crop at
        // (50, 20).
        drag(crop.cropView, left + 250 * scale, top + 125 * scale, left + 200 * scale, top + 95 * scale);
        Intent editor = done();
        assertTrue(TextConstants.gallery_bitmap.sameAs(Bitmap.createBitmap(photo, 50, 20, 300, 150)));
        assertEquals(Edit_Activity.class.getName(), editor.getComponent().getClassName());
        Edit_Activity edit = Robolectric.buildActivity(Edit_Activity.class, editor).setup().get();
        // The editor must show the very bitmap object the crop produced.
        assertSame(TextConstants.gallery_bitmap, Pictures.shown(edit.frontImage));
    }

    @Test
    public void largeCropIsScaledToAThousandOnTheLongSide() {
        // With no drag the whole 1500 x 300 picture is kept. Scaling the long side to 1000 is a
        // factor of 2/3, so 300 becomes 200.
        open(Pictures.stripes(1500, 300));
        done();
        assertEquals(1000, TextConstants.gallery_bitmap.getWidth());
        assertEquals(200, TextConstants.gallery_bitmap.getHeight());
    }
}
