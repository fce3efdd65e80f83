/*
 * Shows the image at TextConstants.str_file_path and shares it to WhatsApp, Facebook or a system
 * chooser through a FileProvider URI, with no delete option. It also places a Facebook Audience
 * Network banner and interstitial: both are requested in onCreate, the interstitial again when the
 * back image is tapped, and both are destroyed in onDestroy. System back does nothing here, so the
 * back image is the in-screen way to leave; it also finishes the crop screen held in
 * Crop_Activity's static field.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Apps.Developer.PhotoEditor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;

public class Share_Activity extends Activity implements View.OnClickListener {
    ImageView shareImage;
    ImageView backButton;
    ImageView moreButton;
    ImageView facebookButton;
    ImageView whatsappButton;
    RelativeLayout admobLayout;
    /**
     * Replaced on each fbintertitialads call; onDestroy relies on it being non-null, which holds
     * once onCreate has run.
     */
    InterstitialAd interstitialAd;
    /**
     * Kept so onDestroy can release the banner added in showbnrads.
     */
    AdView bannerAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_share_layout);
        initView();

        // Both ad calls come after setContentView because showbnrads looks up the banner container
        // in this layout.
        fbintertitialads();
        showbnrads();
    }

    private void initView(){
        ImageView ImgBack=findViewById(R.id.img_back);
        ImgBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // When the crop screen's static instance is set it is closed as well, so leaving
                // here does not land back on it.
                if (Crop_Activity.cropActivity!=null) Crop_Activity.cropActivity.finish();
                finish();
                fbintertitialads();
            }
        });
        admobLayout=findViewById(R.id.relative_admob_show);
        backButton=findViewById(R.id.img_back);
        moreButton=findViewById(R.id.txt_more);
        facebookButton=findViewById(R.id.txt_facebook);
        whatsappButton=findViewById(R.id.txt_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        shareImage=findViewById(R.id.img_share);
        // The preview is decoded from the same path the share cases turn into a URI; a file that
        // can't be decoded leaves the view empty.
        Bitmap bitmap=BitmapFactory.decodeFile(TextConstants.str_file_path);
        shareImage.setImageBitmap(bitmap);
    }
    /**
     * Creates a new interstitial on each call, destroying the one before. The listener shows it
     * once loaded, and errors are ignored, so a failed load changes nothing on screen.
     */
    public void fbintertitialads(){
        if (interstitialAd!=null) interstitialAd.destroy();
        interstitialAd=new InterstitialAd(this,getString(R.string.fb_interestitial));
        interstitialAd.loadAd();
        interstitialAd.show();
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
    }
    /**
     * Adds a new 320x50 banner view to fb_bnr_container on each call, so two calls would stack two
     * banners; onCreate calls it once.
     */
    public void showbnrads(){
        LinearLayout fban=findViewById(R.id.fb_bnr_container);
        bannerAdView=new com.facebook.ads.AdView(this,getString(R.string.fb_bnr), com.facebook.ads.AdSize.BANNER_320_50);
        fban.addView(bannerAdView);
        bannerAdView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases both ads, which hold this activity; this also covers the interstitial that the
        // back image requests after finishing.
        interstitialAd.destroy();
        bannerAdView.destroy();
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // The URI is built on every click before the case is known, and needs a non-null
        // str_file_path inside a root the package-name-plus-.provider FileProvider is configured
        // for; otherwise getUriForFile throws.
        Uri uri=FileProvider.getUriForFile(this,getPackageName()+".provider",new File(TextConstants.str_file_path));
        Intent sendIntent=new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_TEXT,"");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        switch (v.getId()){
            case R.id.img_back:
                startActivity(new Intent(getApplicationContext(),Start_Activity.class));
                finish();
                break;
            case R.id.txt_whatsapp:
                if (uri!=null){
                    try {
                        // setPackage sends only to WhatsApp; when it is missing, startActivity
                        // throws ActivityNotFoundException and the catch shows a toast instead.
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    } catch (Exception e) {
                        Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast toast=Toast.makeText(this,"No Image Search Found..",Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.txt_facebook:
                if (uri!=null){
                    try {
                        // Same pattern as the WhatsApp case, aimed at the Facebook app's package.
                        sendIntent.setPackage("com.facebook.katana");
                        startActivity(sendIntent);
                    } catch (Exception e) {
                        Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast toast=Toast.makeText(this,"No Image Sourch Found..",Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.txt_more:
                shareBitmap();
                break;
        }
    }

    /**
     * Goes through a chooser titled Share Via instead of a fixed app, with the type set to
     * image/png and a new-task flag.
     */
    @SuppressLint("WrongConstant")
    private void shareBitmap(){
        Uri bmpUri = FileProvider.getUriForFile(this,getPackageName()+".provider",new File(TextConstants.str_file_path));
        if (bmpUri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/png");
            startActivity(Intent.createChooser(shareIntent, "Share Via"));
        } else {
            Toast toast=Toast.makeText(this,"No Image Sourch Found..",Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Left empty so the system back key is swallowed and the screen stays until the back image is
     * tapped or a share leaves it.
     */
    @Override
    public void onBackPressed(){
    }
}
