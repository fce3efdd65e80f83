/*
 * Binds a list of drawable resource ids to list_item views, setting each id directly on the item's
 * image view. It reuses BGAdapter.ViewHolder, so the layout needs its img_item view.
 */
package com.Apps.Developer.PhotoEditor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Apps.Developer.PhotoEditor.R;

import java.util.ArrayList;

/**
 * The photo-lab list of shapes, one item per drawable id, in BGAdapter's item views.
 */
public class MagicBurshAdapter extends RecyclerView.Adapter<BGAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Integer> shapeIds;

    public MagicBurshAdapter(Context context, ArrayList<Integer> shapeIds) {
        this.context = context;
        this.shapeIds = shapeIds;
    }

    @Override
    public BGAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BGAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BGAdapter.ViewHolder holder, int position) {
        // The Integer is unboxed to the resource id that setImageResource loads on each bind.
        holder.image.setImageResource(shapeIds.get(position));
    }

    @Override
    public int getItemCount() {
        return shapeIds.size();
    }
}
