/*
 * Lists the search results held in MainActivity.listDataHeader, opens a detail screen for a tapped
 * row, and turns the checked rows into one PDF per part in a parts-library folder under the public
 * Downloads directory. The download button leads to requestWritePermission. When the write
 * permission is granted, either at once or later in onRequestPermissionsResult, templateDownload
 * runs serviceRequestForDownload on an RxJava io thread and hands the reply to decodeResult on the
 * main thread. decodeResult builds a map from image name to Base64 data and calls createPdf for
 * each selected model. The static SearchListAdapter.selectedModels is read both when the request
 * is built and when the PDFs are written, so it must not change while a download is in flight. The
 * username and password fields are set inside the background callable just before the SOAP call
 * reads them.
 */
package taldato.mahindra.com.fastenerlibrary;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;

import taldato.mahindra.com.fastenerlibrary.utils.Alert;
import taldato.mahindra.com.fastenerlibrary.utils.Constants;

/**
 * Keeps no selection of its own: the checked rows live in the static
 * SearchListAdapter.selectedModels, and the rows themselves live in MainActivity.listDataHeader.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Both credentials are filled from UserSessionManager inside templateDownload's background
     * callable, right before serviceRequestForDownload passes them to the SOAP call. They hold
     * nothing until the first download starts.
     */
    String username;
    String password;
    Map<String,String> fileMap;
    /** The download in flight; a reply that comes after onDestroy is dropped. */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Assumes the activity theme supplies an action bar, since the result is used without a
        // check.
        ActionBar ab = getSupportActionBar();
        // Pressing the up arrow reaches onOptionsItemSelected, which goes back.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setTitle(R.string.search_result_title);
        fileMap = new LinkedHashMap<>();


        ListView result_list = findViewById(R.id.search_resultlist);

        // The adapter is built over the static list shared with MainActivity. After a successful
        // download the same list has its checked flags cleared and is wrapped in a fresh adapter.
        SearchListAdapter listAdapter = new SearchListAdapter(this,R.id.search_resultlist, MainActivity.listDataHeader);
        result_list.setAdapter(listAdapter);

        result_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SearchActivity.this,SearchDetailedViewActivity.class);
                System.out.println(" SELECTED OBJECT -------------------- "+adapterView.getItemAtPosition(i));
                // The cast requires every adapter item to be a LibrarySearchModel, and putExtra
                // requires it to be Serializable or Parcelable. The detail screen reads it back
                // under the "MYCLASS" key.
                intent.putExtra("MYCLASS",((LibrarySearchModel)adapterView.getItemAtPosition(i)));
                startActivity(intent);

            }
        });

        Button downloadBtn = findViewById(R.id.all_download_btn);

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null selection only shows a warning, so the permission flow and the
                // request normally start with at least one selected model.
                if(SearchListAdapter.selectedModels == null || SearchListAdapter.selectedModels.isEmpty()){
                    FragmentManager manager = getSupportFragmentManager();
                    Alert warningAlert = Alert.newInstance("Select Atleast one Entry to download");
                    warningAlert.show(manager,"Test"); }else{
                    // If the permission is already held, the download starts at once. Otherwise it
                    // starts from onRequestPermissionsResult after the prompt.
                    requestWritePermission();
                }

            }
        });
    }


    public void templateDownload(){

        // The spinner cannot be cancelled by the user. It stays up until decodeResult or the error
        // handler dismisses it.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setMessage("Loading..");
        dialog.show();

        // fromCallable runs the user lookup and the SOAP call on the io scheduler. observeOn hands
        // the reply back to the main thread because decodeResult touches views and dialogs. The
        // subscription goes into disposables so that onDestroy can drop a late reply.
        disposables.add(Observable.fromCallable(
                () -> {
                    UserSessionManager manager = new UserSessionManager(this);
                    UserModel model = manager.getUserDetails();
                    username = model.getUserToken();
                    password =model.getPassword();

                    // In RxJava 2 a callable that returns null signals an error, so a null reply
                    // goes to the error lambda below and never reaches decodeResult.
                    return serviceRequestForDownload(); })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ts -> decodeResult(ts,dialog), error -> {
                    // No usable reply, such as one without a record.
                    error.printStackTrace();
                    dialog.dismiss();
                    // Any error from the call or from decodeResult's lambda ends with the spinner
                    // dismissed and a generic alert.
                    Alert.newInstance(R.string.err_unknown).show(getSupportFragmentManager(), "alert");
                }));


    }

    /**
     * Builds the JSON text {"JSONObj":{"JArray1":[{"Image_Name":t},...]}} from the head type of
     * each selected model, with repeats removed. For example, three selections with head types A,
     * B, A give JArray1 = [A, B]. The text is sent as the Ref_No string property of
     * GetTemplateFromServerUsingRefNo, and the raw reply string is returned.
     */
    public String serviceRequestForDownload(){

        JSONArray Jarray = new JSONArray();
        JSONObject Jobject = new JSONObject();

        List<String> strings ;

        try {
            // With nothing selected, Jobject stays an empty object and is still sent.
            if(SearchListAdapter.selectedModels == null || SearchListAdapter.selectedModels.isEmpty()){
                // nothing selected: an empty request object is sent
            }else {
                System.out.println(" ------------ ORIGINAL LIST "+SearchListAdapter.selectedModels.size());
                strings = new ArrayList<>();
                for (LibrarySearchModel model : SearchListAdapter.selectedModels) {

                    String type = "";
                    // The comparisons ignore case. This five-way mapping from major type to
                    // head-type getter is repeated in decodeResult, and the two must agree, or
                    // codemap lookups there will miss the images. A model matching none of the
                    // five names adds its unchanged initial value.
                    if (model.getMajorType().equalsIgnoreCase("Bolt and Screw Without Washer")) {
                        type = model.getHead_type();
                    } else if (model.getMajorType().equalsIgnoreCase("Bolt and Screw With Washer")) {
                        type = model.getWw_head_type();
                    } else if (model.getMajorType().equalsIgnoreCase("Self Tapping Screw")) {
                        type = model.getSt_head_type();
                    } else if (model.getMajorType().equalsIgnoreCase("Nut")) {
                        type = model.getNut_head_type();
                    } else if (model.getMajorType().equalsIgnoreCase("Washer")) {
                        type = model.getW_head_type();
                    }

                    strings.add(type);
                }

                // LinkedHashSet drops repeats but keeps the order in which each name first
                // appeared, so the request lists each head type once.
                List<String> deDupStringList1 = new ArrayList<>(
                        new LinkedHashSet<>(strings));


                System.out.println(" ------------ DUPLICATE LIST "+deDupStringList1.size());

                for (String s : deDupStringList1) {
                    JSONObject child = new JSONObject();
                    child.put("Image_Name", s);
                    Jarray.put(child);
                }

                JSONObject res = new JSONObject();
                res.put("JArray1", Jarray);
                // Jobject is filled only at this last step. An exception anywhere earlier in the
                // loop, such as a null major type, leaves it empty, and an empty object is sent.
                Jobject.put("JSONObj", res);
            }
        }catch (Exception e) {
            e.printStackTrace();

        }

        // The whole JSON document travels as one string-typed SOAP property named Ref_No.
        PropertyInfo refno = new PropertyInfo();

        refno.setName("Ref_No");
        refno.setValue(Jobject.toString());
        refno.setType(String.class);

        // Relies on username and password having been set by templateDownload's callable on the
        // same thread just before this call.
        return SOAPHelperTemplateDownload.callSOAP_NTLM(username, password, "GetTemplateFromServerUsingRefNo", refno,60000,"GetTemplateFromServerUsingRefNo");

    }

    /**
     * Runs on the main thread with the raw service reply. It first checks the reply against three
     * bare error codes. Anything else is parsed as JSON with Status, Description and
     * EnCoded_Array, for example
     * {"Status":<success>,"Description":d,"EnCoded_Array":[{"Image_Name":"X","Encoded_Data":e}]}
     * gives codemap X→e. That map feeds createPdf for each selected model.
     */
    private void decodeResult(String result,ProgressDialog dialog)
    {

        // Stays true only when the reply is none of the three known error codes, and so decides
        // whether JSON parsing happens.
        Boolean err_flag = true;
        // A switch on a null String throws NullPointerException, so the switch has to sit inside
        // this check.
        if (result != null) {

            // the service answers with a bare code on failure
            switch (result) {
                // Each known code dismisses the spinner, shows its own message and clears
                // err_flag, so the JSON step below is skipped.
                case Constants.RESPONSE_ACCESS_DENIED:
                    dialog.dismiss();
                    FragmentManager manager = getSupportFragmentManager();
                    Alert errorAlert = Alert.newInstance(R.string.err_access_denied);
                    errorAlert.show(manager,"alert");
                    err_flag = false;
                    break;

                case Constants.RESPONSE_INVALID_CREDENTIALS:
                    dialog.dismiss();
                    FragmentManager manager2 = getSupportFragmentManager();
                    Alert errorAlert2 = Alert.newInstance(
                            R.string.err_invalid_username_password);
                    errorAlert2.show(manager2,"alert");
                    err_flag = false;

                    break;

                case Constants.RESPONSE_HTTP_UNKNOWN_HOST:
                    dialog.dismiss();
                    FragmentManager manager1 = getSupportFragmentManager();
                    Alert errorAlert1 = Alert.newInstance(R.string.err_unknown_host);
                    errorAlert1.show(manager1,"alert");
                    err_flag = false;

                    break;

            }

            if (err_flag) {

                try {
                    System.out.println("  INSIDE RESULT "+result);

                    if (result != null) {

                        // Text that is not JSON makes the constructor throw, and the catch below
                        // then shows the raw reply as the alert message.
                        JSONObject json = new JSONObject(result);
                        // getString throws when a key is missing. Description is read even on
                        // success, so a success reply must carry it, or it ends in the catch
                        // below.
                        String status = json.getString("Status");
                        String description = json.getString("Description");

                        // The status is compared case-sensitively with Constants.RESPONSE_SUCCESS.
                        if (status.equals(Constants.RESPONSE_SUCCESS)) {
                            JSONArray jarray = json.getJSONArray(
                                    "EnCoded_Array");

                            // Keyed by image name. If the reply repeats a name, the later
                            // Encoded_Data wins.
                            Map<String,String> codemap = new HashMap<>();

                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject jj= jarray.getJSONObject(i);

                                codemap.put(jj.getString(
                                        "Image_Name"), jj.getString(
                                        "Encoded_Data"));

                            }

                            // This loops over the full selection, not the de-duplicated list.
                            // Every selected part gets its own PDF, and parts with the same head
                            // type reuse one entry from codemap. The parts whose PDF could not be
                            // written are collected in failed.
                            List<String> failed = new ArrayList<>();
                            for(LibrarySearchModel model:SearchListAdapter.selectedModels){

                                // fileName is taken from the part-number getter for each major
                                // type and becomes the PDF's name. Two selected parts with the
                                // same value write to the same file, and the later one replaces
                                // the earlier.
                                String type="",fileName = "";
                                if(model.getMajorType().equalsIgnoreCase("Bolt and Screw Without Washer")){
                                    type = model.getHead_type();
                                    fileName = model.getPart_number();
                                }else if(model.getMajorType().equalsIgnoreCase("Bolt and Screw With Washer")){
                                    type = model.getWw_head_type();
                                    fileName = model.getWw_object_id();
                                }else if(model.getMajorType().equalsIgnoreCase("Self Tapping Screw")){
                                    type =model.getSt_head_type();
                                    fileName = model.getSt_objectid();
                                }else if(model.getMajorType().equalsIgnoreCase("Nut")){
                                    type =model.getNut_head_type();
                                    fileName= model.getNut_part();
                                }else if(model.getMajorType().equalsIgnoreCase("Washer")){
                                    type =model.getW_head_type();
                                    fileName= model.getW_sf_partnum();
                                }


                                try {
                                    // A failure is caught for each part, so one bad part does not
                                    // stop the PDFs of the others.
                                    createPdf(codemap.get(type),fileName,model);
                                } catch (Exception e) {
                                    failed.add(fileName);
                                }

                            }
                            // When a part failed, nothing is claimed as downloaded and the checks
                            // stay for another try.
                            if (!failed.isEmpty()) {
                                dialog.dismiss();
                                Alert.newInstance("Could not create the PDF of " + TextUtils.join(", ", failed)).show(getSupportFragmentManager(), "alert");
                                return;
                            }
                            // Clears the checks on the shared list and replaces the selection with
                            // a new empty list, so the next download starts from nothing.
                            for(LibrarySearchModel model : MainActivity.listDataHeader){
                                model.setChecked(false);
                            }
                            SearchListAdapter.selectedModels = new ArrayList<>();

                            ListView result_list = findViewById(R.id.search_resultlist);
                            SearchListAdapter listAdapter = new SearchListAdapter(this,R.id.search_resultlist, MainActivity.listDataHeader);
                            // A new adapter is set so the rows are redrawn without their checks.
                            result_list.setAdapter(listAdapter);

                            dialog.dismiss();
                            FragmentManager manager2 = getSupportFragmentManager();
                            FragmentTransaction transaction = manager2.beginTransaction();

                            // Reached only when every selected part got its PDF.
                            Alert.newInstance("File has been downloaded in 'Download/Mahindra_Standard_Parts_Library' folder",true).show(transaction, "Alert");

                        } else {
                            // A reply whose status is not success shows the service's own
                            // Description text.
                            dialog.dismiss();
                            FragmentManager manager1 = getSupportFragmentManager();
                            Alert errorAlert1 = Alert.newInstance(description);
                            errorAlert1.show(manager1,"alert");
                        }
                    }

                } catch (Exception exp) {
                    exp.printStackTrace();
                    dialog.dismiss();
                    FragmentManager manager = getSupportFragmentManager();
                    // Any parse or lookup failure shows the raw reply text itself as the alert
                    // message.
                    Alert errorAlert = Alert.newInstance(result);
                    errorAlert.show(manager,"alert");
                }

            }


        }
    }

    /**
     * Starts the download straight away if the write-storage permission is held. Otherwise it asks
     * for the permission, and the answer arrives later in onRequestPermissionsResult, which starts
     * the download only on a grant. A refusal shows no message.
     */
    public void requestWritePermission() {
        // Check Permissions Now
        int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.out.println(" PERMISSION "+permissionCheck);
        // checkSelfPermission returns either PERMISSION_GRANTED or PERMISSION_DENIED.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            templateDownload();

        } else {
            // permission has not been granted yet. Request it directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // PERMISSION_REQUEST_WRITE is the request code that comes back with the permission
                // result. Both branches make the same request.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , Constants.PERMISSION_REQUEST_WRITE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , Constants.PERMISSION_REQUEST_WRITE);
            }
        }

    }

    /**
     * Writes Base64 text decoded with NO_WRAP straight to <filename>.pdf in the parts-library
     * folder and then shows the downloaded alert. It does not create the folder itself, so it
     * depends on createPdf having made it. Any failure, including malformed Base64 or a missing
     * folder, is only printed and shows no alert.
     */
    public void fileDownload(String result,String filename) {
        try {

            System.out.println(" TEST FILE ");
            File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Mahindra_Standard_Parts_Library/"+filename+".pdf");

            FileOutputStream fos = new FileOutputStream(pdfFile);
            fos.write(Base64.decode(result, Base64.NO_WRAP));
            fos.flush();
            fos.close();
            System.out.println(" TEST FILE end --------------------------------");
            FragmentManager manager2 = getSupportFragmentManager();
            FragmentTransaction transaction = manager2.beginTransaction();

            Alert.newInstance("File has been downloaded in 'Download/Mahindra_Standard_Parts_Library' folder",true).show(transaction, "Alert");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure is logged, the half-written file is closed and removed, and the failure is passed
     * on, so decodeResult can name the part and go on to the next one.
     */
    private void createPdf(String result, String filename,LibrarySearchModel model) throws IOException, DocumentException {
        File pdfFolder = null;
        File myFile = null;
        FileOutputStream output = null;


        try {

            System.out.println(" STARTED PDF ");
             // mkdir creates only the last directory level, so this relies on the public Downloads
             // directory already existing.
             pdfFolder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS)+"/Mahindra_Standard_Parts_Library");
                if (!pdfFolder.exists()) {
                    pdfFolder.mkdir();
                    Log.i("LOG:", "Created a new directory for PDF");
                }


            // FileOutputStream replaces any existing file of the same name.
            myFile = new File(pdfFolder.getAbsolutePath(), filename + ".pdf");

            output = new FileOutputStream(myFile);

            Document document = new Document();
        // The writer must be bound to the document before open. The watermark page event is
        // registered before open too, so it applies from the first page on.
        PdfWriter writer = PdfWriter.getInstance(document , output);

        writer.setPageEvent(new WatermarkPageEvent(this));

            document.open();


            // Called after open, the page size applies to pages started afterwards. The first page
            // keeps the size the Document was created with.
            document.setPageSize(PageSize.A4);

            document.addCreationDate();

            String header = "";

            // Two columns: each label cell is followed by its value cell, so every pair fills one
            // row. The labels and getters below differ for each major type.
            PdfPTable table = new PdfPTable(2);

            PdfPCell c1;

            // The same five major-type names as in decodeResult. A model matching none of them
            // gets an empty table and an empty header.
            if(model.getMajorType().equalsIgnoreCase("Bolt and Screw Without Washer")){

                c1 = new PdfPCell(new Phrase("Fastener Type"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getHead_type_name()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Nominal Size"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getNominal_size()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Pitch"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getPitch()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Length"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getLength()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Property Class"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getGrade()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Surface Finish"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSurface_finish()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("End Type"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getEnd_type()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Plant"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getPlant_code()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Part Number"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getPart_number()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Description"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getDescription()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Alternate Part Number"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getAlternate_partno()));
                table.addCell(c1);

                // The heading is the head-type name, " - ", and the part number. For example, name
                // H and part P give "H - P". A null getter here throws, which ends in the catch
                // below and removes the file.
                header = model.getHead_type_name().toString()+ " - " + model.getPart_number().toString();

            }else if(model.getMajorType().equalsIgnoreCase("Bolt and Screw With Washer")){

                c1 = new PdfPCell(new Phrase("Fastener Type"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_head_type_name()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Nominal Size"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_nominal_size()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Pitch"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_pitch()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Length"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_length()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Property Class"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_mech_property_class()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("End Type"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_end_type()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Surface Finish"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_surface_finish()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Combination Type"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_combination_type()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Washer Diameter"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_washer_dia()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Plant Code"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_plant_code()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Part Number"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_object_id()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Description"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_object_name()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Alternate Part Number"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getWw_alternate_partno()));
                table.addCell(c1);

                // The Part Number row and the heading use getWw_object_id, the same value
                // decodeResult uses as the file name.
                header = model.getWw_head_type_name().toString()+ " - " + model.getWw_object_id().toString();

            }else  if(model.getMajorType().equalsIgnoreCase("Self Tapping Screw")){

                c1 = new PdfPCell(new Phrase("Fastener Type"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSt_head_type_name()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Nominal Size"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSt_nominal_size()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Pitch"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSt_pitch()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Length"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSt_length()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Head Dia or Flange Dia"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSt_headorflange()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("End Type"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSt_end_type()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Surface Finish"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSt_surface_finish()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Plant Code"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSt_plant_code()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Part Number"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSt_objectid()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Description"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSt_object_name()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Alternate Part Number"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getSt_alternate_partno()));
                table.addCell(c1);

                header = model.getSt_head_type_name().toString()+ " - " + model.getSt_objectid().toString();

            }else  if(model.getMajorType().equalsIgnoreCase("Nut")){

                c1 = new PdfPCell(new Phrase("Fastener Type"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getNut_head_type_name()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Nominal Size"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getNut_nominal_size()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Pitch"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getNut_pitch()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Thickness"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getNut_thickness()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Property Class"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getNut_grade()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Surface Finish"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getNut_surface_finish()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Plant Code"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getNut_plant_code()));
                table.addCell(c1);
                // For nuts, the value under "Part Name" is getNut_part, which is also the file
                // name chosen in decodeResult.
                c1 = new PdfPCell(new Phrase("Part Name"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getNut_part()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Description"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getNut_description()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Alternate Part Number"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getNut_alternate_partno()));
                table.addCell(c1);

                header = model.getNut_head_type_name().toString()+ " - " + model.getNut_part().toString();

            }else  if(model.getMajorType().equalsIgnoreCase("Washer")){

                c1 = new PdfPCell(new Phrase("Fastener Type"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_head_type_name()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Nominal Size"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_nominal_size()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Inner Diameter"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_inner_diameter()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Outer Diameter"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_outer_diameter()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Thickness"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_thickness()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Hardness"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_washer_hardness()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Material"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_material()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Surface Finish"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_surface_finish()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Plant Code"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_plant_code()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Part Number"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_sf_partnum()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Description"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_plant_description()));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase("Alternate Part Number"));
                table.addCell(c1);
                c1 = new PdfPCell(new Phrase(model.getW_alternate_partno()));
                table.addCell(c1);

                header = model.getW_head_type_name().toString()+ " - " + model.getW_sf_partnum().toString();

            }

            // A 25-point black Times Roman heading, centred on the page.
            Font font= new
                    Font(Font.FontFamily.TIMES_ROMAN,25,Font.NORMAL,BaseColor.BLACK);

            Chunk chunk = new Chunk(header,font);

            Paragraph p1 = new Paragraph(chunk);
            p1.setAlignment(Paragraph.ALIGN_CENTER);

            document.add(p1);
            // An empty paragraph acts as a spacer between the heading and the image.
            Paragraph para = new Paragraph("");

            document.add(para);

            // The template image goes into its own one-column table, placed above the details
            // table.
            PdfPTable table2 = new PdfPTable(1);
            System.out.println(" VALUE-------- "+result);

            // If codemap had no entry for this head type, result is null here. The exception that
            // follows is caught below, after the header has already been added to the document,
            // so the file is removed there.
            Image img = Image.getInstance(Base64.decode(result,Base64.NO_WRAP));

            table2.addCell(img);

            document.add(table2);

            document.add(table);

            // Closing the document finishes the PDF, and by iText's default it also closes output.
            document.close();

            System.out.println(" END OF PDF ");
    }catch (Exception e) {
            e.printStackTrace();
            if (output != null) {
                output.close();
                myFile.delete();
            }
            throw e;
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download the user asked for goes on once the prompt grants the permission.
        if (requestCode == Constants.PERMISSION_REQUEST_WRITE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            templateDownload();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending download here keeps decodeResult from running against a destroyed
        // activity. clear, rather than dispose, leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, simply goes back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
