/*
 * Shows one card per job and turns two taps on a card into navigation. Tapping the card body opens
 * the work-points screen with the job's id, box count, total length and number as extras. Tapping
 * the floating button fetches that job's box templates through Retrofit, lists them in a
 * single-choice dialog, and opens the add-box screen with the chosen box and job id. The chosen
 * pair lives in two adapter fields. The template reply and the dialog taps write them, and the
 * Proceed button reads them, so a later dialog's reply overwrites an earlier one's choice.
 */
package com.minevia.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minevia.AddBoxInfoActivity;
import com.minevia.R;
import com.minevia.WorkPointsActivity;
import com.minevia.model.BoxTemplateModel;
import com.minevia.model.BoxTemplateResponse;
import com.minevia.model.JobListResponse;
import com.minevia.restapi.ApiClient;
import com.minevia.restapi.ApiInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds rows by index straight from jobList, so the caller owns that list and must notify the
 * adapter after changing it.
 */
public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.MyViewHolder> {

    private List<JobListResponse> jobList;
    /**
     * Box and job id chosen in the template dialog. One pair is shared by every row, so each
     * dialog run overwrites it. A reply with an empty template list clears the box id.
     */
    String str_boxid = "", str_jobid2 = "";
    /**
     * Used as the context for the intents, the progress dialog and the choice dialog, which all
     * belong to this activity's window.
     */
    Activity activity;

    /**
     * Holds the views of one joblistrow layout, looked up once when the row is inflated so that
     * binding does no searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_jobno, txt_exchange, txt_splitternode, txt_estimateno, txt_boxesadded, txt_viewjob, txt_totallength, txt_jobNotes;
        LinearLayout llayout;
        FloatingActionButton fab;

        public MyViewHolder(View view) {
            super(view);

            txt_jobno = (TextView) view.findViewById(R.id.txt_jobno);
            txt_exchange = (TextView) view.findViewById(R.id.txt_exchange);
            txt_splitternode = (TextView) view.findViewById(R.id.txt_splitternode);
            txt_estimateno = (TextView) view.findViewById(R.id.txt_estimateno);
            txt_boxesadded = (TextView) view.findViewById(R.id.txt_boxesadded);
            txt_viewjob = (TextView) view.findViewById(R.id.txt_viewjob);
            txt_totallength = (TextView) view.findViewById(R.id.txt_totallength);
            txt_jobNotes = (TextView) view.findViewById(R.id.txt_notes);
            llayout = (LinearLayout) view.findViewById(R.id.llayout);
            fab = (FloatingActionButton) view.findViewById(R.id.fab);
        }
    }

    public JobListAdapter(Activity activity, List<JobListResponse> joblist) {
        this.activity = activity;
        this.jobList = joblist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.joblistrow, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Every text view is set on each bind because rows are recycled, and any field left unset
     * would keep the previous job's value.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        JobListResponse jobListResponse = jobList.get(position);

        // The job number must be non-null since toUpperCase is called on it. The other values
        // become text by concatenation, so a null shows as the word null.
        holder.txt_jobno.setText("" + jobListResponse.getJobno().toUpperCase());
        holder.txt_exchange.setText("" + jobListResponse.getExchange());
        holder.txt_splitternode.setText("" + jobListResponse.getSplitter());
        holder.txt_estimateno.setText("" + jobListResponse.getEstimateno());
        holder.txt_totallength.setText("" + jobListResponse.getTotallength());
        String jobNotes=jobListResponse.getJobNotes();
        // A job without notes shows none, so a recycled row keeps no notes of an earlier job.
        if (jobNotes != null) {
            holder.txt_jobNotes.setText("" + jobNotes);
        } else {
            holder.txt_jobNotes.setText("");
        }

        String str_boxcount = "" + jobListResponse.getBoxscount();


        // The box count is underlined over its whole length; for example a count of 12 gives "12"
        // with the span covering characters 0 to 2.
        SpannableString spannableString = new SpannableString(str_boxcount);

        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, str_boxcount.length(), 0);

        holder.txt_boxesadded.setText(spannableString);

        // The view-job label shows the same box count, without the underline.
        holder.txt_viewjob.setText("" + jobListResponse.getBoxscount());


        // The listeners read jobList at the position captured when this row was bound, so the
        // extras come from whatever job sits at that index when the tap happens.
        holder.llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("vvvvvvvvvvvvvvvvvv" + jobList.get(position).getJobid() + ",");
                Intent intent = new Intent(activity, WorkPointsActivity.class);
                intent.putExtra("jobid", jobList.get(position).getJobid());
                intent.putExtra("boxcount", jobList.get(position).getBoxscount());
                intent.putExtra("totallength", jobList.get(position).getTotallength());
                intent.putExtra("jobno", jobList.get(position).getJobno());
                activity.startActivity(intent);
            }
        });


        // Starts the template lookup for this row's job. The choice dialog and the next screen
        // both follow from the network reply.
        holder.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snigleChoiceDialog(jobList.get(position).getJobid());
            }
        });

    }

    /**
     * The count comes straight from the list, so the list passed to the constructor must not be
     * null.
     */
    @Override
    public int getItemCount() {
        return jobList.size();
    }

    /**
     * Works in three stages: it shows a blocking progress dialog, requests the job's box templates
     * asynchronously, and then builds and shows the choice dialog in the reply. The outcome is the
     * add-box screen, a toast, or just a closed dialog.
     */
    public void snigleChoiceDialog(String jobid) {


        ApiInterface apiInterface = ApiClient.getClientArrayParse().create(ApiInterface.class);
        // Query map sent with the request; it carries the app id.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("appid", "YOUR_APP_ID");



        /*
         * Displays a loading progress dialog
         */

        ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(activity);
        progressDoalog.setMessage("Loading....");
        progressDoalog.show();
        // The dialog cannot be cancelled, so the user cannot back out of the spinner while the
        // request is pending. Each reply path dismisses it.
        progressDoalog.setCancelable(false);








        // Besides the map, the call carries the job id and the fixed string boxtemplatelist.
        Call<BoxTemplateModel> call = apiInterface.getBoxtemplate(map,jobid, "boxtemplatelist");

        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, which is why the dialogs can be built inside them.
        call.enqueue(new Callback<BoxTemplateModel>() {
            @Override
            public void onResponse(Call<BoxTemplateModel> call, Response<BoxTemplateModel> response) {
                Log.e("TAG", "JobChoiceModelTestsssss: " + new Gson().toJson(response.body()));
                // Error responses carry no body
                if (response.body() == null) {
                    progressDoalog.dismiss();
                    return;
                }
                // The dialog labels are the box names in list order, so a dialog index maps back
                // to the template at the same index.
                final List<BoxTemplateResponse> choiceModelList = response.body().getResponse();
                final String[] choiceListStrings = new String[choiceModelList.size()];
                for (int i = 0, l = choiceModelList.size(); i < l; i++) {
                    choiceListStrings[i] = choiceModelList.get(i).getBoxname();

                }
                // Item 0 is preselected in the dialog, and its listener fires only on a tap.
                // Presetting the pair from item 0 lets Proceed work without a tap.
                if (!choiceModelList.isEmpty()) {
                    str_boxid = choiceModelList.get(0).getBoxid();
                    str_jobid2 = choiceModelList.get(0).getJobid();
                } else {
                    str_boxid = "";
                }

                // Proceed gets a null listener here so it can be replaced after show(). The
                // default handler would close the dialog even when no box is chosen.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                // Set the dialog title
                builder.setTitle("Choose a box")
                        // Specify the list array, the item selected by default,
                        // and the listener through which to receive callbacks when items are selected
                        .setCancelable(false)
                        .setPositiveButton("Proceed", null) //Set to null. We override the onclick
                        .setNegativeButton(android.R.string.cancel, null)
                        .setSingleChoiceItems(choiceListStrings, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // A tap stores that template's box and job id; for example,
                                // tapping the third name gives which = 2 and reads element 2.
                                str_boxid = choiceModelList.get(which).getBoxid();
                                str_jobid2 = choiceModelList.get(which).getJobid();
                                System.out.println("choiceeeeeeeeeeeeeee" + choiceListStrings[which] + "," + choiceModelList.get(which).getBoxid());

                            }
                        });


                AlertDialog mDialog = builder.create();
                mDialog.show();
                // getButton returns the buttons only after show(), so this wiring has to come
                // after mDialog.show().
                Button button = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // An empty box id, as left by an empty template list, keeps the dialog
                        // open and shows a toast instead.
                        if (!str_boxid.isEmpty()) {
                            Intent intent = new Intent(activity, AddBoxInfoActivity.class);
                            intent.putExtra("jobid", str_jobid2);
                            intent.putExtra("boxid", str_boxid);
                            System.out.println("AAAAAAAAAAAAAAAAAa" + str_boxid);
                            activity.startActivity(intent);

                            mDialog.dismiss();
                        } else {
                            Toast.makeText(activity, "Please select values", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
                Button button1 = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                // Cancel is rewired only to dismiss the choice dialog, leaving the stored ids as
                // they are.
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mDialog.dismiss();

                    }
                });
                // The spinner closes only once the choice dialog is on screen.
                progressDoalog.dismiss();
                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(Call<BoxTemplateModel> call, Throwable t) {
                Log.e("TAGggggggg", "JobChoiceModelEEEEe" + t.toString());
                progressDoalog.dismiss();

            }
        });
    }

}
