/*
 * Drives the box form screens against the service and reads each result back from
 * ServiceStub.store and the detail screen. The covered steps are picking a template at a work
 * point, filling box fields, adding and editing poles in Pole_Alert, and saving. The helpers open
 * a form and wait for its resp, fill pole inputs by position in allViewInstance, and pick out the
 * template dialog. Further cases cover refused empty fields, an empty template list, an unknown
 * attribute type at the head of the pole form, and loading dialogs closing when requests fail.
 */
package com.minevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.minevia.stub.ServiceStub;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AddBoxTest extends WithService {

    /**
     * Builds the screen with setup and pumps the main looper until resp is set, so callers can
     * read allViewInstance once this returns. A subclass such as UpdateBoxInfoActivity can be
     * passed.
     */
    static AddBoxInfoActivity openForm(Class<? extends AddBoxInfoActivity> screen, Intent intent) throws Exception {
        AddBoxInfoActivity box = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> box.resp != null);
        return box;
    }

    static Pole_Alert openPoleForm(Intent intent) throws Exception {
        Pole_Alert pole = Robolectric.buildActivity(Pole_Alert.class, intent).setup().get();
        waitFor(() -> pole.resp != null);
        return pole;
    }

    /**
     * Fills the pole form's required fields: DP Number, Pole Size and Duct Length.
     */
    static void addPole(AddBoxInfoActivity box, String dpNumber, String ductLength) throws Exception {
        box.findViewById(R.id.btn_add_pole).performClick();
        // started(box) pops the intent the add button just launched, and the pole screen is built
        // from it as the device would.
        Pole_Alert pole = openPoleForm(started(box));
        fillPole(pole.allViewInstance, 0, dpNumber, ductLength);
        pole.findViewById(R.id.btn_add).performClick();
        // A finishing screen marks the pole as accepted; a refused pole form stays open, as
        // anEmptyRequiredFieldIsRefused shows.
        assertTrue(pole.isFinishing());
    }

    /**
     * The inputs from the first, DP Number, on: Pole Size two further on, Duct Length four.
     */
    static void fillPole(List<View> inputs, int first, String dpNumber, String ductLength) {
        ((EditText) inputs.get(first)).setText(dpNumber);
        ((MaterialSpinner) inputs.get(first + 2)).setSelectedIndex(1);
        ((EditText) inputs.get(first + 4)).setText(ductLength);
    }

    /**
     * The "Loading...." progress dialog is an AlertDialog too; the template dialog follows it.
     */
    static AlertDialog templateDialog() throws Exception {
        // isShowing is required as well, so that a template dialog dismissed earlier is not
        // returned again. Such a dialog is still the latest until a new one is built.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aBoxWithTwoPolesIsAddedFromAWorkPoint() throws Exception {
        WorkPointsActivity points = Robolectric.buildActivity(WorkPointsActivity.class,
                new Intent().putExtra("jobid", "10").putExtra("jobno", "jb-1001")).setup().get();
        // Row 1 is the second work point; the box saved from it is looked up below under
        // workpointid 101.
        rows(points.findViewById(R.id.rv_workpoints)).getChildAt(1).findViewById(R.id.fab).performClick();
        AlertDialog dialog = templateDialog();
        // Item 1 of the template list; the checks below expect boxid 2 and the name Distribution
        // Point for this choice.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AddBoxInfoActivity box = openForm(AddBoxInfoActivity.class, started(points));

        ((EditText) box.allViewInstance.get(0)).setText("BL-42");
        ((MaterialSpinner) box.allViewInstance.get(1)).setSelectedIndex(2);
        addPole(box, "DP-7", "12");
        addPole(box, "DP-8", "30");
        RecyclerView poles = box.findViewById(R.id.rv_poles);
        // RecyclerView creates no child rows until it is measured and laid out, so getChildAt(0)
        // would be null without this.
        layout(poles);
        poles.getChildAt(0).findViewById(R.id.main_layout).performClick();
        // Clicking a pole row opens Pole_Alert filled from that pole, so DP-7 must come back at
        // input 0.
        Pole_Alert edit = openPoleForm(started(box));
        assertEquals("DP-7", ((EditText) edit.allViewInstance.get(0)).getText().toString());
        ((EditText) edit.allViewInstance.get(4)).setText("15");
        // Duct length goes from 12 to 15, and the saved record must hold 15 with two poles. The
        // edit therefore replaces the pole rather than adding a third.
        edit.findViewById(R.id.btn_add).performClick();
        box.findViewById(R.id.btn_save).performClick();
        waitFor(box::isFinishing);

        // The first stored box at work point 101 is read as the one just saved.
        JsonObject saved = boxes("workpointid", "101").get(0);
        assertEquals("2", saved.get("boxid").getAsString());
        assertEquals("BL-42", saved.getAsJsonObject("values").get("box_loc_number").getAsString());
        assertEquals("Aerial", saved.getAsJsonObject("values").get("cable_type").getAsString());
        JsonArray savedPoles = saved.getAsJsonArray("poles");
        assertEquals(2, savedPoles.size());
        assertEquals("DP-7", savedPoles.get(0).getAsJsonObject().get("dp_number").getAsString());
        assertEquals("15", savedPoles.get(0).getAsJsonObject().get("duct_length").getAsString());
        assertEquals("Medium", savedPoles.get(1).getAsJsonObject().get("pole_size").getAsString());

        JobinfoboxDetailActivity2 detail = Robolectric.buildActivity(JobinfoboxDetailActivity2.class,
                new Intent().putExtra("jobid", "10").putExtra("workpointid", "101").putExtra("jobno", "jb-1001")).setup().get();
        // The detail screen loads the saved box back from the service, and its first row's lines
        // are checked.
        LinearLayout lines = rows(detail.findViewById(R.id.rv_workpoints)).getChildAt(0).findViewById(R.id.llay);
        assertEquals("Box Template : Distribution Point", WorkPointsTest.line(lines, 0));
        assertEquals("Box Loc Number : BL-42", WorkPointsTest.line(lines, 1));
    }

    @Test
    public void anEmptyRequiredFieldIsRefused() throws Exception {
        int before = ServiceStub.store.getAsJsonArray("boxes").size();
        AddBoxInfoActivity box = openForm(AddBoxInfoActivity.class,
                new Intent().putExtra("jobid", "10").putExtra("boxid", "1").putExtra("workpointid", "100"));
        ((MaterialSpinner) box.allViewInstance.get(1)).setSelectedIndex(0);
        box.findViewById(R.id.btn_save).performClick();
        // A sleep and then one looper pass give a save request sent despite the check time to land
        // before the assertions run.
        Thread.sleep(200);
        waitFor(() -> true);

        assertEquals("Box Loc Number is Required", ShadowToast.getTextOfLatestToast());
        assertFalse(box.isFinishing());
        assertEquals(before, ServiceStub.store.getAsJsonArray("boxes").size());

        box.findViewById(R.id.btn_add_pole).performClick();
        Pole_Alert pole = openPoleForm(started(box));
        ((EditText) pole.allViewInstance.get(4)).setText("10");
        pole.findViewById(R.id.btn_add).performClick();

        assertEquals("DP Number is Required", ShadowToast.getTextOfLatestToast());
        assertFalse(pole.isFinishing());
        // poleResponseModel is static on AddBoxInfoActivity; an empty list means the refused pole
        // never joined the box's poles.
        assertTrue(AddBoxInfoActivity.poleResponseModel.isEmpty());
    }

    @Test
    public void aJobWithoutBoxTemplatesOpensNoBox() throws Exception {
        JobListActivity jobs = Robolectric.buildActivity(JobListActivity.class).setup().get();
        View fab = rows(jobs.findViewById(R.id.rv_jobs)).getChildAt(0).findViewById(R.id.fab);
        fab.performClick();
        // Dismissing this first dialog means the templateDialog call below can only match the
        // dialog the second click opens.
        templateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        JsonArray templates = ServiceStub.store.getAsJsonArray("boxtemplates");
        // Restored in finally, so later code sees the original templates even when a click throws.
        ServiceStub.store.add("boxtemplates", new JsonArray());
        try {
            fab.performClick();
            templateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } finally {
            ServiceStub.store.add("boxtemplates", templates);
        }

        // With nothing to choose, confirming only raises this toast and starts no box form.
        assertEquals("Please select values", ShadowToast.getTextOfLatestToast());
        assertNull(started(jobs));
    }

    @Test
    public void aPoleFormStartingWithAnOptionalUnknownAttributeAddsThePole() throws Exception {
        JsonArray attributes = ServiceStub.store.getAsJsonArray("poleattributes");
        // A copy of attribute 3 keeps its other keys; only the name, type and field id change.
        JsonObject signature = attributes.get(3).getAsJsonObject().deepCopy();
        signature.addProperty("attributename", "Signature");
        signature.addProperty("attributetype", "Signature pad");
        signature.addProperty("fieldid", "signature");
        // asList gives a live view, so the insert lands at index 0 of the store's array and shifts
        // every other input by one.
        attributes.asList().add(0, signature);
        try {
            AddBoxInfoActivity box = openForm(AddBoxInfoActivity.class,
                    new Intent().putExtra("jobid", "10").putExtra("boxid", "1").putExtra("workpointid", "100"));
            box.findViewById(R.id.btn_add_pole).performClick();
            Pole_Alert pole = openPoleForm(started(box));
            // first is 1 because the unknown attribute still takes slot 0 of allViewInstance.
            fillPole(pole.allViewInstance, 1, "DP-5", "5");
            pole.findViewById(R.id.btn_add).performClick();
            assertTrue(pole.isFinishing());

            // The update form builds its inputs from the same attributes and must accept the pole
            // as well.
            Pole_Alert_Update other = Robolectric.buildActivity(Pole_Alert_Update.class,
                    new Intent().putExtra("job_id", "10").putExtra("box_id", "1")).setup().get();
            waitFor(() -> other.resp != null);
            fillPole(other.allViewInstance, 1, "DP-6", "6");
            other.findViewById(R.id.btn_add).performClick();
            assertTrue(other.isFinishing());
        } finally {
            attributes.remove(0);
        }

        // Both screens add to the same static list, in order: DP-5 from Pole_Alert, then DP-6 from
        // Pole_Alert_Update.
        assertEquals(2, AddBoxInfoActivity.poleResponseModel.size());
        assertEquals("DP-5", AddBoxInfoActivity.poleResponseModel.get(0).getDpNumber());
        assertEquals("6", AddBoxInfoActivity.poleResponseModel.get(1).getDuctLength());
    }

    @Test
    public void aServiceErrorClosesEachLoadingDialog() throws Exception {
        RecyclerView jobs = rows(Robolectric.buildActivity(JobListActivity.class).setup().get().findViewById(R.id.rv_jobs));
        RecyclerView workpoints = rows(Robolectric.buildActivity(WorkPointsActivity.class,
                new Intent().putExtra("jobid", "10").putExtra("jobno", "jb-1001")).setup().get().findViewById(R.id.rv_workpoints));
        Intent poleForm = new Intent().putExtra("job_id", "10").putExtra("box_id", "1").putExtra("form", "add").putExtra("from", "addBox");
        JsonObject store = ServiceStub.store;
        // Nulling the store is how this test makes the service's replies fail from here on; both
        // lists above were loaded before it.
        ServiceStub.store = null;
        try {
            jobs.getChildAt(0).findViewById(R.id.fab).performClick();
            // Each step waits until the latest dialog, the loading one, is no longer showing.
            waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
            workpoints.getChildAt(0).findViewById(R.id.fab).performClick();
            waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
            Pole_Alert pole = Robolectric.buildActivity(Pole_Alert.class, poleForm).setup().get();
            waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
            pole.findViewById(R.id.btn_add).performClick();
            // With the form's request failed, pressing add leaves the pole screen open.
            assertFalse(pole.isFinishing());
            Robolectric.buildActivity(Pole_Alert_Update.class, poleForm).setup();
            waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            ServiceStub.store = store;
        }
    }
}
