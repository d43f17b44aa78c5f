/*
 * Lists the work points of one job in a RecyclerView and lets the user either open a work point's
 * details or add a box to it. Each row shows the work point's name, total boxes and notes, and
 * tapping the row starts the detail screen with job-level values taken from the shared
 * WorkPointResponse. The row's floating button fetches the job's box templates, shows them in a
 * single-choice dialog and starts AddBoxInfoActivity for the chosen box. The selected box and job
 * ids live in adapter fields, so all rows share them and each new fetch overwrites them.
 */
package com.minevia.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minevia.AddBoxInfoActivity;
import com.minevia.JobinfoboxDetailActivity2;
import com.minevia.R;
import com.minevia.model.BoxTemplateModel;
import com.minevia.model.BoxTemplateResponse;
import com.minevia.model.WorkPointResponse;
import com.minevia.model.Workpoint;
import com.minevia.restapi.ApiClient;
import com.minevia.restapi.ApiInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkPointAdapter extends RecyclerView.Adapter<WorkPointAdapter.MyViewHolder> {
    Activity activity;
    private List<Workpoint> jobList;
    String str_mainJobID = "";
    /**
     * Holds the box chosen in the most recent dialog; the template callback and the list clicks
     * write these fields, and the Proceed button reads them.
     */
    String str_boxid = "", str_jobid2 = "";
    String str_jobno;
    /**
     * Job-level data passed unchanged into every row's detail intent, whichever row is tapped.
     */
    WorkPointResponse workPointResponse;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_jobno, txt_exchange, txt_splitternode, txt_estimateno, txt_boxesadded, txt_viewjob, txt_totalboxes, txt_jobNotes;
        LinearLayout llayout;
        FloatingActionButton fab;

        public MyViewHolder(View view) {
            super(view);
            txt_jobno = (TextView) view.findViewById(R.id.txt_jobno);
            txt_exchange = (TextView) view.findViewById(R.id.txt_exchange);
            txt_splitternode = (TextView) view.findViewById(R.id.txt_splitternode);
            txt_estimateno = view.findViewById(R.id.txt_estimateno);
            txt_boxesadded = view.findViewById(R.id.txt_boxesadded);
            txt_viewjob = view.findViewById(R.id.txt_viewjob);
            txt_totalboxes = view.findViewById(R.id.txt_totalboxes);
            txt_jobNotes = view.findViewById(R.id.txt_notes);
            llayout = (LinearLayout) view.findViewById(R.id.llayout);
            fab = view.findViewById(R.id.fab);
        }
    }

    /**
     * The list is stored by reference, so getItemCount and binding read whatever it holds at that
     * moment.
     */
    public WorkPointAdapter(Activity activity, WorkPointResponse workPointResponse, List<Workpoint> jobList, String str_mainJobID, String str_jobno) {
        this.activity = activity;
        this.jobList = jobList;
        this.workPointResponse = workPointResponse;
        this.str_mainJobID = str_mainJobID;
        this.str_jobno = str_jobno;
    }


    @Override
    public WorkPointAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.workpoint_listitem, parent, false);

        return new WorkPointAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WorkPointAdapter.MyViewHolder holder, final int position) {
        final Workpoint workpoint = jobList.get(position);

        holder.txt_jobno.setText("" + workpoint.getName());

        // Both branches set the text so a recycled holder never keeps the previous row's value
        // when this work point has none.
        if (workpoint.getTotalBoxes() != null) {
            holder.txt_totalboxes.setText("" + workpoint.getTotalBoxes());
        } else {
            holder.txt_totalboxes.setText("");
        }

        String comments = workpoint.getComments();
        if (comments != null)
            holder.txt_jobNotes.setText("" + comments);
        else
            holder.txt_jobNotes.setText("");

        // The listener captures the bound position and looks up the work point id only when
        // clicked.
        holder.llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The job id and number come from the constructor, not from the work point, so
                // they are the same for every row.
                System.out.println("vvvvvvvvvvvvvvvvvv" + str_mainJobID + ",");
                Intent i = new Intent(activity, JobinfoboxDetailActivity2.class);
                i.putExtra("jobid", str_mainJobID);
                i.putExtra("workpointid", jobList.get(position).getId());

                i.putExtra("jobno", str_jobno);
                i.putExtra("exchange", workPointResponse.getExchange());
                i.putExtra("estimateno", workPointResponse.getEstimateno());
                i.putExtra("boxes", workPointResponse.getBoxscount());
                i.putExtra("total_length", workPointResponse.getTotallength());
                i.putExtra("notes", workPointResponse.getJobNotes());
                i.putExtra("from", "adapter");
                activity.startActivity(i);
            }
        });
        holder.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The main job id selects which templates are fetched, and the row's work point id
                // is carried through to the add-box screen.
                snigleChoiceDialog(str_mainJobID, jobList.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }

    /**
     * The progress dialog blocks the screen until the callback runs, and both onResponse and
     * onFailure dismiss it.
     */
    public void snigleChoiceDialog(String mainJobId, final String str_workId) {
        ApiInterface apiService;
        apiService = ApiClient.getClientArrayParse().create(ApiInterface.class);
        Map<String, String> options = new HashMap<String, String>();
        options.put("appid", "YOUR_APP_ID");

        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(activity);
        progressDoalog.setMessage("Loading....");
        progressDoalog.show();
        progressDoalog.setCancelable(false);

        // The call is enqueued, so this method returns at once and the dialog is built later on
        // the callback thread Retrofit uses for Android.
        Call<BoxTemplateModel> jobChoiceResponse = apiService.getBoxtemplate(options, mainJobId, "boxtemplatelist");
        jobChoiceResponse.enqueue(new Callback<BoxTemplateModel>() {
            @Override
            public void onResponse(Call<BoxTemplateModel> call, Response<BoxTemplateModel> response) {
                Log.e("TAG", "JobChoiceModelTestsssss: " + new Gson().toJson(response.body()));
                // Error responses carry no body
                if (response.body() == null) {
                    progressDoalog.dismiss();
                    return;
                }
                // The names array has the same order as choiceModelList, so the index the dialog
                // reports maps to the same template.
                final List<BoxTemplateResponse> choiceModelList = response.body().getResponse();
                final String[] choiceArray = new String[choiceModelList.size()];
                for (int i = 0; i < choiceModelList.size(); i++)
                    choiceArray[i] = choiceModelList.get(i).getBoxname();

                // preselect the first box, if there is one
                if (!choiceModelList.isEmpty()) {
                    // Index 0 is preselected to match the checked item passed to
                    // setSingleChoiceItems. With this, pressing Proceed without tapping a row uses
                    // the first box, not a stale or empty one.
                    str_boxid = choiceModelList.get(0).getBoxid();
                    str_jobid2 = choiceModelList.get(0).getJobid();
                } else {
                    // With an empty list the id is blank, so Proceed shows the toast instead of
                    // starting the activity.
                    str_boxid = "";
                }
                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(activity);

                // set title dialog
                alertDialogBuilder.setTitle("Choose a box");

                alertDialogBuilder.setCancelable(false);
                // Null listeners here are replaced after show(). Replacing them there keeps the
                // dialog open when Proceed is pressed with no box selected.
                alertDialogBuilder.setPositiveButton("Proceed", null);
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                // set single choice items (second parameter = choice items dialog, third = selected choice, fourth = listener when choice is selected)
                alertDialogBuilder.setSingleChoiceItems(choiceArray, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The which index reports the row tapped, for example 2 selects the third
                        // template's box and job ids.
                        str_boxid = choiceModelList.get(which).getBoxid();
                        str_jobid2 = choiceModelList.get(which).getJobid();
                        System.out.println("choiceeeeeeeeeeeeeee" + choiceArray[which] + "," + choiceModelList.get(which).getBoxid());

                    }
                });

                android.app.AlertDialog mDialog = alertDialogBuilder.create();


                // getButton returns the dialog's buttons only after show() has built them, so this
                // call must come before the listeners are attached.
                mDialog.show();

                mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The blank check covers the empty-template case, since a non-empty list
                        // always preselects an id.
                        if (!str_boxid.isEmpty()) {
                            Intent i = new Intent(activity, AddBoxInfoActivity.class);
                            // The job id comes from the chosen template rather than from the main
                            // job id used for the fetch.
                            i.putExtra("jobid", str_jobid2);
                            i.putExtra("boxid", str_boxid);
                            i.putExtra("workpointid", str_workId);
                            System.out.println("AAAAAAAAAAAAAAAAAa" + str_boxid);
                            activity.startActivity(i);
                            mDialog.dismiss();

                        } else {
                            Toast.makeText(activity, "Please select values", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });

                // The progress dialog is closed only after the choice dialog is on screen.
                progressDoalog.dismiss();
                progressDoalog.dismiss();


            }

            @Override
            public void onFailure(Call<BoxTemplateModel> call, Throwable t) {
                Log.e("TAGggggggg", "JobChoiceModelEEEEe" + t.toString());
                // On failure the progress dialog closes and nothing else appears, so the user sees
                // no message.
                progressDoalog.dismiss();
            }
        });
    }


}
