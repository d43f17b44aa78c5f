/*
 * Builds a box form at runtime from attributes fetched for a job and box, takes photos with the
 * camera and saves everything in a chain of three calls. onCreate reads the ids from the intent,
 * sets up the pole list through showPoles, then calls getAttributes, whose reply reaches setViews.
 * setViews fills resp and allViewInstance in step, and save reads the two back by index, so
 * nothing is saved before that reply arrives. Each later call starts from the previous call's
 * callback, and a failed call shows a toast and leaves the screen open.
 */
package com.minevia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.minevia.adapter.AddPoleRecyclerViewAdapter;
import com.minevia.adapter.ImageAdapter;
import com.minevia.model.BoxCreationModel;
import com.minevia.model.GetBoxAttributeModel;
import com.minevia.model.GetBoxAttributeResponse;
import com.minevia.model.ImageCreationModel;
import com.minevia.model.ImageNameKey;
import com.minevia.model.PoleInfo;
import com.minevia.model.PoleInsertModel;
import com.minevia.restapi.ApiClient;
import com.minevia.restapi.ApiInterface;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a box from a template: its attribute form, its poles (kept in the static list that
 * Pole_Alert writes) and its photos. Save sends the box, then its new poles, then its photos.
 * UpdateBoxInfoActivity reuses all of it for a saved box.
 */
public class AddBoxInfoActivity extends Activity {

    /**
     * After showPoles this is the same list object as poles. showPoles puts a new list here each
     * time it runs, so code elsewhere must read this field afresh rather than keep an older list.
     */
    public static ArrayList<PoleInfo> poleResponseModel = new ArrayList<>();
    /**
     * Rebuilt with the list by every showPoles call, so it always wraps the current poles.
     */
    public static AddPoleRecyclerViewAdapter addPoleRecyclerViewAdapter;

    /**
     * from is "addBox" here and "addUpdateBox" in the subclass. It is passed to Pole_Alert and to
     * the pole adapter. str_boxmasterid is null for a new box until save gets one back from the
     * service.
     */
    String str_jobid, str_boxid, str_workpointid, str_boxmasterid, from = "addBox";
    ApiInterface apiService;
    /**
     * Sent as the first argument of every service call made here.
     */
    HashMap<String, String> appid = new HashMap<>();
    LinearLayout ViewLayout;
    RecyclerView rv_poles;
    ViewPager vp_images;
    ArrayList<PoleInfo> poles;
    /**
     * Stays null until the attribute reply arrives, and save returns without doing anything while
     * it is null.
     */
    List<GetBoxAttributeResponse> resp;
    /**
     * One input per attribute of resp, in the same order.
     */
    List<TextView> allViewInstance = new ArrayList<>();
    /**
     * imagelist and imageNameKeys grow together, one entry each per captured photo, in capture
     * order.
     */
    ArrayList<Bitmap> imagelist = new ArrayList<>();
    ArrayList<ImageNameKey> imageNameKeys = new ArrayList<>();
    /**
     * The file of the photo being taken. takePhoto sets it and onActivityResult reads it.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_box_info);

        // The camera is handed a file Uri, which the default VM policy refuses.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        Intent i = getIntent();
        str_jobid = i.getStringExtra("jobid");
        str_boxid = i.getStringExtra("boxid");
        str_workpointid = i.getStringExtra("workpointid");
        // Read before showPoles and getAttributes run, because the subclass's versions of both
        // send this id.
        str_boxmasterid = i.getStringExtra("boxmasterid");

        apiService = ApiClient.getClientArrayParse().create(ApiInterface.class);
        appid.put("appid", "YOUR_APP_ID");

        ViewLayout = findViewById(R.id.box_form);
        vp_images = findViewById(R.id.vp_images);
        rv_poles = findViewById(R.id.rv_poles);
        rv_poles.setLayoutManager(new LinearLayoutManager(this));
        // Must run before getAttributes, and the subclass's version also fetches the saved poles.
        showPoles();

        findViewById(R.id.btn_add_pole).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddBoxInfoActivity.this, Pole_Alert.class);
                intent.putExtra("box_id", str_boxid);
                intent.putExtra("job_id", str_jobid);
                intent.putExtra("form", "add");
                intent.putExtra("from", from);
                // Pole_Alert gets the box, the job and the screen mode, so it can tell a new box
                // from a saved one.
                intent.putExtra("boxmasterid", str_boxmasterid);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // The form is built only when this asynchronous reply arrives, so the screen first shows
        // an empty form.
        getAttributes();
    }

    /**
     * A new box starts with a fresh pole list.
     */
    void showPoles() {
        poles = poleResponseModel = new ArrayList<>();
        addPoleRecyclerViewAdapter = new AddPoleRecyclerViewAdapter(this, poles, str_boxid, str_jobid, from, str_boxmasterid);
        rv_poles.setAdapter(addPoleRecyclerViewAdapter);
    }

