/*
 * Shows one WhatsApp media category as a titled file list. onCreate reads the file_type and title
 * intent extras, shows the title, starts LoadFilesJob on the Default dispatcher, and wires the
 * select-all checkbox, delete button and back button. loadJunkFiles maps fileType to a folder
 * under external storage and refills fileItems from it. DeleteConfirmListener runs a
 * DeleteFilesTask against this activity.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.os.Bundle;
import android.os.Environment;

import app.binding.ActivityJunkDetailBinding;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import model.FileItem;

import java.io.File;
import java.util.ArrayList;

import app.recovery.async.ActivityClickListener;
import app.recovery.async.DetailSelectAllListener;
import app.recovery.async.LoadFilesJob;
import app.recovery.async.NavigationClickListener;

import app.recovery.ui.FileAdapter;

import ads2.AppUtils;

public final class WhatsJunkDetailActivity extends AppCompatActivity {
    public final Lazy bindingDelegate;
    public FileAdapter adapter;
    /**
     * Both start as empty strings, so neither is null before onCreate assigns the intent extras.
     */
    public String fileType;
    public String title;
    public final ArrayList<FileItem> selectedFiles;
    /**
     * Both lists are final and created once per activity. loadJunkFiles refills fileItems in
     * place, so anyone holding this reference sees the new contents.
     */
    public final ArrayList<FileItem> fileItems;

    public WhatsJunkDetailActivity() {
        this.bindingDelegate = LazyKt.lazy(new WhatsJunkDetailBindingFactory(this));

        this.fileType = "";
        this.title = "";
        this.selectedFiles = new ArrayList<>();
        this.fileItems = new ArrayList<>();
    }

    // Collects the files lying directly in the WhatsApp media folder that matches the file type.
    public static final void loadJunkFiles(WhatsJunkDetailActivity activity) {
        // Clearing first means a repeated call replaces the entries instead of appending
        // duplicates.
        ArrayList list = activity.fileItems;
        list.clear();
        String folder;
        // Only the exact strings doc, audio, image and video select a folder. Any other value,
        // including the initial empty fileType, leaves folder empty, so the path is the external
        // storage directory followed by a separator.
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
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File[] files = AppUtils.toFile(
                externalStorageDirectory.getAbsolutePath() + File.separator + folder).listFiles();
        // listFiles returns null when the path is not a readable directory, so a missing media
        // folder leaves the list empty.
        if (files != null) {
            for (File file : files) {
                // Subdirectories are skipped, not descended into. For example, a 2048-byte
                // note.pdf becomes FileItem(note.pdf, its absolute path, 2048).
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

        // fileType decides the folder in loadJunkFiles, and it is assigned here before the load
        // job is launched below.
        this.fileType = AppUtils.getIntentExtra(this, "file_type");
        this.title = AppUtils.getIntentExtra(this, "title");

        getBinding().txtTitle.setText(this.title);

        LoadFilesJob loadFilesJob = new LoadFilesJob(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The job runs in a new scope, so onCreate returns before loading finishes.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> loadFilesJob.execute(continuation));

        getBinding().chkAll.addOnCheckedStateChangedListener(new DetailSelectAllListener(this));

        getBinding().btnDelete.setOnClickListener(new ActivityClickListener(this, 2));

        getBinding().btnBack.setOnClickListener(new NavigationClickListener(this, 2));
    }

}
