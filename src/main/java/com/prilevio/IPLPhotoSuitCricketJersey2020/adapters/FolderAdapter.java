/*
 * Shows images from local files, one item_folder row per entry. Two parallel arrays are passed in:
 * filename sets the item count and decides whether a row gets an image, and filepath gives the
 * file Glide loads for that row.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.prilevio.IPLPhotoSuitCricketJersey2020.R;

import java.io.File;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {

    private Context context;
    /**
     * Matching indexes describe the same file. filepath must be at least as long as filename,
     * because positions run up to filename.length minus one.
     */
    private String[] filepath, filename;

    public FolderAdapter(Context context, String[] filepath,String[] filename) {
        this.context = context;
        this.filepath = filepath;
        this.filename = filename;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;

        ViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
        }
    }

    @NonNull
    @Override
    public FolderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The name is checked, not the path, so a null or empty name shows the placeholder even
        // when a path is present.
        if (filename[position] != null && !filename[position].isEmpty()) {

            // The log tag includes the position; for example, the fourth row logs under File
            // path3.
            Log.v("File path" + position, filepath[position]);

            // a fresh signature on every bind bypasses Glide's cache so edited files reload
            Glide.with(context)
                    .load(new File(filepath[position]))
                    .apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(holder.iv_image);

        } else {
            Glide.with(context)
                    .load(R.drawable.no_image)
                    .into(holder.iv_image);
        }

    }

    @Override
    public int getItemCount() {

        return filename.length;
    }

}
