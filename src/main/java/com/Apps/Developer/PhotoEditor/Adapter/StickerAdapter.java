package com.Apps.Developer.PhotoEditor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Apps.Developer.PhotoEditor.Pojo.Sticker;
import com.Apps.Developer.PhotoEditor.R;

import java.util.ArrayList;

/**
 * Grid of stickers, one cell showing each sticker's drawable.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Sticker> stickers;

    public StickerAdapter(Context context, ArrayList<Sticker> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.stickerImage.setImageResource(stickers.get(position).getSticker());
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView stickerImage;

        public ViewHolder(View itemView) {
            super(itemView);
            stickerImage = (ImageView) itemView.findViewById(R.id.img_sticker);
        }
    }
}
