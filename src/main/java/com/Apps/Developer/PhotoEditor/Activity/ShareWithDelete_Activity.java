/*
 * Shows the image at TextConstants.str_file_path and shares it to WhatsApp, Facebook or a system
 * chooser through a FileProvider URI, or deletes it after a confirmation dialog. A successful
 * delete also removes the entry at Album_Activity.postion_of_image from Album_Activity's static
 * path list and refreshes its static adapter, so those statics must describe this same file before
 * this screen opens. Every action reads the static path at click time.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Apps.Developer.PhotoEditor.R;

import java.io.File;

public class ShareWithDelete_Activity extends Activity implements View.OnClickListener {
    ImageView shareImage;
    ImageView backButton;
    ImageView moreButton;
    ImageView facebookButton;
    ImageView whatsappButton;
    RelativeLayout admobLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.only_share_with_jp_layout);
        initView();
    }
    private void initView(){
        // The delete layout only opens the confirmation dialog; nothing is removed until its yes
        // button is tapped.
        RelativeLayout RlDelete=findViewById(R.id.rl_delete);
        RlDelete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                loadDelete();
            }
        });
        ImageView ImgBack=findViewById(R.id.img_back);
        // The back image just finishes, returning to whatever screen started this one.
        ImgBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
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
        // The preview is decoded from the same path that sharing and deletion use; if the file
        // can't be decoded, decodeFile returns null and the image view stays empty.
        Bitmap bitmap=BitmapFactory.decodeFile(TextConstants.str_file_path);
        shareImage.setImageBitmap(bitmap);
    }

    private void loadDelete(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_file_dialog_layout);
        // Transparent window background so only the dialog layout's own shapes show around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout rlyes= dialog.findViewById(R.id.rl_yes);
        rlyes.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The file is deleted first, and the album list is touched only when delete
                // returns true, so a failed delete leaves the album list and the file in step.
                File file = new File(TextConstants.str_file_path);
                boolean deleted = file.delete();
                if (deleted)
                {
                    // Removes by stored position, so that position must still point at this same
                    // file in the album's list when the delete runs.
                    Album_Activity.arrayList_file_path.remove(Album_Activity.postion_of_image);
                    Album_Activity.albumsAdapter.notifyDataSetChanged();
                    Toast toast=Toast.makeText(ShareWithDelete_Activity.this,"Delete Image Successfully..",Toast.LENGTH_SHORT);
                    toast.show();
                    // Only a successful delete leaves the screen; on failure the user stays here
                    // with the image still shown.
                    finish();
                } else {
                    Toast toast=Toast.makeText(ShareWithDelete_Activity.this,"Delete image not successfully..",Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        TextView txtnothanks = dialog.findViewById(R.id.txtnothanks);
        txtnothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                // Declining closes this screen as well, not just the dialog.
                finish();
            }
        });
        dialog.show();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // The URI is built on every click before the case is known; it needs str_file_path to be
        // non-null and inside a path the FileProvider with authority package name plus .provider
        // is configured for, or getUriForFile throws.
        Uri uri=FileProvider.getUriForFile(this,getPackageName()+".provider",new File(TextConstants.str_file_path));
        Intent sendIntent=new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_TEXT,"");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_whatsapp:

                if (uri!=null){
                    try {
                        // setPackage limits the send to that one app; if it is not installed,
                        // startActivity throws ActivityNotFoundException, which lands in the catch
                        // and shows the toast.
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    } catch (Exception e) {
                        Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast toast=Toast.makeText(this,"No Image Sourch Found..",Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.txt_facebook:
                if (uri!=null){
                    try {
                        // Same as the WhatsApp case, aimed at the Facebook app's package.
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
     * Unlike the app-specific cases, this goes through a system chooser titled Share Via, with the
     * type fixed to image/png and a new-task flag.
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

}