    void getAttributes() {
        Call<GetBoxAttributeModel> call = apiService.getBoxattrib(appid, str_jobid, str_boxid, "getboxattribute");
        call.enqueue(new Callback<GetBoxAttributeModel>() {
            @Override
            public void onResponse(Call<GetBoxAttributeModel> call, Response<GetBoxAttributeModel> response) {
                // A null body or a failed call leaves the form empty, and save then does nothing.
                if (response.body() != null) {
                    setViews(response.body().getResponse());
                }
            }

            @Override
            public void onFailure(Call<GetBoxAttributeModel> call, Throwable t) {
            }
        });
    }

    /**
     * Builds a label and an input per attribute, as Pole_Alert does: an "optionvalue" array gives
     * a spinner, TextareaWithToggleAndColor a text area with its colour switch, anything else a
     * text box. Each input starts at the attribute's fieldvalue.
     */
    void setViews(List<GetBoxAttributeResponse> attributes) {
        // Kept so that save can pair each attribute with the input at the same index.
        resp = attributes;
        try {
            // The model holds optionvalue as a plain Object. Serialising the list back to JSON
            // lets opt() below tell a JSON array apart from any other value. Element i of the
            // array is attributes.get(i).
            JSONArray jsonArray = new JSONArray(new Gson().toJson(attributes));
            for (int i = 0; i < jsonArray.length(); i++) {
                GetBoxAttributeResponse attribute = attributes.get(i);
                TextView textView = new TextView(this);
                textView.setTextSize(18);
                textView.setTextColor(Color.GRAY);
                textView.setPadding(0, 15, 0, 15);
                // A required attribute's label gets " *": an isrequired of "1" gives "Depth *".
                textView.setText(attribute.getAttributename() + (attribute.getIsrequired().trim().equals("1") ? " *" : ""));
                ViewLayout.addView(textView);

                // Only a JSON array gives a spinner. A string or a missing value falls through to
                // the type checks below.
                Object options = jsonArray.getJSONObject(i).opt("optionvalue");
                if (options instanceof JSONArray) {
                    allViewInstance.add(spinner(attribute, (JSONArray) options));
                } else if (attribute.getAttributetype().trim().equalsIgnoreCase("TextareaWithToggleAndColor")) {
                    allViewInstance.add(textArea(attribute));
                } else {
                    // Plain text box, starting at the stored value, for every other attribute
                    // type.
                    EditText editText = new EditText(this);
                    editText.setBackgroundResource(R.drawable.empty_rectangle);
                    editText.setPadding(15, 15, 10, 15);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setText(attribute.getFieldvalue());
                    ViewLayout.addView(editText);
                    allViewInstance.add(editText);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A value that matches no option leaves "Select", placed after the options, selected.
     */
    private MaterialSpinner spinner(GetBoxAttributeResponse attribute, JSONArray options) throws JSONException {
        boolean withColor = attribute.getAttributetype().trim().equalsIgnoreCase("singleselectwithcolor");
        final MaterialSpinner spinner = new MaterialSpinner(this);
        spinner.setBackgroundResource(withColor ? R.drawable.singleselectwithcolor : R.drawable.empty_rectangle);
        spinner.setTextColor(Color.GRAY);
        spinner.setPadding(15, 15, 15, 15);
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < options.length(); i++) {
            items.add(options.getString(i));
        }
        // Example: options ["Yes","No"] with fieldvalue " No " trims to "No", which is index 1.
        // With fieldvalue "Maybe", "Select" is appended and index 2 is chosen.
        String value = attribute.getFieldvalue() == null ? "" : attribute.getFieldvalue().trim();
        if (!items.contains(value)) {
            items.add("Select");
            value = "Select";
        }
        spinner.setItems(items);
        spinner.setSelectedIndex(items.indexOf(value));
        if (withColor) {
            // "Yes" draws a red border and "No" the bg_color one, as in Pole_Alert.
            strokeFor(spinner, value);
            spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                    strokeFor(spinner, item);
                }
            });
        }
        ViewLayout.addView(spinner);
        return spinner;
    }

    private void strokeFor(MaterialSpinner spinner, Object item) {
        // Any other item leaves the border as it was.
        if (item.equals("Yes") || item.equals("No")) {
            // mutate() gives this spinner its own drawable state, so the stroke does not change
            // other views that use the same background.
            GradientDrawable gradientDrawable = (GradientDrawable) spinner.getBackground().mutate();
            gradientDrawable.setStroke(2, getResources().getColor(item.equals("Yes") ? R.color.red : R.color.bg_color));
        }
    }

