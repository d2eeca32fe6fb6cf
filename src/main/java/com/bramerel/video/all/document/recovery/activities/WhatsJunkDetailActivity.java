package com.bramerel.video.all.document.recovery.activities;

import android.os.Bundle;
import android.os.Environment;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.binding.ActivityJunkDetailBinding;

import dd.d0_2;
import dd.q0_2;

import hc.FileItem;

import java.io.File;
import java.util.ArrayList;

import app.recovery.async.ActivityClickListener;
import app.recovery.async.DetailSelectAllListener;
import app.recovery.async.LoadFilesJob;
import app.recovery.async.NavigationClickListener;

import app.recovery.ui.FileAdapter;

import ads2.AppUtils;

/**
 * List screen for one media type; the type and the title arrive as intent extras.
 */
public final class WhatsJunkDetailActivity extends h.d_2 {
    public static final int INITIAL_STATE = 0;

    public final kc.d_2 bindingDelegate;
    public FileAdapter adapter;
    public String fileType;
    public String title;
    public final ArrayList selectedFiles;
    public final ArrayList fileItems;

    public WhatsJunkDetailActivity() {
        uc.a_2 bindingFactory = new DetailBindingFactory(this);

        Object bindingInitializer = i7.i_2.d(bindingFactory);
        this.bindingDelegate = (kc.d_2) bindingInitializer;

        // Both stay empty until onCreate reads the intent extras.
        this.fileType = "";
        this.title = "";
        this.selectedFiles = new ArrayList<>();
        this.fileItems = new ArrayList<>();
    }

    // Collects the files lying directly in the WhatsApp media folder that matches the file type.
    public static final void loadJunkFiles(WhatsJunkDetailActivity activity) {
        // Cleared first so a repeated load replaces the entries instead of appending duplicates.
        ArrayList list = activity.fileItems;
        list.clear();
        String folder;
        // A switch on a null String throws NullPointerException, so fileType must hold a non-null
        // value before this runs.
        switch (activity.fileType) {
            case "doc":
                folder = "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents";
                break;
            case "audio":
                folder = "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio";
                break;
            case "image":
                folder = "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images";
                break;
            case "video":
                folder = "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video";
                break;
            default:
                folder = "";
                break;
        }
        // For example, type "image" with a storage root of /storage/emulated/0 gives
        // /storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images.
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File[] files = AppUtils.fileFromPath(
                externalStorageDirectory.getAbsolutePath() + File.separator + folder).listFiles();
        // listFiles returns null when the folder is missing or cannot be read; the list then stays
        // empty.
        if (files != null) {
            for (File file : files) {
                // Only regular files lying directly in the folder count; subfolders are not
                // entered.
                if (file.isFile()) {
                    String name = file.getName();
                    String absolutePath = file.getAbsolutePath();
                    long length = file.length();
                    list.add(new FileItem(name, absolutePath, length));
                }
            }
        }
    }

    public final ActivityJunkDetailBinding getBinding() {
        return (ActivityJunkDetailBinding) bindingDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().rootView);

        // Both extras are read before the load job below is launched.
        this.fileType = AppUtils.getIntentExtra(this, "file_type");
        this.title = AppUtils.getIntentExtra(this, "title");

        getBinding().txtTitle.setText(this.title);

        LoadFilesJob loadFilesJob = new LoadFilesJob(this, null);
        kd.c_2 dispatcher = q0_2.a;
        i7.i_2.c(d0_2.a(dispatcher), loadFilesJob);

        MaterialCheckBox chkAll = getBinding().chkAll;
        DetailSelectAllListener selectAllListener = new DetailSelectAllListener(this);
        chkAll.w.add(selectAllListener);

        getBinding().btnDelete.setOnClickListener(new ActivityClickListener(this, 2));

        getBinding().btnBack.setOnClickListener(new NavigationClickListener(this, 2));
    }

}
