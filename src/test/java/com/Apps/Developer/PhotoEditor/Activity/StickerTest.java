/*
 * Tests for stickers and text. The editor asks for a picker screen with startActivityForResult,
 * the test builds that screen from the Intent it asked for, and returned() feeds the screen's
 * result back to the editor. A picked sticker arrives through the static TextConstants.sticker and
 * typed text through a file path extra. Each becomes a StickerView added to the editor's
 * screenshot layout after its three starting children. inEdit reads a private flag of StickerView
 * and is also used by EditActivityTest.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.Apps.Developer.PhotoEditor.R;
import com.Apps.Developer.PhotoEditor.stickerview.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static com.Apps.Developer.PhotoEditor.Activity.Pictures.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stickers and text picked, placed on the picture and handled there. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    static boolean inEdit(StickerView sticker) {
        try {
            Field field = StickerView.class.getDeclaredField("inEdit");
            field.setAccessible(true);
            // Reads the private flag by reflection; a renamed field fails with an AssertionError
            // instead of passing.
            return field.getBoolean(sticker);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Kept by started() so that returned() answers the same request.
     */
    private Intent request;

    /** Starts the screen that the editor asked for with that request code. */
    private <T extends Activity> T started(Edit_Activity edit, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        // The request code must match, since the editor routes the result by it.
        assertEquals(requestCode, asked.requestCode);
        request = asked.intent;
        return Robolectric.buildActivity(type, request).setup().get();
    }

    /** Hands the screen's result back to the editor, as the system does when it finishes. */
    private void returned(Edit_Activity edit, Activity screen) {
        // The screen must have finished itself; the result code and data it set are handed to the
        // editor.
        assertTrue(screen.isFinishing());
        shadowOf(edit).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StickerView sticker(Edit_Activity edit, int index) {
        return (StickerView) edit.screenShotLayout.getChildAt(index);
    }

    @Test
    public void pickedStickerIsPlacedInEditModeAndBackAddsNothing() {
        Edit_Activity edit = Pictures.editor();
        edit.stickerLayout.performClick();
        Select_Sticker_Activity picker = started(edit, Select_Sticker_Activity.class, TextConstants.REQ_CODE_STICKER);
        // The default list holds 24 stickers.
        assertEquals(24, picker.stickerList.getAdapter().getItemCount());
        picker.onBackPressed();
        returned(edit, picker);
        // Back returns no sticker, so the layout keeps its three children.
        assertEquals(3, edit.screenShotLayout.getChildCount());

        for (int pick = 0; pick < 2; pick++) {
            edit.stickerLayout.performClick();
            picker = started(edit, Select_Sticker_Activity.class, TextConstants.REQ_CODE_STICKER);
            picker.loveLayout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After the love tab is tapped and the looper runs, the list holds 22 stickers.
            assertEquals(22, picker.stickerList.getAdapter().getItemCount());
            picker.stickerList.getChildAt(1).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            // The tapped item at index 1 must hand over stick_love_2 through the static field.
            assertTrue(TextConstants.sticker.sameAs(BitmapFactory.decodeResource(picker.getResources(), R.drawable.stick_love_2)));
            returned(edit, picker);
        }
        assertEquals(5, edit.screenShotLayout.getChildCount());
        assertFalse(inEdit(sticker(edit, 3)));
        // Only the newest sticker stays in edit mode; adding a new one takes the earlier one out.
        assertTrue(inEdit(sticker(edit, 4)));
    }

    @Test
    public void typedTextComesBackAsAStickerAndEmptyTextAsNothing() {
        Edit_Activity edit = Pictures.editor();
        edit.textLayout.performClick();
        SelectText_Activity text = started(edit, SelectText_Activity.class, TextConstants.REQ_CODE_TEXT);
        text.findViewById(R.id.rl_done).performClick();
        // With empty text, Done must not finish the screen.
        assertFalse(text.isFinishing());

        text.textEdit.setText("Hello");
        text.findViewById(R.id.rl_done).performClick();
        // The result carries the path of an image file written by the text screen.
        Bitmap written = BitmapFactory.decodeFile(shadowOf(text).getResultIntent().getStringExtra(TextConstants.text_path));
        int drawn = 0;
        for (int x = 0; x < written.getWidth(); x++) {
            for (int y = 0; y < written.getHeight(); y++) {
                drawn += Color.alpha(written.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        // Some pixels but not all must be opaque, so text was drawn on a transparent background.
        assertTrue(drawn > 0 && drawn < written.getWidth() * written.getHeight());
        returned(edit, text);
        // One sticker is added after the three starting children.
        assertEquals(4, edit.screenShotLayout.getChildCount());
        assertTrue(inEdit(sticker(edit, 3)));
    }

    /** Where the view draws pure green: the sticker's own pixels, never its frame or handles. */
    private static Rect green(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        Rect bounds = new Rect();
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                if (drawn.getPixel(x, y) == Color.GREEN) {
                    // Rect.union on an empty Rect sets it to the given pixel, and later calls grow
                    // it to cover every green pixel.
                    bounds.union(x, y, x + 1, y + 1);
                }
            }
        }
        return bounds;
    }

    @Test
    public void stickerMovesResizesTakesEditAndDeletes() {
        Edit_Activity edit = Pictures.editor();
        Bitmap green = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        edit.initBitmapofStiker(green);
        edit.initBitmapofStiker(green);
        // Two stickers from a 100 x 50 green bitmap become children 3 and 4; the looper runs so
        // they are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        StickerView first = sticker(edit, 3), second = sticker(edit, 4);
        assertFalse(inEdit(first));
        // A touch at (2, 2), away from the sticker, must not be consumed.
        assertFalse(first.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 2)));

        Rect start = green(first);
        // Touching the centre puts the first sticker in edit mode and takes the second one out.
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, start.centerX(), start.centerY()));
        assertTrue(inEdit(first));
        assertFalse(inEdit(second));
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, start.centerX() + 30, start.centerY() + 20));
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, start.centerX() + 30, start.centerY() + 20));
        Rect moved = green(first);
        assertEquals(start.left + 30, moved.left, 1);
        // Dragging by (30, 20) must move the green area by the same amount, within 1 pixel.
        assertEquals(start.top + 20, moved.top, 1);

        first.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, moved.right, moved.bottom));
        // Grabs the bottom-right corner and pulls it to corner + (corner - centre), doubling its
        // distance from the centre. For example, right = 150 with centre x = 100 moves to 200, so
        // the 100 x 50 sticker becomes 200 x 100, within 3 pixels.
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2 * moved.right - moved.centerX(), 2 * moved.bottom - moved.centerY()));
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2 * moved.right - moved.centerX(), 2 * moved.bottom - moved.centerY()));
        Rect resized = green(first);
        assertEquals(200, resized.width(), 3);
        assertEquals(100, resized.height(), 3);

        // A touch on the top-left corner of the edited sticker removes it, leaving four children.
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, resized.left, resized.top));
        assertEquals(-1, edit.screenShotLayout.indexOfChild(first));
        assertEquals(4, edit.screenShotLayout.getChildCount());
    }
}
