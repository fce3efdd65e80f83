/*
 * Robolectric tests for the editor screen, each run on a fresh editor whose gallery_bitmap is a 60
 * x 40 striped picture. The tests tap the editor's panel buttons and check panel visibility, the
 * bitmaps shown in the front and background ImageViews, and the TextConstants statics that carry
 * pictures between screens. Dialogs and posted work need the main looper idled by hand. Saving is
 * checked against files on Robolectric's external storage; one test swaps the storage folder for a
 * plain file so the save fails.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.Apps.Developer.PhotoEditor.R;
import com.Apps.Developer.PhotoEditor.stickerview.StickerView;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static com.Apps.Developer.PhotoEditor.Activity.Pictures.shown;
import static com.Apps.Developer.PhotoEditor.Activity.Pictures.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's panels, its photo layer, save and back. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private Edit_Activity edit;

    @Before
    public void open() {
        // Pictures.editor sets gallery_bitmap before building, so the front image already shows it
        // when setup returns.
        edit = Pictures.editor();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void blurIsRedoneFromTheGalleryBitmapOnRelease() {
        assertTrue(shown(edit.frontImage).sameAs(TextConstants.gallery_bitmap));
        // The background layer starts as a processed copy that differs from the photo.
        Bitmap weak = shown(edit.bgImageView);
        assertFalse(weak.sameAs(TextConstants.gallery_bitmap));

        edit.blurLayout.performClick();
        assertEquals(View.VISIBLE, edit.seekBarLayout.getVisibility());
        assertEquals(View.INVISIBLE, edit.mainFrameLayout.getVisibility());
        edit.blurSeekBar.setProgress(24);
        // setProgress does not call onStopTrackingTouch, and the redo is checked on release, so
        // the test calls the listener directly.
        shadowOf(edit.blurSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(edit.blurSeekBar);
        Bitmap strong = shown(edit.bgImageView);
        assertFalse(strong.sameAs(weak));
        // Each redo must start from the untouched gallery bitmap, so that bitmap must still equal
        // the original stripes.
        assertTrue(TextConstants.gallery_bitmap.sameAs(Pictures.stripes(60, 40)));

        edit.seekBarDoneImage.performClick();
        assertEquals(View.INVISIBLE, edit.seekBarLayout.getVisibility());
        assertEquals(View.VISIBLE, edit.mainFrameLayout.getVisibility());
    }

    @Test
    public void backgroundIsTheTappedPictureUntilNone() {
        edit.bgClickLayout.performClick();
        assertEquals(View.VISIBLE, edit.bgLayout.getVisibility());
        // Thirteen background choices; index 2 is image3.
        assertEquals(13, edit.bgRecyclerView.getAdapter().getItemCount());
        edit.bgRecyclerView.getChildAt(2).performClick();
        assertTrue(shown(edit.backgroundImage).sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.image3)));
        edit.noneLayout.performClick();
        // shown() casts the drawable, so None must leave a BitmapDrawable whose bitmap is null
        // rather than no drawable at all.
        assertNull(shown(edit.backgroundImage));
        edit.doneImage.performClick();
        assertEquals(View.INVISIBLE, edit.bgLayout.getVisibility());
    }

    @Test
    public void shapeReplacesThePhotoAndTakesStickersOutOfEdit() {
        // The first sticker added becomes child 3 of the screenshot layout.
        edit.initBitmapofStiker(Pictures.stripes(20, 20));
        StickerView sticker = (StickerView) edit.screenShotLayout.getChildAt(3);
        edit.photoLabLayout.performClick();
        assertEquals(20, edit.photoLabRecyclerView.getAdapter().getItemCount());
        // Index 1 of the shape list is customshape2.
        edit.photoLabRecyclerView.getChildAt(1).performClick();
        assertTrue(shown(edit.frontImage).sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.customshape2)));
        // Picking a shape must also clear the sticker's edit flag.
        assertFalse(StickerTest.inEdit(sticker));

        edit.yesImage.performClick();
        assertEquals(View.INVISIBLE, edit.photoLabClickLayout.getVisibility());
        assertEquals(View.VISIBLE, edit.mainFrameLayout.getVisibility());
    }

    @Test
    public void okTintsThePhotoWithTheTappedColourAndCancelDoesNot() {
        edit.colorLayout.performClick();
        idle();
        // The colour dialog is shown only after the looper runs; Cancel must leave the photo with
        // no filter.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(edit.frontImage.getColorFilter());

        edit.colorLayout.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View picker = shadowOf(dialog).getView();
        assertTrue(picker instanceof ColorPickerView);
        Bitmap drawn = Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888);
        // The picker is drawn into a bitmap first, so the colour under the touch can be read back
        // and compared with the colour OK applies.
        picker.draw(new Canvas(drawn));
        float x = picker.getWidth() * 0.4f, y = picker.getHeight() * 0.6f;
        picker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // assertEquals relies on the filter comparing equal by colour and mode.
        assertEquals(new PorterDuffColorFilter(drawn.getPixel((int) x, (int) y), PorterDuff.Mode.SRC_ATOP),
                edit.frontImage.getColorFilter());
    }

    @Test
    @Config(shadows = Pictures.DecodingMedia.class)
    public void galleryPickRedoesBothLayers() throws Exception {
        edit.galleryLayout.performClick();
        ShadowActivity shadow = shadowOf(edit);
        // Drops the Intents started by the tap, so the next one read is the pick started after the
        // grant.
        shadow.clearNextStartedActivities();
        // Delivers the grant by hand, as the system would after the permission dialog.
        edit.onRequestPermissionsResult(786, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Bitmap green = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        // receiveResult passes the result back with the request code that the pick was started
        // with.
        shadow.receiveResult(pick.intent, Edit_Activity.RESULT_OK, new Intent().setData(Pictures.png(green, "green.png")));
        assertTrue(TextConstants.gallery_bitmap.sameAs(green));
        assertTrue(shown(edit.frontImage).sameAs(green));
        // A new pick must replace the gallery bitmap and both layers.
        assertTrue(shown(edit.bgImageView).sameAs(green));
    }

    @Test
    public void photoLayerFollowsOneAndTwoFingers() {
        View layer = edit.bgImageView;
        layer.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        layer.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 115));
        // With one finger the translation follows the finger: (120 - 100, 115 - 100) = (20, 15).
        assertEquals(20, layer.getTranslationX(), 0.01);
        assertEquals(15, layer.getTranslationY(), 0.01);

        // Adds a second pointer at index 1 through the pointer-index bits; the two fingers are 100
        // apart horizontally.
        layer.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 120, 115, 220, 115));
        // The fingers are now (170, 15) and (170, 215): a distance of 200 against 100 gives scale
        // 2, and the line between them turns from horizontal to vertical, giving a rotation of 90.
        layer.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 170, 15, 170, 215));
        assertEquals(2, layer.getScaleX(), 0.01);
        assertEquals(90, layer.getRotation(), 0.01);
    }

    @Test
    public void saveWritesTheScreenAsJpegAndOpensShare() {
        edit.saveLayout.performClick();
        File saved = new File(TextConstants.str_file_path);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo_lab_effect"), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, which gives the type and size without decoding the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The JPEG must be the screenshot layout at its laid-out size.
        assertEquals(edit.screenShotLayout.getWidth(), options.outWidth);
        assertEquals(edit.screenShotLayout.getHeight(), options.outHeight);
        assertEquals(Share_Activity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveThatCannotBeWrittenStaysInTheEditor() throws Exception {
        // a plain file where the folder should be, so the JPEG can't be written
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo_lab_effect");
        // Both calls must succeed, so the folder has to exist and be empty before it is swapped
        // for a file.
        assertTrue(folder.delete() && folder.createNewFile());
        edit.saveLayout.performClick();
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void backClosesPhotoLabThenBackgroundThenBlurThenLeaves() {
        // Opens three panels in this order; back must close them in the listed order, then finish
        // the editor.
        edit.photoLabLayout.performClick();
        edit.bgClickLayout.performClick();
        edit.blurLayout.performClick();
        View[] panels = {edit.photoLabClickLayout, edit.bgLayout, edit.seekBarLayout};
        for (View panel : panels) {
            edit.onBackPressed();
            assertEquals(View.INVISIBLE, panel.getVisibility());
            assertFalse(edit.isFinishing());
        }
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }
}
