/*
 * Turns the add-box screen into an edit screen by overriding its two loading steps. showPoles also
 * fetches the box's saved poles into the new list, and getAttributes fetches the box's attributes
 * with their stored values, which the inherited setViews draws. Because str_boxmasterid comes from
 * the intent, the inherited save sends updatedata, and savePoles sends only the poles that have no
 * id.
 */
package com.minevia;

import com.minevia.adapter.AddPoleRecyclerViewAdapter;
import com.minevia.model.BoxinfoeditModel;
import com.minevia.model.PoleInfo;
import com.minevia.model.Pole_List_Model;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A saved box: the form of AddBoxInfoActivity filled with the box's values, and its saved poles.
 * Pole_Alert saves an edited pole at once and the pole list deletes one on the service; Save sends
 * the box's values and the poles added here.
 */
public class UpdateBoxInfoActivity extends AddBoxInfoActivity {

    /**
     * These hide the parent's static fields of the same names. Code reaching the list through this
     * class gets this screen's list, and the parent's fields are left as they were.
     */
    public static ArrayList<PoleInfo> poleResponseModel = new ArrayList<>();
    public static AddPoleRecyclerViewAdapter addPoleRecyclerViewAdapter;

    {
        // An instance initializer runs before onCreate, so the pole adapter and Pole_Alert both
        // receive "addUpdateBox".
        from = "addUpdateBox";
    }

    @Override
    void showPoles() {
        poles = poleResponseModel = new ArrayList<>();
        addPoleRecyclerViewAdapter = new AddPoleRecyclerViewAdapter(this, poles, str_boxid, str_jobid, from, str_boxmasterid);
        rv_poles.setAdapter(addPoleRecyclerViewAdapter);

        // Uses the box id read from the intent, which is set before onCreate calls this.
        Call<Pole_List_Model> call = apiService.getPoleList(appid, str_jobid, str_boxmasterid, "getpolelist");
        call.enqueue(new Callback<Pole_List_Model>() {
            @Override
            public void onResponse(Call<Pole_List_Model> call, Response<Pole_List_Model> response) {
                if (response.body() != null) {
                    // Poles come from the reply's first element and are added to the list the
                    // adapter already holds. notifyDataSetChanged then redraws it.
                    poles.addAll(response.body().getResponse().get(0).getPoleinfo());
                    addPoleRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Pole_List_Model> call, Throwable t) {
            }
        });
    }

    @Override
    void getAttributes() {
        // Unlike the add screen, this request also sends the box id, so the attributes come back
        // with the box's stored values.
        Call<BoxinfoeditModel> call = apiService.getBoxedit(appid, str_jobid, str_boxid, str_boxmasterid, "getboxedit");
        call.enqueue(new Callback<BoxinfoeditModel>() {
            @Override
            public void onResponse(Call<BoxinfoeditModel> call, Response<BoxinfoeditModel> response) {
                if (response.body() != null) {
                    setViews(response.body().getResponse());
                }
            }

            @Override
            public void onFailure(Call<BoxinfoeditModel> call, Throwable t) {
            }
        });
    }
}
