/*
 * Robolectric tests that take saved pictures through the share screen, the album list and
 * deletion. The helpers write real JPEGs into the editor's main directory with chosen modification
 * times. They also pop the next started Intent off an activity's shadow and check its target, and
 * read back the bitmap that a chooser Intent would hand to another app. Screens pass state through
 * static fields on the activity classes and on TextConstants, so each test sets what it later
 * reads. The main looper is idled by hand wherever a screen posts work.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.LinearLayout;

import com.Apps.Developer.PhotoEditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a save, the album of saved pictures, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class AlbumShareTest {

    @Before
    public void forgetSharedFolder() {
        // FileProvider keeps the folder it resolved first; each test has its own storage
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, so views that are laid out or filled later are
        // ready before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String saved(String name, long modified) {
        // Writes a 20 x 10 striped picture through the editor's own store method, into the folder
        // the album reads from.
        File file = Edit_Activity.store(Pictures.stripes(20, 10), name, Edit_Activity.getMainDirectoryName(RuntimeEnvironment.getApplication()));
        // Fixed times give the newest-first check a known order: 200000 sorts ahead of 100000.
        file.setLastModified(modified);
        return file.getPath();
    }

    private static Intent next(android.app.Activity activity, Class<?> expected) {
        // getNextStartedActivity hands out started Intents oldest first, so checking the component
        // catches a screen that started something else first.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the stream of the chooser's send Intent as a receiving app would. */
    private static Bitmap sentPicture(android.app.Activity activity) throws Exception {
        // The share button must start a chooser that wraps the real send Intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme means the picture is exposed through FileProvider rather than as a
        // file: path.
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        // Decoding through the activity's ContentResolver goes through the provider's path
        // mapping, so a wrong provider root fails here.
        return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream));
    }

    @Test
    public void shareScreenPreviewsTheSaveAndSendsIt() throws Exception {
        // Crop_Activity reads its photo from this static field. It is built first so the test can
        // check that leaving the share screen finishes it too.
        TextConstants.gallery_ = Pictures.stripes(20, 10);
        Crop_Activity crop = Robolectric.buildActivity(Crop_Activity.class).setup().get();
        Edit_Activity edit = Pictures.editor();
        // Saving writes the editor's screen and starts the share screen; next() checks that the
        // share screen was the target.
        edit.saveLayout.performClick();
        Share_Activity share = Robolectric.buildActivity(Share_Activity.class, next(edit, Share_Activity.class)).setup().get();
        idle();
        // The preview is compared with the width of the editor's screenshot layout, not with the
        // 60-pixel gallery bitmap.
        assertEquals(edit.screenShotLayout.getWidth(), Pictures.shown(share.shareImage).getWidth());
        // The banner container must hold exactly one child once the screen is set up.
        assertEquals(1, ((LinearLayout) share.findViewById(R.id.fb_bnr_container)).getChildCount());

        // With activity checking on, starting an Intent that nothing installed resolves throws.
        // The share screen has to catch that and report it with this toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.whatsappButton.performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        // Checking is turned off again so that the chooser, which nothing resolves in the test,
        // can be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        share.moreButton.performClick();
        assertEquals(edit.screenShotLayout.getWidth(), sentPicture(share).getWidth());

        // Back must finish both the share screen and the crop screen held since the start of the
        // test.
        share.findViewById(R.id.img_back).performClick();
        assertTrue(share.isFinishing());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void albumListsSavesNewestFirstAndOpensTheTappedOne() throws Exception {
        // Two saves whose modification times are 100 seconds apart.
        String older = saved("100.jpg", 100000), newer = saved("200.jpg", 200000);
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.albumButton.performClick();
        Album_Activity album = Robolectric.buildActivity(Album_Activity.class, next(start, Album_Activity.class)).setup().get();
        // The album fills this static list, and it must put the newer file first.
        assertEquals(Arrays.asList(newer, older), Album_Activity.arrayList_file_path);
        assertEquals(2, album.albumList.getChildCount());

        // Child 1 is the older picture, so both the path and the position the album stores must
        // match it.
        album.albumList.getChildAt(1).performClick();
        assertEquals(older, TextConstants.str_file_path);
        assertEquals(1, Album_Activity.postion_of_image);
        ShareWithDelete_Activity picture = Robolectric.buildActivity(ShareWithDelete_Activity.class, next(album, ShareWithDelete_Activity.class)).setup().get();
        picture.findViewById(R.id.txt_more).performClick();
        // The shared file must decode, through the content Uri, to the 20-pixel-wide saved
        // picture.
        assertEquals(20, sentPicture(picture).getWidth());
    }

    /** Opens the picture's screen, asks to delete it and gives the answer. */
    private static ShareWithDelete_Activity delete(Intent picture, int answer) {
        // Each call builds a fresh screen from the same Intent, so one Intent serves both the
        // refused and the accepted delete.
        ShareWithDelete_Activity screen = Robolectric.buildActivity(ShareWithDelete_Activity.class, picture).setup().get();
        assertEquals(20, Pictures.shown(screen.shareImage).getWidth());
        // The delete button opens a dialog. The answer is the id of a view inside it: txtnothanks
        // refuses and rl_yes confirms, and either way the screen must finish.
        screen.findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(answer).performClick();
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void deleteRemovesTheFileOnlyAfterYes() {
        String older = saved("100.jpg", 100000), newer = saved("200.jpg", 200000);
        // Built without a start Intent; the album lists the folder when it is created.
        Album_Activity album = Robolectric.buildActivity(Album_Activity.class).setup().get();
        // Child 0 is the newest save, 200.jpg.
        album.albumList.getChildAt(0).performClick();
        Intent picture = next(album, ShareWithDelete_Activity.class);

        delete(picture, R.id.txtnothanks);
        // Refusing must leave the file on disk.
        assertTrue(new File(newer).exists());
        delete(picture, R.id.rl_yes);
        assertFalse(new File(newer).exists());
        assertEquals("Delete Image Successfully..", ShadowToast.getTextOfLatestToast());
        // Deleting also removes the path from the album's static list, leaving only the older
        // file.
        assertEquals(Arrays.asList(older), Album_Activity.arrayList_file_path);
        // The looper runs before the children are counted, so any refresh posted from the delete
        // is included.
        idle();
        assertEquals(1, album.albumList.getChildCount());
    }
}
