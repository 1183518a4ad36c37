/*
 * Drives an expandable list whose group rows show a bold title and whose child rows each hold a
 * fastener search form. In each form a spinner picks one of five fastener types and shows only
 * that type's section of autocomplete fields. Pressing the search button does three things on an
 * io thread: it reads that section, wraps it as JSON and sends it through a SOAP call using the
 * session's token and password. The reply comes back on the main thread to decodeResult, which
 * turns error codes or the JSON status into a toast and dismisses the progress dialog. The type
 * strings must match across the spinner list, the visibility switch, getChildView's branches and
 * serviceRequestCreate's branches. The order of values in each branch must also match the key
 * order used there.
 */
package taldato.mahindra.com.fastenerlibrary;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;

import taldato.mahindra.com.fastenerlibrary.utils.Constants;

/**
 * Group and child counts come straight from the header list and the map, and ids are plain
 * positions. The constructor keeps the caller's list and map references as they are, so later
 * changes to them change what the adapter reports.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows, build the progress dialog, show toasts, look up the session, and back
     * every spinner and autocomplete adapter. It has to be a context that can host a
     * ProgressDialog, because the search click shows one on it.
     */
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    /**
     * The search callable fills username and password from the stored user details on the io
     * thread. It does this right before serviceRequestCreate reads them for the SOAP call. Between
     * clicks they keep the values from the last search.
     */
    String username;
    String password;
    String selected;

    /**
     * Every header in listDataHeader needs a list in listChildData. getChild and getChildrenCount
     * look that list up and call it with no null check, so a missing entry throws
     * NullPointerException.
     */
    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Example: headers ["A"] and map {"A": ["x","y"]} give getChild(0,1) = "y". A position
        // outside either list throws from List.get.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions within the group, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);
        System.out.println(" Child Text " + childText);
        final ViewHolder viewHolder;
        // A fresh row is inflated and its ViewHolder built once. A recycled row reuses the holder
        // stored as its tag, and nothing here resets the fields. Typed text and the spinner choice
        // therefore carry over to whichever child the view is bound to next.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root's layout attributes from list_child are not
            // applied against a parent.
            convertView = infalInflater.inflate(R.layout.list_child, null);

            viewHolder = new ViewHolder();
            initialiseFileds(convertView, viewHolder);
            // Without Washer starts INVISIBLE, which keeps its space, while the other four start
            // GONE. A later spinner selection sets all five to GONE before showing the chosen one.
            viewHolder.ll_withoutWasher.setVisibility(View.INVISIBLE);
            viewHolder.ll_withWasher.setVisibility(View.GONE);
            viewHolder.ll_selfTapping.setVisibility(View.GONE);
            viewHolder.ll_nut.setVisibility(View.GONE);
            viewHolder.ll_washer.setVisibility(View.GONE);
            // Stored as the tag so the else branch can recover this holder when the view comes
            // back recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, replacing the previous listener. It captures this holder, so a click
        // always reads the form inside this view.
        viewHolder.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog cannot be cancelled by the user. It is dismissed only from
                // decodeResult or from the error handler of this subscription.
                final ProgressDialog ringProgressDialog = new ProgressDialog(_context);
                ringProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                ringProgressDialog.setCancelable(false);
                ringProgressDialog.setMessage("Validating Credentials");
                ringProgressDialog.show();
                // The callable runs when subscribe is called. subscribeOn puts it on the io
                // scheduler, so the session read, the form reads and the blocking SOAP call stay
                // off the main thread. observeOn brings the result or error back to the main
                // thread for the dialog and toasts.
                Observable.fromCallable(() -> {
                    // Credentials are copied into the fields first. serviceRequestCreate reads
                    // those fields, so this must happen before any branch below runs.
                    UserSessionManager sessionManager = new UserSessionManager(_context);
                    UserModel userModel = sessionManager.getUserDetails();
                    username = userModel.getUserToken();
                    password = userModel.getPassword();
                    // Stays empty when the selected label matches no branch, as with the hint item
                    // at index 0. The empty string is then handed to decodeResult as is.
                    String result = "";
                    // Each branch passes the type name first, then the section's fields in exactly
                    // the index order serviceRequestCreate maps to keys. Without Washer sends 11
                    // values, With Washer 13, Self Tapping 11, Nut 10 and Washer 12. Labels are
                    // compared ignoring case.
                    if (!viewHolder.major_type.getSelectedItem().toString().isEmpty() && viewHolder.major_type.getSelectedItem().toString().equalsIgnoreCase("Without Washer")) {
                        result = serviceRequestCreate(viewHolder.major_type.getSelectedItem().toString(), viewHolder.head_type.getText().toString(), viewHolder.nominal_size.getText().toString(), viewHolder.pitch.getText().toString(), viewHolder.length.getText().toString(), viewHolder.grade.getText().toString(), viewHolder.surface_finish.getText().toString(), viewHolder.end_type.getText().toString(), viewHolder.plant_code.getText().toString(), viewHolder.part_number.getText().toString(), viewHolder.description.getText().toString());
                    } else if (!viewHolder.major_type.getSelectedItem().toString().isEmpty() && viewHolder.major_type.getSelectedItem().toString().equalsIgnoreCase("With Washer")) {
                        // With Washer reads only the ww_ fields. Mechanical property class goes as
                        // params[5], ahead of end type and surface finish.
                        result = serviceRequestCreate(viewHolder.major_type.getSelectedItem().toString(), viewHolder.ww_head_type.getText().toString(), viewHolder.ww_nominal_size.getText().toString(), viewHolder.ww_pitch.getText().toString(), viewHolder.ww_length.getText().toString(), viewHolder.ww_mech_property_class.getText().toString(), viewHolder.ww_end_type.getText().toString(), viewHolder.ww_surface_finish.getText().toString(), viewHolder.ww_combination_type.getText().toString(), viewHolder.ww_washer_dia.getText().toString(), viewHolder.ww_plant_code.getText().toString(), viewHolder.ww_object_id.getText().toString(), viewHolder.ww_object_name.getText().toString());
                    } else if (!viewHolder.major_type.getSelectedItem().toString().isEmpty() && viewHolder.major_type.getSelectedItem().toString().equalsIgnoreCase("Self Tapping")) {
                        // Self Tapping passes head or flange after end type and surface finish, as
                        // params[7], which serviceRequestCreate stores under the head flange
                        // diameter key.
                        result = serviceRequestCreate(viewHolder.major_type.getSelectedItem().toString(), viewHolder.st_head_type.getText().toString(), viewHolder.st_nominal_size.getText().toString(), viewHolder.st_pitch.getText().toString(), viewHolder.st_length.getText().toString(), viewHolder.st_end_type.getText().toString(), viewHolder.st_surface_finish.getText().toString(), viewHolder.st_headorflange.getText().toString(), viewHolder.st_plant_code.getText().toString(), viewHolder.st_objectid.getText().toString(), viewHolder.st_object_name.getText().toString());
                    } else if (!viewHolder.major_type.getSelectedItem().toString().isEmpty() && viewHolder.major_type.getSelectedItem().toString().equalsIgnoreCase("Nut")) {
                        // Nut has no length; its thickness goes in the params[4] slot that other
                        // types use for length.
                        result = serviceRequestCreate(viewHolder.major_type.getSelectedItem().toString(), viewHolder.nut_head_type.getText().toString(), viewHolder.nut_nominal_size.getText().toString(), viewHolder.nut_pitch.getText().toString(), viewHolder.nut_thickness.getText().toString(), viewHolder.nut_grade.getText().toString(), viewHolder.nut_surface_finish.getText().toString(), viewHolder.nut_plant_code.getText().toString(), viewHolder.nut_part.getText().toString(), viewHolder.nut_description.getText().toString());
                    } else if (!viewHolder.major_type.getSelectedItem().toString().isEmpty() && viewHolder.major_type.getSelectedItem().toString().equalsIgnoreCase("Washer")) {
                        // Washer has no pitch. Inner and outer diameter follow nominal size as
                        // params[3] and params[4].
                        result = serviceRequestCreate(viewHolder.major_type.getSelectedItem().toString(), viewHolder.w_head_type.getText().toString(), viewHolder.w_nominal_size.getText().toString(), viewHolder.w_inner_diameter.getText().toString(), viewHolder.w_outer_diameter.getText().toString(), viewHolder.w_thickness.getText().toString(), viewHolder.w_washer_hardness.getText().toString(), viewHolder.w_material.getText().toString(), viewHolder.w_surface_finish.getText().toString(), viewHolder.w_plant_code.getText().toString(), viewHolder.w_sf_partnum.getText().toString(), viewHolder.w_plant_description.getText().toString());
                    }
                    return result;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> decodeResult(result, ringProgressDialog), error -> {
                            // No usable reply, such as one without a record.
                            error.printStackTrace();
                            // decodeResult is never reached on this path, so the dialog has to be
                            // dismissed here before the generic error toast.
                            ringProgressDialog.dismiss();
                            Toast.makeText(_context, R.string.err_unknown, Toast.LENGTH_LONG).show();
                        });
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same map lookup as getChild, so a header missing from the map throws
        // NullPointerException here too.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Only headers in the list are shown. A map key with no matching header never appears.
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Group views are recycled. Title and bold style are applied on every bind, so a reused
        // view never keeps an old title.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False because ids are positions, which shift when items are added or removed.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets child rows take selection; each row's form still handles its own button clicks.
        return true;
    }

    /**
     * Builds a request shaped {"JSONObj":{"type":..., <type keys>}} and sends it as one SOAP
     * string property. params[0] picks the key set and params[1..] are placed by index, so the
     * caller must supply at least as many values as that branch reads. Example:
     * ["Nut","Hex","M8",...] gives type "Nut", SL_NUT_HEAD_TYPE "Hex" and SL_NUT_NOMINAL_SIZE
     * "M8". It runs on the io thread from the search callable and blocks until the SOAP helper
     * returns.
     */
    private String serviceRequestCreate(final String... params) {

        JSONObject jsonObj = new JSONObject();
        JSONObject mainJson = new JSONObject();
        try {
            // Written before the branch, so a type matching no branch still sends an object that
            // holds only type.
            jsonObj.put("type", params[0]);
            if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Without Washer")) {
                jsonObj.put("SL_WOW_HEAD_TYPE", params[1]);
                jsonObj.put("SL_WOW_NOMINAL_SIZE", params[2]);
                jsonObj.put("SL_WOW_PITCH", params[3]);
                jsonObj.put("SL_WOW_LENGTH", params[4]);
                jsonObj.put("SL_WOW_GRADE", params[5]);
                jsonObj.put("SL_WOW_SURFACE_FINISH", params[6]);
                jsonObj.put("SL_WOW_END_TYPE", params[7]);
                jsonObj.put("SL_WOW_PLANT_CODE", params[8]);
                jsonObj.put("SL_WOW_PART_NUMBER", params[9]);
                jsonObj.put("SL_WOW_DESCRIPTION", params[10]);
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("With Washer")) {
                jsonObj.put("SL_WW_HEAD_TYPE", params[1]);
                jsonObj.put("SL_WW_NOMINAL_SIZE", params[2]);
                jsonObj.put("SL_WW_PITCH", params[3]);
                jsonObj.put("SL_WW_LENGTH", params[4]);
                jsonObj.put("SL_WW_MECHANICAL_PROPERTY", params[5]);
                jsonObj.put("SL_WW_END_TYPE", params[6]);
                jsonObj.put("SL_WW_SURFACE_FINISH", params[7]);
                jsonObj.put("SL_WW_COMBINATION_TYPE", params[8]);
                jsonObj.put("SL_WW_WASHER_DIA", params[9]);
                jsonObj.put("SL_WW_PLANT_CODE", params[10]);
                jsonObj.put("SL_WW_OBJECT_ID", params[11]);
                jsonObj.put("SL_WW_OBJECT_NAME", params[12]);
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Self Tapping")) {
                jsonObj.put("SL_ST_HEAD_TYPE", params[1]);
                jsonObj.put("SL_ST_NOMINAL_SIZE", params[2]);
                jsonObj.put("SL_ST_PITCH", params[3]);
                jsonObj.put("SL_ST_LENGTH", params[4]);
                jsonObj.put("SL_ST_END_TYPE", params[5]);
                jsonObj.put("SL_ST_SURFACE_FINISH", params[6]);
                // The head or flange field from the form lands under this key.
                jsonObj.put("SL_ST_HEAD_FLANGE_DIA", params[7]);
                jsonObj.put("SL_ST_PLANT_CODE", params[8]);
                jsonObj.put("SL_ST_OBJECT_ID", params[9]);
                jsonObj.put("SL_ST_OBJECT_NAME", params[10]);
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Nut")) {
                jsonObj.put("SL_NUT_HEAD_TYPE", params[1]);
                jsonObj.put("SL_NUT_NOMINAL_SIZE", params[2]);
                jsonObj.put("SL_NUT_PITCH", params[3]);
                jsonObj.put("SL_NUT_THICKNESS", params[4]);
                jsonObj.put("SL_NUT_GRADE", params[5]);
                jsonObj.put("SL_NUT_SURFACE_FINISH", params[6]);
                jsonObj.put("SL_NUT_PLANT_CODE", params[7]);
                jsonObj.put("SL_NUT_PART", params[8]);
                jsonObj.put("SL_NUT_DESCRIPTION", params[9]);
            } else if (!params[0].isEmpty() && params[0].equalsIgnoreCase("Washer")) {
                jsonObj.put("SL_WAS_HEAD_TYPE", params[1]);
                // Keys go out exactly as spelled in this method, including NOMINAL_TYPE and
                // OUTTER_DIA. Renaming one changes the request the service receives.
                jsonObj.put("SL_WAS_NOMINAL_TYPE", params[2]);
                jsonObj.put("SL_WAS_INNER_DIA", params[3]);
                jsonObj.put("SL_WAS_OUTTER_DIA", params[4]);
                jsonObj.put("SL_WAS_THICKNESS", params[5]);
                jsonObj.put("SL_WAS_WASHER_HARDNESS", params[6]);
                jsonObj.put("SL_WAS_MATERIAL", params[7]);
                jsonObj.put("SL_WAS_SURFACE_FINISH", params[8]);
                jsonObj.put("SL_WAS_PLANT_CODE", params[9]);
                jsonObj.put("SL_WAS_SF_PART_NUMBER", params[10]);
                jsonObj.put("SL_WAS_PART_DESCRIPTION", params[11]);
            }
            // Nests the type object under JSONObj. If anything above throws, such as too few
            // params, this step is skipped and mainJson stays empty, so "{}" is what gets sent.
            mainJson.put("JSONObj", jsonObj);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        // The whole JSON text travels as a single String property named headtype.
        List<PropertyInfo> propertyInfoList = new ArrayList<>();
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("headtype");
        propertyInfo.setValue(mainJson.toString());
        propertyInfo.setType(String.class);
        propertyInfoList.add(propertyInfo);
        // Uses the credentials set by the search callable just before this call. The operation
        // name is passed twice along with the property list and 60000, and the returned string
        // goes straight to decodeResult.
        return SOAPHelperSearchDetails.callSOAP_NTLM(username, password,
                "GetStandardLibraryManagementDeatils",
                propertyInfoList, 60000, "GetStandardLibraryManagementDeatils");
    }

    /**
     * Turns the service reply into user feedback on the main thread. Error codes from Constants
     * get their own toasts. Any other reply is parsed as JSON with status and description, and the
     * description is shown whether or not status is success.
     */
    private void decodeResult(String response_value, ProgressDialog ringProgressDialog) {
        // A null reply returns at once, before any dismiss or toast below runs.
        if (response_value == null) {
            return;
        }
        // Gates the JSON parsing below. Each matched error code turns it off after showing its own
        // toast.
        boolean showAlert = true;
        // Only read by the catch block. Every case that changes it also turns showAlert off, so a
        // parse failure always shows err_unknown.
        int message = R.string.err_unknown;
        // Service error codes
        switch (response_value) {
            case Constants.RESPONSE_HTTP_UNKNOWN_HOST:
                showAlert = false;
                message = R.string.err_unknown_host;
                ringProgressDialog.dismiss();
                Toast.makeText(_context, R.string.err_unknown_host, Toast.LENGTH_LONG).show();
                break;
            case Constants.RESPONSE_INVALID_CREDENTIALS:
                showAlert = false;
                message = R.string.err_invalid_username_password;
                ringProgressDialog.dismiss();
                Toast.makeText(_context, R.string.err_invalid_username_password, Toast.LENGTH_LONG).show();
                break;
            // Replies matching none of the three codes, normal JSON included, leave the switch
            // with showAlert still true and go on to parsing.
            case Constants.RESPONSE_ACCESS_DENIED:
                showAlert = false;
                message = R.string.err_access_denied;
                ringProgressDialog.dismiss();
                Toast.makeText(_context, R.string.err_access_denied, Toast.LENGTH_LONG).show();
        }
        if (showAlert) {
            try {
                System.out.println("  INSIDE SUBSCRIBE " + response_value);
                // The constructor throws if the reply is not a JSON object, and getString throws
                // if status or description is missing. Either way the catch block handles it.
                JSONObject jsonObj = new JSONObject(response_value);
                String status = jsonObj.getString("status");
                String description = jsonObj.getString("description");
                // Exact, case-sensitive comparison against the success code from Constants.
                if (status.equals(Constants.RESPONSE_SUCCESS)) {
                    JSONArray dataArray = jsonObj.getJSONArray("dataArray");
                    // Only Without Washer entries copy four keys into a fresh LibrarySearchModel.
                    // If one of those keys is missing, getString throws and the whole reply goes
                    // to the catch block.
                    for (int i = 0; i < dataArray.length(); i++) {
                        LibrarySearchModel libModel = new LibrarySearchModel();
                        JSONObject searchResults = dataArray.getJSONObject(i);
                        String type = searchResults.getString("type");
                        if (type.equalsIgnoreCase("Without Washer")) {
                            libModel.setHead_type(searchResults.getString("SL_WOW_HEAD_TYPE"));
                            libModel.setPlant_code(searchResults.getString("SL_WOW_PLANT_CODE"));
                            libModel.setPart_number(searchResults.getString("SL_WOW_PART_NUMBER"));
                            libModel.setDescription(searchResults.getString("SL_WOW_DESCRIPTION"));
                        }
                    }
                    // Success and failure both end the same way: dismiss the dialog, then toast
                    // the service's own description.
                    ringProgressDialog.dismiss();
                    Toast.makeText(_context, description, Toast.LENGTH_LONG).show();
                } else {
                    ringProgressDialog.dismiss();
                    Toast.makeText(_context, description, Toast.LENGTH_LONG).show();
                }

            } catch (Exception exp) {
                exp.printStackTrace();
                // Dismissed here as well, so every path past the null check closes the dialog.
                ringProgressDialog.dismiss();
                Toast.makeText(_context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Caches every view of one child form so binding and the click callable avoid repeated
     * findViewById lookups. Fields are grouped by fastener type and filled once by
     * initialiseFileds when the row is inflated.
     */
    private static class ViewHolder {
        /**
         * Its selected label decides which section is visible and which branch in getChildView
         * reads the form on search.
         */
        Spinner major_type;
        /**
         * One container per fastener type. After any spinner selection, at most one of them is
         * VISIBLE.
         */
        LinearLayout ll_withoutWasher, ll_withWasher, ll_selfTapping, ll_nut, ll_washer;

        // Without Washer
        AutoCompleteTextView head_type;
        /**
         * Without Washer fields are declared in the same order getChildView passes them, params[1]
         * through params[10].
         */
        AutoCompleteTextView nominal_size;
        AutoCompleteTextView pitch;
        AutoCompleteTextView length;
        AutoCompleteTextView grade;
        AutoCompleteTextView surface_finish;
        AutoCompleteTextView end_type;
        AutoCompleteTextView plant_code;
        AutoCompleteTextView part_number;
        AutoCompleteTextView description;

        //With Washer
        AutoCompleteTextView ww_head_type;
        /**
         * With Washer fields also follow the call order, params[1] through params[12].
         */
        AutoCompleteTextView ww_nominal_size;
        AutoCompleteTextView ww_pitch;
        AutoCompleteTextView ww_length;
        AutoCompleteTextView ww_mech_property_class;
        AutoCompleteTextView ww_end_type;
        AutoCompleteTextView ww_surface_finish;
        AutoCompleteTextView ww_combination_type;
        AutoCompleteTextView ww_washer_dia;
        AutoCompleteTextView ww_plant_code;
        AutoCompleteTextView ww_object_id;
        AutoCompleteTextView ww_object_name;

        //Self Tapping
        AutoCompleteTextView st_head_type;
        AutoCompleteTextView st_nominal_size;
        AutoCompleteTextView st_pitch;
        AutoCompleteTextView st_length;
        /**
         * Declared before end type, but getChildView passes it after surface finish, as params[7].
         */
        AutoCompleteTextView st_headorflange;
        AutoCompleteTextView st_end_type;
        AutoCompleteTextView st_surface_finish;
        AutoCompleteTextView st_plant_code;
        AutoCompleteTextView st_objectid;
        AutoCompleteTextView st_object_name;

        //Nut
        AutoCompleteTextView nut_head_type;
        /**
         * Nut fields follow the call order, params[1] through params[9].
         */
        AutoCompleteTextView nut_nominal_size;
        AutoCompleteTextView nut_pitch;
        AutoCompleteTextView nut_thickness;
        AutoCompleteTextView nut_grade;
        AutoCompleteTextView nut_surface_finish;
        AutoCompleteTextView nut_plant_code;
        AutoCompleteTextView nut_part;
        AutoCompleteTextView nut_description;

        //Washer
        AutoCompleteTextView w_head_type;
        /**
         * Washer fields follow the call order, params[1] through params[11].
         */
        AutoCompleteTextView w_nominal_size;
        AutoCompleteTextView w_inner_diameter;
        AutoCompleteTextView w_outer_diameter;
        AutoCompleteTextView w_thickness;
        AutoCompleteTextView w_washer_hardness;
        AutoCompleteTextView w_material;
        AutoCompleteTextView w_surface_finish;
        AutoCompleteTextView w_plant_code;
        AutoCompleteTextView w_sf_partnum;
        AutoCompleteTextView w_plant_description;


        /**
         * One button per child form. Its click listener is attached in getChildView on each bind,
         * not here.
         */
        Button searchButton;
    }

    /**
     * Binds every view of a freshly inflated child form into the holder and gives the spinner and
     * each autocomplete field its adapter. It runs once per inflated view, so the listeners and
     * adapters set here stay with that view through recycling.
     */
    private void initialiseFileds(final View convertView, final ViewHolder viewHolder) {
        viewHolder.ll_withoutWasher = convertView.findViewById(R.id.without_washer_view);
        viewHolder.ll_withWasher = convertView.findViewById(R.id.with_washer_view);
        viewHolder.ll_selfTapping = convertView.findViewById(R.id.self_tapping_view);
        viewHolder.ll_nut = convertView.findViewById(R.id.nut_view);
        viewHolder.ll_washer = convertView.findViewById(R.id.washer_view);

        viewHolder.major_type = convertView.findViewById(R.id.major_type);
        // Index 0 is a hint, not a type. The five names after it are the exact strings that the
        // visibility switch, getChildView and serviceRequestCreate compare against.
        final List<String> categories = new ArrayList<>();
        categories.add(" Select Major Type ");
        categories.add("Without Washer");
        categories.add("With Washer");
        categories.add("Self Tapping");
        categories.add("Nut");
        categories.add("Washer");
        System.out.println(" LIST CREATED ");
        // Anonymous adapter that makes index 0 unpickable in the dropdown and draws it grey.
        ArrayAdapter<String> categoriesAdapter = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_dropdown_item, categories) {
            @Override
            public boolean isEnabled(int position) {
                // Disabled only in the dropdown. The spinner still starts on index 0, which
                // matches no type, so no section shows and a search reaches no branch in
                // getChildView.
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The super call may hand back a recycled row, so the colour is set on both paths;
                // otherwise a reused grey row could appear for a real type.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        viewHolder.major_type.setAdapter(categoriesAdapter);


        // Hides all five sections, then shows the one matching the chosen label. The switch is
        // case-sensitive, so labels must match the list above exactly. Picking the hint matches no
        // case and leaves every section hidden.
        viewHolder.major_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                System.out.println(" selected " + selectedItem);
                // Clearing all sections first means that switching from one type to another never
                // leaves two sections showing.
                viewHolder.ll_withoutWasher.setVisibility(View.GONE);
                viewHolder.ll_withWasher.setVisibility(View.GONE);
                viewHolder.ll_selfTapping.setVisibility(View.GONE);
                viewHolder.ll_nut.setVisibility(View.GONE);
                viewHolder.ll_washer.setVisibility(View.GONE);

                switch (selectedItem) {
                    case "Without Washer":
                        viewHolder.ll_withoutWasher.setVisibility(View.VISIBLE);
                        break;
                    case "With Washer":
                        viewHolder.ll_withWasher.setVisibility(View.VISIBLE);
                        break;
                    case "Self Tapping":
                        viewHolder.ll_selfTapping.setVisibility(View.VISIBLE);
                        break;
                    case "Nut":
                        viewHolder.ll_nut.setVisibility(View.VISIBLE);
                        break;
                    case "Washer":
                        viewHolder.ll_washer.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Hides every section whenever the spinner reports no selection at all.
                viewHolder.ll_withoutWasher.setVisibility(View.GONE);
                viewHolder.ll_withWasher.setVisibility(View.GONE);
                viewHolder.ll_selfTapping.setVisibility(View.GONE);
                viewHolder.ll_nut.setVisibility(View.GONE);
                viewHolder.ll_washer.setVisibility(View.GONE);
            }


        });

        // Bound here so getChildView can attach the click handler to it on each bind.
        viewHolder.searchButton = convertView.findViewById(R.id.search_button);
        //Without Washer
        viewHolder.head_type = convertView.findViewById(R.id.head_type);
        // Suggestions for the Without Washer head type field only. Every other field uses the
        // standards array below.
        String[] headTypes = new String[]{
                "Apple", "Banana", "Cherry",
                "Date", "Grape", "Kiwi",
                "Mango", "Pear"
        };
        String[] standards = new String[]{
                "Apple 1", "Banana 1", "Cherry 1",
                "Date 1", "Grape 1", "Kiwi 1",
                "Mango 1", "Pear 1"
        };

        // Threshold 1 opens suggestions after one typed character. ArrayAdapter's default filter
        // keeps items whose text, or any word in it, starts with the typed prefix, ignoring case.
        // Typing "b" offers Banana, and in a standards field typing "1" offers all eight items.
        ArrayAdapter<String> headAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, headTypes);
        viewHolder.head_type.setThreshold(1);
        viewHolder.head_type.setAdapter(headAdapter);
        // Each field gets its own adapter over the shared standards array. Filtering changes what
        // that adapter shows, so one adapter shared between fields would let typing in one field
        // alter another field's dropdown.
        viewHolder.nominal_size = convertView.findViewById(R.id.nominal_size);
        ArrayAdapter<String> nominalAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.nominal_size.setThreshold(1);
        viewHolder.nominal_size.setAdapter(nominalAdapter);
        viewHolder.pitch = convertView.findViewById(R.id.pitch);
        ArrayAdapter<String> pitchAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.pitch.setThreshold(1);
        viewHolder.pitch.setAdapter(pitchAdapter);
        viewHolder.length = convertView.findViewById(R.id.length);
        ArrayAdapter<String> lengthAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.length.setThreshold(1);
        viewHolder.length.setAdapter(lengthAdapter);
        viewHolder.grade = convertView.findViewById(R.id.grade);
        ArrayAdapter<String> gradeAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.grade.setThreshold(1);
        viewHolder.grade.setAdapter(gradeAdapter);
        viewHolder.surface_finish = convertView.findViewById(R.id.surface_finish);
        ArrayAdapter<String> finishAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.surface_finish.setThreshold(1);
        viewHolder.surface_finish.setAdapter(finishAdapter);
        viewHolder.end_type = convertView.findViewById(R.id.end_type);
        ArrayAdapter<String> endAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.end_type.setThreshold(1);
        viewHolder.end_type.setAdapter(endAdapter);
        viewHolder.plant_code = convertView.findViewById(R.id.plant_code);
        ArrayAdapter<String> plantAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.plant_code.setThreshold(1);
        viewHolder.plant_code.setAdapter(plantAdapter);
        viewHolder.part_number = convertView.findViewById(R.id.part_number);
        ArrayAdapter<String> partAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.part_number.setThreshold(1);
        viewHolder.part_number.setAdapter(partAdapter);
        viewHolder.description = convertView.findViewById(R.id.description);
        ArrayAdapter<String> descriptionAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.description.setThreshold(1);
        viewHolder.description.setAdapter(descriptionAdapter);

        //With Washer

        viewHolder.ww_head_type = convertView.findViewById(R.id.ww_head_type);
        // The With Washer section repeats the same steps for its twelve ww_ fields: find the view,
        // attach a new standards adapter and set threshold 1.
        ArrayAdapter<String> wwhead_typeAdapter = new ArrayAdapter<String>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_head_type.setThreshold(1);
        viewHolder.ww_head_type.setAdapter(wwhead_typeAdapter);

        viewHolder.ww_nominal_size = convertView.findViewById(R.id.ww_nominal_size);
        ArrayAdapter<String> ww_nominalAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_nominal_size.setThreshold(1);
        viewHolder.ww_nominal_size.setAdapter(ww_nominalAdapter);
        viewHolder.ww_pitch = convertView.findViewById(R.id.ww_pitch);
        ArrayAdapter<String> ww_pitchAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_pitch.setThreshold(1);
        viewHolder.ww_pitch.setAdapter(ww_pitchAdapter);
        viewHolder.ww_length = convertView.findViewById(R.id.ww_length);
        ArrayAdapter<String> ww_lengthAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_length.setThreshold(1);
        viewHolder.ww_length.setAdapter(ww_lengthAdapter);


        // Sent as params[5] under SL_WW_MECHANICAL_PROPERTY, ahead of end type.
        viewHolder.ww_mech_property_class = convertView.findViewById(R.id.ww_mech_property_class);
        ArrayAdapter<String> ww_mech_proAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_mech_property_class.setThreshold(1);
        viewHolder.ww_mech_property_class.setAdapter(ww_mech_proAdapter);
        viewHolder.ww_end_type = convertView.findViewById(R.id.ww_end_type);
        ArrayAdapter<String> wwendAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_end_type.setThreshold(1);
        viewHolder.ww_end_type.setAdapter(wwendAdapter);

        viewHolder.ww_surface_finish = convertView.findViewById(R.id.ww_surface_finish);
        ArrayAdapter<String> ww_finishAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_surface_finish.setThreshold(1);
        viewHolder.ww_surface_finish.setAdapter(ww_finishAdapter);
        viewHolder.ww_combination_type = convertView.findViewById(R.id.ww_combination_type);
        ArrayAdapter<String> ww_combination_typeAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_combination_type.setThreshold(1);
        viewHolder.ww_combination_type.setAdapter(ww_combination_typeAdapter);

        // Sent as params[9] under SL_WW_WASHER_DIA, after combination type.
        viewHolder.ww_washer_dia = convertView.findViewById(R.id.ww_washer_dia);
        ArrayAdapter<String> ww_washer_diaAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_washer_dia.setThreshold(1);
        viewHolder.ww_washer_dia.setAdapter(ww_washer_diaAdapter);

        viewHolder.ww_plant_code = convertView.findViewById(R.id.ww_plant_code);
        ArrayAdapter<String> ww_plantAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_plant_code.setThreshold(1);
        viewHolder.ww_plant_code.setAdapter(ww_plantAdapter);


        viewHolder.ww_object_id = convertView.findViewById(R.id.ww_object_id);
        ArrayAdapter<String> ww_object_idAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_object_id.setThreshold(1);
        viewHolder.ww_object_id.setAdapter(ww_object_idAdapter);


        viewHolder.ww_object_name = convertView.findViewById(R.id.ww_object_name);
        ArrayAdapter<String> object_nameAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.ww_object_name.setThreshold(1);
        viewHolder.ww_object_name.setAdapter(object_nameAdapter);

        //Self Tapping

        viewHolder.st_head_type = convertView.findViewById(R.id.st_head_type);
        // The Self Tapping section binds its ten st_ fields the same way, each with its own
        // standards adapter.
        ArrayAdapter<String> stheadAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.st_head_type.setThreshold(1);
        viewHolder.st_head_type.setAdapter(stheadAdapter);

        viewHolder.st_nominal_size = convertView.findViewById(R.id.st_nominal_size);
        ArrayAdapter<String> stnominalAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.st_nominal_size.setThreshold(1);
        viewHolder.st_nominal_size.setAdapter(stnominalAdapter);
        viewHolder.st_pitch = convertView.findViewById(R.id.st_pitch);
        ArrayAdapter<String> stpitchAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.st_pitch.setThreshold(1);
        viewHolder.st_pitch.setAdapter(stpitchAdapter);
        viewHolder.st_length = convertView.findViewById(R.id.st_length);
        ArrayAdapter<String> stlengthAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.st_length.setThreshold(1);
        viewHolder.st_length.setAdapter(stlengthAdapter);


        viewHolder.st_headorflange = convertView.findViewById(R.id.st_headorflange);
        ArrayAdapter<String> stheadorflangeAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.st_headorflange.setThreshold(1);
        viewHolder.st_headorflange.setAdapter(stheadorflangeAdapter);
        viewHolder.st_end_type = convertView.findViewById(R.id.st_end_type);
        ArrayAdapter<String> stendAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.st_end_type.setThreshold(1);
        viewHolder.st_end_type.setAdapter(stendAdapter);

        viewHolder.st_surface_finish = convertView.findViewById(R.id.st_surface_finish);
        ArrayAdapter<String> st_finishAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.st_surface_finish.setThreshold(1);
        viewHolder.st_surface_finish.setAdapter(st_finishAdapter);


        viewHolder.st_plant_code = convertView.findViewById(R.id.st_plant_code);
        ArrayAdapter<String> st_plantAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.st_plant_code.setThreshold(1);
        viewHolder.st_plant_code.setAdapter(st_plantAdapter);


        viewHolder.st_objectid = convertView.findViewById(R.id.st_objectid);
        ArrayAdapter<String> st_objectidAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.st_objectid.setThreshold(1);
        viewHolder.st_objectid.setAdapter(st_objectidAdapter);


        viewHolder.st_object_name = convertView.findViewById(R.id.st_object_name);
        ArrayAdapter<String> st_object_nameAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.st_object_name.setThreshold(1);
        viewHolder.st_object_name.setAdapter(st_object_nameAdapter);


        //Nut

        viewHolder.nut_head_type = convertView.findViewById(R.id.nut_head_type);
        // The Nut section binds nine fields. Thickness takes the slot other types use for length.
        ArrayAdapter<String> nutheadAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.nut_head_type.setThreshold(1);
        viewHolder.nut_head_type.setAdapter(nutheadAdapter);

        viewHolder.nut_nominal_size = convertView.findViewById(R.id.nut_nominal_size);
        ArrayAdapter<String> nutnominalAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.nut_nominal_size.setThreshold(1);
        viewHolder.nut_nominal_size.setAdapter(nutnominalAdapter);


        viewHolder.nut_pitch = convertView.findViewById(R.id.nut_pitch);
        ArrayAdapter<String> nutpitchAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.nut_pitch.setThreshold(1);
        viewHolder.nut_pitch.setAdapter(nutpitchAdapter);
        viewHolder.nut_thickness = convertView.findViewById(R.id.nut_thickness);
        ArrayAdapter<String> nut_thicknessAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.nut_thickness.setThreshold(1);
        viewHolder.nut_thickness.setAdapter(nut_thicknessAdapter);


        // Nut grade is sent as params[5] under SL_NUT_GRADE.
        viewHolder.nut_grade = convertView.findViewById(R.id.nut_grade);
        ArrayAdapter<String> nutgradeAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.nut_grade.setThreshold(1);
        viewHolder.nut_grade.setAdapter(nutgradeAdapter);

        viewHolder.nut_surface_finish = convertView.findViewById(R.id.nut_surface_finish);
        ArrayAdapter<String> nut_finishAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.nut_surface_finish.setThreshold(1);
        viewHolder.nut_surface_finish.setAdapter(nut_finishAdapter);
        viewHolder.nut_plant_code = convertView.findViewById(R.id.nut_plant_code);
        ArrayAdapter<String> nut_plantAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.nut_plant_code.setThreshold(1);
        viewHolder.nut_plant_code.setAdapter(nut_plantAdapter);

        viewHolder.nut_part = convertView.findViewById(R.id.nut_part);
        ArrayAdapter<String> nutpartAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.nut_part.setThreshold(1);
        viewHolder.nut_part.setAdapter(nutpartAdapter);

        viewHolder.nut_description = convertView.findViewById(R.id.nut_description);
        ArrayAdapter<String> nutdescAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.nut_description.setThreshold(1);
        viewHolder.nut_description.setAdapter(nutdescAdapter);

        //Washer
        viewHolder.w_head_type = convertView.findViewById(R.id.w_head_type);
        // The Washer section binds eleven fields with no pitch or length. Inner and outer
        // diameters follow nominal size.
        ArrayAdapter<String> wheadAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.w_head_type.setThreshold(1);
        viewHolder.w_head_type.setAdapter(wheadAdapter);

        viewHolder.w_nominal_size = convertView.findViewById(R.id.w_nominal_size);
        ArrayAdapter<String> wnominalAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.w_nominal_size.setThreshold(1);
        viewHolder.w_nominal_size.setAdapter(wnominalAdapter);

        viewHolder.w_inner_diameter = convertView.findViewById(R.id.w_inner_diameter);
        ArrayAdapter<String> winnerdiameterAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.w_inner_diameter.setThreshold(1);
        viewHolder.w_inner_diameter.setAdapter(winnerdiameterAdapter);



        viewHolder.w_outer_diameter = convertView.findViewById(R.id.w_outer_diameter);
        ArrayAdapter<String> wouterdiameterAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.w_outer_diameter.setThreshold(1);
        viewHolder.w_outer_diameter.setAdapter(wouterdiameterAdapter);


        viewHolder.w_thickness = convertView.findViewById(R.id.w_thickness);
        ArrayAdapter<String> wthicknessAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.w_thickness.setThreshold(1);
        viewHolder.w_thickness.setAdapter(wthicknessAdapter);


        // Washer hardness is sent as params[6], just before material.
        viewHolder.w_washer_hardness = convertView.findViewById(R.id.w_washer_hardness);
        ArrayAdapter<String> whardnessAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.w_washer_hardness.setThreshold(1);
        viewHolder.w_washer_hardness.setAdapter(whardnessAdapter);


        viewHolder.w_material = convertView.findViewById(R.id.w_material);
        ArrayAdapter<String> wmaterialAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.w_material.setThreshold(1);
        viewHolder.w_material.setAdapter(wmaterialAdapter);


        viewHolder.w_surface_finish = convertView.findViewById(R.id.w_surface_finish);
        ArrayAdapter<String> w_finishAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.w_surface_finish.setThreshold(1);
        viewHolder.w_surface_finish.setAdapter(w_finishAdapter);

        viewHolder.w_plant_code = convertView.findViewById(R.id.w_plant_code);
        ArrayAdapter<String> w_plantAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.w_plant_code.setThreshold(1);
        viewHolder.w_plant_code.setAdapter(w_plantAdapter);


        viewHolder.w_sf_partnum = convertView.findViewById(R.id.w_sf_partnum);
        ArrayAdapter<String> w_sf_partnumAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.w_sf_partnum.setThreshold(1);
        viewHolder.w_sf_partnum.setAdapter(w_sf_partnumAdapter);


        // Last field of the form. It is sent as params[11] under SL_WAS_PART_DESCRIPTION, the
        // final key Washer reads.
        viewHolder.w_plant_description = convertView.findViewById(R.id.w_plant_description);
        ArrayAdapter<String> wdescAdapter = new ArrayAdapter<>
                (_context, android.R.layout.select_dialog_item, standards);
        viewHolder.w_plant_description.setThreshold(1);
        viewHolder.w_plant_description.setAdapter(wdescAdapter);
    }
}
