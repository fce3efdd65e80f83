/*
 * Home screen: it loads a Facebook Audience Network native ad, opens the album screen, and on the
 * start button asks for storage write permission before launching an image picker. A picked
 * image's URI and decoded bitmap are stored in TextConstants.sourceUri and gallery_ before
 * Crop_Activity is started, so the next screen can reach the image through those statics rather
 * than the intent. Back shows a dialog whose yes button opens this app's store page and whose
 * no-thanks button closes the screen.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Apps.Developer.PhotoEditor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import java.io.IOException;

public class Start_Activity extends AppCompatActivity {

    ImageView startButton;
    ImageView albumButton;
    private NativeAd nativeAd;

    /**
     * Ties the request made in requestPermission to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_layout);
        showNativeAd();

        startButton = findViewById(R.id.img_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();

            }
        });
        albumButton = findViewById(R.id.img_album);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Album_Activity.class));
            }
        });
    }

    private void showNativeAd() {
        // The placement id comes from string resources; the ad is rendered only once onAdLoaded
        // fires.
        nativeAd = new NativeAd(this, getString(R.string.fb_ntv));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // A failed load is ignored, so the native ad container simply stays empty.
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.LTGRAY)
                        .setTitleTextColor(Color.WHITE)
                        .setButtonColor(Color.CYAN);
                // Rendered at a fixed 300 height with the colors above, then appended to
                // native_ad_container, the only view this code adds there.
                View adView = NativeAdView.render(Start_Activity.this, nativeAd, NativeAdView.Type.HEIGHT_300, viewAttributes);
                LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // The native ad and its listener hold this activity and its views.
        nativeAd.destroy();
        super.onDestroy();
    }

    private void requestPermission() {
        // Before Android M, permissions are granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The picker opens only from the result callback; if write access is already granted
            // the system answers without a prompt and the callback still fires.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else {
            pickImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                // an interrupted request delivers no results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A denial does nothing and shows no message, so tapping the start button
                    // again simply repeats the request.
                    pickImage();
                }
        }
    }

    private void pickImage() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 120 from TextConstants, matched in onActivityResult.
            startActivityForResult(intent, TextConstants.PICK_IMAGE_REQUEST);
        } catch (Exception e) {
            // If no app handles ACTION_PICK, startActivityForResult throws
            // ActivityNotFoundException, which is only logged here, so the tap shows no visible
            // response.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        switch (requestCode) {
            case TextConstants.PICK_IMAGE_REQUEST:
                // A cancelled pick returns without data, so these checks stop it before anything
                // is stored.
                if (requestCode == TextConstants.PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                        && i != null && i.getData() != null) {
                    try {
                        // sourceUri is set before decoding, so if getBitmap throws IOException the
                        // new URI stays stored while gallery_ keeps its older bitmap and
                        // Crop_Activity is not started.
                        TextConstants.sourceUri = i.getData();
                        TextConstants.gallery_ = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), i.getData());
                        // Started only after both statics hold the new image.
                        startActivity(new Intent(getApplicationContext(), Crop_Activity.class));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    @Override
    public void onBackPressed() {
        loadBackDialog();
    }

    private void loadBackDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.back_dialoag_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout rlyes = dialog.findViewById(R.id.rl_yes);
        rlyes.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                final String appPackageName = getApplicationContext().getPackageName();
                // The market scheme opens the store app; the flags start it in its own new
                // document task without keeping it in history.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Fallback when no app handles the market scheme: the same page opened through
                    // the web URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        TextView txtnothanks = dialog.findViewById(R.id.txtnothanks);
        txtnothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only this button closes the start screen; the yes button dismisses the dialog
                // but leaves this activity open.
                finish();
            }
        });
        dialog.show();
    }
}
