/*
 * Binds a list of Front_Subclass entries to RecyclerView rows built from item_app_list, each
 * showing an icon and a name. Glide loads the icon from the entry's image URL, or a bundled
 * placeholder when that URL is null or empty. Tapping a row sends an ACTION_VIEW intent for the
 * entry's link through the hosting activity.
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
import com.prilevio.IPLPhotoSuitCricketJersey2020.pojo.Front_Subclass;
import com.prilevio.IPLPhotoSuitCricketJersey2020.utils.Util;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder>{

    private Activity activity;
    /**
     * The caller's list is stored as is, so its current size drives getItemCount.
     */
    List<Front_Subclass> frontSubclasses;

    Util util;

    public AppListAdapter(Activity activity,List<Front_Subclass> frontSubclasses) {
        this.activity = activity;
        this.frontSubclasses = frontSubclasses;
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
    public AppListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView adds the row itself, while the parent still
        // supplies the layout parameters.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppListAdapter.ViewHolder holder, int position) {
        //GLIDE
        final Front_Subclass frontSubclass = frontSubclasses .get(position);

        // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so
        // scrolling back to a row does not fetch it again.
        if (frontSubclass.getImage() != null && !frontSubclass.getImage().isEmpty()) {

            Glide.with(activity)
                    .load(frontSubclass.getImage())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.iv_app);
        }else{

            // The placeholder also goes through Glide. That replaces any pending request on a
            // recycled row, so an earlier icon cannot arrive in it later.
            Glide.with(activity)
                    .load(R.drawable.no_image)
                    .into(holder.iv_app);
        }

        holder.tv_app_name.setText(frontSubclass.getAppname());

        holder.ll_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is parsed as given, and the system chooses which app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(frontSubclass.getLink()));
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return frontSubclasses.size();
    }


}
