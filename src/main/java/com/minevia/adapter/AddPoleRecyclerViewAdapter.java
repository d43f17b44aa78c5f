/*
 * Lists the poles of one box, labelling each row by its position and showing its DP number, duct
 * length and section outcome. Each row's delete button asks for confirmation and removes the pole
 * from the list. When the pole has an id, it also sends a "deletepole" request with that id and
 * the box master id. Tapping a row opens Pole_Alert in edit mode with the box id, job id, row
 * position, box master id and a "from" value based on str_from. The constructor stores the list it
 * is given without copying it, so removals also change the caller's list.
 */
package com.minevia.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevia.Pole_Alert;
import com.minevia.R;
import com.minevia.model.PoleDeleteModel;
import com.minevia.model.PoleInfo;
import com.minevia.restapi.ApiClient;
import com.minevia.restapi.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPoleRecyclerViewAdapter extends RecyclerView.Adapter<AddPoleRecyclerViewAdapter.ViewHolder> {
    Context mContext;
    List<PoleInfo> poleResponseModelArrayList = new ArrayList<>();
    String str_jobid;
    String str_boxid;
    /**
     * This value is only compared with "addUpdateBox" when a row is tapped; any other value makes
     * Pole_Alert receive "addBox".
     */
    String str_from;
    String str_boxmasterid;

    public AddPoleRecyclerViewAdapter(Context mContext, ArrayList<PoleInfo> pole_list_response, String str_boxid, String str_jobid, String str_from, String str_boxmasterid) {
        this.mContext = mContext;
        this.poleResponseModelArrayList = pole_list_response;
        this.str_boxid = str_boxid;
        this.str_jobid = str_jobid;
        this.str_from = str_from;
        this.str_boxmasterid = str_boxmasterid;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pole_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Rows are labelled from their position, so a deletion renumbers the rest. For example,
        // deleting Pole-2 of three turns the old Pole-3 into Pole-2.
        viewHolder.pole_no.setText("" + "Pole-" + (position + 1));
        viewHolder.dp_vale.setText(poleResponseModelArrayList.get(position).getDpNumber());
        viewHolder.duct_value.setText(poleResponseModelArrayList.get(position).getDuctLength());
        viewHolder.section_value.setText(poleResponseModelArrayList.get(position).getSectionOutcome());
        // A null id sets pole_id to "", so the delete path skips the server call. A recycled holder
        // must not keep the id of the pole it showed before.
        if (poleResponseModelArrayList.get(position).getId() != null) {
            viewHolder.pole_id = poleResponseModelArrayList.get(position).getId();
        } else {
            viewHolder.pole_id = "";
        }
        // The listener captures this bind's position and holder, and every bind sets a fresh one,
        // so it always refers to the row as it was last bound.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setTitle("Are you sure?");
                alertDialog.setMessage("You want to delete this pole,you cannot get this data back");
                alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is removed locally before the server call. notifyDataSetChanged
                        // rebinds every row, which refreshes the labels and the positions the
                        // listeners captured.
                        poleResponseModelArrayList.remove(position);
                        notifyDataSetChanged();
                        // A pole whose id was null was bound with an empty pole_id; for such a
                        // pole the local removal is the only effect.
                        if (!viewHolder.pole_id.isEmpty() && viewHolder.pole_id != null)
                            poleDelete(str_boxmasterid, viewHolder.pole_id);
                        dialog.dismiss();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog1 = alertDialog.create();

                alertDialog1.show();
            }
        });
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Pole_Alert.class);
                intent.putExtra("box_id", str_boxid);
                intent.putExtra("job_id", str_jobid);
                // The row index is passed rather than the pole id.
                intent.putExtra("position", position);
                intent.putExtra("form", "edit");
                intent.putExtra("boxmasterid", str_boxmasterid);
                if (str_from.equalsIgnoreCase("addUpdateBox")) {
                    intent.putExtra("from", "addUpdateBox");
                } else {
                    intent.putExtra("from", "addBox");
                }
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Both callbacks are empty, so the result of the deletion is never reported. The row stays
     * removed locally whether or not the request succeeds.
     */
    private void poleDelete(String str_boxmasterid, String pole_id) {

        ApiInterface apiInterface;
        apiInterface = ApiClient.getClientArrayParse().create(ApiInterface.class);
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");
        Call<PoleDeleteModel> call = apiInterface.poleDeleteAction(map, "deletepole", pole_id, str_boxmasterid);
        call.enqueue(new Callback<PoleDeleteModel>() {
            @Override
            public void onResponse(Call<PoleDeleteModel> call, Response<PoleDeleteModel> response) {

            }

            @Override
            public void onFailure(Call<PoleDeleteModel> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return poleResponseModelArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView pole_no, dp_vale, duct_value, section_value;
        LinearLayout linearLayout;
        Button delete;
        /**
         * Starts empty and is overwritten on each bind with the bound pole's id, or "" when that
         * id is null.
         */
        String pole_id = "";

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pole_no = itemView.findViewById(R.id.pole_title);
            dp_vale = itemView.findViewById(R.id.dp_value);
            duct_value = itemView.findViewById(R.id.duct_value);
            section_value = itemView.findViewById(R.id.section_value);
            delete = itemView.findViewById(R.id.delete);
            linearLayout = itemView.findViewById(R.id.main_layout);

        }
    }
}
