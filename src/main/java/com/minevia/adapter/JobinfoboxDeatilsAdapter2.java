/*
 * Renders the boxes of the first response in a box-detail model as one card per box, each listing
 * its sub-entries as "key : value" lines built at bind time. Each bind reads the model afresh and
 * stores the box and master ids on the holder. It turns the sub-entries into text views by
 * serializing them with Gson and reading them back with org.json. Tapping a card opens the update
 * screen with the job and work point ids from the constructor and the holder's box ids. The number
 * of cards is the count passed in, not a size read from the model.
 */
package com.minevia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevia.R;
import com.minevia.UpdateBoxInfoActivity;
import com.minevia.model.JobinfoboxDetailBoxinfo;
import com.minevia.model.JobinfoboxDetailBoxinfo_;
import com.minevia.model.JobinfoboxDetailModel;
import com.minevia.model.JobinfoboxDetailResponse;
import com.minevia.model.OrderViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobinfoboxDeatilsAdapter2 extends RecyclerView.Adapter<JobinfoboxDeatilsAdapter2.MyViewHolder> {

    private List<OrderViewModel> jobList;
    /**
     * Source of all row data; only its first response is read.
     */
    JobinfoboxDetailModel jobinfoboxDetailModel;
    Context context;
    String str_jobid, str_workpointid;
    /**
     * Row count supplied by the caller. It must not exceed the box list of the first response, or
     * get(position) throws IndexOutOfBoundsException.
     */
    int count;
    /**
     * Working lists that each bind overwrites before reading, so their initial empty values are
     * never used for display.
     */
    List<JobinfoboxDetailResponse> jobinfoboxDetailResponses = new ArrayList<>();
    List<JobinfoboxDetailBoxinfo> jobinfoboxDetailBoxinfos = new ArrayList<>();
    List<JobinfoboxDetailBoxinfo_> jobinfoboxDetailBoxinfo_s = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_refno, txt_boxlocno, txt_boxname;
        TextView txt_boxtype, txt_notes, txt_lengthmts, txt_secno, txt_boxrefno;
        LinearLayout llay;
        /**
         * Ids of the box this holder was last bound to, read by the click listener when the tap
         * happens.
         */
        String str_box_id, str_boxmaster_id;

        public MyViewHolder(View view) {
            super(view);

            txt_boxtype = (TextView) view.findViewById(R.id.txt_boxtype);
            txt_notes = (TextView) view.findViewById(R.id.txt_notes);
            txt_lengthmts = (TextView) view.findViewById(R.id.txt_lengthmts);
            txt_secno = (TextView) view.findViewById(R.id.txt_secno);
            txt_boxrefno = (TextView) view.findViewById(R.id.txt_boxrefno);

            txt_refno = (TextView) view.findViewById(R.id.txt_refno);
            txt_boxlocno = (TextView) view.findViewById(R.id.txt_boxlocno);
            txt_boxname = (TextView) view.findViewById(R.id.txt_boxname);

            llay = (LinearLayout) view.findViewById(R.id.llay);
        }
    }

    /**
     * The model must hold at least one response by the time rows are bound, since onBindViewHolder
     * reads element 0.
     */
    public JobinfoboxDeatilsAdapter2(Context context, JobinfoboxDetailModel joblist, String jobid, String workpointid, int count) {
        this.context = context;
        this.str_workpointid = workpointid;
        this.jobinfoboxDetailModel = joblist;
        this.str_jobid = jobid;
        this.count = count;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jobinfoboxdeatilsitem2, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        jobinfoboxDetailResponses = jobinfoboxDetailModel.getResponse();

        jobinfoboxDetailBoxinfos = jobinfoboxDetailResponses.get(0).getBoxinfo();

        holder.str_box_id = jobinfoboxDetailBoxinfos.get(position).getBoxid();
        holder.str_boxmaster_id = jobinfoboxDetailBoxinfos.get(position).getBoxmasterid();

        // The nested entries of this box, the source of its text lines.
        jobinfoboxDetailBoxinfo_s = jobinfoboxDetailBoxinfos.get(position).getBoxinfo();

        // One text row per entry, showing the entry's last key and its value; a recycled row's
        // earlier lines are cleared first.
        holder.llay.removeAllViews();
        try {
            // Round-tripping through JSON lets the loop read each entry's fields by name without
            // knowing its class.
            JSONArray jsonArray = new JSONArray(new Gson().toJson(jobinfoboxDetailBoxinfo_s));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Iterator iteratorObj = jsonObject.keys();
                // Both start empty, so an entry that has no keys still adds a line reading " : ".
                // Gson omits null fields, so an entry whose fields are all null produces that
                // line.
                String firstKey = "";
                String firstValue = "";
                while (iteratorObj.hasNext()) {
                    firstKey = (String) iteratorObj.next();
                    firstValue = jsonObject.getString(firstKey);
                }

                TextView rowTextView = new TextView(context);
                rowTextView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // setTextSize with one argument uses scaled pixels, while the padding is in plain
                // pixels.
                rowTextView.setTextSize(13);
                rowTextView.setTextColor(Color.parseColor("#000000"));
                rowTextView.setText(firstKey + " : " + firstValue);
                rowTextView.setPadding(10, 10, 10, 10);
                holder.llay.addView(rowTextView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The listener reads the holder's ids at tap time, so it uses the box this holder
        // currently shows.
        holder.llay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, UpdateBoxInfoActivity.class);
                intent.putExtra("jobid", str_jobid);
                intent.putExtra("boxid", holder.str_box_id);
                intent.putExtra("workpointid", str_workpointid);
                intent.putExtra("boxmasterid", holder.str_boxmaster_id);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns the constructor count unchanged; for example, 3 gives three cards bound to positions
     * 0, 1 and 2.
     */
    @Override
    public int getItemCount() {
        return count;
    }

}
