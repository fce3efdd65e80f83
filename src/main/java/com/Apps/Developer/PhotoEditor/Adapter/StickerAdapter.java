/*
 * Shows a list of Sticker entries as images in list_item views, each cell loading the drawable id
 * that getSticker returns. Holders come from BGAdapter's ViewHolder, and the list passed in is
 * held by reference, so edits to it appear after a notify call.
 */
package com.Apps.Developer.PhotoEditor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Apps.Developer.PhotoEditor.Pojo.Sticker;
import com.Apps.Developer.PhotoEditor.R;

import java.util.ArrayList;

/**
 * Grid of stickers, one cell showing each sticker's drawable, in BGAdapter's item views.
 */
public class StickerAdapter extends RecyclerView.Adapter<BGAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Sticker> stickers;

    public StickerAdapter(Context context, ArrayList<Sticker> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public BGAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BGAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BGAdapter.ViewHolder holder, int position) {
        holder.image.setImageResource(stickers.get(position).getSticker());
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so an empty list gives an empty grid.
        return stickers.size();
    }
}
