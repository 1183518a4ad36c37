package taldato.mahindra.com.fastenerlibrary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;

import taldato.mahindra.com.fastenerlibrary.utils.Alert;
import taldato.mahindra.com.fastenerlibrary.utils.SearchDialog;
import taldato.mahindra.com.fastenerlibrary.utils.SingleSelectionMessage;
import taldato.mahindra.com.fastenerlibrary.utils.Constants;

public class MainActivity extends AppCompatActivity {
    Spinner major_type;
    Button searchButton;
    /**
     * username and password are assigned inside each background callable before a request method
     * runs. serviceRequestCreate and serviceRequesttogetValue read these fields rather than taking
     * them as arguments, so the assignment must stay ahead of the call.
     */
    String selected, username, password;
    LinearLayout ll_withoutWasher, ll_withWasher, ll_selfTapping, ll_nut, ll_washer;
    /**
     * Public and static. It is replaced by a new list on every successful search and filled
     * completely before SearchActivity is started.
     */
    public static List<LibrarySearchModel> listDataHeader;
    AutoCompleteTextView nominal_size, pitch, length, grade, surface_finish, end_type, plant_code, part_number, description   //  VARIABLES DECLARATION WITHOUT WASHER
            , ww_nominal_size, ww_pitch, ww_length, ww_mech_property_class, ww_end_type, ww_surface_finish, ww_plant_code, ww_combination_type, ww_washer_dia, ww_object_id, ww_object_name     //   VARIABLE DECLARATION WITH WASHER
            , st_nominal_size, st_pitch, st_length, st_headorflange, st_end_type, st_surface_finish, st_plant_code, st_objectid, st_object_name       //   SELF TAPPING SCREW
            , nut_nominal_size, nut_pitch, nut_thickness, nut_grade, nut_surface_finish, nut_plant_code, nut_part, nut_description     // NUT
            , w_nominal_size, w_inner_diameter, w_outer_diameter, w_thickness, w_washer_hardness, w_material, w_surface_finish, w_plant_code, w_sf_partnum, w_plant_description      // WASHER
            , st_head_type, nut_head_type, w_head_type, ww_head_type, head_type;
    /**
     * Each list is rebuilt by initialiseList and then replaced by a de-duplicated copy. An adapter
     * holding an old reference does not see new values until initialiseAutoFill runs again.
     */
    List<String> nominal_sizelst, pitchlst, lengthlst, gradelst, surface_finishlst, end_typelst, plant_codelst, part_numberlst, descriptionlst, head_typelst,    // LIST  FOR  SL_WOW
            ww_nominal_sizelst, ww_pitchlst, ww_lengthlst, ww_mech_property_classlst, ww_end_typelst, ww_surface_finishlst, ww_plant_codelst, ww_combination_typelst, ww_washer_dialst, ww_object_idlst, ww_object_namelst, ww_head_typelst,     // LIST FOR SL_WW
            st_nominal_sizelst, st_pitchlst, st_lengthlst, st_headorflangelst, st_end_typelst, st_surface_finishlst, st_plant_codelst, st_objectidlst, st_object_namelst, st_head_typelst,      //  LIST FOR SL_ST
            nut_nominal_sizelst, nut_pitchlst, nut_thicknesslst, nut_gradelst, nut_surface_finishlst, nut_plant_codelst, nut_partlst, nut_descriptionlst, nut_head_typelst,     // LIST FOR SL_NUT
            w_nominal_sizelst, w_inner_diameterlst, w_outer_diameterlst, w_thicknesslst, w_washer_hardnesslst, w_materiallst, w_surface_finishlst, w_plant_codelst, w_sf_partnumlst, w_plant_descriptionlst, w_head_typelst;    // LIST FOR SL_WASHER
    /**
     * Each head type and plant code field is a TextView with an ImageView sibling, and both open
     * the same dialog.
     */
    TextView head_type_dialog, st_head_type_dialog, nut_head_type_dialog, w_head_type_dialog, ww_head_type_dialog, plant_code_dialog, nut_plant_code_dialog, st_plant_code_dialog, w_plant_code_dialog, ww_plant_code_dialog;
    ImageView head_type_dialog_1, st_head_type_dialog_1, nut_head_type_dialog_1, w_head_type_dialog_1, ww_head_type_dialog_1, plant_code_dialog_1, nut_plant_code_dialog_1, st_plant_code_dialog_1, w_plant_code_dialog_1, ww_plant_code_dialog_1;
    /**
     * Shared by all five plant code dialogs and not filtered by major type. It stays empty until
     * the plant code response requested in onCreate is decoded with status "0".
     */
    List<String> generalPlantList = new ArrayList<>();
    /** The requests in flight; a reply that comes after onDestroy is dropped. */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle(R.string.search_title);
        // Must run first, because it assigns the panel layouts and searchButton that the lines
        // below use.
        initialiseFileds();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        // Not cancelable, so it closes only through one of the dismiss calls in
        // decodePlantCodeValues or requestFailed.
        progressDialog.show();
        disposables.add(Observable.fromCallable(() -> {
            UserSessionManager userSessionManager = new UserSessionManager(MainActivity.this);  //UserObject
            UserModel user = userSessionManager.getUserDetails();                          // GETTING USER DETAILS
            username = user.getUserToken();                                               //  USERNAME
            password = user.getPassword();                                               //  PASSWORD
            // The plant code list is fetched once per onCreate, independent of the spinner
            // selection.
            return getAllPlantcode(username, password);


    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
        decodePlantCodeValues(s, progressDialog);               // DECODE PLANT CODES
    }, error -> requestFailed(error, progressDialog)));


