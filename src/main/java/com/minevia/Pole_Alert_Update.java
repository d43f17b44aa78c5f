/*
 * Builds a form of pole attributes fetched from the server inside an activity with a transparent
 * window, then turns the user's entries into a PoleInfo record. onCreate reads the job and box ids
 * from the intent and starts getAttributes. Its callback creates one label and input per attribute
 * through setViews and records each input in allViewInstance at that attribute's index. The Add
 * button runs getDynamicDatas, which walks the same attribute list and reads each view through
 * getViewValues into mapinput, keyed by field id, checking required fields as it goes. If
 * validation is still true after that walk, the map is converted to a PoleInfo, appended to
 * AddBoxInfoActivity.poleResponseModel, and the activity finishes; Cancel only finishes.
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
import android.view.ViewGroup;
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
import com.minevia.restapi.ApiClient;
import com.minevia.restapi.ApiInterface;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The network callback fills resp, allViewInstance and the layout, and the Add handler reads them,
 * so a save can only work after the attribute response has arrived.
 */
public class Pole_Alert_Update extends Activity {
    String str_jobid,str_boxid,dp_number,duct_length,WP,cbt_tail_length,d_pole,pole_size,pole_height,pole_comment_box,section_outcome;
    LinearLayout ViewLayout;
    /**
     * Per-attribute pass flag: getDynamicDatas sets it to true before each attribute and
     * getViewValues clears it for an empty required entry. It starts false, so a save attempt that
     * throws before the loop sets it adds nothing.
     */
    boolean validation=false;
    /**
     * Holds one entry per attribute, at the attribute's index in resp: the input view setViews
     * built, or null where none was built. getViewValues looks views up by that index, so the
     * order must match resp.
     */
    List<View> allViewInstance=new ArrayList<>();
    /**
     * SpinnerOptions and str_field_value are scratch fields that are overwritten for every spinner
     * setViews builds.
     */
    ArrayList<String> SpinnerOptions=null;
    Button add_btn,cancel_btn;
    String str_field_value;
    GetBoxAttributeResponse poleAttribute;
    /**
     * Collected answers keyed by field id. The map is kept across presses of Add, so a later pass
     * overwrites the same keys and adds new ones.
     */
    HashMap<String, String> mapinput=new HashMap<String, String>();
    int position;
    /**
     * Typed attribute list from the last response that had a body; null until then.
     */
    List<GetBoxAttributeResponse> resp;
    JSONObject resultsobject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background means only the pole_alert layout draws, with no window
        // fill behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.pole_alert);
        // Installs a VM policy built with no detections enabled, which replaces whatever VM policy
        // the process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Container that setViews fills with one label and input per attribute, and where
        // getViewValues finds switch rows by tag.
        ViewLayout= (LinearLayout) findViewById(R.id.customOptionAlertLL);
        add_btn= (Button) findViewById(R.id.btn_add);
        cancel_btn= (Button) findViewById(R.id.btn_cancel);
        //get values from intent
        Intent intent=getIntent();
        dp_number=intent.getStringExtra("dp_number");
        duct_length=intent.getStringExtra("duct_length");
        WP=intent.getStringExtra("WP");
        cbt_tail_length=intent.getStringExtra("cbt_tail_length");
        d_pole=intent.getStringExtra("d_pole");
        pole_size=intent.getStringExtra("pole_size");
        pole_height=intent.getStringExtra("pole_height");
        pole_comment_box=intent.getStringExtra("pole_comment_box");
        section_outcome=intent.getStringExtra("section_outcome");
        position=intent.getIntExtra("position",0);
        // The job and box ids are the request parameters for getAttributes, so they are read
        // before the call at the end of onCreate.
        str_jobid=intent.getStringExtra("job_id");
        str_boxid=intent.getStringExtra("box_id");
        // Add collects and checks the inputs; nothing is saved unless the check passes.
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDynamicDatas();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request starts last, after the ids are read and the button handlers are set; views
        // appear only when its callback runs.
        getAttributes();



    }

    private void getAttributes() {
        ApiInterface apiInterface = ApiClient.getClientArrayParse().create(ApiInterface.class);
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("appid", "YOUR_APP_ID");
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Loading....");
        // The dialog cannot be cancelled by the user while loading. The null-body path, the normal
        // path and onFailure each dismiss it.
        progressDoalog.show();
        progressDoalog.setCancelable(false);
        // Requests the pole attribute list for this job and box, with the action name as the last
        // argument.
        final Call<GetBoxAttributeModel> model = apiInterface.getBoxattrib(headerMap, str_jobid,str_boxid, "getpoleattribute");
        // enqueue runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, which lets views be created directly inside them.
        model.enqueue(new Callback<GetBoxAttributeModel>() {
            @Override
            public void onResponse(Call<GetBoxAttributeModel> call, Response<GetBoxAttributeModel> response) {
                // Error responses carry no body
                if (response.body() == null) {
                    progressDoalog.dismiss();
                    return;
                }
                // Kept so getDynamicDatas can later walk the same list in the same order.
                resp=response.body().getResponse();
                try {
                    // The typed list is turned back into JSON so setViews can test whether
                    // "optionvalue" is an array. Gson leaves out null fields by default, so a null
                    // optionvalue makes get() throw in setViews; that attribute, like one of a type
                    // setViews does not build, keeps its index with no view in it.
                    String boxArray=new Gson().toJson(response.body().getResponse());
                    JSONArray boxattribute_array=new JSONArray(boxArray);
                    // Index i ties together the JSON element, the typed element and the
                    // allViewInstance slot.
                    for (int i=0;i<boxattribute_array.length();i++){
                        resultsobject=boxattribute_array.getJSONObject(i);
                        poleAttribute=response.body().getResponse().get(i);
                        setViews(resultsobject,poleAttribute,ViewLayout,0);
                        // Padding keeps slots aligned. For types Single Select box, an unknown
                        // type, and Text box: after 0 the size is 1; after 1 the size is still 1,
                        // which equals i, so null is added; after 2 the size is 3, and get(2) is
                        // the EditText.
                        if(allViewInstance.size()==i){
                            allViewInstance.add(null);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure here ends the loop, so attributes after it get neither views
                    // nor slots.
                    e.printStackTrace();
                }
                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(Call<GetBoxAttributeModel> call, Throwable t) {
                // On a network or conversion failure the message is shown and the form stays
                // empty, so a later Add finds resp null.
                Toast.makeText(Pole_Alert_Update.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                progressDoalog.dismiss();
            }
        });
    }
    /**
     * Appends a label and an input for one attribute to viewLayout and records the input in
     * allViewInstance. An array optionvalue leads to the spinner types; anything else leads to the
     * text types. flag picks the text box background: 1 gives text_box, and any other value gives
     * empty_rectangle; getAttributes passes 0. Types are matched ignoring case, the textarea type
     * without trimming, and an unknown type adds nothing.
     */
    private void setViews(JSONObject resultsobject, GetBoxAttributeResponse boxAttribute, LinearLayout viewLayout,int flag) {
        try {
            if(resultsobject.get("optionvalue") instanceof JSONArray){
                JSONArray optionValueArray=resultsobject.getJSONArray("optionvalue");
                // The two spinner checks are separate ifs, but the type names differ, so at most
                // one runs and at most one view is recorded.
                if(boxAttribute.getAttributetype().trim().equalsIgnoreCase("Single Select box")){
                    //set Display Attribute Name
                    TextView tv_attributeName=new TextView(this);
                    tv_attributeName.setTextSize(18);
                    tv_attributeName.setTextColor(Color.GRAY);
                    tv_attributeName.setPadding(0,15,0,15);
                    // Required attributes, with isrequired "1", get " *" after the label.
                    if(boxAttribute.getIsrequired().trim().equalsIgnoreCase("1")){
                        tv_attributeName.setText(boxAttribute.getAttributename() + " *");
                    }else{
                        tv_attributeName.setText(boxAttribute.getAttributename());
                    }
                    viewLayout.addView(tv_attributeName);
                    SpinnerOptions=new ArrayList<>();
                    // Each option is read with getString, so numbers or booleans in the array
                    // become their text.
                    for(int cl=0;cl<optionValueArray.length();cl++)
                    {
                        SpinnerOptions.add(optionValueArray.getString(cl));
                    }
                    //get fieldvalue and set to spinner
                    str_field_value=boxAttribute.getFieldvalue();
                    MaterialSpinner vaspinner = new MaterialSpinner(this);
                    vaspinner.setBackgroundResource(R.drawable.empty_rectangle);
                    vaspinner.setTextColor(Color.GRAY);
                    vaspinner.setPadding(15, 15, 15, 15);
                    // The spinner is recorded here, so its position in allViewInstance equals the
                    // attribute's index in resp.
                    allViewInstance.add(vaspinner);
                    vaspinner.setItems(SpinnerOptions);
                    // A saved value preselects the first option equal to its trimmed text,
                    // compared case-sensitively; with no match the spinner keeps its own default.
                    if(str_field_value!=null){
                        for(int l=0;l<SpinnerOptions.size();l++){
                            if(str_field_value.trim().equals(SpinnerOptions.get(l))){
                                vaspinner.setSelectedIndex(l);
                                break;
                            }
                        }
                    }else{
                        // With no saved value, "Select" is appended and its index chosen: options
                        // A, B grow to A, B, Select and index 2 is selected. getViewValues treats
                        // a spinner showing "Select" as unanswered.
                        SpinnerOptions.add("Select");
                        vaspinner.setSelectedIndex(SpinnerOptions.size()-1);
                    }
                    viewLayout.addView(vaspinner);
                    // Selection needs no handling here, because the value is read from the spinner
                    // only when Add is pressed.
                    vaspinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                        }
                    });
                }if(boxAttribute.getAttributetype().trim().equalsIgnoreCase("singleselectwithcolor")){
                TextView tv_attributeName=new TextView(this);
                tv_attributeName.setTextSize(18);
                tv_attributeName.setTextColor(Color.GRAY);
                tv_attributeName.setPadding(0,15,0,15);
                if(boxAttribute.getIsrequired().trim().equalsIgnoreCase("1")){
                    tv_attributeName.setText(boxAttribute.getAttributename() + " *");
                }else{
                    tv_attributeName.setText(boxAttribute.getAttributename());
                }
                viewLayout.addView(tv_attributeName);
                SpinnerOptions=new ArrayList<>();
                for(int cl=0;cl<optionValueArray.length();cl++)
                {
                    SpinnerOptions.add(optionValueArray.getString(cl));
                }
                //get fieldvalue and set to spinner
                str_field_value=boxAttribute.getFieldvalue();
                MaterialSpinner vaspinner = new MaterialSpinner(this);
                // This background is cast to GradientDrawable below, so the resource must be a
                // shape drawable.
                vaspinner.setBackgroundResource(R.drawable.singleselectwithcolor);
                // Its own copy, so a stroke set below shows on this spinner alone.
                vaspinner.getBackground().mutate();
                vaspinner.setTextColor(Color.GRAY);
                vaspinner.setPadding(15, 15, 15, 15);
                allViewInstance.add(vaspinner);
                vaspinner.setItems(SpinnerOptions);
                if(str_field_value!=null){
                    for(int j=0;j<SpinnerOptions.size();j++){
                        if(str_field_value.trim().equals(SpinnerOptions.get(j))){
                            vaspinner.setSelectedIndex(j);
                            break;
                        }
                    }
                }else{
                    SpinnerOptions.add("Select");
                    vaspinner.setSelectedIndex(SpinnerOptions.size()-1);
                }
                viewLayout.addView(vaspinner);
                // The initial stroke shows the saved answer: red for Yes (trimmed, any case),
                // bg_color for No; other values keep the drawable's own stroke.
                if(str_field_value!=null && str_field_value.trim().equalsIgnoreCase("Yes")){
                    GradientDrawable bgShape = (GradientDrawable)vaspinner.getBackground();
                    bgShape.setStroke(2,getResources().getColor(R.color.red));
                }else if(str_field_value!=null && str_field_value.equalsIgnoreCase("No")){
                    GradientDrawable bgShape = (GradientDrawable)vaspinner.getBackground();
                    bgShape.setStroke(2,getResources().getColor(R.color.bg_color));
                }
                vaspinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        // Later picks are matched exactly and case-sensitively; picking any other
                        // item leaves the last stroke as it was.
                        if(item.equals("Yes")){
                            GradientDrawable bgShape = (GradientDrawable)vaspinner.getBackground();
                            bgShape.setStroke(2,getResources().getColor(R.color.red));
                        }else if(item.equals("No")){
                            GradientDrawable bgShape = (GradientDrawable)vaspinner.getBackground();
                            bgShape.setStroke(2,getResources().getColor(R.color.bg_color));
                        }
                    }
                });

            }

            }else{
                // Text box is a single-line plain text field.
                if(boxAttribute.getAttributetype().trim().equalsIgnoreCase("Text box")){
                    TextView tv_attributeName=new TextView(this);
                    tv_attributeName.setTextSize(18);
                    tv_attributeName.setTextColor(Color.GRAY);
                    tv_attributeName.setPadding(0,15,0,15);
                    if(boxAttribute.getIsrequired().trim().equalsIgnoreCase("1")){
                        tv_attributeName.setText(boxAttribute.getAttributename() + " *");
                    }else{
                        tv_attributeName.setText(boxAttribute.getAttributename());
                    }
                    viewLayout.addView(tv_attributeName);
                    EditText etText=new EditText(this);
                    if(flag==1){
                        etText.setBackgroundResource(R.drawable.text_box);
                    }else{
                        etText.setBackgroundResource(R.drawable.empty_rectangle);
                    }
                    etText.setHintTextColor(Color.parseColor("#000000"));
                    etText.setPadding(15,15,10,15);
                    etText.setInputType(InputType.TYPE_CLASS_TEXT);
                    allViewInstance.add(etText);
                    viewLayout.addView(etText);

                }if(boxAttribute.getAttributetype().equalsIgnoreCase("TextareaWithToggleAndColor")){
                    TextView tv_attributeName=new TextView(this);
                    tv_attributeName.setTextSize(18);
                    tv_attributeName.setPadding(0,15,0,15);
                    if(boxAttribute.getIsrequired().trim().equalsIgnoreCase("1")){
                        tv_attributeName.setText(boxAttribute.getAttributename() + " *");
                    }else{
                        tv_attributeName.setText(boxAttribute.getAttributename());
                    }
                    viewLayout.addView(tv_attributeName);
                    final EditText etText=new EditText(this);
                    etText.setSingleLine(false);
                    etText.setLines(4);
                    etText.setMaxLines(5);
                    etText.setGravity(Gravity.LEFT | Gravity.TOP);
                    etText.setHorizontalScrollBarEnabled(false);
                    etText.setBackgroundResource(R.drawable.outer);
                    // Mutated so the stroke changes below touch only this field's background, not
                    // other views loaded from the same resource.
                    etText.getBackground().mutate();
                    RelativeLayout switch_relativelayout=new RelativeLayout(this);
                    final ViewGroup.LayoutParams top_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    switch_relativelayout.setLayoutParams(top_param);
                    // tag lets getViewValues find the switch for this attribute
                    switch_relativelayout.setTag(boxAttribute.getAttributename());
                    final Switch sw = new Switch(this);
                    RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rel.setMargins(0,5,0,0);
                    sw.setLayoutParams(rel);
                    // The rule is added after setLayoutParams, which still takes effect because
                    // the switch holds this same params object.
                    rel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    sw.setThumbResource(R.drawable.switch_selector);
                    sw.setTrackResource(R.drawable.switch_track_off);
                    final LinearLayout linearlayout=new LinearLayout(this);
                    RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    linearlayout.setLayoutParams(relative);
                    relative.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // Fixed 120 by 60 pixel buttons, set in a row that is aligned to the right of
                    // the switch row.
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(120, 60);
                    buttonParams.setMargins(5, 5, 5, 0);
                    final Button btnTag1 = new Button(this);
                    final Button btnTag2 = new Button(this);
                    final Button btnTag3 = new Button(this);
                    btnTag1.setLayoutParams(buttonParams);
                    btnTag2.setLayoutParams(buttonParams);
                    btnTag3.setLayoutParams(buttonParams);
                    linearlayout.addView(btnTag1);
                    linearlayout.addView(btnTag2);
                    linearlayout.addView(btnTag3);
                    // Each button gets its own mutated background, so the fill set next is not
                    // shared with other views.
                    btnTag1.setBackground(getResources().getDrawable(R.drawable.button1).mutate());
                    btnTag2.setBackground(getResources().getDrawable(R.drawable.button2).mutate());
                    btnTag3.setBackground(getResources().getDrawable(R.drawable.button3).mutate());
                    GradientDrawable bgShape1 = (GradientDrawable)btnTag1.getBackground();
                    // Precondition: coloroptions needs at least three entries, each a hex string
                    // without '#' that Color.parseColor accepts. A short list throws
                    // IndexOutOfBoundsException and a bad color throws IllegalArgumentException,
                    // and the JSONException catch handles neither.
                    bgShape1.setColor(Color.parseColor("#"+boxAttribute.getColoroptions().get(0)));
                    GradientDrawable bgShape2 = (GradientDrawable)btnTag2.getBackground();
                    bgShape2.setColor(Color.parseColor("#"+boxAttribute.getColoroptions().get(1)));
                    GradientDrawable bgShape3 = (GradientDrawable)btnTag3.getBackground();
                    bgShape3.setColor(Color.parseColor("#"+boxAttribute.getColoroptions().get(2)));
                    // toggle "1" starts the switch on with the buttons shown; any other value
                    // starts it off with them hidden. This runs before the listener is set, so the
                    // listener does not fire for it, and the stroke is therefore set explicitly
                    // below.
                    if(boxAttribute.getToggle().trim().equalsIgnoreCase("1")){
                        sw.setChecked(true);
                    }else{
                        sw.setChecked(false);
                        linearlayout.setVisibility(View.GONE);
                    }
                    // On gives a border in the attribute's own color, and off gives bg_color. The
                    // width is 2 here, while the listener and the buttons use 3.
                    if(sw.isChecked()){
                        GradientDrawable bgShape = (GradientDrawable)etText.getBackground();
                        bgShape.setStroke(2,Color.parseColor("#"+boxAttribute.getColor().trim()));
                    }else{
                        GradientDrawable bgShape = (GradientDrawable)etText.getBackground();
                        bgShape.setStroke(2,getResources().getColor(R.color.bg_color));
                    }
                    sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                            // Turning the switch on swaps the track, draws the attribute color at
                            // width 3 and shows the buttons; turning it off reverses that and goes
                            // back to bg_color.
                            if (sw.isChecked()){
                                sw.setTrackResource(R.drawable.switch_track_off);
                                GradientDrawable bgShape = (GradientDrawable)etText.getBackground();
                                bgShape.setStroke(3,Color.parseColor("#"+boxAttribute.getColor().trim()));
                                linearlayout.setVisibility(View.VISIBLE);
                            }else{
                                sw.setTrackResource(R.drawable.switch_track);
                                GradientDrawable bgShape = (GradientDrawable)etText.getBackground();
                                bgShape.setStroke(2,getResources().getColor(R.color.bg_color));
                                linearlayout.setVisibility(View.GONE);
                            }
                        }
                    });
                    // The buttons only restyle the border. The chosen color is not stored, so
                    // getViewValues saves just the text and the switch state.
                    btnTag1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GradientDrawable bgshape_onclick =(GradientDrawable)etText.getBackground();
                            bgshape_onclick.setStroke(3,Color.parseColor("#"+boxAttribute.getColoroptions().get(0)));
                        }
                    });
                    btnTag2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GradientDrawable bgshape_onclick =(GradientDrawable)etText.getBackground();
                            bgshape_onclick.setStroke(3,Color.parseColor("#"+boxAttribute.getColoroptions().get(1)));
                        }
                    });
                    btnTag3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GradientDrawable bgshape_onclick =(GradientDrawable)etText.getBackground();
                            bgshape_onclick.setStroke(3,Color.parseColor("#"+boxAttribute.getColoroptions().get(2)));
                        }
                    });
                    // The switch sits at the left and the button row at the right of the tagged
                    // row.
                    switch_relativelayout.addView(sw);
                    switch_relativelayout.addView(linearlayout);
                    // Only the EditText is recorded; the switch row, added below the field, is
                    // found later by its tag.
                    allViewInstance.add(etText);
                    viewLayout.addView(etText);
                    viewLayout.addView(switch_relativelayout);

                }
            }
        } catch (JSONException e) {
            // A JSON read failure ends this attribute's setup; getAttributes then pads its slot
            // with null only if nothing was recorded.
            e.printStackTrace();
        }

    }

    /**
     * Runs when Add is pressed. It walks resp in order, resets validation to true for each
     * attribute, lets getViewValues read that attribute's view into mapinput, and stops with a
     * toast at the first required attribute left empty. If resp is still null, Gson writes "null",
     * the JSONArray constructor throws, and validation keeps its earlier value.
     */
    public void getDynamicDatas() {
        try {
            JSONArray arr=new JSONArray(new Gson().toJson(resp));
            for (int l=0;l<arr.length();l++){
                JSONObject resultsobject = arr.getJSONObject(l);
                GetBoxAttributeResponse poleAttribute = resp.get(l);
                validation=true;
                getViewValues(resultsobject,poleAttribute,l);
                // validation is set only by required attributes. An optional attribute leaves it
                // true.
                if(!validation){
                    Toast.makeText(Pole_Alert_Update.this, poleAttribute.getAttributename()+" is Required", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(validation){
            // The map becomes JSON and then a PoleInfo. Gson fills only the fields whose names
            // match a key, so a field id with no matching PoleInfo field is dropped.
            JSONObject object=new JSONObject(mapinput);
            PoleInfo poleResponseModel_updated = new Gson().fromJson(object.toString(), PoleInfo.class);
              // The new record is appended to the static list on AddBoxInfoActivity before this
              // activity closes.
              AddBoxInfoActivity.poleResponseModel.add(poleResponseModel_updated);
             finish();

        }
    }
    // text areas are stored as "<text>_<toggle state>"
    private void getViewValues(JSONObject jsonObject, GetBoxAttributeResponse boxAttribute, int j) {
        // Reads the view in slot j and writes its value to mapinput under the attribute's field
        // id; for required attributes it also sets validation. An isrequired value other than "0"
        // or "1" writes nothing and leaves validation as it was.
        try {
            JSONArray optionValueArray ;
            // This is the same array test as in setViews, so the branch taken here matches the
            // kind of view built for this slot.
            if(jsonObject.get("optionvalue") instanceof JSONArray){
                if(boxAttribute.getAttributetype().trim().equalsIgnoreCase("Single Select box")){
                    if(boxAttribute.getIsrequired().equalsIgnoreCase("1")){
                        // The cast relies on slot j holding the spinner built for this attribute.
                        MaterialSpinner vaspinner = (MaterialSpinner)allViewInstance.get(j);
                        optionValueArray=jsonObject.getJSONArray("optionvalue");
                        // Displayed text "Select", in any case, counts as unanswered. Otherwise
                        // the value comes from optionvalue at the selected index: options A, B
                        // with index 1 give "B".
                        if(!vaspinner.getText().toString().equalsIgnoreCase("Select")){
                            String variant_name=optionValueArray.getString(vaspinner.getSelectedIndex());
                            Log.d("variant_name", variant_name+"");
                            mapinput.put(boxAttribute.getFieldid(),variant_name);
                            validation=true;
                        }
                        else {
                            // Required and unanswered: nothing is stored, and getDynamicDatas
                            // stops with a toast.
                            validation=false;
                        }
                    }else if(boxAttribute.getIsrequired().equalsIgnoreCase("0")){
                        MaterialSpinner vaspinner = (MaterialSpinner)allViewInstance.get(j);
                        optionValueArray=jsonObject.getJSONArray("optionvalue");
                        if(!vaspinner.getText().toString().equalsIgnoreCase("Select")){
                            String variant_name=optionValueArray.getString(vaspinner.getSelectedIndex());
                            Log.d("variant_name", variant_name+"");
                            mapinput.put(boxAttribute.getFieldid(),variant_name);
                        }
                        else {
                            // Optional and unanswered stores an empty string, so the key is still
                            // present in the map.
                            mapinput.put(boxAttribute.getFieldid(),"");
                        }


                    }
                }
                // Reads the colored spinner the same way as the plain spinner above; the border
                // color it shows is not stored.
                if(boxAttribute.getAttributetype().trim().equalsIgnoreCase("singleselectwithcolor")) {
                    if(boxAttribute.getIsrequired().equalsIgnoreCase("1")){
                        MaterialSpinner vaspinner = (MaterialSpinner)allViewInstance.get(j);
                        optionValueArray=jsonObject.getJSONArray("optionvalue");
                        if(!vaspinner.getText().toString().equalsIgnoreCase("Select")){
                            String variant_name=optionValueArray.getString(vaspinner.getSelectedIndex());
                            Log.d("variant_name", variant_name+"");
                            mapinput.put(boxAttribute.getFieldid(),variant_name);
                            validation=true;
                        }
                        else {
                            validation=false;
                        }
                    }else if(boxAttribute.getIsrequired().equalsIgnoreCase("0")){
                        MaterialSpinner vaspinner = (MaterialSpinner)allViewInstance.get(j);
                        optionValueArray=jsonObject.getJSONArray("optionvalue");
                        if(!vaspinner.getText().toString().equalsIgnoreCase("Select")){
                            String variant_name=optionValueArray.getString(vaspinner.getSelectedIndex());
                            Log.d("variant_name", variant_name+"");
                            mapinput.put(boxAttribute.getFieldid(),variant_name);
                        }
                        else {
                            mapinput.put(boxAttribute.getFieldid(),"");
                        }

                    }
                }

            }else{
                // The text types branch on isrequired first and then on type.
                if(boxAttribute.getIsrequired().equalsIgnoreCase("0")){
                    if(boxAttribute.getAttributetype().trim().equalsIgnoreCase("Text box")){
                        // EditText is a TextView, so this cast reads the text box and the text
                        // area alike.
                        TextView etText = (TextView) allViewInstance.get(j);
                        if(!etText.getText().toString().equalsIgnoreCase("")){
                            mapinput.put(boxAttribute.getFieldid(),etText.getText().toString());
                        }
                        else {
                            // An optional text box stores whatever was typed, empty or not.
                            mapinput.put(boxAttribute.getFieldid(),etText.getText().toString());
                        }
                    }if(boxAttribute.getAttributetype().trim().equalsIgnoreCase("TextareaWithToggleAndColor")){
                        TextView etText = (TextView) allViewInstance.get(j);
                        String toggle_status="";
                        // The row is found by the attribute name that setViews used as its tag.
                        // findViewWithTag returns the first match, so two attributes with the same
                        // name share the first row.
                        RelativeLayout switch_layout=(RelativeLayout)ViewLayout.findViewWithTag(boxAttribute.getAttributename());
                        // Scans the row's children for the switch: the state is "1" when on and
                        // "0" when off.
                        for(int i=0;i<switch_layout.getChildCount();i++) {
                            View v=switch_layout.getChildAt(i);
                            if(v instanceof Switch) {
                                Switch switch_status=(Switch) v;
                                if(switch_status.isChecked()){
                                    toggle_status="1";
                                }else{
                                    toggle_status="0";
                                }
                            }
                        }
                        if(!etText.getText().toString().equalsIgnoreCase("")){

                            // Stores the text, then "_", then the toggle state: "cracked" with the
                            // switch on becomes "cracked_1". Empty text is stored as "" with no
                            // suffix.
                            mapinput.put(boxAttribute.getFieldid(),etText.getText().toString()+"_"+toggle_status);
                        }
                        else {
                            mapinput.put(boxAttribute.getFieldid(),etText.getText().toString());
                        }

                    }
                }else if(boxAttribute.getIsrequired().equalsIgnoreCase("1")){
                    if(boxAttribute.getAttributetype().trim().equalsIgnoreCase("Text box")){
                        TextView etText = (TextView) allViewInstance.get(j);
                        if(!etText.getText().toString().equalsIgnoreCase("")){
                            mapinput.put(boxAttribute.getFieldid(),etText.getText().toString());
                            validation=true;
                        }
                        else {
                            // A required text box left empty stores nothing and fails validation.
                            validation=false;
                        }
                    }if(boxAttribute.getAttributetype().trim().equalsIgnoreCase("TextareaWithToggleAndColor")){
                        TextView etText = (TextView) allViewInstance.get(j);
                        String toggle_status="";
                        RelativeLayout switch_layout=(RelativeLayout)ViewLayout.findViewWithTag(boxAttribute.getAttributename());
                        for(int i=0;i<switch_layout.getChildCount();i++) {
                            View v=switch_layout.getChildAt(i);
                            if(v instanceof Switch) {
                                Switch switch_status=(Switch) v;
                                if(switch_status.isChecked()){
                                    toggle_status="1";
                                }else{
                                    toggle_status="0";
                                }
                            }
                        }
                        if(!etText.getText().toString().equalsIgnoreCase("")){

                            // A required text area with text stores the same "<text>_<toggle>"
                            // value as the optional case; empty text fails validation.
                            validation=true;
                            mapinput.put(boxAttribute.getFieldid(),etText.getText().toString()+"_"+toggle_status);

                        }
                        else {
                            validation=false;
                        }

                    }
                }
            }
        } catch (JSONException e) {
            // A missing optionvalue ends up here: the attribute writes nothing, and validation
            // keeps the true that getDynamicDatas set.
            e.printStackTrace();
        }

    }

}
