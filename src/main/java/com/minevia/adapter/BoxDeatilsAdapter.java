/*
 * Turns a list of job info records into rows of three labelled lines. The reference and work point
 * lines take the record's job number, and the location line takes its job id.
 */
package com.minevia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minevia.R;
import com.minevia.model.JobInfoResponse;

import java.util.List;

public class BoxDeatilsAdapter extends RecyclerView.Adapter<BoxDeatilsAdapter.MyViewHolder> {
    private List<JobInfoResponse> jobList;
    Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_refno, txt_boxlocno, txt_workpoint;
        public MyViewHolder(View view) {
            super(view);
            txt_refno = view.findViewById(R.id.txt_refno);
            txt_boxlocno = view.findViewById(R.id.txt_boxlocno);
            txt_workpoint = view.findViewById(R.id.txt_workpoint);
        }
    }

    public BoxDeatilsAdapter(Activity activity, List<JobInfoResponse> jobList) {
        this.activity=activity;
        // The list is stored as given, so the row count follows its current size and each row is
        // bound straight from the record at its position.
        this.jobList = jobList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.boxdeatilsitem, parent, false);
        return new MyViewHolder(v);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        JobInfoResponse job = jobList.get(position);
        // Each line is built by putting a fixed label in front of the value, for example "Box Ref
        // No : " followed by the job number.
        holder.txt_refno.setText("Box Ref No : "+job.getJobno());
        holder.txt_boxlocno.setText("Box Loc No : "+job.getJobid());
        holder.txt_workpoint.setText("Work Point : "+job.getJobno());
    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }
}
