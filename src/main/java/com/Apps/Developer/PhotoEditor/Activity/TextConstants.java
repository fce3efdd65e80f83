/*
 * Shared request codes, color strings and process-wide mutable statics that carry the picked URI,
 * decoded bitmaps and the current image path between activities; every screen reads the last value
 * any other screen wrote.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.graphics.Bitmap;
import android.net.Uri;

public class TextConstants {

    public static final int REQ_CODE_STICKER = 555;
    public static final int REQ_CODE_TEXT = 444;


    public static final String APP_COLOR_BG_THEME="#616161";
    public static final String COLOR_DEFAULT_LOADER="#D32F2F";

    public static Bitmap gallery_=null;
    public static Bitmap sticker=null;
    public static  Bitmap gallery_bitmap=null;

    public static final int DEFAULT_INTENT = 108;
    public static final int PICK_IMAGE_REQUEST = 120;
    public static int READ_WRITE_PERMISSION =121;

    public static Uri sourceUri= null;
    public static String str_file_path = null;


    public static final String play_store = "Google Play Store";
    public static final String text_path = "text_path";

}
