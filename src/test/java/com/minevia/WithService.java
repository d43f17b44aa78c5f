/*
 * Runs the screen tests' shared setup before each test: it starts ServiceStub, points ApiClient at
 * the returned address, and stores userid 1 in LoginActivity.PREFS. The helpers pump the main
 * looper, lay out lists so their rows exist, and read ServiceStub.store or the intents a screen
 * started.
 */
package com.minevia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minevia.restapi.ApiClient;
import com.minevia.stub.ServiceStub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Points the app at the web service stand-in, signed in as the seed user, and waits for replies
 * the way a device delivers them: on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithService {

    @Before
    public void pointAtService() throws Exception {
        ApiClient.URL_BASE = ServiceStub.start();
        signedInAs("1");
    }

    static void signedInAs(String userid) {
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginActivity.PREFS, 0).edit().putString("userid", userid).commit();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between checks, which is
     * about five seconds in all. A final check after the loop turns a timeout into a failing
     * assertion.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    static void layout(View view) {
        layout(view, 4000);
    }

    /**
     * Measures and lays out the view at exactly 1000 wide, since RecyclerView binds child views
     * only during layout. A shorter height leaves fewer rows bound.
     */
    static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, height);
    }

    /**
     * The rows a RecyclerView shows once it has data.
     */
    static RecyclerView rows(final RecyclerView list) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        return list;
    }

    /**
     * The boxes the stand-in holds whose key has the value.
     */
    static List<JsonObject> boxes(String key, String value) {
        // Every box must carry key; otherwise get returns null and getAsString throws.
        return ServiceStub.store.getAsJsonArray("boxes").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(box -> box.get(key).getAsString().equals(value)).collect(Collectors.toList());
    }

    static Intent started(android.app.Activity activity) {
        // Pops the next started intent, so a second call returns the one after it, or null when
        // there is none.
        return shadowOf(activity).getNextStartedActivity();
    }
}
