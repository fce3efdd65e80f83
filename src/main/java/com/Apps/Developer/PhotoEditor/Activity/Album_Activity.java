package com.Apps.Developer.PhotoEditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.Apps.Developer.PhotoEditor.Adapter.AlbumsAdapter;
import com.Apps.Developer.PhotoEditor.ItemClickSupport.ItemClickSupport;
import com.Apps.Developer.PhotoEditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Grid of the JPEGs saved in the Photo_lab_effect folder, newest first. A tap opens the picture in
 * ShareWithDelete_Activity, which deletes it through the static list, position and adapter below.
 */
public class Album_Activity extends Activity {
    /**
     * The adapter shows this very list, so a removal followed by notifyDataSetChanged shows in the
     * grid.
     */
    public static ArrayList<String> arrayList_file_path = new ArrayList<>();
    /**
     * Index in arrayList_file_path of the picture opened last.
     */
    public static int postion_of_image;
    public static AlbumsAdapter albumsAdapter;
    RecyclerView albumList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_layout);
        loadFilePaths();
        RelativeLayout backLayout = findViewById(R.id.rl_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        albumList = findViewById(R.id.recycler_view_album);
        albumList.setLayoutManager(new GridLayoutManager(this, 3));
        albumsAdapter = new AlbumsAdapter(this, arrayList_file_path);
        albumList.setAdapter(albumsAdapter);
        ItemClickSupport.addTo(albumList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                TextConstants.str_file_path = arrayList_file_path.get(position);
                postion_of_image = position;
                startActivity(new Intent(Album_Activity.this, ShareWithDelete_Activity.class));
            }
        });
    }

    /**
     * Refills arrayList_file_path with the .jpg files of the folder, newest first: by last
     * modified time, then by name (the names are save times in seconds), both descending.
     */
    private void loadFilePaths() {
        arrayList_file_path.clear();
        File[] files = Edit_Activity.getMainDirectoryName(this).listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : b.getName().compareTo(a.getName());
            }
        });
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".jpg")) {
                arrayList_file_path.add(file.getAbsolutePath());
            }
        }
    }
}