    // All panels start hidden, and onItemSelected shows at most one.
    ll_withoutWasher.setVisibility(View.GONE);
    ll_withWasher.setVisibility(View.GONE);
    ll_selfTapping.setVisibility(View.GONE);
    ll_nut.setVisibility(View.GONE);
    ll_washer.setVisibility(View.GONE);
    searchButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The hint entry is " Select Major Type " with a leading and a trailing space. This
            // comparison matches only that exact text, ignoring case.
            if (!major_type.getSelectedItem().toString().isEmpty() && !major_type.getSelectedItem().toString().equalsIgnoreCase(" Select Major Type ")) {
                final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Searching..");
                progressDialog.show();
                disposables.add(Observable.fromCallable(() -> {
                    UserSessionManager userSessionManager = new UserSessionManager(MainActivity.this);  //UserObject
                    UserModel user = userSessionManager.getUserDetails();                          // GETTING USER DETAILS
                    username = user.getUserToken();                                               //  USERNAME
                    password = user.getPassword();                                                //  PASSWORD
                    // Stays empty if the selected text matches none of the five types. The empty
                    // string then fails JSON parsing in decodeResult and is shown as the alert
                    // text.
                    String result = "";
                    if (!major_type.getSelectedItem().toString().isEmpty() && major_type.getSelectedItem().toString().equalsIgnoreCase("Bolt and Screw Without Washer")) {
                        // The arguments are positional. After the type, their order must match
                        // params[1] to params[10] in the Bolt and Screw Without Washer branch of
                        // serviceRequestCreate.
                        result = serviceRequestCreate(major_type.getSelectedItem().toString(),
                                head_type_dialog.getText().toString(),
                                nominal_size.getText().toString(),
                                pitch.getText().toString(),
                                length.getText().toString(),
                                grade.getText().toString(),
                                surface_finish.getText().toString(),
                                end_type.getText().toString(),
                                plant_code_dialog.getText().toString(),
                                part_number.getText().toString(),
                                description.getText().toString()); // SEARCH SL_WOW
                    } else if (!major_type.getSelectedItem().toString().isEmpty() && major_type.getSelectedItem().toString().equalsIgnoreCase("Bolt and Screw With Washer")) {
                        // Thirteen arguments in all. Plant code is tenth here (params[10]), after
                        // combination type and washer diameter, as the With Washer branch of
                        // serviceRequestCreate expects.
                        result = serviceRequestCreate(major_type.getSelectedItem().toString(),
                                ww_head_type_dialog.getText().toString(),
                                ww_nominal_size.getText().toString(),
                                ww_pitch.getText().toString(),
                                ww_length.getText().toString(),
                                ww_mech_property_class.getText().toString(),
                                ww_end_type.getText().toString(),
                                ww_surface_finish.getText().toString(),
                                ww_combination_type.getText().toString(),
                                ww_washer_dia.getText().toString(),
                                ww_plant_code_dialog.getText().toString(),
                                ww_object_id.getText().toString(),
                                ww_object_name.getText().toString()); // SEARCH SL_WW
                    } else if (!major_type.getSelectedItem().toString().isEmpty() && major_type.getSelectedItem().toString().equalsIgnoreCase("Self Tapping Screw")) {
                        {
                            // Head or flange diameter goes seventh (params[7]), after end type and
                            // surface finish, as the Self Tapping Screw branch of
                            // serviceRequestCreate expects.
                            result = serviceRequestCreate(major_type.getSelectedItem().toString(),
                                    st_head_type_dialog.getText().toString(),
                                    st_nominal_size.getText().toString(),
                                    st_pitch.getText().toString(),
                                    st_length.getText().toString(),
                                    st_end_type.getText().toString(),
                                    st_surface_finish.getText().toString(),
                                    st_headorflange.getText().toString(),
                                    st_plant_code_dialog.getText().toString(),
                                    st_objectid.getText().toString(),
                                    st_object_name.getText().toString()); // SEARCH SL_ST
                        }
                    } else if (!major_type.getSelectedItem().toString().isEmpty() && major_type.getSelectedItem().toString().equalsIgnoreCase("Nut")) {
                        {
                            // Nut has no length field, so thickness takes params[4] and plant code
                            // takes params[7].
                            result = serviceRequestCreate(major_type.getSelectedItem().toString(),
                                    nut_head_type_dialog.getText().toString(),
                                    nut_nominal_size.getText().toString(),
                                    nut_pitch.getText().toString(),
                                    nut_thickness.getText().toString(),
                                    nut_grade.getText().toString(),
                                    nut_surface_finish.getText().toString(),
                                    nut_plant_code_dialog.getText().toString(),
                                    nut_part.getText().toString(),
                                    nut_description.getText().toString()); // SEARCH SL_NUT
                        }
                    } else if (!major_type.getSelectedItem().toString().isEmpty() && major_type.getSelectedItem().toString().equalsIgnoreCase("Washer")) {
                        {
                            // Washer takes no pitch or length. The nominal size goes to
                            // SL_WAS_NOMINAL_TYPE and plant code goes to params[9].
                            result = serviceRequestCreate(major_type.getSelectedItem().toString(),
                                    w_head_type_dialog.getText().toString(),
                                    w_nominal_size.getText().toString(),
                                    w_inner_diameter.getText().toString(),
                                    w_outer_diameter.getText().toString(),
                                    w_thickness.getText().toString(),
                                    w_washer_hardness.getText().toString(),
                                    w_material.getText().toString(),
                                    w_surface_finish.getText().toString(),
                                    w_plant_code_dialog.getText().toString(),
                                    w_sf_partnum.getText().toString(),
                                    w_plant_description.getText().toString()); // SEARCH SL_WASHER
                        }
                    }
                    return result;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    // Runs on the main thread because of observeOn, so decodeResult can touch
                    // views and start the next activity.
                    decodeResult(s,progressDialog);               // DECODE SEARCH RESULTS
                }, error -> requestFailed(error, progressDialog)));


            } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Reached when the spinner still shows the hint or an empty entry.
                Alert alert = Alert.newInstance("Please Select a valid Major Type");
                alert.show(fragmentManager, "alert");
            }
        }


    });
}

    /**
     * Takes no filter. The PropertyInfo carries nothing, and only the method name GetPlantCode
     * identifies the request.
     */
    private String getAllPlantcode(String username, String password) {
        String methodName = "GetPlantCode";
        PropertyInfo obj = new PropertyInfo();
        return SOAPHelperPlantCodeDetails.callSOAP_NTLM(username, password, methodName, obj, 60 * 1000, methodName);
    }

    /**
     * Builds the same request as serviceRequestCreate but with every filter key set to an empty
     * string, so only params[0], the type, is read. Its reply fills the autocomplete lists in
     * decodeResultForValues.
     */
    private String serviceRequesttogetValue(String... params) {
        JSONObject jsObj = new JSONObject();
        JSONObject jsMain = new JSONObject();
        try {
            // "type" is always sent. When params[0] matches none of the five names, it is the only
            // key inside JSONObj.
            jsObj.put("type", params[0]);
            if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Bolt and Screw Without Washer")) {
                jsObj.put("SL_WOW_HEAD_TYPE_NAME", "");                  //  HEAD TYPE  IN SL_WOW TABLE
                jsObj.put("SL_WOW_NOMINAL_SIZE", "");                       //  NOMINAL SIZE  IN SL_WOW TABLE
                jsObj.put("SL_WOW_PITCH", "");                              //  PITCH IN SL_WOW TABLE
                jsObj.put("SL_WOW_LENGTH", "");                                 //  LENGTH IN SL_WOW TABLE
                jsObj.put("SL_WOW_GRADE", "");                                   //  GRADE IN SL_WOW TABLE
                jsObj.put("SL_WOW_SURFACE_FINISH", "");                        //  SURFACE FINISH IN SL_WOW TABLE
                jsObj.put("SL_WOW_END_TYPE", "");                                  //  END TYPE IN SL_WOW TABLE
                jsObj.put("SL_WOW_PLANT_CODE", "");                             //  PLANT CODE IN SL_WOW TABLE
                jsObj.put("SL_WOW_PART_NUMBER", "");                          //  PART NUMBER IN SL_WOW TABLE
                jsObj.put("SL_WOW_DESCRIPTION", "");                           //  DESCRIPTION IN SL_WOW TABLE
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Bolt and Screw With Washer")) {
                jsObj.put("SL_WW_HEAD_TYPE_NAME", "");                  //  HEAD TYPE IN SL_WW TABLE
                jsObj.put("SL_WW_NOMINAL_SIZE", "");                    //  NOMINAL SIZE IN SL_WW TABLE
                jsObj.put("SL_WW_PITCH", "");                           //  PITCH IN SL_WW TABLE
                jsObj.put("SL_WW_LENGTH", "");                          //  LENGTH IN SL_WW TABLE
                jsObj.put("SL_WW_MECHANICAL_PROPERTY", "");             //  MECHANICAL PROPERTY IN SL_WW TABLE
                jsObj.put("SL_WW_END_TYPE", "");                        // END TYPE IN SL_WW TABLE
                jsObj.put("SL_WW_SURFACE_FINISH", "");                  // SURFACE FINISH IN SL_WW TABLE
                jsObj.put("SL_WW_COMBINATION_TYPE", "");                //COMBINATION TYPE IN SL_WW TABLE
                jsObj.put("SL_WW_WASHER_DIA", "");                      //  WASHER DIAMETER IN SL_WW TABLE
                jsObj.put("SL_WW_PLANT_CODE", "");                      //  PLANT CODE IN SL_WW TABLE
                jsObj.put("SL_WW_OBJECT_ID", "");                       // OBJECT ID IN SL_WW TABLE
                jsObj.put("SL_WW_OBJECT_NAME", "");                     // OBJECT NAME IN SL_WW TABLE
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Self Tapping Screw")) {
                jsObj.put("SL_ST_HEAD_TYPE_NAME", "");                  //  HEAD TYPE IN SL_ST TABLE
                jsObj.put("SL_ST_NOMINAL_SIZE", "");                    //  NOMINAL SIZE IN SL_ST TABLE
                jsObj.put("SL_ST_PITCH", "");                           //  PITCH IN SL_ST TABLE
                jsObj.put("SL_ST_LENGTH", "");                          //  LENGTH IN SL_ST TABLE
                jsObj.put("SL_ST_END_TYPE", "");                        //  END TYPE IN SL_ST TABLE
                jsObj.put("SL_ST_SURFACE_FINISH", "");                  //  SURFACE FINISH IN SL_ST TABLE
                jsObj.put("SL_ST_HEAD_FLANGE_DIA", "");                 //  HEAD FLANGE DIAMETER IN SL_ST TABLE
                jsObj.put("SL_ST_PLANT_CODE", "");                      //  PLANT CODE IN SL_ST TABLE
                jsObj.put("SL_ST_OBJECT_ID", "");                       //  OBJECT ID IN SL_ST TABLE
                jsObj.put("SL_ST_OBJECT_NAME", "");                     //  OBJECT NAME IN SL_ST TABLE
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Nut")) {
                jsObj.put("SL_NUT_HEAD_TYPE_NAME", "");                  //  HEAD TYPE IN SL_NUT TABLE
                jsObj.put("SL_NUT_NOMINAL_SIZE", "");                   //  NOMINAL SIZE IN SL_NUT TABLE
                jsObj.put("SL_NUT_PITCH", "");                           //  PITCH IN SL_NUT TABLE
                jsObj.put("SL_NUT_THICKNESS", "");                      //  THICKNESS IN SL_NUT TABLE
                jsObj.put("SL_NUT_GRADE", "");                          //  GRADE IN SL_NUT TABLE
                jsObj.put("SL_NUT_SURFACE_FINISH", "");                 //  SURFACE FINISH IN SL_NUT TABLE
                jsObj.put("SL_NUT_PLANT_CODE", "");                     //  PLANT CODE IN SL_NUT TABLE
                jsObj.put("SL_NUT_PART", "");                           //  PART IN SL_NUT TABLE
                jsObj.put("SL_NUT_DESCRIPTION", "");                    //  DESCRIPTION IN SL_NUT TABLE
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Washer")) {
                jsObj.put("SL_WAS_HEAD_TYPE_NAME", "");                  //  HEAD TYPE IN SL_WASHER TABLE
                jsObj.put("SL_WAS_NOMINAL_TYPE", "");                   //  NOMINAL TYPE IN SL_WASHER TABLE
                jsObj.put("SL_WAS_INNER_DIA", "");                      //  INNER DIAMETER IN SL_WASHER TABLE
                jsObj.put("SL_WAS_OUTTER_DIA", "");                     //  OUTER DIAMETER IN SL_WASHER TABLE
                jsObj.put("SL_WAS_THICKNESS", "");                      //  THICKNESS IN SL_WASHER TABLE
                jsObj.put("SL_WAS_WASHER_HARDNESS", "");                //  WASHER HARDNESS IN SL_WASHER TABLE
                jsObj.put("SL_WAS_MATERIAL", "");                       //  MATERIAL IN SL_WASHER TABLE
                jsObj.put("SL_WAS_SURFACE_FINISH", "");                 //  SURFACE FINISH IN SL_WASHER TABLE
                jsObj.put("SL_WAS_PLANT_CODE", "");                     //  PLANT CODE IN SL_WASHER TABLE
                jsObj.put("SL_WAS_SF_PART_NUMBER", "");                 //  SF PART IN SL_WASHER TABLE
                jsObj.put("SL_WAS_PART_DESCRIPTION", "");               //  PART DESCRIPTION IN SL_WASHER TABLE
            }
            // The filter object is nested one level down, giving {"JSONObj": {"type": ..., ...}}.
            jsMain.put("JSONObj", jsObj);  // MAIN OBJECT
        } catch (Exception e) {
            e.printStackTrace();
        }
        String methodName = "GetStandardLibraryManagementDeatils";
        List<PropertyInfo> properties = new ArrayList<>();
        PropertyInfo requestNo = new PropertyInfo();
        // The whole JSON document travels as one string property named "headtype".
        requestNo.setName("headtype");
        requestNo.setValue(jsMain.toString());
        requestNo.setType(String.class);
        properties.add(requestNo);
        // This is the same SOAP method as the search; the two requests differ only in the filter
        // values.
        return SOAPHelperSearchDetails.callSOAP_NTLM(username, password, methodName, properties, 60 * 1000, methodName);
    }


    /**
     * Fills the per-type autocomplete lists from the values response. The bare codes "001", "1"
     * and "4" are handled before JSON parsing because they are not JSON. Each one maps to the
     * alert string resource named in its case. Any other non-JSON reply throws in the JSONObject
     * constructor and is shown raw by the catch block.
     */
    private void decodeResultForValues(String result,ProgressDialog progressDialog) {
        if (result != null) {


            // This becomes false once a bare code has been handled, so the JSON parse below is
            // skipped.
            boolean nextFine = true;
        // A switch on a String throws NullPointerException for null, which the check above
        // prevents.
        switch (result) {
            case Constants.RESPONSE_HTTP_UNKNOWN_HOST:
                progressDialog.dismiss();
                FragmentManager fragmentManager = getSupportFragmentManager();
                Alert alert = Alert.newInstance(R.string.err_unknown_host);
                alert.show(fragmentManager, "alert");
                nextFine = false;
                break;

            case Constants.RESPONSE_INVALID_CREDENTIALS:
                progressDialog.dismiss();
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                Alert alert1 = Alert.newInstance(R.string.err_invalid_username_password);
                alert1.show(fragmentManager1, "alert");
                nextFine = false;
                break;
            case Constants.RESPONSE_ACCESS_DENIED:
                progressDialog.dismiss();
                FragmentManager fragmentManager2 = getSupportFragmentManager();
                Alert alert2 = Alert.newInstance(R.string.err_access_denied);
                alert2.show(fragmentManager2, "alert");
                nextFine = false;
                break;
        }
        if (nextFine) {
        try {

            System.out.println("  INSIDE DECODE select " + result);
            JSONObject object = new JSONObject(result);
            // Keys are case-sensitive. This response uses lowercase "status" and "description",
            // unlike the plant code response's "Status". Both keys are required, because getString
            // throws if either is missing and control goes to the catch.
            String resultVal = object.getString("status");
            String description = object.getString("description");
            if (resultVal.equals(Constants.RESPONSE_SUCCESS)) {
                JSONArray dataArray = object.getJSONArray("dataArray");
                // Empties the lists of all five types, not only the selected one, so values from a
                // previously chosen type are dropped.
                initialiseList();                                                              // INITIALIZE ALL LIST
                System.out.println("------------------------------ SUCCESS BLOCK=------------------------------------ ");
                // Rows are routed by their own "type" field, not by the spinner, and a row whose
                // type matches none of the five names adds nothing. Each getString below throws if
                // its key is missing, which abandons the rest of the response.
                for (int i = 0; i < dataArray.length(); i++) {                               // LOOP THROUGH DATA ARRAY
                    JSONObject arrayObject = dataArray.getJSONObject(i);              //   INITIALISING THE JSON ARRAY OBJECT  TO EACH INDEX OF ARRAY
                    String major_type = arrayObject.getString("type");
                    if (major_type.equalsIgnoreCase("Bolt and Screw Without Washer")) {       //   IF  MAJORTYPE IS SELECTED AS BOLT AND SCREW WITHOUT WASHER
                        // The lists of one row are added together but de-duplicated separately
                        // afterwards, so their indexes do not line up with each other.
                        nominal_sizelst.add(arrayObject.getString("SL_WOW_NOMINAL_SIZE"));    // INITIALISE NOMINAL_SIZE INSIDE LIST
                        // Only the _NAME form of the head type is collected here; decodeResult
                        // also reads the plain HEAD_TYPE key.
                        head_typelst.add(arrayObject.getString("SL_WOW_HEAD_TYPE_NAME"));     // INITIALISE HEAD_TYPE INSIDE LIST
                        plant_codelst.add(arrayObject.getString("SL_WOW_PLANT_CODE"));      // INITIALISE PLANT_CODE INSIDE LIST
                        part_numberlst.add(arrayObject.getString("SL_WOW_PART_NUMBER"));  // INITIALISE PART_NUMBER INSIDE LIST
                        descriptionlst.add(arrayObject.getString("SL_WOW_DESCRIPTION"));  // INITIALISE DESCRIPTION INSIDE LIST
                        pitchlst.add(arrayObject.getString("SL_WOW_PITCH"));              // INITIALISE PITCH INSIDE LIST
                        lengthlst.add(arrayObject.getString("SL_WOW_LENGTH"));              // INITIALISE LENGTH INSIDE LIST
                        gradelst.add(arrayObject.getString("SL_WOW_GRADE"));                // INITIALISE GRADE INSIDE LIST
                        surface_finishlst.add(arrayObject.getString("SL_WOW_SURFACE_FINISH"));    // INITIALISE SURFACE FINISH INSIDE LIST
                        end_typelst.add(arrayObject.getString("SL_WOW_END_TYPE"));          // INITIALISE END TYPE INSIDE LIST

                    } else if (major_type.equalsIgnoreCase("Bolt and Screw With Washer")) {   //   IF  MAJORTYPE IS  SELECTED AS BOLT AND SCREW WITH WASHER
                        ww_nominal_sizelst.add(arrayObject.getString("SL_WW_NOMINAL_SIZE"));  // INTIALIZE NOMINAL_SIZE INSIDE LIST
                        ww_head_typelst.add(arrayObject.getString("SL_WW_HEAD_TYPE_NAME"));    // INTIALIZE HEAD TYPE INSIDE LIST
                        ww_plant_codelst.add(arrayObject.getString("SL_WW_PLANT_CODE"));      // INTIALIZE PLANT CODE INSIDE LIST
                        ww_pitchlst.add(arrayObject.getString("SL_WW_PITCH"));                // INTIALIZE PITCH INSIDE LIST
                        ww_lengthlst.add(arrayObject.getString("SL_WW_LENGTH"));              // INTIALIZE LENGTH INSIDE LIST
                        ww_mech_property_classlst.add(arrayObject.getString("SL_WW_MECHANICAL_PROPERTY"));  // INTIALIZE MECHANICAL PROPERTY INSIDE LIST
                        ww_end_typelst.add(arrayObject.getString("SL_WW_END_TYPE"));          // INTIALIZE WW_END_TYPE INSIDE LIST
                        ww_surface_finishlst.add(arrayObject.getString("SL_WW_SURFACE_FINISH")); // INTIALIZE SURFACE FINISH INSIDE LIST
                        ww_combination_typelst.add(arrayObject.getString("SL_WW_COMBINATION_TYPE")); //INTIALIZE COMBINATION TYPE INSIDE THE LIST
                        ww_washer_dialst.add(arrayObject.getString("SL_WW_WASHER_DIA"));    //  INTIALIZE WASHER DIA INSIDE THE LIST
                        ww_object_idlst.add(arrayObject.getString("SL_WW_OBJECT_ID"));      //  INITIALIZE OBJECT ID INSIDE THE LIST
                        ww_object_namelst.add(arrayObject.getString("SL_WW_OBJECT_NAME"));  //  INITIALISE OBJECT_NAME INSIDE THE LIST

                    } else if (major_type.equalsIgnoreCase("Self Tapping Screw")) {           //   IF  MAJORTYPE IS SELECTED AS SELF TAPPING SCREW
                        st_nominal_sizelst.add(arrayObject.getString("SL_ST_NOMINAL_SIZE"));  //  INITIALIZE NOMINAL SIZE INSIDE THE LIST
                        st_head_typelst.add(arrayObject.getString("SL_ST_HEAD_TYPE_NAME"));    //  INITIALIZE HEAD_TYPE INSIDE THE LIST
                        st_plant_codelst.add(arrayObject.getString("SL_ST_PLANT_CODE"));      //  INITIALIZE PLANT CODE INSIDE THE LIST
                        st_pitchlst.add(arrayObject.getString("SL_ST_PITCH"));                //  INITIALIZE PITCH INSIDE THE LIST
                        st_lengthlst.add(arrayObject.getString("SL_ST_LENGTH"));              //  INITIALIZE LENGTH INSIDE LIST
                        st_headorflangelst.add(arrayObject.getString("SL_ST_HEAD_FLANGE_DIA"));//  INITIALIZE HeadOrFlange INSIDE LIST
                        st_end_typelst.add(arrayObject.getString("SL_ST_END_TYPE"));          // INITIALIZE END TYPE INSIDE THE LIST
                        st_surface_finishlst.add(arrayObject.getString("SL_ST_SURFACE_FINISH")); // INITIALIZE SURFACE FINISH INSIDE THE LIST
                        st_objectidlst.add(arrayObject.getString("SL_ST_OBJECT_ID"));       //  INITIALIZING OBJECT ID INSIDE THE LIST
                        st_object_namelst.add(arrayObject.getString("SL_ST_OBJECT_NAME"));  // INITILIZE OBJECT NAME INSIDE THE LIST

                    } else if (major_type.equalsIgnoreCase("Nut")) {                          //   IF  MAJORTYPE IS SELECTED AS NUT
                        nut_nominal_sizelst.add(arrayObject.getString("SL_NUT_NOMINAL_SIZE")); // INITIALISE NUT NOMINAL SIZE IN NUT LIST
                        nut_head_typelst.add(arrayObject.getString("SL_NUT_HEAD_TYPE_NAME")); // INITIALISE NUT HEAD TYPE IN NUT LIST
                        nut_plant_codelst.add(arrayObject.getString("SL_NUT_PLANT_CODE"));    // INITIALISE NUT PLANT CODE IN NUT LIST
                        nut_partlst.add(arrayObject.getString("SL_NUT_PART"));                // INITIALISE NUT PART IN NUT LIST
                        nut_descriptionlst.add(arrayObject.getString("SL_NUT_DESCRIPTION"));  // INITIALISE NUT DESCRIPTION IN NUT LIST
                        nut_pitchlst.add(arrayObject.getString("SL_NUT_PITCH"));              // INITIALISE NUT PITCH IN NUT LIST
                        nut_thicknesslst.add(arrayObject.getString("SL_NUT_THICKNESS"));      // INITIALISE NUT THICKNESS IN NUT LIST
                        nut_gradelst.add(arrayObject.getString("SL_NUT_GRADE"));            // INITIALISE NUT GRADE IN NUT LIST
                        nut_surface_finishlst.add(arrayObject.getString("SL_NUT_SURFACE_FINISH")); // INITIALISE SURFACE FINISH IN NUT LIST

                    } else if (major_type.equalsIgnoreCase("Washer")) {                        //   IF  MAJORTYPE IS SELECTED AS WASHER
                        // Washer nominal size comes from SL_WAS_NOMINAL_TYPE, the same key the
                        // requests send.
                        w_nominal_sizelst.add(arrayObject.getString("SL_WAS_NOMINAL_TYPE"));   //  INITIALIZE WASHER NOMINAL TYPE IN W_NOM LIST
                        w_head_typelst.add(arrayObject.getString("SL_WAS_HEAD_TYPE_NAME"));   //  INITIALIZE WASHER HEAD_TYPE IN W_HEAD LIST
                        w_plant_codelst.add(arrayObject.getString("SL_WAS_PLANT_CODE"));       //  INITIALIZE WASHER PLANT CODE IN W_PLANT LIST
                        w_sf_partnumlst.add(arrayObject.getString("SL_WAS_SF_PART_NUMBER"));    // INITIALIZE WASHER PART NUMBER IN SF_PART LIST
                        w_plant_descriptionlst.add(arrayObject.getString("SL_WAS_PART_DESCRIPTION")); // INITIALIZE WASHER PART DESCRIPTION INTO DESCRIPTION LIST
                        w_inner_diameterlst.add(arrayObject.getString("SL_WAS_INNER_DIA"));    // INITIALIZE WASHER INNER DIAMETER IN INNER_DIAMETER LIST
                        w_outer_diameterlst.add(arrayObject.getString("SL_WAS_OUTTER_DIA"));   // INITIALIZE WASHER OUTER DIAMETER IN OUTER_DIAMETER LIST
                        w_thicknesslst.add(arrayObject.getString("SL_WAS_THICKNESS"));         // INITIALIZE WASHER THICKNESS IN THICKNESS LIST
                        w_washer_hardnesslst.add(arrayObject.getString("SL_WAS_WASHER_HARDNESS")); // INITIALIZE WASHER HARDNESS IN WASHER_HARDNESS LIST
                        w_materiallst.add(arrayObject.getString("SL_WAS_MATERIAL"));           // INITIALIZE WASHER MATERIAL INFO IN MATERIAL_LIST
                        w_surface_finishlst.add(arrayObject.getString("SL_WAS_SURFACE_FINISH"));// INITIALIZE WASHER SURFACE FINISH IN SURFACE_FINISH LIST
                    }
                }
                System.out.println(" TYPE LIST ------------------------ " + head_typelst.size());   // PRINTING SIZE OF head_typelst
                // LinkedHashSet drops repeats but keeps first-seen order, so ["M8", "M10", "M8"]
                // becomes ["M8", "M10"]. Each line assigns a new list object, so adapters built on
                // the old lists no longer see these values; initialiseAutoFill below rebuilds
                // them.
                nominal_sizelst = new ArrayList<>(new LinkedHashSet<>(nominal_sizelst));         //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                head_typelst = new ArrayList<>(new LinkedHashSet<>(head_typelst));               //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                plant_codelst = new ArrayList<>(new LinkedHashSet<>(plant_codelst));             //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                part_numberlst = new ArrayList<>(new LinkedHashSet<>(part_numberlst));           //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                descriptionlst = new ArrayList<>(new LinkedHashSet<>(descriptionlst));           //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                pitchlst = new ArrayList<>(new LinkedHashSet<>(pitchlst));                       //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                lengthlst = new ArrayList<>(new LinkedHashSet<>(lengthlst));                     //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                gradelst = new ArrayList<>(new LinkedHashSet<>(gradelst));                       //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                surface_finishlst = new ArrayList<>(new LinkedHashSet<>(surface_finishlst));     //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                end_typelst = new ArrayList<>(new LinkedHashSet<>(end_typelst));                 //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_nominal_sizelst = new ArrayList<>(new LinkedHashSet<>(ww_nominal_sizelst));  //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_head_typelst = new ArrayList<>(new LinkedHashSet<>(ww_head_typelst));        //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_plant_codelst = new ArrayList<>(new LinkedHashSet<>(ww_plant_codelst));      //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_pitchlst = new ArrayList<>(new LinkedHashSet<>(ww_pitchlst));                //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_lengthlst = new ArrayList<>(new LinkedHashSet<>(ww_lengthlst));              //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_mech_property_classlst = new ArrayList<>(new LinkedHashSet<>(ww_mech_property_classlst));    // ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_end_typelst = new ArrayList<>(new LinkedHashSet<>(ww_end_typelst));          //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_surface_finishlst = new ArrayList<>(new LinkedHashSet<>(ww_surface_finishlst));   //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_combination_typelst = new ArrayList<>(new LinkedHashSet<>(ww_combination_typelst));  // ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_washer_dialst = new ArrayList<>(new LinkedHashSet<>(ww_washer_dialst));              //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_object_idlst = new ArrayList<>(new LinkedHashSet<>(ww_object_idlst));                // ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                ww_object_namelst = new ArrayList<>(new LinkedHashSet<>(ww_object_namelst));            //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                st_nominal_sizelst = new ArrayList<>(new LinkedHashSet<>(st_nominal_sizelst));          //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                st_head_typelst = new ArrayList<>(new LinkedHashSet<>(st_head_typelst));                //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                st_plant_codelst = new ArrayList<>(new LinkedHashSet<>(st_plant_codelst));              //    ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                st_pitchlst = new ArrayList<>(new LinkedHashSet<>(st_pitchlst));                        //    ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                st_lengthlst = new ArrayList<>(new LinkedHashSet<>(st_lengthlst));                      //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                st_headorflangelst = new ArrayList<>(new LinkedHashSet<>(st_headorflangelst));          //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                st_end_typelst = new ArrayList<>(new LinkedHashSet<>(st_end_typelst));                  //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                st_surface_finishlst = new ArrayList<>(new LinkedHashSet<>(st_surface_finishlst));      //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                st_objectidlst = new ArrayList<>(new LinkedHashSet<>(st_objectidlst));                  //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                st_object_namelst = new ArrayList<>(new LinkedHashSet<>(st_object_namelst));            //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                nut_nominal_sizelst = new ArrayList<>(new LinkedHashSet<>(nut_nominal_sizelst));        //   ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                nut_head_typelst = new ArrayList<>(new LinkedHashSet<>(nut_head_typelst));              //   ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                nut_plant_codelst = new ArrayList<>(new LinkedHashSet<>(nut_plant_codelst));            //   ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                nut_partlst = new ArrayList<>(new LinkedHashSet<>(nut_partlst));                                //   ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                nut_descriptionlst = new ArrayList<>(new LinkedHashSet<>(nut_descriptionlst));                  //   ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                nut_pitchlst = new ArrayList<>(new LinkedHashSet<>(nut_pitchlst));                              //   ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                nut_thicknesslst = new ArrayList<>(new LinkedHashSet<>(nut_thicknesslst));                      //   ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                nut_gradelst = new ArrayList<>(new LinkedHashSet<>(nut_gradelst));                              //   ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                nut_surface_finishlst = new ArrayList<>(new LinkedHashSet<>(nut_surface_finishlst));            //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                w_nominal_sizelst = new ArrayList<>(new LinkedHashSet<>(w_nominal_sizelst));                    //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                w_head_typelst = new ArrayList<>(new LinkedHashSet<>(w_head_typelst));                          //  ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                w_plant_codelst = new ArrayList<>(new LinkedHashSet<>(w_plant_codelst));                        //   ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                w_sf_partnumlst = new ArrayList<>(new LinkedHashSet<>(w_sf_partnumlst));                        //    ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                w_plant_descriptionlst = new ArrayList<>(new LinkedHashSet<>(w_plant_descriptionlst));          //    ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                w_inner_diameterlst = new ArrayList<>(new LinkedHashSet<>(w_inner_diameterlst));                //    ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                w_outer_diameterlst = new ArrayList<>(new LinkedHashSet<>(w_outer_diameterlst));                //    ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                w_thicknesslst = new ArrayList<>(new LinkedHashSet<>(w_thicknesslst));                          //    ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                w_washer_hardnesslst = new ArrayList<>(new LinkedHashSet<>(w_washer_hardnesslst));              //    ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                w_materiallst = new ArrayList<>(new LinkedHashSet<>(w_materiallst));                            //    ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                w_surface_finishlst = new ArrayList<>(new LinkedHashSet<>(w_surface_finishlst));                // ELIMINATING DUPLICATE ITEMS AND CREATING NEW REFERENCE
                // This must run after the de-duplication above. The adapters wrap the list objects
                // they are given, and every list reference has just been replaced.
                initialiseAutoFill();                                                               // INITIALISING AUTO COMPLETE TEXTVIEW
                // Dismissed only after the adapters are rebound.
                progressDialog.dismiss();                                                                           // DISMISSING THE PROGRESS DIALOG BOX

            } else {
                progressDialog.dismiss();
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                Alert alert1 = Alert.newInstance(description);
                alert1.show(fragmentManager1, "alert");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.dismiss();
            FragmentManager fragmentManager1 = getSupportFragmentManager();
            // The alert shows the raw response, which is how a non-JSON reply other than the three
            // bare codes reaches the user.
            Alert alert1 = Alert.newInstance(result);
            alert1.show(fragmentManager1, "alert");

        }
    }
        }
    }



    /**
     * Loads generalPlantList from the GetPlantCode response, after checking the same three bare
     * codes as the other decoders. The expected shape is {"Status":"0","Data":{"Plant
     * Codes":[{"PLANT_CODE":...}, ...]}}, with capitalised keys and a space in "Plant Codes".
     */
    private void decodePlantCodeValues(String result, ProgressDialog progressDialog) {
        if (result!=null) {
            boolean nextFine = true;
             switch (result) {
                case Constants.RESPONSE_HTTP_UNKNOWN_HOST:
                    progressDialog.dismiss();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Alert alert = Alert.newInstance(R.string.err_unknown_host);
                    alert.show(fragmentManager, "alert");
                    nextFine = false;
                    break;

                case Constants.RESPONSE_INVALID_CREDENTIALS:
                    progressDialog.dismiss();
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    Alert alert1 = Alert.newInstance(R.string.err_invalid_username_password);
                    alert1.show(fragmentManager1, "alert");
                    nextFine = false;
                    break;
                case Constants.RESPONSE_ACCESS_DENIED:
                    progressDialog.dismiss();
                    FragmentManager fragmentManager2 = getSupportFragmentManager();
                    Alert alert2 = Alert.newInstance(R.string.err_access_denied);
                    alert2.show(fragmentManager2, "alert");
                    nextFine = false;
                    break;
            }
        // Without braces, this if governs only the try statement that follows.
        if (nextFine)


            try {

                System.out.println("  INSIDE DECODE select plant code " + result);
                JSONObject object = new JSONObject(result);
                String resultVal = object.getString("Status");
                if (resultVal.equals(Constants.RESPONSE_SUCCESS)) {
                    JSONObject dataObject = object.getJSONObject("Data");
                    JSONArray plantCodes = dataObject.getJSONArray("Plant Codes");

                    System.out.println("------------------------------ SUCCESS BLOCK=  +++ ------------------------------------ ");
                    // A fresh list is created on every success. The plant code dialogs read the
                    // field when clicked, so they see it as soon as it is assigned. Duplicates are
                    // kept here, unlike the per-type lists.
                    generalPlantList = new ArrayList<>();
                    for (int i = 0; i < plantCodes.length(); i++) {   // LOOP THROUGH PLANT CODES
                        JSONObject arrayObject = plantCodes.getJSONObject(i);          //   INITIALISING THE JSON ARRAY OBJECT  TO EACH INDEX OF ARRAY
                        String plantCode = arrayObject.getString("PLANT_CODE");
                        generalPlantList.add(plantCode);

                    }
                    progressDialog.dismiss();

                } else {
                    progressDialog.dismiss();
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    // This response's description is not read, so the same fixed message is shown
                    // for every status other than "0".
                    Alert alert1 = Alert.newInstance("Some thing went wrong");
                    alert1.show(fragmentManager1, "alert");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                Alert alert1 = Alert.newInstance(result);
                alert1.show(fragmentManager1, "alert");
            }
    }

    }
    /**
     * Builds and sends the search request. params[0] is the major type text and the rest are
     * filter values in a fixed order per type. Each branch reads exactly as many indexes as its
     * call site passes: 10 for without washer, 12 for with washer, 10 for self tapping screw, 9
     * for nut and 11 for washer. Reordering an argument at the call site shifts every later value
     * into the wrong key. Passing fewer throws ArrayIndexOutOfBoundsException, which the catch
     * below absorbs, and "JSONObj" is then never added to jsMain.
     */
    private String serviceRequestCreate(String... params) {
        JSONObject jsObj = new JSONObject();
        JSONObject jsMain = new JSONObject();
        try {
            jsObj.put("type", params[0]);
            if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Bolt and Screw Without Washer")) {
                jsObj.put("SL_WOW_HEAD_TYPE_NAME", params[1]);                  //  HEAD TYPE  IN SL_WOW TABLE
                jsObj.put("SL_WOW_NOMINAL_SIZE", params[2]);                       //  NOMINAL SIZE  IN SL_WOW TABLE
                jsObj.put("SL_WOW_PITCH", params[3]);                              //  PITCH IN SL_WOW TABLE
                jsObj.put("SL_WOW_LENGTH", params[4]);                                 //  LENGTH IN SL_WOW TABLE
                jsObj.put("SL_WOW_GRADE", params[5]);                                   //  GRADE IN SL_WOW TABLE
                jsObj.put("SL_WOW_SURFACE_FINISH", params[6]);                        //  SURFACE FINISH IN SL_WOW TABLE
                jsObj.put("SL_WOW_END_TYPE", params[7]);                                  //  END TYPE IN SL_WOW TABLE
                jsObj.put("SL_WOW_PLANT_CODE", params[8]);                             //  PLANT CODE IN SL_WOW TABLE
                jsObj.put("SL_WOW_PART_NUMBER", params[9]);                          //  PART NUMBER IN SL_WOW TABLE
                jsObj.put("SL_WOW_DESCRIPTION", params[10]);                           //  DESCRIPTION IN SL_WOW TABLE
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Bolt and Screw With Washer")) {
                jsObj.put("SL_WW_HEAD_TYPE_NAME", params[1]);                  //  HEAD TYPE IN SL_WW TABLE
                jsObj.put("SL_WW_NOMINAL_SIZE", params[2]);                    //  NOMINAL SIZE IN SL_WW TABLE
                jsObj.put("SL_WW_PITCH", params[3]);                           //  PITCH IN SL_WW TABLE
                jsObj.put("SL_WW_LENGTH", params[4]);                          //  LENGTH IN SL_WW TABLE
                jsObj.put("SL_WW_MECHANICAL_PROPERTY", params[5]);             //  MECHANICAL PROPERTY IN SL_WW TABLE
                jsObj.put("SL_WW_END_TYPE", params[6]);                        // END TYPE IN SL_WW TABLE
                jsObj.put("SL_WW_SURFACE_FINISH", params[7]);                  // SURFACE FINISH IN SL_WW TABLE
                jsObj.put("SL_WW_COMBINATION_TYPE", params[8]);                 //COMBINATION TYPE IN SL_WW TABLE
                jsObj.put("SL_WW_WASHER_DIA", params[9]);                      //  WASHER DIAMETER IN SL_WW TABLE
                jsObj.put("SL_WW_PLANT_CODE", params[10]);                      //  PLANT CODE IN SL_WW TABLE
                jsObj.put("SL_WW_OBJECT_ID", params[11]);                       // OBJECT ID IN SL_WW TABLE
                jsObj.put("SL_WW_OBJECT_NAME", params[12]);                     // OBJECT NAME IN SL_WW TABLE
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Self Tapping Screw")) {
                jsObj.put("SL_ST_HEAD_TYPE_NAME", params[1]);                  //  HEAD TYPE IN SL_ST TABLE
                jsObj.put("SL_ST_NOMINAL_SIZE", params[2]);                    //  NOMINAL SIZE IN SL_ST TABLE
                jsObj.put("SL_ST_PITCH", params[3]);                           //  PITCH IN SL_ST TABLE
                jsObj.put("SL_ST_LENGTH", params[4]);                          //  LENGTH IN SL_ST TABLE
                jsObj.put("SL_ST_END_TYPE", params[5]);                        //  END TYPE IN SL_ST TABLE
                jsObj.put("SL_ST_SURFACE_FINISH", params[6]);                  //  SURFACE FINISH IN SL_ST TABLE
                jsObj.put("SL_ST_HEAD_FLANGE_DIA", params[7]);                 //  HEAD FLANGE DIAMETER IN SL_ST TABLE
                jsObj.put("SL_ST_PLANT_CODE", params[8]);                      //  PLANT CODE IN SL_ST TABLE
                jsObj.put("SL_ST_OBJECT_ID", params[9]);                       //  OBJECT ID IN SL_ST TABLE
                jsObj.put("SL_ST_OBJECT_NAME", params[10]);                     //  OBJECT NAME IN SL_ST TABLE
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Nut")) {
                jsObj.put("SL_NUT_HEAD_TYPE_NAME", params[1]);                  //  HEAD TYPE IN SL_NUT TABLE
                jsObj.put("SL_NUT_NOMINAL_SIZE", params[2]);                   //  NOMINAL SIZE IN SL_NUT TABLE
                jsObj.put("SL_NUT_PITCH", params[3]);                           //  PITCH IN SL_NUT TABLE
                jsObj.put("SL_NUT_THICKNESS", params[4]);                      //  THICKNESS IN SL_NUT TABLE
                jsObj.put("SL_NUT_GRADE", params[5]);                          //  GRADE IN SL_NUT TABLE
                jsObj.put("SL_NUT_SURFACE_FINISH", params[6]);                 //  SURFACE FINISH IN SL_NUT TABLE
                jsObj.put("SL_NUT_PLANT_CODE", params[7]);                     //  PLANT CODE IN SL_NUT TABLE
                jsObj.put("SL_NUT_PART", params[8]);                           //  PART IN SL_NUT TABLE
                jsObj.put("SL_NUT_DESCRIPTION", params[9]);                    //  DESCRIPTION IN SL_NUT TABLE
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Washer")) {
                jsObj.put("SL_WAS_HEAD_TYPE_NAME", params[1]);                  //  HEAD TYPE IN SL_WASHER TABLE
                jsObj.put("SL_WAS_NOMINAL_TYPE", params[2]);                   //  NOMINAL TYPE IN SL_WASHER TABLE
                jsObj.put("SL_WAS_INNER_DIA", params[3]);                      //  INNER DIAMETER IN SL_WASHER TABLE
                jsObj.put("SL_WAS_OUTTER_DIA", params[4]);                     //  OUTER DIAMETER IN SL_WASHER TABLE
                jsObj.put("SL_WAS_THICKNESS", params[5]);                      //  THICKNESS IN SL_WASHER TABLE
                jsObj.put("SL_WAS_WASHER_HARDNESS", params[6]);                //  WASHER HARDNESS IN SL_WASHER TABLE
                jsObj.put("SL_WAS_MATERIAL", params[7]);                       //  MATERIAL IN SL_WASHER TABLE
                jsObj.put("SL_WAS_SURFACE_FINISH", params[8]);                 //  SURFACE FINISH IN SL_WASHER TABLE
                jsObj.put("SL_WAS_PLANT_CODE", params[9]);                     //  PLANT CODE IN SL_WASHER TABLE
                jsObj.put("SL_WAS_SF_PART_NUMBER", params[10]);                 //  SF PART IN SL_WASHER TABLE
                jsObj.put("SL_WAS_PART_DESCRIPTION", params[11]);               //  PART DESCRIPTION IN SL_WASHER TABLE
            }
            // Empty fields are still sent, as "", rather than left out.
            jsMain.put("JSONObj", jsObj);  // MAIN OBJECT
        } catch (Exception e) {
            e.printStackTrace();
        }
        String methodName = "GetStandardLibraryManagementDeatils";
        List<PropertyInfo> properties = new ArrayList<>();
        PropertyInfo requestNo = new PropertyInfo();
        requestNo.setName("headtype");
        requestNo.setValue(jsMain.toString());
        requestNo.setType(String.class);
        properties.add(requestNo);
        // username and password must already have been set by the calling callable.
        return SOAPHelperSearchDetails.callSOAP_NTLM(username, password, methodName, properties, 60 * 1000, methodName);
    }

    /**
     * Turns a search response into LibrarySearchModel rows in listDataHeader and opens
     * SearchActivity. The bare codes are handled first, as in decodeResultForValues.
     */
    private void decodeResult(String result,ProgressDialog progressDialog) {
        if (result != null) {


        boolean nextFine = true;
        switch (result) {
            case Constants.RESPONSE_HTTP_UNKNOWN_HOST:
                progressDialog.dismiss();
                FragmentManager fragmentManager = getSupportFragmentManager();
                Alert alert = Alert.newInstance(R.string.err_unknown_host);
                alert.show(fragmentManager, "alert");
                nextFine = false;
                break;

            case Constants.RESPONSE_INVALID_CREDENTIALS:
                progressDialog.dismiss();
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                Alert alert1 = Alert.newInstance(R.string.err_invalid_username_password);
                alert1.show(fragmentManager1, "alert");
                nextFine = false;
                break;
            case Constants.RESPONSE_ACCESS_DENIED:
                progressDialog.dismiss();
                FragmentManager fragmentManager2 = getSupportFragmentManager();
                Alert alert2 = Alert.newInstance(R.string.err_access_denied);
                alert2.show(fragmentManager2, "alert");
                nextFine = false;
                break;
        }
        if (nextFine)
            try {

                System.out.println("  INSIDE SUBSCRIBE " + result);
                JSONObject object = new JSONObject(result);
                String resultVal = object.getString("status");
                String description = object.getString("description");
                if (resultVal.equals(Constants.RESPONSE_SUCCESS)) {

                    JSONArray dataArray = object.getJSONArray("dataArray");
                    // Replaced before the loop. If a row fails to parse, listDataHeader is left
                    // partly filled and SearchActivity is not started.
                    listDataHeader = new ArrayList<>();                                     // LISTDATAHEADER FOR LIBRARY

                    for (int i = 0; i < dataArray.length(); i++) {                   // LOOP THROUGH DATA ARRAY
                        // One model is added per row. A row whose type matches none of the five
                        // names is still added, with no fields set.
                        LibrarySearchModel model = new LibrarySearchModel();         // OBJECT TO LIBRARY SEARCH MODEL
                        JSONObject arrayObject = dataArray.getJSONObject(i);       //   INITIALISING THE JSON ARRAY OBJECT  TO EACH INDEX OF ARRAY
                        String major_type = arrayObject.getString("type");
                        if (major_type.equalsIgnoreCase("Bolt and Screw Without Washer")) {       //   IF  MAJORTYPE IS SELECTED AS BOLT AND SCREW WITHOUT WASHER
                            model.setMajorType(arrayObject.getString("type"));
                            model.setNominal_size(arrayObject.getString("SL_WOW_NOMINAL_SIZE"));
                            // Search rows must carry both the HEAD_TYPE and HEAD_TYPE_NAME keys,
                            // because getString throws if either is missing.
                            model.setHead_type(arrayObject.getString("SL_WOW_HEAD_TYPE"));
                            model.setHead_type_name(arrayObject.getString("SL_WOW_HEAD_TYPE_NAME"));
                            model.setPlant_code(arrayObject.getString("SL_WOW_PLANT_CODE"));
                            model.setPart_number(arrayObject.getString("SL_WOW_PART_NUMBER"));
                            // For without-washer rows, the part number doubles as the model id.
                            model.setId(arrayObject.getString("SL_WOW_PART_NUMBER"));  // PART NUMBER IS THE ID
                            model.setDescription(arrayObject.getString("SL_WOW_DESCRIPTION"));
                            model.setPitch(arrayObject.getString("SL_WOW_PITCH"));
                            model.setLength(arrayObject.getString("SL_WOW_LENGTH"));
                            model.setGrade(arrayObject.getString("SL_WOW_GRADE"));
                            model.setSurface_finish(arrayObject.getString("SL_WOW_SURFACE_FINISH"));
                            model.setEnd_type(arrayObject.getString("SL_WOW_END_TYPE"));

                        } else if (major_type.equalsIgnoreCase("Bolt and Screw With Washer")) {  //   IF  MAJORTYPE IS  SELECTED AS BOLT AND SCREW WITH WASHER
                            model.setMajorType(arrayObject.getString("type"));
                            model.setWw_nominal_size(arrayObject.getString("SL_WW_NOMINAL_SIZE"));
                            model.setWw_head_type(arrayObject.getString("SL_WW_HEAD_TYPE"));
                            model.setWw_head_type_name(arrayObject.getString("SL_WW_HEAD_TYPE_NAME"));
                            model.setWw_plant_code(arrayObject.getString("SL_WW_PLANT_CODE"));
                            model.setWw_pitch(arrayObject.getString("SL_WW_PITCH"));
                            model.setWw_length(arrayObject.getString("SL_WW_LENGTH"));
                            model.setWw_mech_property_class(arrayObject.getString("SL_WW_MECHANICAL_PROPERTY"));
                            model.setWw_end_type(arrayObject.getString("SL_WW_END_TYPE"));
                            model.setWw_surface_finish(arrayObject.getString("SL_WW_SURFACE_FINISH"));
                            model.setWw_combination_type(arrayObject.getString("SL_WW_COMBINATION_TYPE"));
                            model.setWw_washer_dia(arrayObject.getString("SL_WW_WASHER_DIA"));
                            model.setWw_object_id(arrayObject.getString("SL_WW_OBJECT_ID"));
                            // With-washer rows use the object id as the model id; self tapping
                            // screw, nut and washer rows set no id here.
                            model.setId(arrayObject.getString("SL_WW_OBJECT_ID"));
                            model.setWw_object_name(arrayObject.getString("SL_WW_OBJECT_NAME"));

                        } else if (major_type.equalsIgnoreCase("Self Tapping Screw")) {           //   IF  MAJORTYPE IS SELECTED AS SELF TAPPING SCREW
                            model.setMajorType(arrayObject.getString("type"));
                            model.setSt_nominal_size(arrayObject.getString("SL_ST_NOMINAL_SIZE"));
                            model.setSt_head_type(arrayObject.getString("SL_ST_HEAD_TYPE"));
                            model.setSt_head_type_name(arrayObject.getString("SL_ST_HEAD_TYPE_NAME"));
                            model.setSt_plant_code(arrayObject.getString("SL_ST_PLANT_CODE"));
                            model.setSt_pitch(arrayObject.getString("SL_ST_PITCH"));
                            model.setSt_length(arrayObject.getString("SL_ST_LENGTH"));
                            model.setSt_headorflange(arrayObject.getString("SL_ST_HEAD_FLANGE_DIA"));
                            model.setSt_end_type(arrayObject.getString("SL_ST_END_TYPE"));
                            model.setSt_surface_finish(arrayObject.getString("SL_ST_SURFACE_FINISH"));
                            model.setSt_objectid(arrayObject.getString("SL_ST_OBJECT_ID"));
                            model.setSt_object_name(arrayObject.getString("SL_ST_OBJECT_NAME"));

                        } else if (major_type.equalsIgnoreCase("Nut")) {                          //   IF  MAJORTYPE IS SELECTED AS NUT
                            model.setMajorType(arrayObject.getString("type"));

                            model.setNut_nominal_size(arrayObject.getString("SL_NUT_NOMINAL_SIZE"));
                            model.setNut_head_type(arrayObject.getString("SL_NUT_HEAD_TYPE"));
                            model.setNut_head_type_name(arrayObject.getString("SL_NUT_HEAD_TYPE_NAME"));
                            model.setNut_plant_code(arrayObject.getString("SL_NUT_PLANT_CODE"));
                            model.setNut_part(arrayObject.getString("SL_NUT_PART"));
                            model.setNut_description(arrayObject.getString("SL_NUT_DESCRIPTION"));
                            model.setNut_pitch(arrayObject.getString("SL_NUT_PITCH"));
                            model.setNut_thickness(arrayObject.getString("SL_NUT_THICKNESS"));
                            model.setNut_grade(arrayObject.getString("SL_NUT_GRADE"));
                            model.setNut_surface_finish(arrayObject.getString("SL_NUT_SURFACE_FINISH"));

                        } else if (major_type.equalsIgnoreCase("Washer")) {                        //   IF  MAJORTYPE IS SELECTED AS WASHER
                            model.setMajorType(arrayObject.getString("type"));
                            // Washer nominal size again comes from SL_WAS_NOMINAL_TYPE.
                            model.setW_nominal_size(arrayObject.getString("SL_WAS_NOMINAL_TYPE"));
                            model.setW_head_type(arrayObject.getString("SL_WAS_HEAD_TYPE"));
                            model.setW_head_type_name(arrayObject.getString("SL_WAS_HEAD_TYPE_NAME"));
                            model.setW_plant_code(arrayObject.getString("SL_WAS_PLANT_CODE"));
                            model.setW_sf_partnum(arrayObject.getString("SL_WAS_SF_PART_NUMBER"));
                            model.setW_plant_description(arrayObject.getString("SL_WAS_PART_DESCRIPTION"));
                            model.setW_inner_diameter(arrayObject.getString("SL_WAS_INNER_DIA"));
                            model.setW_outer_diameter(arrayObject.getString("SL_WAS_OUTTER_DIA"));
                            model.setW_thickness(arrayObject.getString("SL_WAS_THICKNESS"));
                            model.setW_washer_hardness(arrayObject.getString("SL_WAS_WASHER_HARDNESS"));
                            model.setW_material(arrayObject.getString("SL_WAS_MATERIAL"));
                            model.setW_surface_finish(arrayObject.getString("SL_WAS_SURFACE_FINISH"));


                        }
                        listDataHeader.add(model);
                    }
                    progressDialog.dismiss();
                    // Started only after every row has parsed and the dialog has been dismissed.
                    startActivity(new Intent(MainActivity.this, SearchActivity.class));
                } else {

                    progressDialog.dismiss();
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    Alert alert1 = Alert.newInstance(description);
                    alert1.show(fragmentManager1, "alert");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                Alert alert1 = Alert.newInstance(result);
                alert1.show(fragmentManager1, "alert");

            }
        }
    }

    /**
     * Binds the panels and spinner, installs the hint-aware adapter and the selection listener,
     * then binds the input fields. searchButton is assigned last, so onCreate can set its listener
     * only after this method returns.
     */
    private void initialiseFileds() {
        ll_withoutWasher = findViewById(R.id.without_washer_view);
        ll_withWasher = findViewById(R.id.with_washer_view);
        ll_selfTapping = findViewById(R.id.self_tapping_view);
        ll_nut = findViewById(R.id.nut_view);
        ll_washer = findViewById(R.id.washer_view);
        major_type = findViewById(R.id.major_type);
        // list
        List<String> categories = new ArrayList<>();
        // Index 0 is the hint. Its text, spaces included, must match the " Select Major Type "
        // checks in the search click and in onItemSelected. The other five strings must match the
        // type names used in serviceRequestCreate, serviceRequesttogetValue, the decoders and the
        // switch in onItemSelected.
        categories.add(" Select Major Type ");
        categories.add("Bolt and Screw Without Washer");
        categories.add("Bolt and Screw With Washer");
        categories.add("Self Tapping Screw");
        categories.add("Nut");
        categories.add("Washer");
        System.out.println(" LIST CREATED ");
        // The overrides below grey out and disable position 0, so the hint shows in the dropdown
        // but cannot be picked.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, categories) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // The cast holds because the root view of
                // android.R.layout.simple_spinner_dropdown_item is a TextView.
                TextView textView = (TextView) view;
                if (position == 0) {
                    // Set the disable item text color
                    textView.setTextColor(Color.GRAY);
                } else {
                    // The colour is set on every call because dropdown views are recycled; a view
                    // last used for position 0 would otherwise stay grey.
                    textView.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        major_type.setAdapter(adapter);
        major_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {



                // Not cancelable. It is dismissed either in the else branch below or by
                // decodeResultForValues or requestFailed.
                final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Loading..");
                progressDialog.show();
                String selected = parent.getItemAtPosition(i).toString();
                System.out.println(" selected " + selected);
                ll_withoutWasher.setVisibility(View.GONE);
                ll_withWasher.setVisibility(View.GONE);
                ll_selfTapping.setVisibility(View.GONE);
                ll_nut.setVisibility(View.GONE);
                ll_washer.setVisibility(View.GONE);
                // A case-sensitive switch, unlike the equalsIgnoreCase checks elsewhere, so these
                // labels must equal the spinner entries exactly. The hint matches no case and
                // leaves every panel hidden.
                switch (selected) {
                    case "Bolt and Screw Without Washer":
                        ll_withoutWasher.setVisibility(View.VISIBLE);
                        break;

                    case "Bolt and Screw With Washer":
                        ll_withWasher.setVisibility(View.VISIBLE);
                        break;

                    case "Self Tapping Screw":
                        ll_selfTapping.setVisibility(View.VISIBLE);
                        break;

                    case "Nut":
                        ll_nut.setVisibility(View.VISIBLE);
                        break;

                    case "Washer":
                        ll_washer.setVisibility(View.VISIBLE);
                        break;
                }

                System.out.println(" PLANT CODE ONCE-------------------------- ");

                if (!selected.equalsIgnoreCase(" Select Major Type ")) {

                    // selected is captured by the lambda. All five branches make the same call, so
                    // the request depends only on the selected text.
                    disposables.add(Observable.fromCallable(() -> {
                        UserSessionManager userSessionManager = new UserSessionManager(MainActivity.this);  //UserObject
                        UserModel user = userSessionManager.getUserDetails();                          // GETTING USER DETAILS
                        username = user.getUserToken();                                               //  USERNAME
                        password = user.getPassword();                                               //  PASSWORD
                        String result = "";
                        if (!major_type.getSelectedItem().toString().isEmpty() && major_type.getSelectedItem().toString().equalsIgnoreCase("Bolt and Screw Without Washer")) {
                            result = serviceRequesttogetValue(selected); // SEARCH SL_WOW
                        } else if (!major_type.getSelectedItem().toString().isEmpty() && major_type.getSelectedItem().toString().equalsIgnoreCase("Bolt and Screw With Washer")) {
                            result = serviceRequesttogetValue(selected); // SEARCH SL_WW
                        } else if (!major_type.getSelectedItem().toString().isEmpty() && major_type.getSelectedItem().toString().equalsIgnoreCase("Self Tapping Screw")) {
                            {
                                result = serviceRequesttogetValue(selected); // SEARCH SL_ST
                            }
                        } else if (!major_type.getSelectedItem().toString().isEmpty() && major_type.getSelectedItem().toString().equalsIgnoreCase("Nut")) {
                            {
                                result = serviceRequesttogetValue(selected); // SEARCH SL_NUT
                            }
                        } else if (!major_type.getSelectedItem().toString().isEmpty() && major_type.getSelectedItem().toString().equalsIgnoreCase("Washer")) {
                            {
                                result = serviceRequesttogetValue(selected); // SEARCH SL_WASHER
                            }
                        }
                        return result;
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                        // Runs on the main thread because of observeOn, so the decoder can rebind
                        // adapters directly.
                        decodeResultForValues(s,progressDialog);               // DECODE AND GET VALUES FOR FIELDS
                    }, error -> requestFailed(error, progressDialog)));
                } else {
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ll_withoutWasher.setVisibility(View.GONE);
                ll_withWasher.setVisibility(View.GONE);
                ll_selfTapping.setVisibility(View.GONE);
                ll_nut.setVisibility(View.GONE);
                ll_washer.setVisibility(View.GONE);
            }
        });

        // The lists start empty, so the fields and dialogs work before any values reply.
        // decodeResultForValues calls this method again once the lists are filled.
        initialiseList();
        initialiseAutoFill();     // AUTO COMPLETE DATA


        // onCreate relies on this being set when the method returns.
        searchButton = findViewById(R.id.search_button);


    }

    /**
     * Binds every field of all five panels. Each call builds new adapters over the current list
     * objects, so it must be re-run whenever those references change. Head type and plant code
     * each use a TextView and a sibling ImageView that open the same SearchDialog. The third
     * argument of SearchDialog.newInstance is the key messagePassing uses to choose which TextView
     * shows the selection.
     */
    public void initialiseAutoFill() {

        head_type_dialog = findViewById(R.id.head_type_dialog);
        head_type_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // head_typelst is read when the view is clicked, not when the listener is set, so
                // the latest list is shown.
                SearchDialog searchDialog = SearchDialog.newInstance(head_typelst, "Fastener Type", "Fastener");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        head_type_dialog_1 = findViewById(R.id.head_type_dialog_1);
        head_type_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(head_typelst, "Fastener Type", "Fastener");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        nominal_size = findViewById(R.id.nominal_size);
        ArrayAdapter<String> nominal_sizeAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, nominal_sizelst);
        nominal_size.setThreshold(1);//will start working from first character
        nominal_size.setAdapter(nominal_sizeAdapter);
        pitch = findViewById(R.id.pitch);
        ArrayAdapter<String> pitchAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, pitchlst);
        pitch.setThreshold(1);//will start working from first character
        pitch.setAdapter(pitchAdapter);
        length = findViewById(R.id.length);
        ArrayAdapter<String> lengthAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, lengthlst);
        length.setThreshold(1);//will start working from first character
        length.setAdapter(lengthAdapter);
        grade = findViewById(R.id.grade);
        ArrayAdapter<String> gradeAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, gradelst);
        grade.setThreshold(1);//will start working from first character
        grade.setAdapter(gradeAdapter);
        surface_finish = findViewById(R.id.surface_finish);
        // Surface finish, description and object name fields use the app's R.layout.dropdown row;
        // the other fields use select_dialog_item.
        ArrayAdapter<String> surfacefinishAdapter = new ArrayAdapter<String>(this, R.layout.dropdown, surface_finishlst);
        surface_finish.setThreshold(1);//will start working from first character
        surface_finish.setAdapter(surfacefinishAdapter);
        end_type = findViewById(R.id.end_type);
        ArrayAdapter<String> endtypeAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, end_typelst);
        end_type.setThreshold(1);//will start working from first character
        end_type.setAdapter(endtypeAdapter);
        plant_code_dialog = findViewById(R.id.plant_code_dialog);
        plant_code_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Every plant code dialog passes the shared generalPlantList; only the key
                // differs.
                SearchDialog searchDialog = SearchDialog.newInstance(generalPlantList, "Fastener Type", "Plant_code");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        plant_code_dialog_1 = findViewById(R.id.plant_code_dialog_1);
        plant_code_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(generalPlantList, "Fastener Type", "Plant_code");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        part_number = findViewById(R.id.part_number);
        ArrayAdapter<String> partnumberAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, part_numberlst);
        part_number.setThreshold(1);//will start working from first character
        part_number.setAdapter(partnumberAdapter);
        description = findViewById(R.id.description);
        ArrayAdapter<String> descriptionAdapter = new ArrayAdapter<String>(this, R.layout.dropdown, descriptionlst);
        description.setThreshold(1);//will start working from first character
        description.setAdapter(descriptionAdapter);


        ww_head_type_dialog = findViewById(R.id.ww_head_type_dialog);
        ww_head_type_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(ww_head_typelst, "Fastener Type", "WW_Fastener");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        ww_head_type_dialog_1 = findViewById(R.id.ww_head_type_dialog_1);
        ww_head_type_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(ww_head_typelst, "Fastener Type", "WW_Fastener");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        ww_nominal_size = findViewById(R.id.ww_nominal_size);
        ArrayAdapter<String> ww_nominal_sizeAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, ww_nominal_sizelst);
        ww_nominal_size.setThreshold(1);//will start working from first character
        ww_nominal_size.setAdapter(ww_nominal_sizeAdapter);
        ww_pitch = findViewById(R.id.ww_pitch);
        ArrayAdapter<String> ww_pitchAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, ww_pitchlst);
        ww_pitch.setThreshold(1);//will start working from first character
        ww_pitch.setAdapter(ww_pitchAdapter);
        ww_length = findViewById(R.id.ww_length);
        ArrayAdapter<String> ww_lengthlstAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, ww_lengthlst);
        ww_length.setThreshold(1);//will start working from first character
        ww_length.setAdapter(ww_lengthlstAdapter);
        ww_mech_property_class = findViewById(R.id.ww_mech_property_class);
        ArrayAdapter<String> ww_mech_property_classAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, ww_mech_property_classlst);
        ww_mech_property_class.setThreshold(1);//will start working from first character
        ww_mech_property_class.setAdapter(ww_mech_property_classAdapter);
        ww_end_type = findViewById(R.id.ww_end_type);
        ArrayAdapter<String> ww_end_typelstAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, ww_end_typelst);
        ww_end_type.setThreshold(1);//will start working from first character
        ww_end_type.setAdapter(ww_end_typelstAdapter);
        ww_surface_finish = findViewById(R.id.ww_surface_finish);
        ArrayAdapter<String> ww_surface_finishlstAdapter = new ArrayAdapter<String>(this, R.layout.dropdown, ww_surface_finishlst);
        ww_surface_finish.setThreshold(1);//will start working from first character
        ww_surface_finish.setAdapter(ww_surface_finishlstAdapter);
        ww_combination_type = findViewById(R.id.ww_combination_type);
        ArrayAdapter<String> ww_combination_typelstAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, ww_combination_typelst);
        ww_combination_type.setThreshold(1);//will start working from first character
        ww_combination_type.setAdapter(ww_combination_typelstAdapter);
        ww_washer_dia = findViewById(R.id.ww_washer_dia);
        ArrayAdapter<String> ww_washer_dialstAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, ww_washer_dialst);
        ww_washer_dia.setThreshold(1);//will start working from first character
        ww_washer_dia.setAdapter(ww_washer_dialstAdapter);
        ww_plant_code_dialog = findViewById(R.id.ww_plant_code_dialog);
        ww_plant_code_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(generalPlantList, "Fastener Type", "ww_Plant_code");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        ww_plant_code_dialog_1 = findViewById(R.id.ww_plant_code_dialog_1);
        ww_plant_code_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(generalPlantList, "Fastener Type", "ww_Plant_code");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        ww_object_id = findViewById(R.id.ww_object_id);
        ArrayAdapter<String> ww_object_idlstAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, ww_object_idlst);
        ww_object_id.setThreshold(1);//will start working from first character
        ww_object_id.setAdapter(ww_object_idlstAdapter);
        ww_object_name = findViewById(R.id.ww_object_name);
        ArrayAdapter<String> ww_object_namelstAdapter = new ArrayAdapter<String>(this, R.layout.dropdown, ww_object_namelst);
        ww_object_name.setThreshold(1);//will start working from first character
        ww_object_name.setAdapter(ww_object_namelstAdapter);


        st_head_type_dialog = findViewById(R.id.st_head_type_dialog);
        st_head_type_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(st_head_typelst, "Fastener Type", "ST_Fastener");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        st_head_type_dialog_1 = findViewById(R.id.st_head_type_dialog_1);
        st_head_type_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(st_head_typelst, "Fastener Type", "ST_Fastener");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        st_nominal_size = findViewById(R.id.st_nominal_size);
        ArrayAdapter<String> st_nominal_sizeAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, st_nominal_sizelst);
        st_nominal_size.setThreshold(1);//will start working from first character
        st_nominal_size.setAdapter(st_nominal_sizeAdapter);
        st_pitch = findViewById(R.id.st_pitch);
        ArrayAdapter<String> st_pitchAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, st_pitchlst);
        st_pitch.setThreshold(1);//will start working from first character
        st_pitch.setAdapter(st_pitchAdapter);
        st_length = findViewById(R.id.st_length);
        ArrayAdapter<String> st_length_lstAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, st_lengthlst);
        st_length.setThreshold(1);//will start working from first character
        st_length.setAdapter(st_length_lstAdapter);
        st_headorflange = findViewById(R.id.st_headorflange);
        ArrayAdapter<String> st_headorflangeAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, st_headorflangelst);
        st_headorflange.setThreshold(1);//will start working from first character
        st_headorflange.setAdapter(st_headorflangeAdapter);
        st_end_type = findViewById(R.id.st_end_type);
        ArrayAdapter<String> st_end_typeAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, st_end_typelst);
        st_end_type.setThreshold(1);//will start working from first character
        st_end_type.setAdapter(st_end_typeAdapter);
        st_surface_finish = findViewById(R.id.st_surface_finish);
        ArrayAdapter<String> st_surface_finishAdapter = new ArrayAdapter<String>(this, R.layout.dropdown, st_surface_finishlst);
        st_surface_finish.setThreshold(1);//will start working from first character
        st_surface_finish.setAdapter(st_surface_finishAdapter);
        st_plant_code_dialog = findViewById(R.id.st_plant_code_dialog);
        st_plant_code_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(generalPlantList, "Fastener Type", "st_Plant_code");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        st_plant_code_dialog_1 = findViewById(R.id.st_plant_code_dialog_1);
        st_plant_code_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(generalPlantList, "Fastener Type", "st_Plant_code");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        st_objectid = findViewById(R.id.st_objectid);
        ArrayAdapter<String> st_objectidAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, st_objectidlst);
        st_objectid.setThreshold(1);//will start working from first character
        st_objectid.setAdapter(st_objectidAdapter);
        st_object_name = findViewById(R.id.st_object_name);
        ArrayAdapter<String> st_object_nameAdapter = new ArrayAdapter<String>(this, R.layout.dropdown, st_object_namelst);
        st_object_name.setThreshold(1);//will start working from first character
        st_object_name.setAdapter(st_object_nameAdapter);


        nut_head_type_dialog = findViewById(R.id.nut_head_type_dialog);
        nut_head_type_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(nut_head_typelst, "Fastener Type", "N_Fastener");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        nut_head_type_dialog_1 = findViewById(R.id.nut_head_type_dialog_1);
        nut_head_type_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(nut_head_typelst, "Fastener Type", "N_Fastener");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        nut_nominal_size = findViewById(R.id.nut_nominal_size);
        ArrayAdapter<String> nut_nominal_sizeAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, nut_nominal_sizelst);
        nut_nominal_size.setThreshold(1);//will start working from first character
        nut_nominal_size.setAdapter(nut_nominal_sizeAdapter);
        nut_pitch = findViewById(R.id.nut_pitch);
        ArrayAdapter<String> nut_pitchAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, nut_pitchlst);
        nut_pitch.setThreshold(1);//will start working from first character
        nut_pitch.setAdapter(nut_pitchAdapter);
        nut_thickness = findViewById(R.id.nut_thickness);
        ArrayAdapter<String> nut_thicknessAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, nut_thicknesslst);
        nut_thickness.setThreshold(1);//will start working from first character
        nut_thickness.setAdapter(nut_thicknessAdapter);
        nut_grade = findViewById(R.id.nut_grade);
        ArrayAdapter<String> nut_gradeAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, nut_gradelst);
        nut_grade.setThreshold(1);//will start working from first character
        nut_grade.setAdapter(nut_gradeAdapter);
        nut_surface_finish = findViewById(R.id.nut_surface_finish);
        ArrayAdapter<String> nut_surface_finishAdapter = new ArrayAdapter<String>(this, R.layout.dropdown, nut_surface_finishlst);
        nut_surface_finish.setThreshold(1);//will start working from first character
        nut_surface_finish.setAdapter(nut_surface_finishAdapter);
        nut_plant_code_dialog = findViewById(R.id.nut_plant_code_dialog);
        nut_plant_code_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(generalPlantList, "Fastener Type", "nut_Plant_code");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        nut_plant_code_dialog_1 = findViewById(R.id.nut_plant_code_dialog_1);
        nut_plant_code_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(generalPlantList, "Fastener Type", "nut_Plant_code");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        nut_part = findViewById(R.id.nut_part);
        ArrayAdapter<String> nut_partAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, nut_partlst);
        nut_part.setThreshold(1);//will start working from first character
        nut_part.setAdapter(nut_partAdapter);
        nut_description = findViewById(R.id.nut_description);
        ArrayAdapter<String> nut_descriptionAdapter = new ArrayAdapter<String>(this, R.layout.dropdown, nut_descriptionlst);
        nut_description.setThreshold(1);//will start working from first character
        nut_description.setAdapter(nut_descriptionAdapter);


        w_head_type_dialog = findViewById(R.id.w_head_type_dialog);
        w_head_type_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(w_head_typelst, "Fastener Type", "W_Fastener");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        w_head_type_dialog_1 = findViewById(R.id.w_head_type_dialog_1);
        w_head_type_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(w_head_typelst, "Fastener Type", "W_Fastener");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        w_nominal_size = findViewById(R.id.w_nominal_size);
        ArrayAdapter<String> w_nominal_sizeAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, w_nominal_sizelst);
        w_nominal_size.setThreshold(1);//will start working from first character
        w_nominal_size.setAdapter(w_nominal_sizeAdapter);
        w_inner_diameter = findViewById(R.id.w_inner_diameter);
        ArrayAdapter<String> w_inner_diameterAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, w_inner_diameterlst);
        w_inner_diameter.setThreshold(1);//will start working from first character
        w_inner_diameter.setAdapter(w_inner_diameterAdapter);
        w_outer_diameter = findViewById(R.id.w_outer_diameter);
        ArrayAdapter<String> w_outer_diameterAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, w_outer_diameterlst);
        w_outer_diameter.setThreshold(1);//will start working from first character
        w_outer_diameter.setAdapter(w_outer_diameterAdapter);
        w_thickness = findViewById(R.id.w_thickness);
        ArrayAdapter<String> w_thicknessAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, w_thicknesslst);
        w_thickness.setThreshold(1);//will start working from first character
        w_thickness.setAdapter(w_thicknessAdapter);
        w_washer_hardness = findViewById(R.id.w_washer_hardness);
        ArrayAdapter<String> w_washer_hardnessAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, w_washer_hardnesslst);
        w_washer_hardness.setThreshold(1);//will start working from first character
        w_washer_hardness.setAdapter(w_washer_hardnessAdapter);
        w_material = findViewById(R.id.w_material);
        ArrayAdapter<String> w_materialAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, w_materiallst);
        w_material.setThreshold(1);//will start working from first character
        w_material.setAdapter(w_materialAdapter);
        w_surface_finish = findViewById(R.id.w_surface_finish);
        ArrayAdapter<String> w_surface_finishlstAdapter = new ArrayAdapter<String>(this, R.layout.dropdown, w_surface_finishlst);
        w_surface_finish.setThreshold(1);//will start working from first character
        w_surface_finish.setAdapter(w_surface_finishlstAdapter);
        w_plant_code_dialog = findViewById(R.id.w_plant_code_dialog);
        w_plant_code_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(generalPlantList, "Fastener Type", "w_Plant_code");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });
        w_plant_code_dialog_1 = findViewById(R.id.w_plant_code_dialog_1);
        w_plant_code_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchDialog searchDialog = SearchDialog.newInstance(generalPlantList, "Fastener Type", "w_Plant_code");
                searchDialog.show(fragmentManager, "searchdialog");
            }
        });

        w_sf_partnum = findViewById(R.id.w_sf_partnum);
        ArrayAdapter<String> w_sf_partnumAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, w_sf_partnumlst);
        w_sf_partnum.setThreshold(1);//will start working from first character
        w_sf_partnum.setAdapter(w_sf_partnumAdapter);
        w_plant_description = findViewById(R.id.w_plant_description);
        ArrayAdapter<String> w_plant_descriptionAdapter = new ArrayAdapter<String>(this, R.layout.dropdown, w_plant_descriptionlst);
        w_plant_description.setThreshold(1);//will start working from first character
        w_plant_description.setAdapter(w_plant_descriptionAdapter);


    }

    /**
     * Replaces the lists of all five types with new empty ArrayLists. Adapters built earlier keep
     * the old lists until initialiseAutoFill runs.
     */
    public void initialiseList() {
        head_typelst = new ArrayList<>();                   // INITIALISING FOR SL_WITHOUTWASHER
        nominal_sizelst = new ArrayList<>();                 //INITIALIZE NOMINAL SIZE LIST
        pitchlst = new ArrayList<>();
        lengthlst = new ArrayList<>();
        gradelst = new ArrayList<>();
        surface_finishlst = new ArrayList<>();
        end_typelst = new ArrayList<>();
        plant_codelst = new ArrayList<>();
        part_numberlst = new ArrayList<>();
        descriptionlst = new ArrayList<>();

        ww_head_typelst = new ArrayList<>();        //INITIALISING FOR SL_BOLT WITH WASHER
        ww_nominal_sizelst = new ArrayList<>();
        ww_pitchlst = new ArrayList<>();
        ww_lengthlst = new ArrayList<>();
        ww_mech_property_classlst = new ArrayList<>();
        ww_end_typelst = new ArrayList<>();
        ww_surface_finishlst = new ArrayList<>();
        ww_combination_typelst = new ArrayList<>();
        ww_washer_dialst = new ArrayList<>();
        ww_plant_codelst = new ArrayList<>();
        ww_object_idlst = new ArrayList<>();
        ww_object_namelst = new ArrayList<>();

        st_head_typelst = new ArrayList<>();         // INITIALISING FOR SL_SELF TAPPING SCREWS
        st_nominal_sizelst = new ArrayList<>();
        st_pitchlst = new ArrayList<>();
        st_lengthlst = new ArrayList<>();
        st_headorflangelst = new ArrayList<>();
        st_end_typelst = new ArrayList<>();
        st_surface_finishlst = new ArrayList<>();
        st_plant_codelst = new ArrayList<>();
        st_objectidlst = new ArrayList<>();
        st_object_namelst = new ArrayList<>();

        nut_head_typelst = new ArrayList<>();       // INITIALISING FOR SL_NUT
        nut_nominal_sizelst = new ArrayList<>();
        nut_pitchlst = new ArrayList<>();
        nut_thicknesslst = new ArrayList<>();
        nut_gradelst = new ArrayList<>();
        nut_surface_finishlst = new ArrayList<>();
        nut_plant_codelst = new ArrayList<>();
        nut_partlst = new ArrayList<>();
        nut_descriptionlst = new ArrayList<>();

        w_head_typelst = new ArrayList<>();         // INITIALISING FOR SL_WASHER
        w_nominal_sizelst = new ArrayList<>();
        w_inner_diameterlst = new ArrayList<>();
        w_outer_diameterlst = new ArrayList<>();
        w_thicknesslst = new ArrayList<>();
        w_washer_hardnesslst = new ArrayList<>();
        w_materiallst = new ArrayList<>();
        w_surface_finishlst = new ArrayList<>();
        w_plant_codelst = new ArrayList<>();
        w_sf_partnumlst = new ArrayList<>();
        w_plant_descriptionlst = new ArrayList<>();
    }

    /**
     * A request that ended in an error instead of a reply, such as a reply without a record: the
     * spinner closes and the user is told.
     */
    private void requestFailed(Throwable error, ProgressDialog progressDialog) {
        error.printStackTrace();
        progressDialog.dismiss();
        Alert.newInstance(R.string.err_unknown).show(getSupportFragmentManager(), "alert");
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_logout) {
            new UserSessionManager(this).logout();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the activity is started, so selection messages posted while it is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, mirroring the registration after super.onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread, so the TextViews are updated directly. Keys are compared
     * ignoring case, and a key matching none of these branches is ignored. Each key must equal the
     * third argument given to SearchDialog.newInstance for the field it updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messagePassing(SingleSelectionMessage message) {
        System.out.println(" EVENT BUS END ");
        if (message.getKey().equalsIgnoreCase("Fastener")) {
            head_type_dialog.setText(message.getMessage());
        } else if (message.getKey().equalsIgnoreCase("WW_Fastener")) {
            ww_head_type_dialog.setText(message.getMessage());
        } else if (message.getKey().equalsIgnoreCase("N_Fastener")) {
            nut_head_type_dialog.setText(message.getMessage());
        } else if (message.getKey().equalsIgnoreCase("ST_Fastener")) {
            st_head_type_dialog.setText(message.getMessage());
        } else if (message.getKey().equalsIgnoreCase("W_Fastener")) {
            w_head_type_dialog.setText(message.getMessage());
        } else if (message.getKey().equalsIgnoreCase("Plant_code")) {
            plant_code_dialog.setText(message.getMessage());
        } else if (message.getKey().equalsIgnoreCase("ww_Plant_code")) {
            ww_plant_code_dialog.setText(message.getMessage());
        } else if (message.getKey().equalsIgnoreCase("st_Plant_code")) {
            st_plant_code_dialog.setText(message.getMessage());
        } else if (message.getKey().equalsIgnoreCase("nut_Plant_code")) {
            nut_plant_code_dialog.setText(message.getMessage());
        } else if (message.getKey().equalsIgnoreCase("w_Plant_code")) {
            w_plant_code_dialog.setText(message.getMessage());
        }

    }
}