    /**
     * The value is kept as Pole_Alert keeps it: text__0 with the switch off, text__1__colour with
     * it on. The switch, tagged with the chosen colour, is the text area's tag.
     */
    private EditText textArea(final GetBoxAttributeResponse attribute) {
        final EditText e2 = new EditText(this);
        e2.setSingleLine(false);
        e2.setLines(4);
        e2.setGravity(Gravity.TOP | Gravity.LEFT);
        e2.setBackgroundResource(R.drawable.outer);
        final GradientDrawable border = (GradientDrawable) e2.getBackground().mutate();

        // Example: "Cracked lid__1__AA3300" splits into the text, the switch state "1" and the
        // colour "AA3300". A value without "__" gives only the text, and null is treated as "".
        String[] stored = (attribute.getFieldvalue() == null ? "" : attribute.getFieldvalue()).split("__");
        e2.setText(stored[0]);

        final Switch sw = new Switch(this);
        sw.setThumbResource(R.drawable.switch_selector);
        // The switch's tag holds the chosen colour: the stored one when three parts exist,
        // otherwise the attribute's default color. save appends it.
        sw.setTag(stored.length > 2 ? stored[2] : attribute.getColor().trim());
        e2.setTag(sw);

        final LinearLayout colours = new LinearLayout(this);
        int[] buttons = {R.drawable.button1, R.drawable.button2, R.drawable.button3};
        for (int c = 0; c < buttons.length; c++) {
            // Needs at least three entries in coloroptions, one for each button drawable.
            final String colour = attribute.getColoroptions().get(c);
            Button button = new Button(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 60, 1);
            params.setMargins(5, 5, 5, 0);
            button.setLayoutParams(params);
            GradientDrawable swatch = (GradientDrawable) getResources().getDrawable(buttons[c]).mutate();
            // Colours are stored without "#", so one is added before parsing.
            swatch.setColor(Color.parseColor("#" + colour));
            button.setBackground(swatch);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A swatch click records its colour for save and redraws the text area's
                    // border in that colour.
                    sw.setTag(colour);
                    border.setStroke(3, Color.parseColor("#" + colour));
                }
            });
            colours.addView(button);
        }

        CompoundButton.OnCheckedChangeListener toggle = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With the switch on, the swatches show and the border takes the tagged colour.
                // With it off, the swatches hide and the border falls back to bg_color.
                sw.setTrackResource(isChecked ? R.drawable.switch_track_off : R.drawable.switch_track);
                colours.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                border.setStroke(2, isChecked ? Color.parseColor("#" + sw.getTag()) : getResources().getColor(R.color.bg_color));
            }
        };
        // On when the attribute allows the toggle and the stored state is "1" or missing.
        sw.setChecked(attribute.getToggle().trim().equals("1") && (stored.length < 2 || stored[1].equals("1")));
        // setChecked ran before any listener was attached, so the starting look is applied by
        // calling the listener by hand.
        toggle.onCheckedChanged(sw, sw.isChecked());
        sw.setOnCheckedChangeListener(toggle);

        LinearLayout row = new LinearLayout(this);
        row.addView(sw);
        row.addView(colours, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ViewLayout.addView(e2);
        ViewLayout.addView(row);
        return e2;
    }

    void takePhoto() {
        try {
            // Each photo gets its own new file in the app's pictures folder, and the camera writes
            // the full image there.
            File file = File.createTempFile("box_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            imageUri = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Decodes the whole file the camera wrote. A cancelled capture adds nothing.
            imagelist.add(BitmapFactory.decodeFile(imageUri.getPath()));
            // Keys count up with the list: the first photo is "image1", the second "image2". They
            // become the part names in uploadImages.
            imageNameKeys.add(new ImageNameKey("image" + imagelist.size(), imageUri));
            // A new adapter over the whole list shows the newly added photo.
            vp_images.setAdapter(new ImageAdapter(this, imagelist));
        }
    }

    /**
     * A required attribute left empty is refused as Pole_Alert refuses one, and nothing is sent.
     */
    void save() {
        if (resp == null) {
            return;
        }
        HashMap<String, String> box = new HashMap<>();
        for (int i = 0; i < resp.size(); i++) {
            GetBoxAttributeResponse attribute = resp.get(i);
            // Relies on allViewInstance holding one input per attribute, in resp's order.
            TextView view = allViewInstance.get(i);
            String value = view.getText().toString();
            // "Select" on a spinner means nothing was chosen, so it is saved as empty and fails a
            // required check.
            if (view instanceof MaterialSpinner && value.equals("Select")) {
                value = "";
            }
            // The required check sees only the text, before the switch suffix is added below.
            if (attribute.getIsrequired().trim().equals("1") && value.trim().isEmpty()) {
                Toast.makeText(this, attribute.getAttributename() + " is Required", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only text areas carry a Switch as their tag. Example: text "ok" gives
            // "ok__1__AA3300" with the switch on and "ok__0" with it off.
            if (view.getTag() instanceof Switch) {
                Switch sw = (Switch) view.getTag();
                value += sw.isChecked() ? "__1__" + sw.getTag() : "__0";
            }
            box.put(attribute.getFieldid(), value);
        }
        box.put("tag", "boxcreationaction");
        // A new box is inserted. Once a box id is known, from the intent or from an earlier
        // successful save here, the same box is updated instead.
        box.put("action", str_boxmasterid == null ? "insertdata" : "updatedata");
        box.put("jobid", str_jobid);
        box.put("boxid", str_boxid);
        box.put("userid", userid());
        if (str_workpointid != null) {
            box.put("workpointid", str_workpointid);
        }
        if (str_boxmasterid != null) {
            box.put("boxmasterid", str_boxmasterid);
        }

        Call<BoxCreationModel> call = apiService.boxcreationaction(appid, box);
        call.enqueue(new Callback<BoxCreationModel>() {
            @Override
            public void onResponse(Call<BoxCreationModel> call, Response<BoxCreationModel> response) {
                // error 0 means the save succeeded. Its boxmasterid is needed by savePoles and
                // uploadImages. A null body shows nothing.
                if (response.body() != null && response.body().getError().equals(0)) {
                    str_boxmasterid = response.body().getBoxmasterid();
                    savePoles();
                } else if (response.body() != null) {
                    Toast.makeText(AddBoxInfoActivity.this, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BoxCreationModel> call, Throwable t) {
                Toast.makeText(AddBoxInfoActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Poles without a server id are new: they go to the service as one JSON array.
     */
    private void savePoles() {
        ArrayList<PoleInfo> newPoles = new ArrayList<>();
        for (PoleInfo pole : poles) {
            // A pole without a server id is new. Example: ids "12", null and null send two poles.
            if (pole.getId() == null) {
                newPoles.add(pole);
            }
        }
        // With no new poles, the chain goes straight on to the photos.
        if (newPoles.isEmpty()) {
            uploadImages();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tag", "polecreationaction");
        params.put("action", "insertdata");
        params.put("jobid", str_jobid);
        params.put("boxid", str_boxid);
        // The id taken from the box save reply.
        params.put("boxmasterid", str_boxmasterid);
        HashMap<String, JSONArray> polemaster = new HashMap<>();
        try {
            polemaster.put("poles", new JSONArray(new Gson().toJson(newPoles)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<PoleInsertModel> call = apiService.poleCrationAction(appid, params, polemaster);
        call.enqueue(new Callback<PoleInsertModel>() {
            @Override
            public void onResponse(Call<PoleInsertModel> call, Response<PoleInsertModel> response) {
                // Any reply to the pole call moves on to the photos. Only a failed call stops the
                // chain.
                uploadImages();
            }

            @Override
            public void onFailure(Call<PoleInsertModel> call, Throwable t) {
                Toast.makeText(AddBoxInfoActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One part per photo, named by its ImageNameKey key, for the saved box.
     */
    private void uploadImages() {
        if (imageNameKeys.isEmpty()) {
            finish();
            return;
        }
        HashMap<String, RequestBody> fileup = new HashMap<>();
        for (ImageNameKey imageNameKey : imageNameKeys) {
            // Each photo is read from its file as image/jpeg, under its "imageN" key.
            fileup.put(imageNameKey.getKey(), RequestBody.create(MediaType.parse("image/jpeg"), new File(imageNameKey.getImangUri().getPath())));
        }
        MediaType text = MediaType.parse("text/plain");
        // The box id, the user id and the action tag go as plain-text parts next to the files.
        Call<ImageCreationModel> call = apiService.getImageUploadMap(appid, fileup, RequestBody.create(text, str_boxmasterid), RequestBody.create(text, userid()), RequestBody.create(text, "imageupload"));
        call.enqueue(new Callback<ImageCreationModel>() {
            @Override
            public void onResponse(Call<ImageCreationModel> call, Response<ImageCreationModel> response) {
                // Any reply closes the screen. A failed call shows a toast and keeps it open.
                finish();
            }

            @Override
            public void onFailure(Call<ImageCreationModel> call, Throwable t) {
                Toast.makeText(AddBoxInfoActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    String userid() {
        // Gives "" when no user id has been stored.
        return getSharedPreferences(LoginActivity.PREFS, MODE_PRIVATE).getString("userid", "");
    }
}
