/*
 * Opens the saved box with boxmasterid 500 from the work point detail in UpdateBoxInfoActivity and
 * checks that its stored values fill the form. Deleting one saved pole and editing another each
 * reach the store at once. Poles added afterwards reach it only on save. savedPoles reads the
 * box's poles from the store, and deletePole lays out the list, presses a row's delete button and
 * confirms.
 */
package com.minevia;

import static com.minevia.AddBoxTest.addPole;
import static com.minevia.AddBoxTest.openForm;
import static com.minevia.AddBoxTest.openPoleForm;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateBoxTest extends WithService {

    static JsonArray savedPoles() {
        return boxes("boxmasterid", "500").get(0).getAsJsonArray("poles");
    }

    static void deletePole(RecyclerView poles, int row) {
        WithService.layout(poles);
        poles.getChildAt(row).findViewById(R.id.delete).performClick();
        // This confirms through the latest dialog, which is the one the delete button just opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aSavedBoxIsUpdatedWithItsPoles() throws Exception {
        JobinfoboxDetailActivity2 detail = Robolectric.buildActivity(JobinfoboxDetailActivity2.class,
                new Intent().putExtra("jobid", "10").putExtra("workpointid", "100").putExtra("jobno", "jb-1001")).setup().get();
        rows(detail.findViewById(R.id.rv_workpoints)).getChildAt(0).findViewById(R.id.llay).performClick();
        AddBoxInfoActivity box = openForm(UpdateBoxInfoActivity.class, started(detail));
        // openForm waits only for resp, and the two saved poles arrive separately, so the form is
        // ready only once both are listed.
        waitFor(() -> UpdateBoxInfoActivity.poleResponseModel.size() == 2);
        assertEquals("BL-7", ((EditText) box.allViewInstance.get(0)).getText().toString());
        assertEquals("Footway", box.allViewInstance.get(1).getText().toString());
        assertEquals("Cable pulled", box.allViewInstance.get(4).getText().toString());

        ((EditText) box.allViewInstance.get(0)).setText("BL-8");
        RecyclerView poles = box.findViewById(R.id.rv_poles);
        deletePole(poles, 0);
        // A saved pole's delete reaches the store without pressing save, which leaves one pole
        // there.
        waitFor(() -> savedPoles().size() == 1);
        poles.getChildAt(0).findViewById(R.id.main_layout).performClick();
        Pole_Alert edit = openPoleForm(started(box));
        ((EditText) edit.allViewInstance.get(4)).setText("44");
        edit.findViewById(R.id.btn_add).performClick();
        // An edited saved pole is sent at once, and the store holds 44 after the Success toast.
        waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("44", savedPoles().get(0).getAsJsonObject().get("duct_length").getAsString());

        // A pole not yet saved is deleted from the list alone, whichever row showed it before.
        addPole(box, "DP-9", "9");
        // Row 1 now shows DP-9, the unsaved pole. Deleting it must leave pole 901 in the list and
        // keep DP-9 out of the store.
        deletePole(poles, 1);
        addPole(box, "DP-3", "7");
        box.findViewById(R.id.btn_save).performClick();
        waitFor(box::isFinishing);

        JsonObject saved = boxes("boxmasterid", "500").get(0);
        assertEquals("BL-8", saved.getAsJsonObject("values").get("box_loc_number").getAsString());
        assertEquals(2, savedPoles().size());
        assertEquals("901", savedPoles().get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("DP-3", savedPoles().get(1).getAsJsonObject().get("dp_number").getAsString());
        // Calling onResume directly stands for returning to the detail screen. It reloads the
        // rows, which must then show BL-8.
        detail.onResume();
        waitFor(() -> "Box Loc Number : BL-8".equals(WorkPointsTest.line(
                rows(detail.findViewById(R.id.rv_workpoints)).getChildAt(0).findViewById(R.id.llay), 1)));
    }
}
