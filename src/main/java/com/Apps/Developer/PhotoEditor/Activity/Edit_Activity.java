/*
 * Lets the user build a layered picture and save it as a JPEG. The layers are a blurred copy of
 * the shared gallery bitmap on a movable view, a background from the bundled images or none, a
 * front image showing the photo or a picked shape that can be tinted, and bitmap stickers from the
 * text and sticker screens. Clicks registered in onclicklistener go through onClick, which swaps
 * tool panels against the main frame; onBackPressed closes whichever panel is open before leaving.
 * State crosses screens through static fields on TextConstants. gallery_bitmap must be set before
 * this screen starts, sticker is read when the sticker screen returns, and str_file_path receives
 * the saved file.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.Apps.Developer.PhotoEditor.Adapter.BGAdapter;
import com.Apps.Developer.PhotoEditor.Adapter.MagicBurshAdapter;
import com.Apps.Developer.PhotoEditor.Blur.Blur;
import com.Apps.Developer.PhotoEditor.ItemClickSupport.ItemClickSupport;
import com.Apps.Developer.PhotoEditor.MyTouch.MultiTouchListener;
import com.Apps.Developer.PhotoEditor.Pojo.BgModel;
import com.Apps.Developer.PhotoEditor.R;
import com.Apps.Developer.PhotoEditor.stickerview.StickerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Edit_Activity extends Activity implements View.OnClickListener {

    /**
     * Request code for the storage permission prompt; only a grant returned under this code leads
     * on to the image picker.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;
    /**
     * Replaced by a fresh instance on each fbint call; its listener shows the ad as soon as it
     * loads.
     */
    private InterstitialAd interstitialAd;
    /**
     * backgroundImage holds the bundled background, bgImageView the blurred gallery bitmap, and
     * frontImage the sharp photo or a shape. yesImage, doneImage and seekBarDoneImage close the
     * shape, background and blur panels.
     */
    ImageView backgroundImage, frontImage, yesImage, doneImage, seekBarDoneImage, bgImageView;
    /**
     * mainFrameLayout is hidden while a tool panel is open and shown again when the panel closes.
     * screenShotLayout is the view rendered on save and the parent of every sticker.
     */
    RelativeLayout backLayout, mainFrameLayout, galleryLayout, bgClickLayout, blurLayout, photoLabLayout, saveLayout, bgLayout, photoLabClickLayout, noneLayout, screenShotLayout, textLayout, stickerLayout, colorLayout, seekBarLayout;
    SeekBar blurSeekBar;
    RecyclerView photoLabRecyclerView, bgRecyclerView;
    /**
     * Filled from customShapeIds in order, so a position in the shape list is also an index into
     * this list.
     */
    ArrayList<Integer> brushEffectIds = new ArrayList<>();
    /**
     * One model per entry of bgImageIds, rebuilt by loadBg; click positions index it directly.
     */
    ArrayList<BgModel> bgModels = new ArrayList<>();
    /**
     * blurRadius is used for every redraw of the blurred layer, both after a seek-bar drag and
     * after a new gallery pick. selectedColor is the color the picker opens on.
     */
    int selectedColor = -1, blurRadius = 1;
    String photoFolderPath;
    File photoFolder;
    /**
     * Every sticker currently in screenShotLayout, so all of them can be taken out of edit mode at
     * once; deleting a sticker removes it here too.
     */
    private ArrayList<View> mViews;
    /**
     * The sticker last put in edit mode, or null before the first sticker is added.
     */
    private StickerView mCurrentView;
    /**
     * Drawable ids offered in the background list, in display order.
     */
    int bgImageIds[] = {R.drawable.image1, R.drawable.image2, R.drawable.image3, R.drawable.image4, R.drawable.image5, R.drawable.image6, R.drawable.image7, R.drawable.image8, R.drawable.image9, R.drawable.image10, R.drawable.image11, R.drawable.image13, R.drawable.image14};
    /**
     * Drawable ids offered in the shape list; a tapped shape replaces the front image.
     */
    int customShapeIds[] = {R.drawable.customshape1, R.drawable.customshape2, R.drawable.customshape3, R.drawable.customshape4, R.drawable.customshape5, R.drawable.customshape6, R.drawable.customshape7, R.drawable.customshape8, R.drawable.customshape9, R.drawable.customshape10, R.drawable.customshape11, R.drawable.customshape12, R.drawable.customshape13, R.drawable.customshape14, R.drawable.customshape15, R.drawable.customshape16, R.drawable.customshape17, R.drawable.customshape18, R.drawable.customshape19, R.drawable.customshape20};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because only one permission is requested; a denial, or
        // an empty result from a cancelled prompt, does nothing.
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_editing_layout);
        // initBind must run after setContentView, since every findViewById in it resolves against
        // that layout.
        initBind();
        mViews = new ArrayList<>();
    }

    private void initBind() {
        // photoFolderPath and photoFolder name the same folder; mkdirs creates it with any parents
        // and simply returns false if it already exists.
        photoFolderPath = Environment.getExternalStorageDirectory().toString() + "/Photo_lab_effect/";
        photoFolder = new File(Environment.getExternalStorageDirectory(), "Photo_lab_effect/");
        photoFolder.mkdirs();
        backgroundImage = findViewById(R.id.img_image_background);
        noneLayout = findViewById(R.id.rl_none);
        // Tapping none clears only the background image; the blurred and front layers stay.
        noneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundImage.setImageBitmap(null);
            }
        });
        colorLayout = findViewById(R.id.rl_color);
        saveLayout = findViewById(R.id.rl_save);
        backLayout = findViewById(R.id.rl_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        blurSeekBar = findViewById(R.id.seekBar);
        seekBarDoneImage = findViewById(R.id.img_done_seek_bar);
        seekBarLayout = findViewById(R.id.rl_seek_bar);
        frontImage = findViewById(R.id.img_image_front);
        screenShotLayout = findViewById(R.id.rl_screen_shot);
        bgImageView = findViewById(R.id.img_image_bg);
        mainFrameLayout = findViewById(R.id.rl_main_frame);
        galleryLayout = findViewById(R.id.rl_gallery);
        bgClickLayout = findViewById(R.id.rl_bg_click);
        blurLayout = findViewById(R.id.rl_blur);
        photoLabLayout = findViewById(R.id.rl_photo_lab);
        stickerLayout = findViewById(R.id.rl_sticker);
        textLayout = findViewById(R.id.rl_text);
        bgLayout = findViewById(R.id.rl_bg);
        photoLabClickLayout = findViewById(R.id.rl_photo_lab_click);
        photoLabRecyclerView = findViewById(R.id.recyler_view_photo_lab);
        bgRecyclerView = findViewById(R.id.recyler_view_bg);
        bgImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                resetFocousofStiker();
                return false;
            }
        });
        yesImage = findViewById(R.id.img_yes);
        doneImage = findViewById(R.id.img_done);
        showBrushEffects();
        onclicklistener();
        loadBg();
        // The first draw blurs TextConstants.gallery_bitmap at the default radius of 1 and shows
        // the same bitmap sharp on the front layer, so the opening screen must have set it.
        updateBitmap(Blur.fastblur(this.getApplicationContext(), TextConstants.gallery_bitmap, blurRadius));
        loadFrontBitmap(TextConstants.gallery_bitmap);
    }

    private void loadBg() {
        // Clearing first keeps bgModels aligned with bgImageIds when the list is rebuilt, so
        // position n always maps to bgImageIds[n].
        bgModels.clear();
        for (int bimage : bgImageIds) {
            BgModel bgModel = new BgModel();
            bgModel.setImage(bimage);
            bgModels.add(bgModel);
        }
        BGAdapter bgAdapter = new BGAdapter(this.getApplicationContext(), bgModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bgRecyclerView.setItemAnimator(new DefaultItemAnimator());
        bgRecyclerView.setLayoutManager(layoutManager);
        bgRecyclerView.setAdapter(bgAdapter);
        // A tapped item decodes its drawable at full resource size and shows it as the background;
        // the blurred and front layers are not touched.
        ItemClickSupport.addTo(bgRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                backgroundImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), bgModels.get(position).getImage()));
            }
        });
    }

    private void onclicklistener() {
        galleryLayout.setOnClickListener(this);
        bgClickLayout.setOnClickListener(this);
        blurLayout.setOnClickListener(this);
        photoLabLayout.setOnClickListener(this);
        stickerLayout.setOnClickListener(this);
        textLayout.setOnClickListener(this);
        yesImage.setOnClickListener(this);
        doneImage.setOnClickListener(this);
        bgImageView.setOnTouchListener(new MultiTouchListener());
        seekBarDoneImage.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The radius is one more than the progress, so progress 0 gives 1 and progress 24
                // gives 25.
                blurRadius = progress + 1;
                if (blurRadius == 0) {
                    blurRadius = 2;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The blur is recomputed only when the thumb is released. It always starts from
                // the unblurred TextConstants.gallery_bitmap, so repeated drags never stack blur
                // on blur.
                updateBitmap(Blur.fastblur(getApplicationContext(), TextConstants.gallery_bitmap, blurRadius));
            }
        });
    }

    /**
     * Each call builds and loads a new interstitial ad, and its listener shows it once loading
     * finishes; errors, dismissals and clicks are ignored. Called when leaving the shape panel and
     * when opening the sticker screen.
     */
    public void fbint() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interestitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Replaces the movable blurred layer; callers pass a freshly blurred copy, not the shared
     * gallery bitmap itself.
     */
    private void updateBitmap(Bitmap blurred) {
        bgImageView.setImageBitmap(blurred);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Each case swaps a tool panel with the main frame, opens a picker or another screen, or
        // saves. Done buttons hide their panel and show the main frame; opening a panel does the
        // reverse.
        switch (view.getId()) {
            case R.id.img_done:
                bgLayout.setVisibility(View.INVISIBLE);
                mainFrameLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.img_done_seek_bar:
                seekBarLayout.setVisibility(View.INVISIBLE);
                mainFrameLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.img_yes:
                // The ad load starts first, then all stickers leave edit mode before the shape
                // panel closes.
                fbint();
                hideAllViews();
                photoLabClickLayout.setVisibility(View.INVISIBLE);
                mainFrameLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_bg_click:
                bgLayout.setVisibility(View.VISIBLE);
                mainFrameLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_blur:
                seekBarLayout.setVisibility(View.VISIBLE);
                mainFrameLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_color:
                LoadColor();
                break;
            case R.id.rl_gallery:
                requestPermission();
                break;
            case R.id.rl_photo_lab:
                mainFrameLayout.setVisibility(View.INVISIBLE);
                photoLabClickLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_save:
                // Focus is cleared before capture so the current sticker is rendered without its
                // edit state.
                resetFocousofStiker();
                screenShotLayout.setDrawingCacheEnabled(true);
                // createBitmap copies the drawing cache because disabling the cache on the next
                // line can release it; the copy remains valid after that.
                Bitmap bitmap = Bitmap.createBitmap(screenShotLayout.getDrawingCache());
                screenShotLayout.setDrawingCacheEnabled(false);
                try {
                    // The file name is the current time in whole seconds followed by .jpg, written
                    // into the Photo_lab_effect folder.
                    File f = store(bitmap, Long.valueOf(System.currentTimeMillis() / 1000).toString() + ".jpg", getMainDirectoryName(this));
                    Log.d("Tag", String.valueOf(f));
                    // The saved path is passed on through this shared field; the share intent
                    // itself carries no extras.
                    TextConstants.str_file_path = String.valueOf(f);
                    Intent share = new Intent(this, Share_Activity.class);
                    startActivityForResult(share, 37);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_sticker:
                fbint();
                resetFocousofStiker();
                // The chosen sticker comes back through TextConstants.sticker and is added in
                // onActivityResult under REQ_CODE_STICKER.
                Intent i = new Intent(this, Select_Sticker_Activity.class);
                startActivityForResult(i, TextConstants.REQ_CODE_STICKER);
                break;
            case R.id.rl_text:
                resetFocousofStiker();
                // A text result returns an image file path under TextConstants.text_path, which
                // onActivityResult decodes into a sticker.
                Intent j = new Intent(this, SelectText_Activity.class);
                startActivityForResult(j, TextConstants.REQ_CODE_TEXT);
                break;
        }
    }

    private void LoadColor() {
        // The flower wheel at density 12 opens on selectedColor. Only the ok button applies a
        // color; live selections and cancel change nothing.
        ColorPickerDialogBuilder.with(Edit_Activity.this).setTitle("Choose color").initialColor(selectedColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
            }
        }).setPositiveButton("ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                tintFrontImage(selectedColor);
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).build().show();
    }

    private void tintFrontImage(int selectedColor) {
        // setColorFilter with a single color uses SRC_ATOP mode, so the color covers the visible
        // pixels while the image's transparent areas stay transparent.
        frontImage.setColorFilter(selectedColor);
    }

    public static File getMainDirectoryName(Context context) {
        // mkdir creates only the last folder level, and the log line appears only when that
        // creation succeeds. The File is returned whether or not the folder exists.
        File mainDir = new File(Environment.getExternalStorageDirectory(), "Photo_lab_effect");
        if (!mainDir.exists() && mainDir.mkdir())
            Log.e("Create Directory", "Main Directory Created : " + mainDir);
        return mainDir;
    }

    /**
     * Returns the written File. A failed write is printed and rethrown unchecked, so the caller
     * opens no share screen for it; the stream is closed either way.
     */
    public static File store(Bitmap bm, String fileName, File saveFilePath) {
        // The folder is rebuilt from the absolute path and created with any parents; the mkdirs
        // result is not checked, so a failure shows up as the open error below.
        File dir = new File(saveFilePath.getAbsolutePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(saveFilePath.getAbsolutePath(), fileName);
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            // JPEG at quality 85 keeps no alpha channel, so any transparency in the capture is not
            // preserved.
            bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return file;
    }

    private void requestPermission() {
        // From API 23 on, storage access is granted at run time, so the picker opens from
        // onRequestPermissionsResult; older versions open it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else {
            pickImage();
        }
    }

    private void pickImage() {
        try {
            // Picks from the external images collection; the chosen content URI returns under
            // PICK_IMAGE_REQUEST. A missing picker app is caught and logged.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, TextConstants.PICK_IMAGE_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBrushEffects() {
        for (int shape : customShapeIds) {
            brushEffectIds.add(shape);
        }
        MagicBurshAdapter magicBurshAdapter = new MagicBurshAdapter(this, brushEffectIds);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        photoLabRecyclerView.setItemAnimator(new DefaultItemAnimator());
        photoLabRecyclerView.setLayoutManager(layoutManager);
        photoLabRecyclerView.setAdapter(magicBurshAdapter);
        ItemClickSupport.addTo(photoLabRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Stickers leave edit mode, then the front image is replaced by the tapped shape
                // decoded from its drawable id. The gallery photo stays off the front layer until
                // a new pick.
                hideAllViews();
                frontImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), brushEffectIds.get(position)));
            }
        });
    }

    public void hideAllViews() {
        // Each entry is a StickerView added by initBitmapofStiker, so the cast holds.
        for (View view : mViews) {
            ((StickerView) view).setInEdit(false);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // Panels are checked in a fixed order and only the first visible one is closed; the
        // activity exits only when none is shown.
        if (photoLabClickLayout.getVisibility() == View.VISIBLE) {
            photoLabClickLayout.setVisibility(View.INVISIBLE);
            mainFrameLayout.setVisibility(View.VISIBLE);
            hideAllViews();
        } else if (bgLayout.getVisibility() == View.VISIBLE) {
            bgLayout.setVisibility(View.INVISIBLE);
            mainFrameLayout.setVisibility(View.VISIBLE);
        } else if (seekBarLayout.getVisibility() == View.VISIBLE) {
            seekBarLayout.setVisibility(View.INVISIBLE);
            mainFrameLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    public void initBitmapofStiker(Bitmap sticker) {
        if (sticker != null) {
            try {
                // Each sticker fills the screenshot layout and is added to mViews, then becomes
                // the sticker in edit mode. Any failure while building it is dropped silently.
                final StickerView stickerView = new StickerView(this);
                stickerView.setBitmap(sticker);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // Deletion removes the sticker from both mViews and the layout, so
                        // hideAllViews never reaches a detached view.
                        mViews.remove(stickerView);
                        screenShotLayout.removeView(stickerView);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // Moves edit mode to the touched sticker. mCurrentView is already set
                        // because setCurrentEdit ran when the first sticker was added.
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        mCurrentView.setInEdit(true);
                    }

                    @Override
                    public void onTop(StickerView stickerView) {
                    }
                });
                // Stickers go into the screenshot layout so they are part of the saved image.
                screenShotLayout.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                mViews.add(stickerView);
                setCurrentEdit(stickerView);
            } catch (Exception e) {
            }
        }
    }

    private void setCurrentEdit(StickerView stickerView) {
        try {
            // The previous sticker loses edit mode before the new one gains it, so this path
            // leaves one sticker editing at a time.
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            mCurrentView = stickerView;
            stickerView.setInEdit(true);
        } catch (Exception e) {
        }
    }

    public void resetFocousofStiker() {
        // mCurrentView stays set, so a later onEdit can still clear it.
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, by the request code of the startActivityForResult
        // call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TextConstants.REQ_CODE_TEXT:
                    // The extra must be present and non-empty. A file that fails to decode gives a
                    // null bitmap and adds nothing.
                    if (data != null && data.getExtras() != null && data.getExtras().containsKey(TextConstants.text_path)) {
                        String text_path = data.getStringExtra(TextConstants.text_path);
                        if (text_path != null && text_path.length() != 0) {
                            try {
                                Bitmap bmp = BitmapFactory.decodeFile(text_path);
                                if (bmp != null) {
                                    Log.d("Tag", ".............." + bmp.getHeight());
                                    initBitmapofStiker(bmp);
                                }
                            } catch (Exception e) {
                            }
                        }
                        return;
                    }
                    // without a text path, falls through to add the selected sticker
                case TextConstants.REQ_CODE_STICKER:
                    if (TextConstants.sticker != null) {
                        initBitmapofStiker(TextConstants.sticker);
                    }
                    break;
                case TextConstants.PICK_IMAGE_REQUEST:
                    if (requestCode == TextConstants.PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
                        try {
                            // The new image replaces the shared bitmap, so later blur changes
                            // start from it. It is reblurred at the current radius and shown sharp
                            // on the front layer, replacing any shape.
                            TextConstants.gallery_bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                            updateBitmap(Blur.fastblur(this.getApplicationContext(), TextConstants.gallery_bitmap, blurRadius));
                            loadFrontBitmap(TextConstants.gallery_bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    private void loadFrontBitmap(Bitmap gallery_bitmap) {
        frontImage.setImageBitmap(gallery_bitmap);
    }

    /**
     * Fits the bitmap inside a maxImageSize square while keeping its aspect ratio, and can enlarge
     * as well as shrink. For example, 2000x1000 with 500 gives ratio min(0.25, 0.5)=0.25 and a
     * 500x250 result, while 100x50 gives ratio 5 and the same 500x250. filter turns on bilinear
     * filtering.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }
}
