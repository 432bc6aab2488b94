/*
 * RecyclerView adapter that shows a list of installed apps, each row with an icon and a label.
 * setList swaps in the caller's list and redraws every row. removeItem drops only the first row,
 * so killed apps can be taken off the top one by one. Icons and labels are loaded from the package
 * manager on every bind.
 */
package com.syrelin.gfx.profile.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelin.gfx.profile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows installed apps with their icon and label.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {
    private final Context context;
    private List<ApplicationInfo> list = new ArrayList<>();

    public AppAdapter(Context context) {
        this.context = context;
    }

    public List<ApplicationInfo> getList() {
        return list;
    }

    public void setList(List<ApplicationInfo> list) {
        // The adapter keeps the given list itself, so later changes to it, or changes made through
        // getList, show up on the next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    // Removes the first app once it has been killed.
    public void removeItem() {
        // Needs a non-empty list; on an empty one, remove throws IndexOutOfBoundsException.
        list.remove(0);
        notifyItemRemoved(0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = list.get(position);
        holder.icon.setImageDrawable(applicationInfo.loadIcon(packageManager));
        holder.label.setText(applicationInfo.loadLabel(packageManager));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        ViewHolder(View view) {
            // The views are looked up once per holder, not on each bind.
            super(view);
            icon = view.findViewById(R.id.icon);
            label = view.findViewById(R.id.label);
        }
    }
}
