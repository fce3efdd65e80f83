/*
 * Tests for the launcher screen. They check that it is the app's launcher activity and that Start
 * asks for storage permission before opening the image picker. They also check that a pick result
 * starts cropping and that back offers rating or leaving. launch() resolves the MAIN/LAUNCHER
 * Intent through the package manager, builds the activity from it, and idles the looper so posted
 * view work has run.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import com.Apps.Developer.PhotoEditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's start screen, the picker behind the permission, the pick, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private Start_Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolved from the manifest, so moving the launcher entry to another activity fails here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(Start_Activity.class.getName(), launcher.activityInfo.name);
        Start_Activity activity = Robolectric.buildActivity(Start_Activity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startAsksForStorageThenPicksAnImage() {
        Start_Activity activity = launch();
        // The container must hold exactly one child after launch.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.native_ad_container)).getChildCount());
        ShadowActivity shadow = shadowOf(activity);

        activity.startButton.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Clears anything started so far, so the null below shows that a denial starts nothing.
        shadow.clearNextStartedActivities();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());

        // Uses the same request code as the request. The grant must open an ACTION_PICK for images
        // with PICK_IMAGE_REQUEST, the code the next test sends back.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(TextConstants.PICK_IMAGE_REQUEST, pick.requestCode);
    }

    @Test
    @Config(shadows = Pictures.DecodingMedia.class)
    public void pickedPhotoOpensTheCropScreenAndACancelDoesNot() throws Exception {
        Start_Activity activity = launch();
        // A cancelled pick with null data must start nothing.
        activity.onActivityResult(TextConstants.PICK_IMAGE_REQUEST, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        Bitmap photo = Pictures.stripes(40, 30);
        Uri picked = Pictures.png(photo, "picked.png");
        // On OK, the Uri is kept in sourceUri and the decoded bitmap in gallery_, which the crop
        // screen reads.
        activity.onActivityResult(TextConstants.PICK_IMAGE_REQUEST, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, TextConstants.sourceUri);
        assertTrue(TextConstants.gallery_.sameAs(photo));
        assertEquals(Crop_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksToRateOrLeave() {
        Start_Activity activity = launch();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Yes must open a details Uri for the app's own package.
        dialog.findViewById(R.id.rl_yes).performClick();
        assertEquals("market://details?id=com.Apps.Developer.PhotoEditor",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        activity.onBackPressed();
        // Back shows a new dialog; No thanks finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtnothanks).performClick();
        assertTrue(activity.isFinishing());
    }
}
