/*
 * Lists AppInfo entries as cards showing an icon, a name and a package size. updateItems replaces
 * the list through DiffUtil, matching rows by name and comparing their contents with equals, so
 * only the rows that changed are redrawn. Each card's click goes to a PermissionClickListener
 * built with the adapter, type 1 and the row's item.
 */
package app.recovery.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.bramerel.video.all.document.recovery.R;

import java.util.ArrayList;
import java.util.List;

import app.recovery.async.PermissionClickListener;
import binding.ItemAppBinding;
import kotlin.jvm.internal.Intrinsics;
import model.AppInfo;
import ads2.AppUtils;
import androidx.viewbinding.ViewBindings;

public final class AppListAdapter extends RecyclerView.Adapter {

    /**
     * updateItems replaces it as a whole, and the adapter keeps the passed reference. Changes made
     * directly to that list are therefore not announced to RecyclerView.
     */
    public List<AppInfo> apps;
    /**
     * Callback for a chosen app. It is assigned from outside and stays null until then.
     */
    public SelectionListener listener;

    public AppListAdapter(List<AppInfo> apps) {
        this.apps = apps;
    }

    /** Shows newApps in place of the current list, animating only the rows that changed. */
    public final void updateItems(ArrayList<AppInfo> newApps) {
        // The diff is computed against the old list before the field is swapped and dispatched
        // after it. This way RecyclerView already sees the new list size when the dispatched
        // updates make it query the adapter.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new AppDiffCallback(this.apps, newApps));
        this.apps = newApps;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        AppInfo item = this.apps.get(position);
        Drawable drawable = item.icon;
        // Without an icon, nothing is loaded and the image view is cleared.
        if (drawable != null) {
            ImageView icon = holder.binding.icon;
            Intrinsics.checkNotNullExpressionValue(icon, "imgAppIcon");
            AppUtils.loadImage(icon, drawable);
        } else {
            holder.binding.icon.setImageDrawable(null);
        }
        holder.binding.nameText.setText(item.name);
        // packageSize goes through the same byte formatter as file sizes.
        holder.binding.sizeText.setText(AppUtils.formatFileSize(item.packageSize));
        // Built fresh on each bind, so the listener always carries this row's item rather than one
        // from a recycled row.
        holder.binding.cardView.setOnClickListener(new PermissionClickListener(this, 1, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_manager, parent, false);
        // missingId tracks the view being looked up next, so the exception below names the first
        // one that is missing.
        int missingId = R.id.img_app_icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_app_icon);
        if (icon != null) {
            // The inflated root is the card, and it is passed as both root and cardView.
            MaterialCardView card = (MaterialCardView) inflate;
            missingId = R.id.txt_app_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_app_name);
            if (nameText != null) {
                missingId = R.id.txt_app_size;
                TextView sizeText = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_app_size);
                if (sizeText != null) {
                    return new AppViewHolder(new ItemAppBinding(card, icon, card, nameText, sizeText));
                }
            }
        }
        // Reached only when item_app_manager lacks the icon, name or size view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Compares the current list with its replacement for updateItems.
     */
    public static final class AppDiffCallback extends DiffUtil.Callback {

        public final List<AppInfo> oldApps;
        public final List<AppInfo> newApps;

        public AppDiffCallback(List oldData, ArrayList newData) {
            Intrinsics.checkNotNullParameter(oldData, "oldData");
            Intrinsics.checkNotNullParameter(newData, "newData");

            this.oldApps = oldData;
            this.newApps = newData;
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Uses AppInfo equality with null-safe equals, so whether a matched row rebinds
            // depends on how AppInfo defines equals.
            return Intrinsics.areEqual(this.oldApps.get(oldPosition), this.newApps.get(newPosition));
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition) {
            AppInfo oldItem = this.oldApps.get(oldPosition);
            AppInfo newItem = this.newApps.get(newPosition);
            // Rows are matched by name alone, so two apps with the same name in one list are
            // treated as the same item.
            return Intrinsics.areEqual(oldItem.name, newItem.name);
        }

        @Override
        public final int getNewListSize() {
            return this.newApps.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldApps.size();
        }
    }


    public static final class AppViewHolder extends RecyclerView.ViewHolder {

        public final ItemAppBinding binding;

        public AppViewHolder(ItemAppBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public interface SelectionListener {
        void onAppSelected(AppInfo appInfo);
    }
}
