/*
 * RecyclerView adapter that shows each package name in the given list as its installed app's icon
 * and label, and reports taps as list positions through OnAppPackageNameClickedListener. Each view
 * holder copies the listener when it is created, so the listener has to be set before the list
 * first lays out its rows.
 */
package com.ixvirio.raveguardian.mvp.home.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

import java.util.ArrayList;

import timber.log.Timber;

public class ShareAppPackagesAdapter extends RecyclerView.Adapter<ShareAppPackagesAdapter.PackagesViewHolder> {

    private LayoutInflater mInflater;
    private OnAppPackageNameClickedListener mListener;
    private PackageManager mPackageManager;
    /**
     * Held by reference, so changes made to the caller's list change what is shown once the
     * adapter is notified.
     */
    private ArrayList<String> mPackages;

    public interface OnAppPackageNameClickedListener {
        void onAppPackageNameClicked(int position);
    }

    public ShareAppPackagesAdapter(Context context, ArrayList<String> packages) {
        mPackageManager = context.getPackageManager();
        mInflater = LayoutInflater.from(context);
        mPackages = packages;
    }

    @NonNull
    @Override
    public PackagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dialog_share_app_packages_item, parent, false);
        // The holder gets the listener as it is now; setting one later does not reach holders
        // already created.
        return new PackagesViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull PackagesViewHolder holder, int position) {
        // If the package is not installed, the lookup throws, the error is logged, and the holder
        // keeps whatever icon and label it showed before.
        try {
            String packageName = mPackages.get(position);
            ApplicationInfo info = mPackageManager.getApplicationInfo(packageName, 0);
            CharSequence appName = mPackageManager.getApplicationLabel(info);
            Drawable appIcon = mPackageManager.getApplicationIcon(packageName);
            holder.imageView.setImageDrawable(appIcon);
            holder.textView.setText(appName);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e("Packages Error: %s", e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mPackages.size();
    }

    class PackagesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private TextView textView;
        private OnAppPackageNameClickedListener listener;

        PackagesViewHolder(View itemView, OnAppPackageNameClickedListener listener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }


        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
                // removed or a layout is pending, so the listener may receive -1.
                listener.onAppPackageNameClicked(getAdapterPosition());
            }
        }
    }

    public void setOnAppPackageNameClickedListener(OnAppPackageNameClickedListener listener) {
        // Only holders created after this call will use the new listener.
        mListener = listener;
    }
}
