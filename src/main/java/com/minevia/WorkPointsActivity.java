/*
 * Shows the work points of one job. onCreate reads the job id, job number, box count and total
 * length from the launching intent, finds the header views and sets up the list. Each onResume
 * then sends a "jobworkpoints" request for that job id. The callback fills the header text views
 * from the response and gives the work point list to a new WorkPointAdapter, so the header and
 * list are rebuilt every time the screen comes back to the front. A modal progress dialog stays up
 * from the request until either callback closes it.
 */
package com.minevia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevia.adapter.WorkPointAdapter;
import com.minevia.model.WorkPointMainModel;
import com.minevia.restapi.ApiClient;
import com.minevia.restapi.ApiInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkPointsActivity extends AppCompatActivity {

    RecyclerView rv_workpoints;
    String str_jobid, str_boxcount;
    /**
     * It is 0 when the "totallength" extra is absent.
     */
    int totallength = 0;
    TextView estno, jobno, txt_estimateno, txt_boxesadded, txt_totallength, txt_jobNotes, txt_jobno, txt_exchange, txt_splitternode;
    String str_jobno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the status bar colour needs API 21, so on older devices this step is skipped and
        // the theme's bar is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#35345D"));
        }
        setContentView(R.layout.activity_work_points);
        Intent intent = getIntent();
        str_jobid = intent.getStringExtra("jobid");
        str_boxcount = intent.getStringExtra("boxcount");
        totallength = intent.getIntExtra("totallength", 0);
        str_jobno = intent.getStringExtra("jobno");
        rv_workpoints = findViewById(R.id.rv_workpoints);
        estno = findViewById(R.id.estno);
        jobno = findViewById(R.id.jobno);
        txt_jobno = findViewById(R.id.txt_jobno);
        txt_exchange = findViewById(R.id.txt_exchange);
        txt_splitternode = findViewById(R.id.txt_splitternode);
        txt_estimateno = findViewById(R.id.txt_estimateno);
        txt_boxesadded = findViewById(R.id.txt_boxesadded);
        txt_totallength = findViewById(R.id.txt_totallength);
        txt_jobNotes = findViewById(R.id.txt_notes);
        ImageView back = findViewById(R.id.tv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkPointsActivity.this.finish();
            }
        });

        // The list has no adapter until the first response arrives; the vertical
        // LinearLayoutManager is set once here, so each reload only swaps the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        rv_workpoints.setLayoutManager(layoutManager);
        rv_workpoints.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the request here rather than in onCreate reloads the work points each time the
        // activity returns to the foreground, for example after an activity opened above it
        // finishes.
        workPointsApiCalling();
    }

    public void workPointsApiCalling() {
        // The request sends the app id in a map, the job id taken from the intent, and the action
        // name "jobworkpoints".
        ApiInterface apiInterface = ApiClient.getClientArrayParse().create(ApiInterface.class);
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");

        System.out.println("DDDDDDDDDDDDDD " + str_jobid);
        final ProgressDialog progressDoalog = new ProgressDialog(WorkPointsActivity.this);
        progressDoalog.setMessage("Loading....");
        progressDoalog.show();
        // Because the dialog is not cancelable, back cannot dismiss it; only onResponse or
        // onFailure closes it.
        progressDoalog.setCancelable(false);
        Call<WorkPointMainModel> call1 = apiInterface.getWorkPoints(map, str_jobid, "jobworkpoints");
        call1.enqueue(new Callback<WorkPointMainModel>() {
            @Override
            public void onResponse(Call<WorkPointMainModel> call, Response<WorkPointMainModel> response) {
                Log.e("TAG", "WORKPOINTRESPONSE: " + new Gson().toJson(response.body()));
                // Error responses carry no body
                if (response.body() == null) {
                    progressDoalog.dismiss();
                    return;
                }
                // The job number header comes from the intent extra, upper-cased, while the jobno
                // view below shows the job id returned by the server.
                txt_jobno.setText("" + str_jobno.toUpperCase());
                txt_exchange.setText("" + response.body().getResponse().getExchange());
                txt_estimateno.setText("" + response.body().getResponse().getEstimateno());
                txt_boxesadded.setText("" + response.body().getResponse().getBoxscount());
                txt_totallength.setText("" + response.body().getResponse().getTotallength());
                jobno.setText("" + response.body().getResponse().getJobid());
                String jobNotes = response.body().getResponse().getJobNotes();
                // Notes are optional; when they are null the notes view keeps its existing text
                // instead of showing the string "null" that concatenation would produce.
                if (jobNotes != null) {
                    txt_jobNotes.setText("" + jobNotes);
                }
                // A new adapter is built on each response and replaces any earlier one. It gets
                // the whole response object, its work point list, the server job id and the job
                // number from the intent.
                WorkPointAdapter recyclerViewAdapter = new WorkPointAdapter(WorkPointsActivity.this, response.body().getResponse(), response.body().getResponse().getWorkpoint(), response.body().getResponse().getJobid(), str_jobno);
                rv_workpoints.setAdapter(recyclerViewAdapter);
                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(Call<WorkPointMainModel> call, Throwable t) {
                // Network or parsing failures leave the header and list as they were; only the
                // dialog is closed.
                Log.e("TAGggggggg", "WORKPOINTRESPONSE@@@@@@@@@" + t.toString());
                progressDoalog.dismiss();
            }
        });
    }
}
