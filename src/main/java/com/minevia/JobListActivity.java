/*
 * Lists the jobs of the user whose id LoginActivity stored. onCreate only sets up the list;
 * onResume asks the service for the jobs each time the screen comes to the front and puts in a new
 * adapter when the reply reports no error. A failed call or an error reply leaves the list as it
 * was, with no message.
 */
package com.minevia;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.minevia.adapter.JobListAdapter;
import com.minevia.common.SpacesItemDecoration;
import com.minevia.model.JobListModel;
import com.minevia.restapi.ApiClient;
import com.minevia.restapi.ApiInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's jobs. Fetched again on every resume, so box counts follow saved boxes.
 */
public class JobListActivity extends Activity {

    RecyclerView rv_jobs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        rv_jobs = findViewById(R.id.rv_jobs);
        rv_jobs.setLayoutManager(new LinearLayoutManager(this));
        // Puts a gap of 16 between job rows.
        rv_jobs.addItemDecoration(new SpacesItemDecoration(16));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApiInterface apiInterface = ApiClient.getClientArrayParse().create(ApiInterface.class);
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");

        // The id LoginActivity stored under PREFS, or "" if none was stored.
        String userid = getSharedPreferences(LoginActivity.PREFS, MODE_PRIVATE).getString("userid", "");
        Call<JobListModel> call = apiInterface.getListOfJob(map, userid, "joblist");
        call.enqueue(new Callback<JobListModel>() {
            @Override
            public void onResponse(Call<JobListModel> call, Response<JobListModel> response) {
                // error 0 marks success. Any other reply keeps the list shown from before.
                if (response.body() != null && response.body().getError().equals(0)) {
                    // A new adapter on every resume replaces the old rows as a whole.
                    rv_jobs.setAdapter(new JobListAdapter(JobListActivity.this, response.body().getResponse()));
                }
            }

            @Override
            public void onFailure(Call<JobListModel> call, Throwable t) {
            }
        });
    }
}
