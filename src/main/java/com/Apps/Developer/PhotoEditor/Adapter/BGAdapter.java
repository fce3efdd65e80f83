/*
 * Binds a list of BgModel entries to inflated list_item views, showing each entry's drawable in
 * the item's image view. The nested ViewHolder is also used by the album, shape and sticker
 * adapters.
 */
package com.Apps.Developer.PhotoEditor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Apps.Developer.PhotoEditor.Pojo.BgModel;
import com.Apps.Developer.PhotoEditor.R;

import java.util.ArrayList;

/**
 * The editor's list of background pictures, one item per BgModel.
 */
public class BGAdapter extends RecyclerView.Adapter<BGAdapter.ViewHolder> {
    private Context context;
    private ArrayList<BgModel> bgModels;

    public BGAdapter(Context context, ArrayList<BgModel> bgModels) {
        this.context = context;
        // The caller's list is kept by reference, so changes to it show after
        // notifyDataSetChanged.
        this.bgModels = bgModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageResource(bgModels.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return bgModels.size();
    }

    /**
     * Static, so the other adapters can create it without a BGAdapter instance; img_item is looked
     * up once per inflated view, not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_item);
        }
    }
}
