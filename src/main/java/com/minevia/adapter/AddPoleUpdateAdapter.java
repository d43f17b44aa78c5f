/*
 * Shows a given number of pole rows for a box, taking the pole data from the first element of the
 * response list. The row count is the count passed to the constructor, not the size of the pole
 * list. Each bind reads the pole info list from that first element again, then fills the row's
 * title, DP number and duct length.
 */
package com.minevia.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevia.R;
import com.minevia.model.PoleInfo;
import com.minevia.model.Pole_List_Response;

import java.util.ArrayList;
import java.util.List;

public class AddPoleUpdateAdapter extends RecyclerView.Adapter<AddPoleUpdateAdapter.ViewHolder> {
    Context mContext;
    List<Pole_List_Response> pole_list_response = new ArrayList<>();
    List<PoleInfo> poleInfoList = new ArrayList<>();
    /**
     * This is the row count reported to the RecyclerView. For each position from 0 to count - 1,
     * the pole is read from the first response's pole info.
     */
    int count = 0;
    String str_jobid;
    String str_boxid;

    public AddPoleUpdateAdapter(Context mContext, List<Pole_List_Response> pole_list_response, String str_boxid, String str_jobid,int count) {
        this.mContext = mContext;
        this.pole_list_response = pole_list_response;
        this.str_boxid = str_boxid;
        this.str_jobid = str_jobid;
        this.count = count;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pole_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The list is fetched again on every bind, so it follows the first response's current pole
        // list. Binding needs pole_list_response to have at least one element.
        poleInfoList = pole_list_response.get(0).getPoleinfo();
        // Titles are 1-based; for example, position 0 shows Pole-1.
        holder.pole_no.setText("" + "Pole-" + (position + 1));
        holder.dp_vale.setText(poleInfoList.get(position).getDpNumber());
        holder.duct_value.setText(poleInfoList.get(position).getDuctLength());
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView pole_no, dp_vale, duct_value;
        LinearLayout linearLayout;
        Button delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pole_no = itemView.findViewById(R.id.pole_title);
            dp_vale = itemView.findViewById(R.id.dp_value);
            duct_value = itemView.findViewById(R.id.duct_value);
            delete = itemView.findViewById(R.id.delete);
            linearLayout = itemView.findViewById(R.id.main_layout);

        }
    }
}
