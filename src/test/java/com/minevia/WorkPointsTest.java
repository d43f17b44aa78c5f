/*
 * Follows a job from the job list to its work points and on to one work point's boxes, checking
 * each screen's labels against ServiceStub.store. The second test adds nine jobs, work points and
 * boxes for user 3, with notes only on the odd-numbered ones. It scrolls each short list end to
 * end so rows are recycled, then checks that no row keeps a note or line from an earlier binding.
 */
package com.minevia;

import static com.minevia.SignInTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minevia.stub.ServiceStub;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WorkPointsTest extends WithService {

    @Test
    public void aJobsWorkPointsOpenTheirBoxes() throws Exception {
        JobListActivity jobs = Robolectric.buildActivity(JobListActivity.class).setup().get();
        // Clicking a job row starts WorkPointsActivity, and that intent is then used to build it.
        rows(jobs.findViewById(R.id.rv_jobs)).getChildAt(0).findViewById(R.id.llayout).performClick();
        WorkPointsActivity points = Robolectric.buildActivity(WorkPointsActivity.class, started(jobs)).setup().get();
        RecyclerView workpoints = rows(points.findViewById(R.id.rv_workpoints));

        // The header shows the job number upper-cased, as the job list rows do.
        assertEquals("JB-1001", ((TextView) points.findViewById(R.id.txt_jobno)).getText().toString());
        assertEquals(2, workpoints.getChildCount());
        assertEquals("WP-1 Station Road", text(workpoints, 0, R.id.txt_jobno));
        // The total_boxes text must equal the count of stored boxes at work point 100.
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
        // Only the text before the first "__" in section_outcome is shown.
        assertEquals("Section Outcome : " + values.get("section_outcome").getAsString().split("__")[0], line(lines, 5));

        points.findViewById(R.id.tv_back).performClick();
        assertTrue(points.isFinishing());
    }

    @Test
    public void scrolledListsShowEachRowsOwnNotesAndLines() throws Exception {
        JsonObject seedJob = ServiceStub.store.getAsJsonArray("jobs").get(0).getAsJsonObject();
        JsonObject seedBox = boxes("boxmasterid", "500").get(0);
        JsonObject seedWorkpoint = ServiceStub.store.getAsJsonArray("workpoints").get(0).getAsJsonObject();
        // This creates ids 300 to 308. Job 300 is the one the work points and boxes attach to, and
        // work point 301 holds all nine boxes.
        for (int i = 0; i < 9; i++) {
            JsonObject job = seedJob.deepCopy();
            job.addProperty("jobid", "30" + i);
            job.addProperty("userid", "3");
            // Both note fields are removed first, so even-numbered rows have no note key at all
            // and must show an empty string.
            job.remove("job_notes");
            JsonObject workpoint = seedWorkpoint.deepCopy();
            workpoint.addProperty("id", "30" + i);
            workpoint.addProperty("jobid", "300");
            workpoint.remove("comments");
            // Odd-numbered rows get a note, so the recycled views alternate between having a note
            // and having none.
            if (i % 2 == 1) {
                job.addProperty("job_notes", "Note for " + i);
                workpoint.addProperty("comments", "Note for " + i);
            }
            ServiceStub.store.getAsJsonArray("jobs").add(job);
            ServiceStub.store.getAsJsonArray("workpoints").add(workpoint);
            JsonObject box = seedBox.deepCopy();
            box.addProperty("boxmasterid", "60" + i);
            box.addProperty("jobid", "300");
            box.addProperty("workpointid", "301");
            box.getAsJsonObject("values").addProperty("box_loc_number", "BL-6" + i);
            ServiceStub.store.getAsJsonArray("boxes").add(box);
        }
        // As user 3, the job list shows the nine jobs added above in their added order, which the
        // by-position check relies on.
        signedInAs("3");

        RecyclerView jobs = scrolled(Robolectric.buildActivity(JobListActivity.class).setup().get().findViewById(R.id.rv_jobs));
        RecyclerView workpoints = scrolled(Robolectric.buildActivity(WorkPointsActivity.class,
                new Intent().putExtra("jobid", "300").putExtra("jobno", "jb-300")).setup().get().findViewById(R.id.rv_workpoints));
        for (RecyclerView list : new RecyclerView[]{jobs, workpoints}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The adapter position, not the child index, says which job or work point a
                // recycled row shows.
                int row = list.getChildAdapterPosition(list.getChildAt(i));
                assertEquals(row % 2 == 1 ? "Note for " + row : "", text(list, i, R.id.txt_notes));
            }
        }
        RecyclerView boxes = scrolled(Robolectric.buildActivity(JobinfoboxDetailActivity2.class,
                new Intent().putExtra("jobid", "300").putExtra("workpointid", "301").putExtra("jobno", "jb-300")).setup().get().findViewById(R.id.rv_workpoints));
        for (int i = 0; i < boxes.getChildCount(); i++) {
            LinearLayout lines = boxes.getChildAt(i).findViewById(R.id.llay);
            // Each box shows exactly six lines; more would mean lines from an earlier binding were
            // kept.
            assertEquals(6, lines.getChildCount());
            assertEquals("Box Loc Number : " + boxes("workpointid", "301").get(boxes.getChildAdapterPosition(boxes.getChildAt(i))).getAsJsonObject("values").get("box_loc_number").getAsString(), line(lines, 1));
        }
    }

    /**
     * A short list scrolled to its end and back, so that its rows are recycled and bound again.
     */
    static RecyclerView scrolled(RecyclerView list) throws Exception {
        // A 500-high window holds only some rows, so scrolling forces the others to be bound into
        // recycled views.
        layout(rows(list), 500);
        list.scrollBy(0, 100000);
        list.scrollBy(0, -100000);
        return list;
    }

    static String line(LinearLayout lines, int i) {
        return ((TextView) lines.getChildAt(i)).getText().toString();
    }
}
