package com.minevia;

import static com.minevia.SignInTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WorkPointsTest extends WithService {

    @Test
    public void aJobsWorkPointsOpenTheirBoxes() throws Exception {
        JobListActivity jobs = Robolectric.buildActivity(JobListActivity.class).setup().get();
        rows(jobs.findViewById(R.id.rv_jobs)).getChildAt(0).findViewById(R.id.llayout).performClick();
        WorkPointsActivity points = Robolectric.buildActivity(WorkPointsActivity.class, started(jobs)).setup().get();
        RecyclerView workpoints = rows(points.findViewById(R.id.rv_workpoints));

        assertEquals("JB-1001", ((TextView) points.findViewById(R.id.txt_jobno)).getText().toString());
        assertEquals(2, workpoints.getChildCount());
        assertEquals("WP-1 Station Road", text(workpoints, 0, R.id.txt_jobno));
        assertEquals(String.valueOf(boxes("workpointid", "100").size()), text(workpoints, 0, R.id.txt_totalboxes));

        workpoints.getChildAt(0).findViewById(R.id.llayout).performClick();
        JobinfoboxDetailActivity2 detail = Robolectric.buildActivity(JobinfoboxDetailActivity2.class, started(points)).setup().get();
        RecyclerView boxes = rows(detail.findViewById(R.id.rv_workpoints));

        assertEquals(boxes("workpointid", "100").size(), boxes.getChildCount());
        JsonObject values = boxes("boxmasterid", "500").get(0).getAsJsonObject("values");
        LinearLayout lines = boxes.getChildAt(0).findViewById(R.id.llay);
        assertEquals("Box Template : Joint Box", line(lines, 0));
        assertEquals("Box Loc Number : " + values.get("box_loc_number").getAsString(), line(lines, 1));
        assertEquals("Box Type : " + values.get("box_type").getAsString(), line(lines, 2));
        assertEquals("Section Outcome : " + values.get("section_outcome").getAsString().split("__")[0], line(lines, 5));

        points.findViewById(R.id.tv_back).performClick();
        assertTrue(points.isFinishing());
    }

    static String line(LinearLayout lines, int i) {
        return ((TextView) lines.getChildAt(i)).getText().toString();
    }
}
