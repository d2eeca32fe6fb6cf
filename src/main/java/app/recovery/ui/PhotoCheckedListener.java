package app.recovery.ui;

import android.widget.CompoundButton;

import model.FileItem;
import model.ScanResult.ScannedFile;

import kotlin.jvm.internal.Intrinsics;

/**
 * Argument order flips with the mode: mode 0 takes holder then adapter, other modes take the
 * FileAdapter first and the holder last.
 */
public final class PhotoCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final Object holder;

    public final Object owner;

    public final int mode;

    public PhotoCheckedListener(Object holder, int mode, Object owner) {
        this.mode = mode;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton p0, boolean p1) {
        switch(mode){
            case 0:{
                ScanFileAdapter.PhotoViewHolder holder = (ScanFileAdapter.PhotoViewHolder) this.holder;
                ScanFileAdapter adapter = (ScanFileAdapter) owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // Guards against a detached holder and a list that shrank since the row was bound.
                if (holder.getAdapterPosition() >= 0) {
                    if (holder.getAdapterPosition() >= adapter.files.size()) {
                        return;
                    }
                    ScannedFile scannedFile = adapter.files.get(holder.getAdapterPosition());
               
                    ScanFileAdapter.OnFileCheckedListener onFileCheckedListener = adapter.listener;
                    if (onFileCheckedListener != null) {
                        // Only passes the new state on; it never writes scannedFile.selected
                        // itself.
                        onFileCheckedListener.onFileChecked(scannedFile, p1);
                    }
                }
                return;
            } default:{
                FileAdapter adapter1 = (FileAdapter) holder;
                FileAdapter.FileOtherViewHolder holder1 = (FileAdapter.FileOtherViewHolder) owner;
                int i = FileAdapter.FileOtherViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(adapter1, "this$0");
                Intrinsics.checkNotNullParameter(holder1, "this$1");
                if (holder1.getAdapterPosition() < 0 || holder1.getAdapterPosition() >= adapter1.items.size()) {
                    return;
                }
                FileItem item = (FileItem) adapter1.items.get(holder1.getAdapterPosition());

                FileAdapter.OnFileCheckedListener onFileCheckedListener = adapter1.listener;
                if (onFileCheckedListener != null) {
                    onFileCheckedListener.onItemChecked(item, p1);
                    return;
                }
            }

        }

    }
}
