/*
 * Shows albums grouped by day. Each row is one pair of a day timestamp and its AlbumGroup list,
 * drawn as a date header above a nested two-column grid. Binding formats the timestamp, then
 * builds a fresh AlbumAdapter for that day's items and passes on scanType and the current
 * listener. The outer adapter keeps no per-row state beyond the groups list, so every bind
 * rebuilds the inner adapter from scratch.
 */
package app.recovery.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.AlbumActivity;

import kotlin.Pair;
import app.binding.HeaderBinding;
import model.AlbumGroup;
import model.ScanResult;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class GroupedAlbumAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<Pair<Long, List<AlbumGroup>>> groups;
    public final String scanType;
    /**
     * Copied into each AlbumAdapter at bind time, so it must be set before rows are bound; a later
     * change reaches only rows bound afterwards.
     */
    public AlbumAdapter.AlbumSelectionListener listener;

    public GroupedAlbumAdapter(AlbumActivity context, List groupedData, String scanType) {
        // Kotlin Intrinsics checks throw at construction if either argument is null; context is
        // not checked.
        Intrinsics.checkNotNullParameter(groupedData, "groupedData");
        Intrinsics.checkNotNullParameter(scanType, "scanType");

        this.context = context;
        this.groups = groupedData;
        this.scanType = scanType;
    }

    @Override
    public final int getItemCount() {
        // One row per day group, not per album; an empty groups list shows no rows.
        return this.groups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        Pair group = this.groups.get(position);
        // The first element of the pair is used as epoch milliseconds. Calendar.getInstance uses
        // the device's default time zone, so the printed day can differ between zones for the same
        // value.
        long day = ((Number) group.getFirst()).longValue();
        List items = (List) group.getSecond();
        HeaderBinding binding = groupViewHolder.binding;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        // Locale.ENGLISH keeps the digits Western whatever the device locale is. The pattern gives
        // year, zero-padded month and zero-padded day joined by dashes, so month 3 prints as 03.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
        binding.titleText.setText(date);
        AlbumAdapter albumAdapter = new AlbumAdapter(this.context, items, this.scanType);
        albumAdapter.listener = listener;
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        // A new pool on every bind means the nested grids never share recycled views with each
        // other.
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        recyclerView.setAdapter(albumAdapter);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Looks up each required child and throws naming the first missing ID; missingId
        // records which lookup failed.
        android.view.View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_album, parent, false);
        int missingId = R.id.rec_album;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(inflate, R.id.rec_album);
        if (recyclerView != null) {
            missingId = R.id.txt_date;
            com.google.android.material.textview.MaterialTextView materialTextView = (com.google.android.material.textview.MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.txt_date);
            if (materialTextView != null) {
                // HeaderBinding receives the inflated root, then the grid, then the date text. The
                // cast requires the layout's root view to be a ConstraintLayout; any other root
                // type throws here.
                return new GroupViewHolder(new HeaderBinding((androidx.constraintlayout.widget.ConstraintLayout) inflate, recyclerView, materialTextView));
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final HeaderBinding binding;

        public GroupViewHolder(HeaderBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }
}
