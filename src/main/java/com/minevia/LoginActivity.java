/*
 * Signs the user in with the typed email and password through one service call. On an error value
 * of 0 it stores the returned user id under PREFS, opens the job list and closes itself. Other
 * screens read that id back from the same preferences for their calls. A failed call shows its
 * message as a toast.
 */
package com.minevia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.minevia.model.LoginModel;
import com.minevia.restapi.ApiClient;
import com.minevia.restapi.ApiInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: signs the surveyor in, keeps the user's id for the calls that need it and opens
 * the job list. A refusal shows the service's message and stays here.
 */
public class LoginActivity extends Activity {

    /**
     * Name of the preferences file that holds "userid". The other screens open the same name to
     * read it.
     */
    public static final String PREFS = "login";

    EditText et_email, et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_email = findViewById(R.id.et_email);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        ApiInterface apiInterface = ApiClient.getClientArrayParse().create(ApiInterface.class);
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");

        // The email is trimmed and the password is sent as typed.
        Call<LoginModel> call = apiInterface.getUserLogin(map, et_email.getText().toString().trim(), et_password.getText().toString(), "userlogin");
        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.body() != null && response.body().getError().equals(0)) {
                    // apply() saves in the background. The id is already in the preferences in
                    // memory when the job list reads it.
                    getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString("userid", response.body().getUserid()).apply();
                    startActivity(new Intent(LoginActivity.this, JobListActivity.class));
                    // Closing the login screen means Back from the job list does not return to it.
                    finish();
                } else if (response.body() != null) {
                    // A reply body with an error value other than 0 shows the service's message. A
                    // null body shows nothing.
                    Toast.makeText(LoginActivity.this, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
