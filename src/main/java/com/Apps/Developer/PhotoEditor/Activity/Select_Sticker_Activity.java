/*
 * Shows a four-column grid of sticker drawables taken from one of three fixed id arrays, starting
 * with the bm set, and lets the three category layouts swap which array fills the shared stickers
 * list. Tapping a cell decodes that drawable into the static TextConstants.sticker, sets RESULT_OK
 * with an empty Intent and finishes, so the caller gets the bitmap only through that static field.
 * The back layout and the system back both report RESULT_CANCELED.
 */
package com.Apps.Developer.PhotoEditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.Apps.Developer.PhotoEditor.Adapter.StickerAdapter;
import com.Apps.Developer.PhotoEditor.ItemClickSupport.ItemClickSupport;
import com.Apps.Developer.PhotoEditor.Pojo.Sticker;
import com.Apps.Developer.PhotoEditor.R;

import java.util.ArrayList;

public class Select_Sticker_Activity extends Activity implements View.OnClickListener {
    /**
     * Shared by all three loaders: each clears and refills it, and the click handlers index it by
     * grid position, so position i is always the i-th id of the category loaded last.
     */
    ArrayList<Sticker> stickers=new ArrayList<>();

    RecyclerView stickerList;
    RelativeLayout birthLayout;
    RelativeLayout loveLayout;
    RelativeLayout bmLayout;
    RelativeLayout backLayout;

