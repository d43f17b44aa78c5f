/*
 * Shows one work point's boxes below a header of job details taken from the intent. onCreate fills
 * the header and the list's layout once; onResume fetches the boxes of this job and work point
 * each time and gives the whole reply to a new adapter. The count passed with it is the number of
 * box entries in the reply's first element. A null body or a failed call leaves the list
 * unchanged, with no message.
 */
package com.minevia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minevia.adapter.JobinfoboxDeatilsAdapter2;
import com.minevia.model.JobinfoboxDetailModel;
import com.minevia.restapi.ApiClient;
import com.minevia.restapi.ApiInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The boxes of one work point, under the job header that WorkPointAdapter hands on. Fetched again
 * on every resume, so a box saved or updated elsewhere shows.
 */
public class JobinfoboxDetailActivity2 extends Activity {

    RecyclerView rv_boxes;
    String str_jobid, str_workpointid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_points);
        Intent intent = getIntent();
        str_jobid = intent.getStringExtra("jobid");
        // Both ids are kept for the box request in onResume and for the adapter.
        str_workpointid = intent.getStringExtra("workpointid");
        ((TextView) findViewById(R.id.txt_jobno)).setText("" + intent.getStringExtra("jobno").toUpperCase());
        ((TextView) findViewById(R.id.txt_exchange)).setText("" + intent.getStringExtra("exchange"));
        ((TextView) findViewById(R.id.txt_estimateno)).setText("" + intent.getStringExtra("estimateno"));
        ((TextView) findViewById(R.id.txt_boxesadded)).setText("" + intent.getStringExtra("boxes"));
        ((TextView) findViewById(R.id.txt_totallength)).setText("" + intent.getIntExtra("total_length", 0));
        // Notes are optional. Without them, the notes view keeps the layout's text.
        String notes = intent.getStringExtra("notes");
        if (notes != null) {
            ((TextView) findViewById(R.id.txt_notes)).setText(notes);
        }
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout is shared with the work point screen, so its rv_workpoints list shows boxes
        // here.
        rv_boxes = findViewById(R.id.rv_workpoints);
        rv_boxes.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApiInterface apiInterface = ApiClient.getClientArrayParse().create(ApiInterface.class);
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");

        Call<JobinfoboxDetailModel> call = apiInterface.getdetailJobInfo(map, str_jobid, str_workpointid, "workpointboxes");
        call.enqueue(new Callback<JobinfoboxDetailModel>() {
            @Override
            public void onResponse(Call<JobinfoboxDetailModel> call, Response<JobinfoboxDetailModel> response) {
                if (response.body() == null) {
                    return;
                }
                // Reads only the first element of the reply. The adapter is given this number as
                // its count.
                int count = response.body().getResponse().get(0).getBoxinfo().size();
                // The adapter also gets the job and work point ids.
                rv_boxes.setAdapter(new JobinfoboxDeatilsAdapter2(JobinfoboxDetailActivity2.this, response.body(), str_jobid, str_workpointid, count));
            }

            @Override
            public void onFailure(Call<JobinfoboxDetailModel> call, Throwable t) {
            }
        });
    }
}
