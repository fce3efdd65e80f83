package com.Apps.Developer.PhotoEditor.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Apps.Developer.PhotoEditor.R;

import java.util.ArrayList;

/**
 * Shows the pictures at the given paths as small thumbnails. It keeps the caller's list, so
 * changes made to it show after notifyDataSetChanged.
 */
public class AlbumsAdapter extends RecyclerView.Adapter<BGAdapter.ViewHolder> {
    /**
     * A thumbnail's longer side is decoded to between this and twice this, in pixels (or the
     * picture's own size when smaller).
     */
    private static final int THUMB_SIZE = 200;
    Context context;
    ArrayList<String> filePaths;

    public AlbumsAdapter(Context context, ArrayList<String> filePaths) {
        this.context = context;
        this.filePaths = filePaths;
    }

    @Override
    public BGAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BGAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BGAdapter.ViewHolder holder, int position) {
        holder.image.setImageBitmap(decodeThumbnail(filePaths.get(position)));
    }

    @Override
    public int getItemCount() {
        return filePaths.size();
    }

    /**
     * Reads only the size first, then decodes with the largest power-of-two sample size that keeps
     * the longer side at least THUMB_SIZE. Returns null for a file that can't be decoded.
     */
    private static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= THUMB_SIZE || options.outHeight / (sampleSize * 2) >= THUMB_SIZE) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
