/*
 * Shows a dialog-styled form for adding or editing one pole, with fields built at runtime from
 * attribute definitions fetched from the server. onCreate reads the intent extras and, in edit
 * mode, takes the existing pole from the calling activity's static list as a JSONObject keyed by
 * field id. getAttributes fetches the attribute list, and setViews turns each attribute into a
 * label plus an input, recording inputs in allViewInstance at the attribute's index. Pressing add
 * runs getDynamicDatas, which walks the same list in the same order and has getViewValues copy
 * each input into mapinput and check required fields. The result becomes a PoleInfo written back
 * into the caller's list, and an edit started from the update screen is also sent to the server
 * through PoleUpdate.
 */
package com.minevia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.minevia.model.GetBoxAttributeModel;
import com.minevia.model.GetBoxAttributeResponse;
import com.minevia.model.PoleInfo;
import com.minevia.model.PoleInsertModel;
import com.minevia.restapi.ApiClient;
import com.minevia.restapi.ApiInterface;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Pole_Alert extends Activity {

    /**
     * Parent that receives every generated label, input and toggle row; getViewValues also
     * searches it by tag to find toggle rows.
     */
    LinearLayout ViewLayout;
    Button add_btn, cancel_btn;
    /**
     * Stays empty unless editing a pole opened from addUpdateBox, and getDynamicDatas calls
     * PoleUpdate only when it is non-empty.
     */
    String str_poleid = "";

    /**
     * form is compared with "edit" and "add", and from with "addBox" and "addUpdateBox".
     * str_field_value and switch_state are scratch values that successive setViews calls
     * overwrite.
     */
    String str_boxid, str_jobid, form,str_field_value,switch_state,from,str_boxmasterid;

    /**
     * Existing pole in edit mode, read by field id to prefill inputs; setViews reads it only
     * inside edit branches, since it is not set in add mode.
     */
    JSONObject jsonObject;

    GetBoxAttributeResponse poleAttribute;

    /**
     * Index of the edited pole in the caller's list; used both to read it in onCreate and to
     * replace it and refresh its row in getDynamicDatas.
     */
    int position;

    /**
     * Attribute list from the server. getDynamicDatas walks it in the same order setViews did, so
     * index i here matches index i in allViewInstance.
     */
    List<GetBoxAttributeResponse> resp;

    JSONObject resultsobject;

    /**
     * Starts false, and getDynamicDatas sets it to true before checking each attribute. Before the
     * attributes arrive, resp is null, Gson writes "null", the JSONArray parse throws and is
     * caught, and validation keeps its last value, so nothing is saved.
     */
    boolean validation = false;

    /**
     * One slot per attribute index holding its spinner, its EditText, or null when no input was
     * built for it.
     */
    List<View> allViewInstance = new ArrayList<View>();
    /**
     * Rebuilt for each spinner attribute; a "Select" entry is appended when the attribute has no
     * value to preselect.
     */
    ArrayList<String> SpinnerOptions = null;

    /**
     * Field id to string value, filled by getViewValues and turned into a PoleInfo. It is not
     * cleared between presses of add, so values from an earlier attempt remain.
     */
    HashMap<String, String> mapinput = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView. The transparent background
        // lets the layout look like a floating alert.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.pole_alert);

        // Installs a VM policy built with no checks enabled, which replaces whatever VM policy the
        // process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent i = getIntent();
        str_boxid = i.getStringExtra("box_id");
        str_jobid = i.getStringExtra("job_id");
        form = i.getStringExtra("form");
        from = i.getStringExtra("from");
        str_boxmasterid = i.getStringExtra("boxmasterid");

        // form and from must be present in the intent, because both are dereferenced with no null
        // check.
        if(form.equalsIgnoreCase("edit")){
            position = i.getIntExtra("position",0);
            try {

                if(from.equalsIgnoreCase("addUpdateBox")){
                    // Gson writes the caller's list as JSON text, which is then parsed into a
                    // JSONArray so the pole at position can be read by field-id keys. Only the
                    // addUpdateBox path keeps the server id, putting it into mapinput so the
                    // rebuilt PoleInfo carries it.
                    JSONArray jsonArray = new JSONArray(new Gson().toJson(UpdateBoxInfoActivity.poleResponseModel));
                    jsonObject = jsonArray.getJSONObject(position);
                    str_poleid = jsonObject.getString("id");
                    mapinput.put("id",str_poleid);
                }else if(from.equalsIgnoreCase("addBox")){
                    JSONArray jsonArray = new JSONArray(new Gson().toJson(AddBoxInfoActivity.poleResponseModel));
                    jsonObject = jsonArray.getJSONObject(position);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ViewLayout = (LinearLayout) findViewById(R.id.customOptionAlertLL);
        add_btn = (Button) findViewById(R.id.btn_add);
        cancel_btn = (Button) findViewById(R.id.btn_cancel);

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates and saves the form; the activity stays open if a required field is
                // empty.
                getDynamicDatas();

            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pole_Alert.this.finish();
            }
        });

        // Runs after the listeners are set, so add can be pressed before the response arrives,
        // while resp is still null.
        getAttributes();

    }

    private void getAttributes() {

        // The same client and interface that PoleUpdate uses.
        ApiInterface apiService = ApiClient.getClientArrayParse().create(ApiInterface.class);

        Map<String, String> appid = new HashMap<>();
        appid.put("appid", "YOUR_APP_ID");

        // The dialog is not cancelable, so the user waits until onResponse or onFailure dismisses
        // it.
        final ProgressDialog progressDoalog = new ProgressDialog(Pole_Alert.this);
        progressDoalog.setMessage("Loading....");
        progressDoalog.show();

        progressDoalog.setCancelable(false);

        // The "getpoleattribute" tag, together with the job and box ids, selects which attribute
        // set the server returns.
        Call<GetBoxAttributeModel> call = apiService.getBoxattrib(appid, str_jobid, str_boxid, "getpoleattribute");
        call.enqueue(new Callback<GetBoxAttributeModel>() {
            @Override
            public void onResponse(Call<GetBoxAttributeModel> call, Response<GetBoxAttributeModel> response) {
                // Error responses carry no body
                if (response.body() == null) {
                    progressDoalog.dismiss();
                    return;
                }
                // Kept so getDynamicDatas can later iterate the same attributes in the same order.
                resp = response.body().getResponse();
                try {
                    // The typed list is also serialized to JSON, so setViews can test whether
                    // optionvalue is an array regardless of how the model declares it.
                    JSONArray jsonArray = new JSONArray(new Gson().toJson(response.body().getResponse()));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        resultsobject = jsonArray.getJSONObject(i);
                        poleAttribute = response.body().getResponse().get(i);
                        // pos 0 gives text boxes the empty_rectangle background rather than
                        // text_box.
                        setViews(resultsobject, poleAttribute, ViewLayout,0);
                        // An attribute that got no view still takes its index, with no view in it.
                        if (allViewInstance.size() == i) {
                            // For example, if attribute 2 has a type setViews does not handle, the
                            // list size stays 2 and null fills slot 2, so the view for attribute 3
                            // still lands at index 3.
                            allViewInstance.add(null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(Call<GetBoxAttributeModel> call, Throwable t) {
                // On failure the form stays empty and the progress dialog is closed.
                Toast.makeText(Pole_Alert.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                progressDoalog.dismiss();
            }
        });

    }

    /**
     * Builds views for one attribute. It branches first on whether optionvalue is a JSON array
     * (the two spinner types) or not (the two text types); any other type adds nothing. pos
     * selects the text box background when it is 1.
     */
    private void setViews(JSONObject resultsobject, GetBoxAttributeResponse poleAttribute, LinearLayout viewLayout, int pos) {
        try {

            // get throws JSONException when optionvalue is missing; the catch at the end swallows
            // it, so that attribute gets no input and its slot becomes null.
            if (resultsobject.get("optionvalue") instanceof JSONArray) {

                JSONArray Options = resultsobject.getJSONArray("optionvalue");

                if (poleAttribute.getAttributetype().trim().equalsIgnoreCase("Single Select box")) {

                    TextView textView = new TextView(Pole_Alert.this);
                    textView.setTextSize(18);
                    textView.setTextColor(Color.GRAY);
                    textView.setPadding(0, 15, 0, 15);

                    // An isrequired value of "1" adds " *" to the label; getViewValues uses the
                    // same flag to decide whether an empty value fails.
                    if (poleAttribute.getIsrequired().trim().equalsIgnoreCase("1")) {
                       textView.setText(poleAttribute.getAttributename() + " *");
                    }else{
                        textView.setText(poleAttribute.getAttributename());
                    }

                    viewLayout.addView(textView);
                    SpinnerOptions = new ArrayList<>();
                    for (int i = 0; i < Options.length(); i++) {
                        SpinnerOptions.add(Options.getString(i));
                    }

                    // Edit mode prefills from the existing pole's value under this field id, and
                    // add mode uses the attribute's default fieldvalue, which may be null.
                    if (form.equalsIgnoreCase("edit")) {
                        str_field_value = jsonObject.getString(poleAttribute.getFieldid());
                    } else {
                        str_field_value = poleAttribute.getFieldvalue();
                    }

                    final MaterialSpinner spinner = new MaterialSpinner(Pole_Alert.this);
                    spinner.setBackgroundResource(R.drawable.empty_rectangle);
                    spinner.setTextColor(Color.GRAY);
                    spinner.setPadding(15, 15, 15, 15);

                    // Registered in allViewInstance before any further setup, so its index matches
                    // this attribute's position in resp.
                    allViewInstance.add(spinner);

                    spinner.setItems(SpinnerOptions);

                    // Matching is exact after trimming the stored value; when nothing matches, the
                    // spinner keeps its default selection.
                    if (str_field_value != null) {
                        for (int i = 0; i < SpinnerOptions.size(); i++) {
                            if (str_field_value.trim().equals(SpinnerOptions.get(i))) {
                                spinner.setSelectedIndex(i);
                                break;
                            }
                        }
                    } else {
                        // With no value, "Select" is appended and chosen as the last item; for
                        // example, options [Yes, No] become [Yes, No, Select] with index 2
                        // selected. getViewValues treats the text "Select" as no choice.
                        SpinnerOptions.add("Select");
                        spinner.setSelectedIndex((SpinnerOptions.size() - 1));
                    }

                    viewLayout.addView(spinner);

                    spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                        }
                    });
                }

                // Same as the single select box above, except the spinner's border colour follows
                // a Yes/No answer.
                if (poleAttribute.getAttributetype().trim().equalsIgnoreCase("singleselectwithcolor")) {

                    TextView textView = new TextView(Pole_Alert.this);
                    textView.setTextSize(18);
                    textView.setTextColor(Color.GRAY);
                    textView.setPadding(0, 15, 0, 15);

                    if (poleAttribute.getIsrequired().trim().equalsIgnoreCase("1")) {
                        textView.setText(poleAttribute.getAttributename() + " *");
                    }else{
                        textView.setText(poleAttribute.getAttributename());
                    }

                    viewLayout.addView(textView);
                    SpinnerOptions = new ArrayList<>();
                    for (int i = 0; i < Options.length(); i++) {
                        SpinnerOptions.add(Options.getString(i));
                    }

                    if (form.equalsIgnoreCase("edit")) {
                        str_field_value = jsonObject.getString(poleAttribute.getFieldid());
                    } else {
                        str_field_value = poleAttribute.getFieldvalue();
                    }

                    final MaterialSpinner spinner = new MaterialSpinner(Pole_Alert.this);
                    spinner.setBackgroundResource(R.drawable.singleselectwithcolor);
                    // Its own copy, so a stroke set below shows on this spinner alone.
                    spinner.getBackground().mutate();
                    spinner.setTextColor(Color.GRAY);
                    spinner.setPadding(15, 15, 15, 15);

                    allViewInstance.add(spinner);

                    spinner.setItems(SpinnerOptions);


                    if (str_field_value != null) {
                        for (int i = 0; i < SpinnerOptions.size(); i++) {
                            if (str_field_value.trim().equals(SpinnerOptions.get(i))) {
                                spinner.setSelectedIndex(i);
                                break;
                            }
                        }
                    } else {
                        SpinnerOptions.add("Select");
                        spinner.setSelectedIndex((SpinnerOptions.size() - 1));
                    }

                    // A stored "Yes" gives a red border and "No" gives bg_color, both matched
                    // trimmed and ignoring case; any other value keeps the drawable's own stroke.
                    if (str_field_value != null && str_field_value.trim().equalsIgnoreCase("No")) {
                        // The cast requires the singleselectwithcolor drawable to be a
                        // GradientDrawable shape.
                        final GradientDrawable gradientDrawable = (GradientDrawable) spinner.getBackground();
                        gradientDrawable.setStroke(2, getResources().getColor(R.color.bg_color));
                    } else if (str_field_value != null && str_field_value.trim().equalsIgnoreCase("Yes")) {
                        final GradientDrawable gradientDrawable = (GradientDrawable) spinner.getBackground();
                        gradientDrawable.setStroke(2, getResources().getColor(R.color.red));
                    }

                    viewLayout.addView(spinner);

                    spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                            // This check is case-sensitive and untrimmed, unlike the initial
                            // check, so only the exact items "Yes" and "No" recolour the border.
                            if (item.equals("Yes")) {
                                final GradientDrawable gradientDrawable = (GradientDrawable) spinner.getBackground();
                                gradientDrawable.setStroke(2, getResources().getColor(R.color.red));
                            } else if (item.equals("No")) {
                                final GradientDrawable gradientDrawable = (GradientDrawable) spinner.getBackground();
                                gradientDrawable.setStroke(2, getResources().getColor(R.color.bg_color));
                            }

                        }
                    });
                }
            } else {
                // A plain single-line text input. Only edit mode prefills it; in add mode it
                // starts empty.
                if (poleAttribute.getAttributetype().trim().equalsIgnoreCase("Text box")) {
                    TextView textView = new TextView(Pole_Alert.this);
                    textView.setTextSize(18);
                    textView.setTextColor(Color.GRAY);
                    textView.setPadding(0, 15, 0, 15);

                    if (poleAttribute.getIsrequired().trim().equalsIgnoreCase("1")) {
                        textView.setText(poleAttribute.getAttributename() + " *");
                    }else{
                        textView.setText(poleAttribute.getAttributename());
                    }

                    viewLayout.addView(textView);

                    final EditText editText = new EditText(Pole_Alert.this);
                    // pos 1 selects the text_box background; getAttributes passes 0, which gives
                    // empty_rectangle.
                    if(pos==1){
                        editText.setBackgroundResource(R.drawable.text_box);
                    }else{
                        editText.setBackgroundResource(R.drawable.empty_rectangle);
                    }
                    editText.setHintTextColor(Color.parseColor("#000000"));
                    editText.setPadding(15, 15, 10, 15);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);

                    if (form.equalsIgnoreCase("edit")) {
                        str_field_value = jsonObject.getString(poleAttribute.getFieldid());
                        editText.setText(str_field_value);
                    }

                    allViewInstance.add(editText);

                    viewLayout.addView(editText);
                }

                // The type is compared without trim here, so surrounding spaces in the type stop a
                // match.
                if(poleAttribute.getAttributetype().equalsIgnoreCase("TextareaWithToggleAndColor")){
                    TextView textView = new TextView(Pole_Alert.this);
                    textView.setTextSize(18);
                    textView.setPadding(0,15,0,15);

                    if (poleAttribute.getIsrequired().trim().equalsIgnoreCase("1")) {
                        textView.setText(poleAttribute.getAttributename() + " *");
                    }else{
                        textView.setText(poleAttribute.getAttributename());
                    }

                    viewLayout.addView(textView);


                    // A multi-line note whose border colour carries the chosen colour; mutate
                    // gives it its own background so strokes set later do not affect other views
                    // that use outer.
                    final EditText e2 = new EditText(Pole_Alert.this);
                    e2.setSingleLine(false);
                    e2.setLines(4);
                    e2.setMaxLines(5);
                    e2.setGravity(Gravity.TOP | Gravity.LEFT);
                    e2.setHorizontalScrollBarEnabled(false);
                    e2.setBackgroundResource(R.drawable.outer);
                    e2.getBackground().mutate();

                    // Stored colour hex without the leading '#', filled only in edit mode and used
                    // for the initial border.
                    final String[] colorValue = new String[1];
                    colorValue[0]="";

                    if (form.equalsIgnoreCase("edit")) {

                        str_field_value = jsonObject.getString(poleAttribute.getFieldid());

                        // Stored value has the form text__toggle[__color]
                        if(str_field_value.contains("__")){

                            // For example, "loose__1__00FF00" sets the text to "loose",
                            // switch_state to "1" and the colour to "00FF00", while "loose__0"
                            // gives the switch state alone.
                            String[] split_str = str_field_value.split("__");
                            e2.setText(split_str[0]);
                            switch_state= split_str[1];
                            if(split_str.length>2){
                                colorValue[0]= split_str[2];
                            }
                        }else{
                            e2.setText(str_field_value);
                            // Values without the separator take the toggle and colour from the
                            // pole's comments_checked and comments_color keys.
                            switch_state = jsonObject.getString("comments_checked");
                            colorValue[0]= jsonObject.getString("comments_color");
                        }
                    }

                    final RelativeLayout switch_relativelayout=new RelativeLayout(Pole_Alert.this);
                    RelativeLayout.LayoutParams rl_params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    switch_relativelayout.setLayoutParams(rl_params);
                    // The tag is the attribute name, so getViewValues finds this row with
                    // findViewWithTag; two attributes with the same name would resolve to the
                    // first row.
                    switch_relativelayout.setTag(poleAttribute.getAttributename());

                    final Switch sw=new Switch(Pole_Alert.this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0,5,0,0);
                    sw.setLayoutParams(layoutParams);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    sw.setThumbResource(R.drawable.switch_selector);
                    sw.setTrackResource(R.drawable.switch_track_off);

                    final LinearLayout linearlayout = new LinearLayout(Pole_Alert.this);
                    RelativeLayout.LayoutParams v_button = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,100);
                    linearlayout.setLayoutParams(v_button);
                    v_button.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    // Fixed 120 by 60 swatch size shared by the three colour buttons.
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(120, 60);
                    params.setMargins(5, 5, 5, 0);

                    final Button btn_black = new Button(Pole_Alert.this);
                    final Button btn_red = new Button(Pole_Alert.this);
                    final Button btn_blue = new Button(Pole_Alert.this);

                    btn_black.setLayoutParams(params);
                    btn_red.setLayoutParams(params);
                    btn_blue.setLayoutParams(params);

                    // text_color is a 1 by 1 button that holds the selected colour's hex in its
                    // text. Its field-id tag is how getViewValues reads the colour back.
                    final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(1, 1);
                    params1.setMargins(5, 5, 5, 0);
                    final Button text_color = new Button(Pole_Alert.this);
                    text_color.setLayoutParams(params1);
                    text_color.setTag(poleAttribute.getFieldid());

                    linearlayout.addView(btn_black);
                    linearlayout.addView(btn_red);
                    linearlayout.addView(btn_blue);
                    linearlayout.addView(text_color);

                    // Each swatch gets its own mutated drawable, so filling one with a colour does
                    // not recolour the shared resource.
                    btn_black.setBackground(getResources().getDrawable(R.drawable.button1).mutate());
                    btn_red.setBackground(getResources().getDrawable(R.drawable.button2).mutate());
                    btn_blue.setBackground(getResources().getDrawable(R.drawable.button3).mutate());

                    final GradientDrawable gradientDrawable_black = (GradientDrawable) btn_black.getBackground();
                    // coloroptions must hold at least three hex strings without '#'; entries 0 to
                    // 2 fill the three swatches.
                    gradientDrawable_black.setColor(Color.parseColor("#"+poleAttribute.getColoroptions().get(0)));

                    final GradientDrawable gradientDrawable_red = (GradientDrawable) btn_red.getBackground();
                    gradientDrawable_red.setColor(Color.parseColor("#"+poleAttribute.getColoroptions().get(1)));

                    final GradientDrawable gradientDrawable_blue = (GradientDrawable) btn_blue.getBackground();
                    gradientDrawable_blue.setColor(Color.parseColor("#"+poleAttribute.getColoroptions().get(2)));

                    // A toggle value of "1" turns the switch on by default, and a stored
                    // switch_state of "1" keeps it on while any other non-empty state turns it off
                    // and hides the swatches. If the toggle is not "1", the switch is off whatever
                    // was stored.
                    if (poleAttribute.getToggle().trim().equalsIgnoreCase("1")) {
                        if (switch_state != null && !switch_state.isEmpty()) {
                            if (switch_state.equalsIgnoreCase("1")) {
                                sw.setChecked(true);
                                sw.setTrackResource(R.drawable.switch_track_off);
                            } else {
                                sw.setChecked(false);
                                sw.setTrackResource(R.drawable.switch_track);
                                linearlayout.setVisibility(View.GONE);
                            }
                        } else {
                            sw.setChecked(true);
                            sw.setTrackResource(R.drawable.switch_track_off);
                        }
                    } else {
                        sw.setChecked(false);
                        sw.setTrackResource(R.drawable.switch_track);
                        linearlayout.setVisibility(View.GONE);
                    }

                    // When the switch is on, edit mode applies the stored colour to the border and
                    // the hidden holder, both from values taking the same path; add mode applies
                    // the attribute's default color.
                    if (sw.isChecked()) {
                        if (form.equalsIgnoreCase("edit")) {
                            if(from.equalsIgnoreCase("addUpdateBox")){
                                final GradientDrawable gradientDrawable = (GradientDrawable) e2.getBackground();
                                gradientDrawable.setStroke(2, Color.parseColor("#"+colorValue[0]));
                                text_color.setBackgroundColor(Color.parseColor("#"+colorValue[0]));
                                text_color.setText(colorValue[0]);
                            }else{
                                final GradientDrawable gradientDrawable = (GradientDrawable) e2.getBackground();
                                gradientDrawable.setStroke(2, Color.parseColor("#"+colorValue[0]));
                                text_color.setBackgroundColor(Color.parseColor("#"+colorValue[0]));
                                text_color.setText(colorValue[0]);
                            }
                        } else {
                            final GradientDrawable gradientDrawable = (GradientDrawable) e2.getBackground();
                            gradientDrawable.setStroke(2, Color.parseColor("#"+poleAttribute.getColor().trim()));
                            text_color.setBackgroundColor(Color.parseColor("#"+poleAttribute.getColor().trim()));
                            text_color.setText(poleAttribute.getColor().trim());
                        }
                    } else {
                        // When the switch is off, the neutral bg_color border shows and text_color
                        // is left blank.
                        final GradientDrawable gradientDrawable = (GradientDrawable) e2.getBackground();
                        gradientDrawable.setStroke(2, getResources().getColor(R.color.bg_color));
                    }
                    sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            // Turning the switch on resets the colour to the attribute default
                            // rather than a swatch picked earlier, and uses a 3-pixel stroke.
                            // Turning it off hides the swatches, and getViewValues then ignores
                            // text_color.
                            if (sw.isChecked()) {
                                sw.setTrackResource(R.drawable.switch_track_off);
                                final GradientDrawable gradientDrawable = (GradientDrawable) e2.getBackground();
                                gradientDrawable.setStroke(3, Color.parseColor("#"+poleAttribute.getColor().trim()));
                                text_color.setBackgroundColor(Color.parseColor("#"+poleAttribute.getColor().trim()));
                                text_color.setText(poleAttribute.getColor().trim());
                                linearlayout.setVisibility(View.VISIBLE);
                            } else {
                                sw.setTrackResource(R.drawable.switch_track);
                                final GradientDrawable gradientDrawable = (GradientDrawable) e2.getBackground();
                                gradientDrawable.setStroke(2, getResources().getColor(R.color.bg_color));
                                linearlayout.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Each swatch copies its colour into the hidden holder and into a 3-pixel
                    // border on the note.
                    btn_black.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            text_color.setBackgroundColor(Color.parseColor("#"+poleAttribute.getColoroptions().get(0)));
                            text_color.setText(poleAttribute.getColoroptions().get(0));
                            final GradientDrawable gradientDrawable = (GradientDrawable) e2.getBackground();
                            gradientDrawable.setStroke(3, Color.parseColor("#"+poleAttribute.getColoroptions().get(0)));
                        }
                    });
                    btn_red.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            text_color.setBackgroundColor(Color.parseColor("#"+poleAttribute.getColoroptions().get(1)));
                            text_color.setText(poleAttribute.getColoroptions().get(1));
                            final GradientDrawable gradientDrawable = (GradientDrawable) e2.getBackground();
                            gradientDrawable.setStroke(3, Color.parseColor("#"+poleAttribute.getColoroptions().get(1)));
                        }
                    });
                    btn_blue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            text_color.setBackgroundColor(Color.parseColor("#"+poleAttribute.getColoroptions().get(2)));
                            text_color.setText(poleAttribute.getColoroptions().get(2));
                            final GradientDrawable gradientDrawable = (GradientDrawable) e2.getBackground();
                            gradientDrawable.setStroke(3, Color.parseColor("#"+poleAttribute.getColoroptions().get(2)));
                        }
                    });

                    switch_relativelayout.addView(sw);
                    switch_relativelayout.addView(linearlayout);

                    // Only the note goes into allViewInstance; the switch row is found later by
                    // its tag, and it is added below the note.
                    allViewInstance.add(e2);


                    viewLayout.addView(e2);
                    viewLayout.addView(switch_relativelayout);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks each attribute in resp order and stops at the first required one left empty, showing
     * a toast and leaving the form open. On success it turns mapinput into a PoleInfo, appends it
     * to the caller's static list in add mode or replaces the entry at position otherwise,
     * refreshes that adapter and finishes.
     */
    public void getDynamicDatas(){
        try {
            // Reparsed from resp so that index i lines up with allViewInstance, which was filled
            // in the same order.
            JSONArray jsonArray = new JSONArray(new Gson().toJson(resp));
            for(int i= 0;i<jsonArray.length();i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                GetBoxAttributeResponse getBoxAttributeResponse = resp.get(i);
                // Each attribute passes unless it is required and left empty.
                validation = true;
                getViewValues(jsonObject,getBoxAttributeResponse,i);
                if(!validation){
                    Toast.makeText(Pole_Alert.this,getBoxAttributeResponse.getAttributename()+" is Required",Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(validation){
            // mapinput's field-id keys become JSON properties that Gson maps onto the PoleInfo
            // fields with the same names; by default Gson ignores keys that match no field.
            JSONObject jsonObject1 = new JSONObject(mapinput);
            PoleInfo poleInfo = new Gson().fromJson(jsonObject1.toString(), PoleInfo.class);

            // Any form other than "add" is handled as an edit at position.
            if(form.equalsIgnoreCase("add")) {
                if (from.equalsIgnoreCase("addBox")) {
                    AddBoxInfoActivity.poleResponseModel.add(poleInfo);
                    AddBoxInfoActivity.addPoleRecyclerViewAdapter.notifyDataSetChanged();
                } else if (from.equalsIgnoreCase("addUpdateBox")) {
                    UpdateBoxInfoActivity.poleResponseModel.add(poleInfo);
                    UpdateBoxInfoActivity.addPoleRecyclerViewAdapter.notifyDataSetChanged();
                }
            }else{
                if(from.equalsIgnoreCase("addBox")){

                    AddBoxInfoActivity.poleResponseModel.set(position,poleInfo);

                    AddBoxInfoActivity.addPoleRecyclerViewAdapter.notifyItemChanged(position);
                }else if(from.equalsIgnoreCase("addUpdateBox")){

                    UpdateBoxInfoActivity.poleResponseModel.set(position,poleInfo);

                    UpdateBoxInfoActivity.addPoleRecyclerViewAdapter.notifyItemChanged(position);

                    // Only poles that already carry a server id are sent; new poles are kept in
                    // the local list only.
                    if(!str_poleid.isEmpty()) {

                        try {
                            HashMap<String, String> pole = new HashMap<>();
                            pole.put("jobid", str_jobid);
                            pole.put("boxid", str_boxid);
                            pole.put("tag", "polecreationaction");
                            pole.put("action", "updatedata");
                            pole.put("poleid",str_poleid);
                            pole.put("boxmasterid",str_boxmasterid);

                            // The stored pole is serialized again so each of its fields becomes a
                            // request parameter. Gson omits null fields by default, and a pole key
                            // equal to one of the six base keys replaces it because the later put
                            // wins.
                            JSONArray jsonArray = new JSONArray(new Gson().toJson(UpdateBoxInfoActivity.poleResponseModel));
                            JSONObject jsonObject = jsonArray.getJSONObject(position);
                            Iterator<String> iterators=jsonObject.keys();

                            String key = null;
                            while (iterators.hasNext()){
                                key=iterators.next();
                                pole.put(key,jsonObject.getString(key));
                            }
                            // The request is asynchronous, and the finish call below runs without
                            // waiting for the reply.
                            PoleUpdate(pole);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Reached only when validation passed, so a failed check leaves the dialog open for
            // correction.
            Pole_Alert.this.finish();
        }

    }

    private void PoleUpdate(HashMap<String, String> pole) {
        // Posts the pole's parameters with the "updatedata" action built in getDynamicDatas.
        ApiInterface apiService = ApiClient.getClientArrayParse().create(ApiInterface.class);

        Map<String, String> appid = new HashMap<>();
        appid.put("appid", "YOUR_APP_ID");

        Call<PoleInsertModel> call = apiService.poleUpdateAction(appid,pole);
        call.enqueue(new Callback<PoleInsertModel>() {
            @Override
            public void onResponse(Call<PoleInsertModel> call, Response<PoleInsertModel> response) {
                // The success toast appears only when there is a body, the error equals 0 and the
                // message matches this exact text, trimmed and ignoring case; every other outcome,
                // including onFailure, is silent.
                if (response.body() != null && response.body().getError().equals(0) && response.body().getErrorMessage().trim().equalsIgnoreCase("Pole Detail Insert Successfully")) {
                    Toast.makeText(Pole_Alert.this,"Success",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PoleInsertModel> call, Throwable t) {
            }
        });
    }

    /**
     * Copies the value of attribute i from its view into mapinput. Required fields set validation
     * to true or false. Optional fields never change it.
     */
    private void getViewValues(JSONObject jsonObject,final GetBoxAttributeResponse poleAttribute,int i) {
        try {

            // Uses the same optionvalue test as setViews, so the cast of allViewInstance.get(i)
            // matches the kind of view that was built.
            if(jsonObject.get("optionvalue")instanceof JSONArray){
                 if (poleAttribute.getAttributetype().trim().equalsIgnoreCase("Single Select box")) {
                    if(poleAttribute.getIsrequired().equalsIgnoreCase("1")){
                        MaterialSpinner tv = (MaterialSpinner)allViewInstance.get(i);
                        JSONArray variant = jsonObject.getJSONArray("optionvalue");
                        // When the spinner does not show "Select", the selected index is looked up
                        // in the original optionvalue array. This works because "Select" is only
                        // ever appended after the real options; for example, options [A, B] with
                        // index 1 give "B".
                        if(!tv.getText().toString().equalsIgnoreCase("Select")){
                            String variant_name = variant.getString(tv.getSelectedIndex());
                            Log.d("variant_name", "" + variant_name);
                            mapinput.put(poleAttribute.getFieldid(), variant_name);
                            validation = true;
                        }else{
                            validation = false;
                        }
                    }
                    else if(poleAttribute.getIsrequired().equalsIgnoreCase("0")){
                         MaterialSpinner tv = (MaterialSpinner)allViewInstance.get(i);
                         JSONArray variant = jsonObject.getJSONArray("optionvalue");
                         if(!tv.getText().toString().equalsIgnoreCase("Select")){
                             String variant_name = variant.getString(tv.getSelectedIndex());
                             Log.d("variant_name", "" + variant_name);
                             mapinput.put(poleAttribute.getFieldid(), variant_name);
                         }else{
                             // An optional spinner left on "Select" is stored as an empty string,
                             // so its key is still present in the PoleInfo.
                             mapinput.put(poleAttribute.getFieldid(), "");
                         }
                    }
                 }
                if (poleAttribute.getAttributetype().trim().equalsIgnoreCase("singleselectwithcolor")) {
                    if(poleAttribute.getIsrequired().equalsIgnoreCase("1")){
                        MaterialSpinner tv = (MaterialSpinner)allViewInstance.get(i);
                        JSONArray variant = jsonObject.getJSONArray("optionvalue");
                        if(!tv.getText().toString().equalsIgnoreCase("Select")){
                            String variant_name = variant.getString(tv.getSelectedIndex());
                            Log.d("variant_name", "" + variant_name);
                            mapinput.put(poleAttribute.getFieldid(), variant_name);
                            validation = true;
                        }else{
                            validation = false;
                        }
                    }
                    else if(poleAttribute.getIsrequired().equalsIgnoreCase("0")){
                        MaterialSpinner tv = (MaterialSpinner)allViewInstance.get(i);
                        JSONArray variant = jsonObject.getJSONArray("optionvalue");
                        if(!tv.getText().toString().equalsIgnoreCase("Select")){
                            String variant_name = variant.getString(tv.getSelectedIndex());
                            Log.d("variant_name", "" + variant_name);
                            mapinput.put(poleAttribute.getFieldid(), variant_name);
                        }else{
                            mapinput.put(poleAttribute.getFieldid(), "");
                            // Also clears fieldvalue on the shared model object in resp.
                            poleAttribute.setFieldvalue("");
                        }
                    }
                }
            }
            else {

                // The text types split on the required flag first and on the type second, the
                // reverse of the option branch.
                if (poleAttribute.getIsrequired().equalsIgnoreCase("0")) {
                    if (poleAttribute.getAttributetype().trim().equalsIgnoreCase("Text box")) {
                        TextView tv = (TextView)allViewInstance.get(i);
                        // Both branches store the text as typed, so an empty optional box is saved
                        // as "".
                        if (!tv.getText().toString().equalsIgnoreCase("")) {
                            mapinput.put(poleAttribute.getFieldid(), tv.getText().toString());
                        } else {
                            mapinput.put(poleAttribute.getFieldid(), tv.getText().toString());
                        }
                    }

                    if(poleAttribute.getAttributetype().trim().equalsIgnoreCase("TextareaWithToggleAndColor")){
                        TextView tv = (TextView)allViewInstance.get(i);
                        final String[] toggle_value = {""};
                        final String[] color_name = {""};
                        // Finds the toggle row that setViews tagged with this attribute's name.
                        RelativeLayout mRelativeLayout = (RelativeLayout) ViewLayout.findViewWithTag(poleAttribute.getAttributename());

                        // The Switch was added to the row before the swatch LinearLayout, so
                        // toggle_value is set before the LinearLayout branch reads it.
                        for (int j = 0; j < mRelativeLayout.getChildCount(); j++) {
                            View mView = mRelativeLayout.getChildAt(j);
                            if (mView instanceof Switch) {
                                if (((Switch) mView).isChecked()) {
                                    toggle_value[0] = "1";
                                } else {
                                    toggle_value[0] = "0";
                                }
                            }
                            if (mView instanceof LinearLayout) {
                                if (toggle_value[0].equalsIgnoreCase("1")) {
                                    // The hidden colour holder is found by field-id tag, and its
                                    // text is the chosen hex colour.
                                    TextView button = (TextView) mView.findViewWithTag(poleAttribute.getFieldid());
                                    color_name[0] = button.getText().toString();
                                } else {
                                    color_name[0] = "";
                                }
                            }
                        }

                        // Builds the same text__toggle[__color] form that setViews splits: text
                        // "crack" with the switch on and colour "FF0000" becomes
                        // "crack__1__FF0000", and with the switch off it becomes "crack__0". Both
                        // outer branches store the same thing, so empty text is allowed here.
                        if (!tv.getText().toString().equalsIgnoreCase("")) {
                            if(toggle_value[0].equalsIgnoreCase("0")){
                                mapinput.put(poleAttribute.getFieldid(), tv.getText().toString()+"__"+toggle_value[0]);
                            }else {
                                mapinput.put(poleAttribute.getFieldid(), tv.getText().toString()+"__"+toggle_value[0]+"__"+color_name[0]);
                            }
                        }else{
                            if(toggle_value[0].equalsIgnoreCase("0")){
                                mapinput.put(poleAttribute.getFieldid(), tv.getText().toString()+"__"+toggle_value[0]);
                            }else {
                                mapinput.put(poleAttribute.getFieldid(), tv.getText().toString()+"__"+toggle_value[0]+"__"+color_name[0]);
                            }
                        }
                    }
                } else if (poleAttribute.getIsrequired().equalsIgnoreCase("1")) {
                    if (poleAttribute.getAttributetype().trim().equalsIgnoreCase("Text box")) {
                        TextView tv = (TextView)allViewInstance.get(i);
                        if (!tv.getText().toString().equalsIgnoreCase("")) {
                            mapinput.put(poleAttribute.getFieldid(), tv.getText().toString());
                            poleAttribute.setFieldvalue(tv.getText().toString());
                            validation = true;
                        } else {
                            validation = false;
                        }
                    }

                    if(poleAttribute.getAttributetype().trim().equalsIgnoreCase("TextareaWithToggleAndColor")){
                        TextView tv = (TextView)allViewInstance.get(i);
                        final String[] toggle_value = {""};
                        final String[] color_name = {""};
                        RelativeLayout mRelativeLayout = (RelativeLayout) ViewLayout.findViewWithTag(poleAttribute.getAttributename());

                        for (int j = 0; j < mRelativeLayout.getChildCount(); j++) {
                            View mView = mRelativeLayout.getChildAt(j);
                            if (mView instanceof Switch) {
                                if (((Switch) mView).isChecked()) {
                                    toggle_value[0] = "1";
                                } else {
                                    toggle_value[0] = "0";
                                }
                            }
                            if (mView instanceof LinearLayout) {
                                if (toggle_value[0].equalsIgnoreCase("1")) {
                                    // This cast is to Button rather than TextView; the holder is a
                                    // Button, so both casts succeed.
                                    Button button = (Button) mView.findViewWithTag(poleAttribute.getFieldid());
                                    color_name[0] = button.getText().toString();
                                } else {
                                    color_name[0] = "";
                                }
                            }
                        }

                        // A required note fails on empty text whether the switch is on or off; the
                        // colour is not checked.
                        if (!tv.getText().toString().equalsIgnoreCase("")) {
                            if(toggle_value[0].equalsIgnoreCase("0")){
                                mapinput.put(poleAttribute.getFieldid(), tv.getText().toString()+"__"+toggle_value[0]);
                                validation = true;
                            }else {
                                mapinput.put(poleAttribute.getFieldid(), tv.getText().toString()+"__"+toggle_value[0]+"__"+color_name[0]);
                                validation = true;
                            }
                        }else {
                            validation = false;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
