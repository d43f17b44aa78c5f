/*
 * Signs in through LoginActivity with a fixed email and a given password. With the correct
 * password the screen must finish and start the job list. Each job list row shows a seeded job's
 * number upper-cased, its exchange, and the count of stored boxes with that jobid. With a wrong
 * password the screen must show a toast, start nothing and stay open.
 */
package com.minevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.minevia.stub.ServiceStub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends WithService {

    private LoginActivity signIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText("surveyor@minevia.example");
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void signInShowsTheUsersJobs() throws Exception {
        LoginActivity login = signIn("survey123");
        // The login screen finishing is the sign that the reply arrived and the job list intent
        // was started.
        waitFor(login::isFinishing);
        JobListActivity jobs = Robolectric.buildActivity(JobListActivity.class, started(login)).setup().get();
        RecyclerView list = rows(jobs.findViewById(R.id.rv_jobs));

        assertEquals(2, list.getChildCount());
        // Row i is compared with store entry i, so the list must keep the store's order of jobs.
        for (int i = 0; i < 2; i++) {
            JsonElement job = ServiceStub.store.getAsJsonArray("jobs").get(i);
            int boxes = boxes("jobid", job.getAsJsonObject().get("jobid").getAsString()).size();
            assertEquals(job.getAsJsonObject().get("jobno").getAsString().toUpperCase(), text(list, i, R.id.txt_jobno));
            assertEquals(job.getAsJsonObject().get("exchange").getAsString(), text(list, i, R.id.txt_exchange));
            assertEquals(String.valueOf(boxes), text(list, i, R.id.txt_boxesadded));
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = signIn("wrong");
        // This waits on the toast rather than on a finish, since a refused sign-in leaves the
        // screen open.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertNull(started(login));
        assertFalse(login.isFinishing());
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
