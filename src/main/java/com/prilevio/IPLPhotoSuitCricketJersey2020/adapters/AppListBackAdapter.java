/*
 * Binds a list of Back_Subclass entries to RecyclerView rows built from item_exit_app_list, each
 * with an icon and an app name. Glide loads the icon from the entry's image URL when that URL is
 * non-null and non-empty, and the bundled no_image drawable otherwise. A tap on a row starts an
 * ACTION_VIEW intent for the entry's link, using the activity passed to the constructor.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.prilevio.IPLPhotoSuitCricketJersey2020.R;
import com.prilevio.IPLPhotoSuitCricketJersey2020.pojo.Back_Subclass;
import com.prilevio.IPLPhotoSuitCricketJersey2020.utils.Util;

import java.util.List;

public class AppListBackAdapter extends RecyclerView.Adapter<AppListBackAdapter.ViewHolder>{

    private Activity activity;
    /**
     * The caller's list is stored as is, so getItemCount and binding always read its current
     * contents.
     */
    List<Back_Subclass> backSubclasses;

    Util util;

    public AppListBackAdapter(Activity activity,List<Back_Subclass> backSubclasses) {
        this.activity = activity;
        this.backSubclasses = backSubclasses;
        util = new Util(activity);
    }

    class ViewHolder extends  RecyclerView.ViewHolder{

        LinearLayout ll_app;
        ImageView iv_app;
        TextView tv_app_name;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);
            iv_app = itemView.findViewById(R.id.iv_app);
            ll_app = itemView.findViewById(R.id.ll_app);
        }
    }

    @NonNull
    @Override
    public AppListBackAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout parameters but not attached;
        // RecyclerView attaches it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exit_app_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppListBackAdapter.ViewHolder holder, int position) {
        //GLIDE
        final Back_Subclass backSubclass = backSubclasses .get(position);

        // A null or empty image falls to the placeholder branch. Remote icons are cached on disk
        // in both original and resized form.
        if (backSubclass.getImage() != null && !backSubclass.getImage().isEmpty()) {

            Glide.with(activity)
                    .load(backSubclass.getImage())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.iv_app);
        }else{

            // Loading the placeholder through Glide cancels any earlier request bound to this
            // recycled ImageView.
            Glide.with(activity)
                    .load(R.drawable.no_image)
                    .into(holder.iv_app);
        }

        holder.tv_app_name.setText(backSubclass.getAppname());

        holder.ll_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The stored link is handed to the system unchanged, and whichever app is
                // registered for it opens.
                intent.setData(Uri.parse(backSubclass.getLink()));
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return backSubclasses.size();
    }


}
