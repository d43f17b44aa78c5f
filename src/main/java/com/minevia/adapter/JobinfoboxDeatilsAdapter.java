/*
 * Lists the boxes of one job and, when a box's floating button is tapped, opens the update screen
 * with the job id given at construction plus that box's id and master id.
 */
package com.minevia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minevia.R;
import com.minevia.UpdateBoxInfoActivity;
import com.minevia.model.JobinfoboxDetailBoxinfo;
import com.google.gson.Gson;

import java.util.List;

public class JobinfoboxDeatilsAdapter extends RecyclerView.Adapter<JobinfoboxDeatilsAdapter.MyViewHolder> {

    private List<JobinfoboxDetailBoxinfo> jobList;
    Activity activity;
    /**
     * A single job id shared by every row; each box's own ids come from its list element.
     */
    String str_jobid;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_refno, txt_boxlocno, txt_workpoint;
        FloatingActionButton fab;

        public MyViewHolder(View view) {
            super(view);

            txt_refno = (TextView) view.findViewById(R.id.txt_refno);
            txt_boxlocno = (TextView) view.findViewById(R.id.txt_boxlocno);
            txt_workpoint = (TextView) view.findViewById(R.id.txt_workpoint);
            fab = (FloatingActionButton) view.findViewById(R.id.fab);
        }
    }

    public JobinfoboxDeatilsAdapter(Activity activity, List<JobinfoboxDetailBoxinfo> joblist, String jobid) {
        this.activity = activity;
        this.jobList = joblist;
        this.str_jobid = jobid;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jobinfoboxdeatilsitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The element is captured as final, so the listener sends the ids of the box bound at this
        // time. A rebind installs a new listener for the new box.
        final JobinfoboxDetailBoxinfo jobInfoResponse = jobList.get(position);
        Log.i("ssss", "ssss" + new Gson().toJson(jobInfoResponse));

        holder.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UpdateBoxInfoActivity.class);
                intent.putExtra("jobid", str_jobid);
                intent.putExtra("boxid", jobInfoResponse.getBoxid());
                intent.putExtra("boxmasterid", jobInfoResponse.getBoxmasterid());
                activity.startActivity(intent);
            }
        });

    }

    /**
     * The count comes from the list, so the list passed in must not be null.
     */
    @Override
    public int getItemCount() {
        return jobList.size();
    }

}
