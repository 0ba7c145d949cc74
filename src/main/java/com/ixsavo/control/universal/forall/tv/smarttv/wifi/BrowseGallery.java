/*
 * Shows external storage as a grid of folders and media files, starting at the storage root.
 * onCreate binds the grid and records the root, then calls browseFolder. browseFolder lists one
 * directory into two parallel lists, display names and paths, and hands them to FileAdapter. A
 * folder is listed only when hasMediaFiles finds, at any depth beneath it, a file with one of the
 * listed audio, video or image extensions. The grid, the lists and the root are static fields, so
 * each browseFolder call replaces what every reader of them sees.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import adapters.FileAdapter;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.R;

public class BrowseGallery extends Activity {

    /**
     * Static state shared by onCreate and browseFolder; filePaths and displayNames are rebuilt on
     * each browse and stay index-aligned.
     */
    public static GridView gridView;
    public static ArrayList filePaths;
    public static ArrayList displayNames;
    public static String rootPath;
    public static int folderIconRes = DrawableIds.ic_folder_open_black_24dp;

    /**
     * Returns true if any entry at any depth below path has a listed extension, checked on the
     * lowercased path, so a directory whose name ends in one also counts. A path that cannot be
     * listed gives null from listFiles and yields false.
     */
    private boolean hasMediaFiles(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return false;
        }
        boolean hasMedia = false;
        for (File file : files) {
            if (file.getPath().toLowerCase(Locale.getDefault()).endsWith(".mp3") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".mp4") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".mpeg") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".flv") ||
                    file.getPath().toLowerCase(Locale.getDefault()).endsWith(".swf") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".m4a") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".wmv") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".mov") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".amr") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".avi") ||
                    file.getPath().toLowerCase(Locale.getDefault()).endsWith(".wav") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".jpg") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".jpeg") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".png") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".gif") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".tif") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".bmp")) {
                hasMedia = true;
            } else if (file.isDirectory() && hasMediaFiles(file.getPath())) {
                hasMedia = true;
            }
        }
        return hasMedia;
    }

    /**
     * Rebuilds both lists for root; entry i of displayNames labels entry i of filePaths. Below the
     * top, two navigation entries come first: browsing R/DCIM/Camera with rootPath R gives the
     * label R with path R, then "Previous Folder" with path R/DCIM.
     */
    public void browseFolder(String root) {
        displayNames = new ArrayList();
        filePaths = new ArrayList();
        ArrayList dirCount = new ArrayList();
        File[] files = new File(root).listFiles();
        // A directory that cannot be listed gives null; treating it as empty still shows the
        // navigation entries.
        if (files == null) {
            files = new File[0];
        }
        // Relies on rootPath being set first, as onCreate does before its call.
        if (!root.equals(rootPath)) {
            displayNames.add(rootPath);
            filePaths.add(rootPath);
            displayNames.add("Previous Folder");
            filePaths.add(new File(root).getParent());
        }
        // Entries keep listFiles order, which is unspecified; files with other extensions are
        // skipped.
        for (File file : files) {
            if (file.isDirectory() && hasMediaFiles(file.getPath())) {
                filePaths.add(file.getPath());
                displayNames.add(file.getName());
            } else if (file.isFile() && (file.getPath().toLowerCase(Locale.getDefault()).endsWith(".mp3") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".mp4") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".mpeg") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".flv") ||
                    file.getPath().toLowerCase(Locale.getDefault()).endsWith(".swf") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".m4a") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".wmv") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".mov") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".amr") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".avi") ||
                    file.getPath().toLowerCase(Locale.getDefault()).endsWith(".wav") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".jpg") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".jpeg") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".png") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".gif") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".tif") || file.getPath().toLowerCase(Locale.getDefault()).endsWith(".bmp"))) {
                filePaths.add(file.getPath());
                displayNames.add(file.getName());
            }
        }
        // A new adapter replaces the grid's previous contents on each browse.
        FileAdapter fileAdapter = new FileAdapter(this, displayNames, filePaths, folderIconRes);
        gridView.setAdapter(fileAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // gridView must be found before browseFolder runs, since browseFolder sets its adapter.
        gridView = findViewById(R.id.gridView1_lg);
        TextView path = findViewById(R.id.path);
        ArrayList newList = new ArrayList();
        rootPath = Environment.getExternalStorageDirectory().toString();
        browseFolder(rootPath);
        LinearLayout mainlayout = findViewById(R.id.ll_framelayout_wifi_gallery);


    }
}