    /**
     * Grid order follows array order; 24 ids, so the birth grid fills exactly 6 rows of 4.
     */
    int[] birthStickerIds={R.drawable.birth1,R.drawable.birth2,R.drawable.birth3,
            R.drawable.birth4,R.drawable.birth5,R.drawable.birth6,R.drawable.birth7,
            R.drawable.birth8,R.drawable.birth9,R.drawable.birth10,R.drawable.birth14,
            R.drawable.birth15,R.drawable.birth16,R.drawable.birth17,R.drawable.birth18,
            R.drawable.birth19,R.drawable.birth20,R.drawable.birth21,R.drawable.birth22,
            R.drawable.birth23,R.drawable.birth24,R.drawable.birth25,R.drawable.birth26,R.drawable.birth27};
    /**
     * 24 ids, also 6 full rows of 4; this is the set initView shows first.
     */
    int[] bmStickerIds={R.drawable.stick_bw_1,R.drawable.stick_bw_2,R.drawable.stick_bw_3,
            R.drawable.stick_bw_4,R.drawable.stick_bw_5,R.drawable.stick_bw_6,R.drawable.stick_bw_7,
            R.drawable.stick_bw_8,R.drawable.stick_bw_9,R.drawable.stick_bw_10,R.drawable.stick_bw_11,
            R.drawable.stick_bw_12,R.drawable.stick_bw_13,R.drawable.stick_bw_14,R.drawable.stick_bw_15,
            R.drawable.stick_bw_16,R.drawable.stick_bw_17,R.drawable.stick_bw_18,R.drawable.stick_bw_19,
            R.drawable.stick_bw_20,R.drawable.stick_bw_21,R.drawable.stick_bw_22,R.drawable.stick_bw_23,R.drawable.stick_bw_24};
    /**
     * 22 ids, giving 5 full rows of 4 plus a sixth row holding 2 cells.
     */
    int[] loveStickerIds={R.drawable.stick_love_1,R.drawable.stick_love_2,R.drawable.stick_love_3,
            R.drawable.stick_love_4,R.drawable.stick_love_5,R.drawable.stick_love_6,R.drawable.stick_love_7,
            R.drawable.stick_love_8,R.drawable.stick_love_9,R.drawable.stick_love_10,R.drawable.stick_love_11,
            R.drawable.stick_love_12,R.drawable.stick_love_13,R.drawable.stick_love_14,R.drawable.stick_love_15,
            R.drawable.stick_love_16,R.drawable.stick_love_17,R.drawable.stick_love_18,R.drawable.stick_love_19,
            R.drawable.stick_love_20,R.drawable.stick_love_21,R.drawable.stick_love_22};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_layout);
        initView();
    }

    /**
     * Looks up the views from sticker_layout, which onCreate has already set, then attaches
     * listeners and fills the grid so the screen opens with the bm set showing.
     */
    private void initView(){
        birthLayout=findViewById(R.id.rl_sticker_birth);
        loveLayout=findViewById(R.id.rl_sticker_love);
        bmLayout=findViewById(R.id.rl_sticker_bm);
        backLayout=findViewById(R.id.rl_back);
        stickerList=findViewById(R.id.recyler_view_sticker);
        onClickListener();
        loadStickerBm();
    }
    private void onClickListener(){
        backLayout.setOnClickListener(this);
        bmLayout.setOnClickListener(this);
        loveLayout.setOnClickListener(this);
        birthLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four layouts wired in onClickListener reach this; each category layout reloads
        // the grid, while back ends the screen.
        switch (v.getId()){
            case R.id.rl_back:
                // The caller gets a cancel and TextConstants.sticker is left unchanged.
                setResult(RESULT_CANCELED);
                finish();
                break;

            case R.id.rl_sticker_birth:
                loadStickerBirth();
                break;
            case R.id.rl_sticker_bm:
                loadStickerBm();
                break;
            case R.id.rl_sticker_love:
                loadStickerLove();
                break;
            default:
                break;
        }
    }

    private void loadStickerBm(){
        // Clearing first keeps categories from mixing: without it, tapping love after bm would
        // give 46 items with the 24 bm stickers still at positions 0 to 23.
        stickers.clear();
        for (int i=0;i<bmStickerIds.length;i++){
            Sticker sticker=new Sticker();
            sticker.setSticker(bmStickerIds[i]);
            stickers.add(sticker);
        }
        // A fresh adapter and a 4-column vertical grid are set on every category switch, replacing
        // the previous adapter on the same RecyclerView.
        StickerAdapter stickerAdapter=new StickerAdapter(getApplicationContext(),stickers);
        GridLayoutManager gm = new GridLayoutManager(this, 4, OrientationHelper.VERTICAL, false);
        stickerList.setItemAnimator(new DefaultItemAnimator());
        stickerList.setLayoutManager(gm);
        stickerList.setAdapter(stickerAdapter);
        ItemClickSupport.addTo(stickerList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Position maps straight into stickers; for example tapping the sixth cell of the
                // bm grid gives position 5, whose id is R.drawable.stick_bw_6, and that resource
                // is decoded here.
                TextConstants.sticker = BitmapFactory.decodeResource(getResources(),stickers.get(position).getSticker());
                // The result Intent carries nothing; the chosen sticker travels only in
                // TextConstants.sticker, written just above and before finish.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        });
    }
    /**
     * Same steps as loadStickerBm, over the 22 love ids.
     */
    private void loadStickerLove(){
        stickers.clear();
        for (int i=0;i<loveStickerIds.length;i++){
            Sticker sticker=new Sticker();
            sticker.setSticker(loveStickerIds[i]);
            stickers.add(sticker);
        }
        StickerAdapter stickerAdapter=new StickerAdapter(getApplicationContext(),stickers);
        GridLayoutManager gm = new GridLayoutManager(this, 4, OrientationHelper.VERTICAL, false);
        stickerList.setItemAnimator(new DefaultItemAnimator());
        stickerList.setLayoutManager(gm);
        stickerList.setAdapter(stickerAdapter);
        ItemClickSupport.addTo(stickerList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                TextConstants.sticker = BitmapFactory.decodeResource(getResources(),stickers.get(position).getSticker());
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        });
    }
    /**
     * Same steps as loadStickerBm, over the 24 birth ids.
     */
    private void loadStickerBirth(){
        stickers.clear();
        for (int i=0;i<birthStickerIds.length;i++){
            Sticker sticker=new Sticker();
            sticker.setSticker(birthStickerIds[i]);
            stickers.add(sticker);
        }
        StickerAdapter stickerAdapter=new StickerAdapter(getApplicationContext(),stickers);
        GridLayoutManager gm = new GridLayoutManager(this, 4, OrientationHelper.VERTICAL, false);
        stickerList.setItemAnimator(new DefaultItemAnimator());
        stickerList.setLayoutManager(gm);
        stickerList.setAdapter(stickerAdapter);
        ItemClickSupport.addTo(stickerList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                TextConstants.sticker = BitmapFactory.decodeResource(getResources(),stickers.get(position).getSticker());
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        });
    }


    /**
     * System back also ends with RESULT_CANCELED, so both ways out of this screen report the same
     * outcome.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
