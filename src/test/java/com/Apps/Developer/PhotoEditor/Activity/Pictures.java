/*
 * Shared helpers for the tests: a striped test picture, an editor started on one, PNG files
 * exposed as file Uris, the bitmap inside an ImageView, and hand-built touch events. DecodingMedia
 * is a shadow that tests turn on with @Config, so that pick results decode the real file.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.util.reflector.Reflector.reflector;

/** Pictures and touches that the tests make. */
final class Pictures {

    /**
     * Robolectric answers MediaStore.Images.Media.getBitmap with a blank 100 x 100 bitmap; this
     * shadow lets the framework's own method decode the picked file.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // @Direct makes the reflector call the framework method itself, not this shadow, so
            // the call doesn't come back here.
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    /** Columns of red and blue, one pixel wide, so that any blur changes every pixel. */
    static Bitmap stripes(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Even columns are red; odd columns are blue graded by row as 255 * y / height in
                // integer math. With height 10, row 5 gives 127 and row 0 gives black.
                bitmap.setPixel(x, y, x % 2 == 0 ? Color.RED : Color.rgb(0, 0, 255 * y / height));
            }
        }
        return bitmap;
    }

    static Edit_Activity editor() {
        // Set before the build because the editor shows this bitmap once it is created.
        TextConstants.gallery_bitmap = stripes(60, 40);
        return Robolectric.buildActivity(Edit_Activity.class).setup().get();
    }

    static Uri png(Bitmap bitmap, String name) throws IOException {
        // Written to the app's cache dir and returned as a file: Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    static Bitmap shown(ImageView view) {
        // Works only for views holding a BitmapDrawable; a null drawable throws.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** A touch event with one pointer per x, y pair. */
    static MotionEvent touch(int action, float... xy) {
        // Integer division drops an odd trailing coordinate.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indexes, so pointer i has id i.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, precision is 1, and the meta, button, device, edge, source
        // and flag values are 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
