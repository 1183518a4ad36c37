/*
 * Shows the stored details of one fastener, passed in through the launching Intent, and lets the
 * user save them with the part's image as a PDF. onCreate shows the one layout section that
 * matches the major type and fills its text views. It also stores each head-type code as the tag
 * of the head-type view, and templateDownload then sends that tag in a SOAP request on an io
 * thread. decodeResult runs on the main thread, fills fileMap with image names mapped to Base64
 * data, and reveals the download button. The button passes through the write-permission check to
 * fileDownload, which decodes the image whose key matches the head-type code and has createPdf
 * write it under the public Downloads directory.
 */
package taldato.mahindra.com.fastenerlibrary;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEvent;
import com.itextpdf.text.pdf.PdfWriter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;

import taldato.mahindra.com.fastenerlibrary.utils.Alert;
import taldato.mahindra.com.fastenerlibrary.utils.Constants;

/**
 * State is shared across the lifecycle: librarySearchModel is set in onCreate before anything
 * reads it, and fileMap stays empty until the asynchronous template reply has been decoded. The
 * five major-type strings compared with equalsIgnoreCase must match in onCreate, fileDownload,
 * createPdf and serviceRequestForDownload, or those methods will take different branches for the
 * same part.
 */
public class SearchDetailedViewActivity extends AppCompatActivity {

    /**
     * onRequestPermissionsResult acts only on this request code, and it starts fileDownload when
     * the prompt is granted.
     */
    private static final int PERMISSION_REQUEST_WRITE = 12;
    /**
     * Only requestReadPermission uses this code; onRequestPermissionsResult does not check for it.
     */
    private static final int PERMISSION_REQUEST_READ = 11;
    /**
     * Each container holds one major type's fields. onCreate hides all five and then shows at most
     * one; if the major type matches none of the five strings, all five stay hidden.
     */
    LinearLayout ll_withoutWasher, ll_withWasher, ll_selfTapping, ll_nut, ll_washer;

    /**
     * major_type is shared by all five sections and is set in every branch of onCreate.
     * serviceRequestForDownload later reads its text to decide which head-type tag to send.
     */
    TextView major_type, head_type, nominal_size, pitch, length, grade, surface_finish, end_type, plant_code, part_number, description, alternate_part_no;
    /**
     * Views for the "with washer" section. ww_object_id and ww_object_name show the values that
     * createPdf labels Part Number and Description.
     */
    TextView ww_head_type, ww_nominal_size, ww_pitch, ww_length, ww_mech_property_class, ww_end_type, ww_surface_finish, ww_combination_type, ww_washer_dia, ww_plant_code, ww_object_id, ww_object_name, ww_alternate_part_no;
    /**
     * Views for the self-tapping screw section. st_objectid supplies both the PDF file name and
     * its Part Number row.
     */
    TextView st_head_type, st_nominal_size, st_pitch, st_length, st_headorflange, st_end_type, st_surface_finish, st_plant_code, st_objectid, st_object_name, st_alternate_part_no;


    /**
     * Views for the nut section. nut_part is the part number that names the PDF.
     */
    TextView nut_head_type, nut_nominal_size, nut_pitch, nut_thickness, nut_grade, nut_surface_finish, nut_plant_code, nut_part, nut_description, nut_alternate_part_no;

    /**
     * Views for the washer section. w_sf_partnum names the PDF, and w_plant_description fills its
     * Description row.
     */
    TextView w_head_type, w_nominal_size, w_inner_diameter, w_outer_diameter, w_thickness, w_washer_hardness, w_material, w_surface_finish, w_plant_code, w_sf_partnum, w_plant_description, w_alternate_part_no;

    /**
     * Read from the Intent extra "MYCLASS". Every later method branches on its getMajorType, so it
     * must be non-null before initialiseFileds returns.
     */
    LibrarySearchModel librarySearchModel;
    /**
     * Maps each image name from the server to its Base64 data. A LinkedHashMap keeps the order of
     * the reply, so fileDownload walks the entries in that same order.
     */
    Map<String, String> fileMap;
    Button download_btn;
    /**
     * Holds the last file that createPdf opened. createPdf deletes it on failure, and previewPdf
     * builds its content URI from it.
     */
    private File pdfFile;
    /**
     * Set on the io thread inside templateDownload's callable, just before
     * serviceRequestForDownload reads them on the same thread.
     */
    String username, password;
    /**
     * A field rather than a local so that fileDownload and createPdf can both dismiss the same
     * dialog.
     */
    ProgressDialog progressDialog;
    /** The template request in flight; a reply that comes after onDestroy is dropped. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The order of steps matters: setContentView must run before any findViewById call, and
     * initialiseFileds before the branch writes to the views. templateDownload comes last because
     * it reads the major_type text and the head-type tag that the branch has just set.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detailed_view);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.search_detail_title);

        // Created here so that decodeResult always has a map to fill, even when the reply arrives
        // quickly.
        fileMap = new LinkedHashMap<>();
        ll_withoutWasher = findViewById(R.id.without_washer_view);
        ll_withWasher = findViewById(R.id.with_washer_view);
        ll_selfTapping = findViewById(R.id.self_tapping_view);
        ll_nut = findViewById(R.id.nut_view);
        ll_washer = findViewById(R.id.washer_view);
        download_btn = findViewById(R.id.download_btn);
        // Stays hidden until decodeResult gets a success status, so a download cannot start before
        // fileMap has been filled.
        download_btn.setVisibility(View.GONE);
        download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click first checks the storage permission; fileDownload runs either at once
                // or after the user grants the permission.
                requestWritePermission();
            }
        });

        // All sections start hidden; the branch below reveals the one that matches the major type.
        ll_withoutWasher.setVisibility(View.GONE);
        ll_withWasher.setVisibility(View.GONE);
        ll_selfTapping.setVisibility(View.GONE);
        ll_nut.setVisibility(View.GONE);
        ll_washer.setVisibility(View.GONE);

        // The key "MYCLASS" must match the one the launching screen used. A missing extra gives
        // null here, and getMajorType below then throws.
        librarySearchModel = (LibrarySearchModel) getIntent().getSerializableExtra("MYCLASS");

        System.out.println(" OBJECT THROUGH INTENT " + librarySearchModel);
        // Must come before the branch below, which writes to the views this call looks up.
        initialiseFileds();

        // equalsIgnoreCase lets "NUT" or "nut" match the Nut branch. Any major type outside the
        // five strings leaves every section hidden and every head-type tag unset.
        if (librarySearchModel.getMajorType().equalsIgnoreCase("Bolt and Screw Without Washer")) {
            ll_withoutWasher.setVisibility(View.VISIBLE);
            major_type.setText(librarySearchModel.getMajorType());
            head_type.setText(librarySearchModel.getHead_type_name());
            // The text shows the head-type name, but the tag keeps its code.
            // serviceRequestForDownload sends this code as Image_Name, and fileDownload compares
            // the same code with the keys of fileMap.
            head_type.setTag(librarySearchModel.getHead_type());
            nominal_size.setText(librarySearchModel.getNominal_size());
            pitch.setText(librarySearchModel.getPitch());
            length.setText(librarySearchModel.getLength());
            grade.setText(librarySearchModel.getGrade());
            surface_finish.setText(librarySearchModel.getSurface_finish());
            end_type.setText(librarySearchModel.getEnd_type());
            plant_code.setText(librarySearchModel.getPlant_code());
            part_number.setText(librarySearchModel.getPart_number());
            description.setText(librarySearchModel.getDescription());
            alternate_part_no.setText(librarySearchModel.getAlternate_partno());
        } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Bolt and Screw With Washer")) {
            ll_withWasher.setVisibility(View.VISIBLE);
            major_type.setText(librarySearchModel.getMajorType());
            ww_head_type.setText(librarySearchModel.getWw_head_type_name());
            ww_head_type.setTag(librarySearchModel.getWw_head_type());
            ww_nominal_size.setText(librarySearchModel.getWw_nominal_size());
            ww_pitch.setText(librarySearchModel.getWw_pitch());
            ww_length.setText(librarySearchModel.getWw_length());
            ww_mech_property_class.setText(librarySearchModel.getWw_mech_property_class());
            ww_end_type.setText(librarySearchModel.getWw_end_type());
            ww_surface_finish.setText(librarySearchModel.getWw_surface_finish());
            ww_combination_type.setText(librarySearchModel.getWw_combination_type());
            ww_washer_dia.setText(librarySearchModel.getWw_washer_dia());
            ww_plant_code.setText(librarySearchModel.getWw_plant_code());
            ww_object_id.setText(librarySearchModel.getWw_object_id());
            ww_object_name.setText(librarySearchModel.getWw_object_name());
            ww_alternate_part_no.setText(librarySearchModel.getWw_alternate_partno());
        } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Self Tapping Screw")) {
            ll_selfTapping.setVisibility(View.VISIBLE);
            major_type.setText(librarySearchModel.getMajorType());
            st_head_type.setText(librarySearchModel.getSt_head_type_name());
            st_head_type.setTag(librarySearchModel.getSt_head_type());
            st_nominal_size.setText(librarySearchModel.getSt_nominal_size());
            st_pitch.setText(librarySearchModel.getSt_pitch());
            st_length.setText(librarySearchModel.getSt_length());
            st_headorflange.setText(librarySearchModel.getSt_headorflange());
            st_end_type.setText(librarySearchModel.getSt_end_type());
            st_surface_finish.setText(librarySearchModel.getSt_surface_finish());
            st_plant_code.setText(librarySearchModel.getSt_plant_code());
            st_objectid.setText(librarySearchModel.getSt_objectid());
            st_object_name.setText(librarySearchModel.getSt_object_name());
            st_alternate_part_no.setText(librarySearchModel.getSt_alternate_partno());
        } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Nut")) {
            ll_nut.setVisibility(View.VISIBLE);
            major_type.setText(librarySearchModel.getMajorType());
            nut_head_type.setText(librarySearchModel.getNut_head_type_name());
            nut_head_type.setTag(librarySearchModel.getNut_head_type());
            nut_nominal_size.setText(librarySearchModel.getNut_nominal_size());
            nut_pitch.setText(librarySearchModel.getNut_pitch());
            nut_thickness.setText(librarySearchModel.getNut_thickness());
            nut_grade.setText(librarySearchModel.getNut_grade());
            nut_surface_finish.setText(librarySearchModel.getNut_surface_finish());
            nut_plant_code.setText(librarySearchModel.getNut_plant_code());
            nut_part.setText(librarySearchModel.getNut_part());
            nut_description.setText(librarySearchModel.getNut_description());
            nut_alternate_part_no.setText(librarySearchModel.getNut_alternate_partno());
        } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Washer")) {
            ll_washer.setVisibility(View.VISIBLE);
            major_type.setText(librarySearchModel.getMajorType());
            w_head_type.setText(librarySearchModel.getW_head_type_name());
            w_head_type.setTag(librarySearchModel.getW_head_type());
            w_nominal_size.setText(librarySearchModel.getW_nominal_size());
            w_inner_diameter.setText(librarySearchModel.getW_inner_diameter());
            w_outer_diameter.setText(librarySearchModel.getW_outer_diameter());
            w_thickness.setText(librarySearchModel.getW_thickness());
            w_washer_hardness.setText(librarySearchModel.getW_washer_hardness());
            w_material.setText(librarySearchModel.getW_material());
            w_surface_finish.setText(librarySearchModel.getW_surface_finish());
            w_plant_code.setText(librarySearchModel.getW_plant_code());
            w_sf_partnum.setText(librarySearchModel.getW_sf_partnum());
            w_plant_description.setText(librarySearchModel.getW_plant_description());
            w_alternate_part_no.setText(librarySearchModel.getW_alternate_partno());
        }
        // Runs after the branch because serviceRequestForDownload reads the tag set above. Reading
        // it earlier would find no tag.
        templateDownload();
    }

    /**
     * When the permission is already granted, the download starts at once. Otherwise the system
     * prompt is shown, and onRequestPermissionsResult resumes with fileDownload once the user
     * grants it under PERMISSION_REQUEST_WRITE.
     */
    public void requestWritePermission() {
        int write_permission = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.out.println(" PERMISSION " + write_permission);
        if (write_permission == PackageManager.PERMISSION_GRANTED) {
            fileDownload();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(SearchDetailedViewActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(SearchDetailedViewActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_WRITE);
        } else {
            ActivityCompat.requestPermissions(SearchDetailedViewActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_WRITE);
        }
    }

    /**
     * Follows the same pattern for the read permission: when it is already granted it calls
     * fileDownload, and otherwise it prompts under PERMISSION_REQUEST_READ.
     */
    public void requestReadPermission() {
        int read_permission = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (read_permission == PackageManager.PERMISSION_GRANTED) {
            fileDownload();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(SearchDetailedViewActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(SearchDetailedViewActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_READ);
        } else {
            ActivityCompat.requestPermissions(SearchDetailedViewActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_READ);
        }
    }

    /**
     * Finds the decoded image for the current part and writes one PDF per matching entry, named
     * after the part number. Any exception from decoding or from createPdf lands in the single
     * catch at the end. That catch dismisses the dialog and shows a generic error.
     */
    public void fileDownload() {
        try {
            System.out.println(" TEST FILE ");
            // A new spinner is made on each call and kept in the field, because createPdf
            // dismisses the same dialog when it finishes.
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Preparing Download..");
            progressDialog.show();
            // fileMap is empty when the reply had an empty EnCoded_Array, or when no success reply
            // has arrived. In that case no PDF is attempted and "No Image Found" is shown.
            if (fileMap != null && !fileMap.isEmpty()) {
                for (Map.Entry<String, String> imageData : fileMap.entrySet()) {
                    String fileName = "";
                    String headtype = "";
                    // For each major type, the part-number field names the file and the head-type
                    // code selects the image. For example, for a Nut the file is "<nut part>.pdf"
                    // and the code is getNut_head_type().
                    if (librarySearchModel.getMajorType().equalsIgnoreCase("Bolt and Screw Without Washer")) {
                        fileName = librarySearchModel.getPart_number();
                        headtype = librarySearchModel.getHead_type();
                    } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Bolt and Screw With Washer")) {
                        fileName = librarySearchModel.getWw_object_id();
                        headtype = librarySearchModel.getWw_head_type();
                    } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Self Tapping Screw")) {
                        fileName = librarySearchModel.getSt_objectid();
                        headtype = librarySearchModel.getSt_head_type();
                    } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Nut")) {
                        fileName = librarySearchModel.getNut_part();
                        headtype = librarySearchModel.getNut_head_type();
                    } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Washer")) {
                        fileName = librarySearchModel.getW_sf_partnum();
                        headtype = librarySearchModel.getW_head_type();
                    }
                    // Only an entry whose key equals the head-type code, ignoring case, is decoded
                    // and written. For example, with fileMap {"HX": data} and a head type of "hx",
                    // the entry matches and the PDF is written. When no major type matched,
                    // headtype stays "" and matches only an empty key.
                    if (headtype.equalsIgnoreCase(imageData.getKey())) {
                        // NO_WRAP matches data sent as one unbroken Base64 line. Malformed input
                        // makes decode throw, and the outer catch reports it.
                        byte[] imageBytes = Base64.decode(imageData.getValue(), Base64.NO_WRAP);
                        createPdf(imageBytes, fileName);
                    }
                    System.out.println(" TEST FILE end --------------------------------");
                    progressDialog.dismiss();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Alert.newInstance("File has been downloaded in 'Download/Contoso_Standard_Parts_Library' folder", true).show(ft, "Alert");

                }
            } else {
                progressDialog.dismiss();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Alert.newInstance("No Image Found").show(ft, "Alert");
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            Alert.newInstance(R.string.err_unknown).show(getSupportFragmentManager(), "alert");
        }
    }

    /**
     * This writes one PDF: a centred title, the part image, and a two-column table of the fields
     * for the current major type. A failure closes and removes the half-written file and is passed
     * on to fileDownload.
     */
    private void createPdf(byte[] imageBytes, String fileName) throws IOException, DocumentException {
        // Stays null until the FileOutputStream opens. The catch uses that to tell whether there
        // is a file to close and delete.
        OutputStream output = null;
        try {
            System.out.println(" STARTED PDF ");
            // The folder sits one level under the public Downloads directory. mkdir creates only
            // that last level, so Downloads itself must already exist.
            File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Contoso_Standard_Parts_Library");
            if (!myDir.exists()) {
                myDir.mkdir();
                Log.i("LOG:", "Created a new directory for PDF");
            }
            // The name comes from the part number, so a second export of the same part replaces
            // the earlier file, because FileOutputStream truncates an existing file.
            pdfFile = new File(myDir.getAbsolutePath(), fileName + ".pdf");
            output = new FileOutputStream(pdfFile);
            Document document = new Document();
            // Binds the document to the stream. It must come before document.open, or the opened
            // document would have no writer to send its pages to.
            PdfWriter writer = PdfWriter.getInstance(document, output);
            // Registered before open so that the page event also fires for the first page.
            PdfPageEvent event = new WatermarkPageEvent(this);
            writer.setPageEvent(event);
            document.open();

            // In iText a page size set after open applies from the next page onward. The
            // no-argument Document already starts with A4.
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            String name = "";
            // Cells fill a two-column table row by row, so each label and value pair becomes one
            // row. Every branch below adds an even number of cells; an odd count would leave a
            // last row that iText does not draw.
            PdfPTable table = new PdfPTable(2);
            // Each branch writes its own set of rows: 11 for a bolt without washer, 13 with
            // washer, 11 for a self-tapping screw, 10 for a nut and 12 for a washer.
            if (librarySearchModel.getMajorType().equalsIgnoreCase("Bolt and Screw Without Washer")) {
                table.addCell(new PdfPCell(new Phrase("Fastener Type")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getHead_type_name())));

                table.addCell(new PdfPCell(new Phrase("Nominal Size")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getNominal_size())));

                table.addCell(new PdfPCell(new Phrase("Pitch")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getPitch())));

                table.addCell(new PdfPCell(new Phrase("Length")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getLength())));

                table.addCell(new PdfPCell(new Phrase("Property Class")));
                // The "Property Class" label is shown with the value of getGrade.
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getGrade())));

                table.addCell(new PdfPCell(new Phrase("Surface Finish")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSurface_finish())));

                table.addCell(new PdfPCell(new Phrase("End Type")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getEnd_type())));

                table.addCell(new PdfPCell(new Phrase("Plant")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getPlant_code())));

                table.addCell(new PdfPCell(new Phrase("Part Number")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getPart_number())));

                table.addCell(new PdfPCell(new Phrase("Description")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getDescription())));

                table.addCell(new PdfPCell(new Phrase("Alternate Part Number")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getAlternate_partno())));

                // The title joins the head-type name and the part number, for example "Hex Bolt -
                // 12345". A null in either throws here and goes to the catch, which deletes the
                // file.
                name = librarySearchModel.getHead_type_name().toString() + " - " + librarySearchModel.getPart_number().toString();
            } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Bolt and Screw With Washer")) {
                table.addCell(new PdfPCell(new Phrase("Fastener Type")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_head_type_name())));

                table.addCell(new PdfPCell(new Phrase("Nominal Size")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_nominal_size())));

                table.addCell(new PdfPCell(new Phrase("Pitch")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_pitch())));

                table.addCell(new PdfPCell(new Phrase("Length")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_length())));

                table.addCell(new PdfPCell(new Phrase("Property Class")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_mech_property_class())));

                table.addCell(new PdfPCell(new Phrase("End Type")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_end_type())));

                table.addCell(new PdfPCell(new Phrase("Surface Finish")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_surface_finish())));

                table.addCell(new PdfPCell(new Phrase("Combination Type")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_combination_type())));

                table.addCell(new PdfPCell(new Phrase("Washer Diameter")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_washer_dia())));

                table.addCell(new PdfPCell(new Phrase("Plant Code")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_plant_code())));

                table.addCell(new PdfPCell(new Phrase("Part Number")));
                // Part Number and Description come from the object id and object name. This is the
                // same id that fileDownload uses as the file name.
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_object_id())));

                table.addCell(new PdfPCell(new Phrase("Description")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_object_name())));

                table.addCell(new PdfPCell(new Phrase("Alternate Part Number")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getWw_alternate_partno())));

                name = librarySearchModel.getWw_head_type_name().toString() + " - " + librarySearchModel.getWw_object_id().toString();

            } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Self Tapping Screw")) {
                table.addCell(new PdfPCell(new Phrase("Fastener Type")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSt_head_type_name())));

                table.addCell(new PdfPCell(new Phrase("Nominal Size")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSt_nominal_size())));

                table.addCell(new PdfPCell(new Phrase("Pitch")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSt_pitch())));

                table.addCell(new PdfPCell(new Phrase("Length")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSt_length())));

                table.addCell(new PdfPCell(new Phrase("Head Dia or Flange Dia")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSt_headorflange())));

                table.addCell(new PdfPCell(new Phrase("End Type")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSt_end_type())));

                table.addCell(new PdfPCell(new Phrase("Surface Finish")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSt_surface_finish())));

                table.addCell(new PdfPCell(new Phrase("Plant Code")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSt_plant_code())));

                table.addCell(new PdfPCell(new Phrase("Part Number")));
                // The object id is also the file name that fileDownload chose for this major type.
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSt_objectid())));

                table.addCell(new PdfPCell(new Phrase("Description")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSt_object_name())));

                table.addCell(new PdfPCell(new Phrase("Alternate Part Number")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getSt_alternate_partno())));

                name = librarySearchModel.getSt_head_type_name().toString() + " - " + librarySearchModel.getSt_objectid().toString();

            } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Nut")) {
                table.addCell(new PdfPCell(new Phrase("Fastener Type")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getNut_head_type_name())));

                table.addCell(new PdfPCell(new Phrase("Nominal Size")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getNut_nominal_size())));

                table.addCell(new PdfPCell(new Phrase("Pitch")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getNut_pitch())));

                table.addCell(new PdfPCell(new Phrase("Thickness")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getNut_thickness())));

                table.addCell(new PdfPCell(new Phrase("Property Class")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getNut_grade())));

                table.addCell(new PdfPCell(new Phrase("Surface Finish")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getNut_surface_finish())));

                table.addCell(new PdfPCell(new Phrase("Plant Code")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getNut_plant_code())));

                table.addCell(new PdfPCell(new Phrase("Part Number")));
                // getNut_part is also the value fileDownload uses to name this PDF.
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getNut_part())));

                table.addCell(new PdfPCell(new Phrase("Description")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getNut_description())));

                table.addCell(new PdfPCell(new Phrase("Alternate Part Number")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getNut_alternate_partno())));

                name = librarySearchModel.getNut_head_type_name().toString() + " - " + librarySearchModel.getNut_part().toString();
            } else if (librarySearchModel.getMajorType().equalsIgnoreCase("Washer")) {
                table.addCell(new PdfPCell(new Phrase("Fastener Type")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_head_type_name())));

                table.addCell(new PdfPCell(new Phrase("Nominal Size")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_nominal_size())));

                table.addCell(new PdfPCell(new Phrase("Inner Diameter")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_inner_diameter())));

                table.addCell(new PdfPCell(new Phrase("Outer Diameter")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_outer_diameter())));

                table.addCell(new PdfPCell(new Phrase("Thickness")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_thickness())));

                table.addCell(new PdfPCell(new Phrase("Hardness")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_washer_hardness())));

                table.addCell(new PdfPCell(new Phrase("Material")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_material())));

                table.addCell(new PdfPCell(new Phrase("Surface Finish")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_surface_finish())));

                table.addCell(new PdfPCell(new Phrase("Plant Code")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_plant_code())));

                table.addCell(new PdfPCell(new Phrase("Part Number")));
                // getW_sf_partnum names the file, and it also appears here as the part number.
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_sf_partnum())));

                table.addCell(new PdfPCell(new Phrase("Description")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_plant_description())));

                table.addCell(new PdfPCell(new Phrase("Alternate Part Number")));
                table.addCell(new PdfPCell(new Phrase(librarySearchModel.getW_alternate_partno())));

                // Follows the same "head type name - part number" title pattern as the other
                // branches.
                name = librarySearchModel.getW_head_type_name().toString() + " - " + librarySearchModel.getW_sf_partnum().toString();
            }

            // Times Roman at 25 points in black, used only for the title line.
            Font font = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.NORMAL, BaseColor.BLACK);

            Chunk c = new Chunk(name, font);
            Paragraph p = new Paragraph(c);
            p.setAlignment(Element.ALIGN_CENTER);
            // Content is added in page order: the centred title, an empty paragraph as a spacer,
            // the image table, and then the data table.
            document.add(p);
            document.add(new Paragraph(""));
            // Placing the image in a one-column table makes iText scale it to the cell width
            // instead of drawing it at its native size.
            PdfPTable table1 = new PdfPTable(1);

            // Image.getInstance detects the image format from the decoded bytes. Bytes it cannot
            // read throw, and the catch below closes the stream instead of document.close().
            Image img = Image.getInstance(imageBytes);
            table1.addCell(img);

            document.add(table1);
            document.add(table);
            // Closing the document also flushes and closes the stream that PdfWriter holds, so the
            // success path does not close output by hand.
            document.close();
            // The dialog is also dismissed by fileDownload, so it is dismissed twice on success.
            progressDialog.dismiss();
            System.out.println(" END OF PDF ");
        } catch (Exception ex) {
            ex.printStackTrace();
            if (output != null) {
                output.close();
                pdfFile.delete();
            }
            throw ex;
        }
    }

    // Method for viewing downloaded PDF
    private void previewPdf() {
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        // With MATCH_DEFAULT_ONLY this lists only apps that can open an implicit ACTION_VIEW for
        // PDFs. An empty list leads to a toast instead of a failed startActivity.
        List list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            Intent object = new Intent();
            object.setAction(Intent.ACTION_VIEW);

            // The authority string must match the FileProvider declared for this app, and pdfFile
            // must lie in a path that provider shares, or getUriForFile throws.
            Uri uri1 = FileProvider.getUriForFile(this, "taldato.mahindra.com.fastenerlibrary.fileprovider", pdfFile);
            object.setDataAndType(uri1, "application/pdf");
            // NO_HISTORY keeps the viewer off the back stack once the user leaves it. The read
            // grant added next lets the viewer open the content URI.
            object.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            object.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(object);
        } else {
            Toast.makeText(this, "Download a PDF Viewer to see the generated PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the views of all five sections, whichever one will be shown, so that any branch in
     * onCreate can write to its views. It must run after setContentView.
     */
    public void initialiseFileds() {
        major_type = findViewById(R.id.major_type);
        head_type = findViewById(R.id.head_type);
        nominal_size = findViewById(R.id.nominal_size);
        pitch = findViewById(R.id.pitch);
        length = findViewById(R.id.length);
        grade = findViewById(R.id.grade);
        surface_finish = findViewById(R.id.surface_finish);
        end_type = findViewById(R.id.end_type);
        plant_code = findViewById(R.id.plant_code);
        part_number = findViewById(R.id.part_number);
        description = findViewById(R.id.description);
        alternate_part_no = findViewById(R.id.alternate_part_no);

        ww_head_type = findViewById(R.id.ww_head_type);
        ww_nominal_size = findViewById(R.id.ww_nominal_size);
        ww_pitch = findViewById(R.id.ww_pitch);
        ww_length = findViewById(R.id.ww_length);
        ww_mech_property_class = findViewById(R.id.ww_mech_property_class);
        ww_end_type = findViewById(R.id.ww_end_type);
        ww_surface_finish = findViewById(R.id.ww_surface_finish);
        ww_combination_type = findViewById(R.id.ww_combination_type);
        ww_washer_dia = findViewById(R.id.ww_washer_dia);
        ww_plant_code = findViewById(R.id.ww_plant_code);
        ww_object_id = findViewById(R.id.ww_object_id);
        ww_object_name = findViewById(R.id.ww_object_name);
        ww_alternate_part_no = findViewById(R.id.ww_alternate_part_no);

        st_head_type = findViewById(R.id.st_head_type);
        st_nominal_size = findViewById(R.id.st_nominal_size);
        st_pitch = findViewById(R.id.st_pitch);
        st_length = findViewById(R.id.st_length);
        st_headorflange = findViewById(R.id.st_headorflange);
        st_end_type = findViewById(R.id.st_end_type);
        st_surface_finish = findViewById(R.id.st_surface_finish);
        st_plant_code = findViewById(R.id.st_plant_code);
        st_objectid = findViewById(R.id.st_objectid);
        st_object_name = findViewById(R.id.st_object_name);
        st_alternate_part_no = findViewById(R.id.st_alternate_part_no);

        nut_head_type = findViewById(R.id.nut_head_type);
        nut_nominal_size = findViewById(R.id.nut_nominal_size);
        nut_pitch = findViewById(R.id.nut_pitch);
        nut_thickness = findViewById(R.id.nut_thickness);
        nut_grade = findViewById(R.id.nut_grade);
        nut_surface_finish = findViewById(R.id.nut_surface_finish);
        nut_plant_code = findViewById(R.id.nut_plant_code);
        nut_part = findViewById(R.id.nut_part);
        nut_description = findViewById(R.id.nut_description);
        nut_alternate_part_no = findViewById(R.id.nut_alternate_part_no);

        w_head_type = findViewById(R.id.w_head_type);
        w_nominal_size = findViewById(R.id.w_nominal_size);
        w_inner_diameter = findViewById(R.id.w_inner_diameter);
        w_outer_diameter = findViewById(R.id.w_outer_diameter);
        w_thickness = findViewById(R.id.w_thickness);
        w_washer_hardness = findViewById(R.id.w_washer_hardness);
        w_material = findViewById(R.id.w_material);
        w_surface_finish = findViewById(R.id.w_surface_finish);
        w_plant_code = findViewById(R.id.w_plant_code);
        w_sf_partnum = findViewById(R.id.w_sf_partnum);
        w_plant_description = findViewById(R.id.w_plant_description);
        w_alternate_part_no = findViewById(R.id.w_alternate_part_no);
    }

    /**
     * mpDialog is local and is handed to decodeResult, so each request dismisses its own dialog
     * rather than the field used by fileDownload.
     */
    public void templateDownload() {
        ProgressDialog mpDialog;
        mpDialog = new ProgressDialog(this);
        mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be cancelled, so the screen stays blocked until decodeResult or the
        // error handler below dismisses it.
        mpDialog.setCancelable(false);
        mpDialog.setMessage("Loading..");
        mpDialog.show();

        // The callable runs on an io thread because of subscribeOn, and its result is delivered on
        // the main thread so that decodeResult can update views. The subscription is added to
        // disposables, which onDestroy clears.
        disposables.add(Observable.fromCallable(() -> {
            // Session data is read on the io thread. The credentials are stored in fields just
            // before serviceRequestForDownload reads them in the same call.
            UserSessionManager userSessionManager = new UserSessionManager(SearchDetailedViewActivity.this);
            UserModel model = userSessionManager.getUserDetails();
            username = model.getUserToken();
            password = model.getPassword();
            // RxJava 2 does not allow null items. A null return from the SOAP call therefore
            // reaches the error handler below as a NullPointerException instead of reaching
            // decodeResult.
            return serviceRequestForDownload();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> decodeResult(result, mpDialog), error -> {
                    // No usable reply, such as one without a record.
                    error.printStackTrace();
                    mpDialog.dismiss();
                    Alert.newInstance(R.string.err_unknown).show(getSupportFragmentManager(), "alert");
                }));
    }

    /**
     * Builds {"JSONObj":{"JArray1":[{"Image_Name":code}]}}, where code is the head-type tag set in
     * onCreate. It sends this as the string parameter Ref_No in an NTLM SOAP call and returns the
     * raw reply string.
     */
    public String serviceRequestForDownload() {
        JSONArray jsonListArray = new JSONArray();
        JSONObject refNumberObj = new JSONObject();
        try {
            String head_type_val = "";
            // The branch is chosen by the text shown in major_type. If no branch matches,
            // Image_Name is sent as "". A missing tag makes getTag().toString() throw; the catch
            // below then leaves refNumberObj as {}, and that empty object is still sent.
            if(major_type.getText().toString().equalsIgnoreCase("Bolt and Screw Without Washer")) {
                head_type_val = head_type.getTag().toString();
            } else if(major_type.getText().toString().equalsIgnoreCase("Bolt and Screw With Washer")) {
                head_type_val = ww_head_type.getTag().toString();
            } else if(major_type.getText().toString().equalsIgnoreCase("Self Tapping Screw")) {
                head_type_val = st_head_type.getTag().toString();
            } else if(major_type.getText().toString().equalsIgnoreCase("Nut")) {
                head_type_val = nut_head_type.getTag().toString();
            } else if(major_type.getText().toString().equalsIgnoreCase("Washer")) {
                head_type_val = w_head_type.getTag().toString();
            }

            // The outer wrappers are built inside out. JSONObj is added to refNumberObj last, so a
            // failure at any earlier step leaves refNumberObj empty.
            JSONObject imageNameObj = new JSONObject();
            imageNameObj.put("Image_Name", head_type_val);
            jsonListArray.put(imageNameObj);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("JArray1", jsonListArray);
            refNumberObj.put("JSONObj", jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The SOAP parameter is named Ref_No and carries the whole JSON text as one string value.
        PropertyInfo refNo = new PropertyInfo();
        refNo.setName("Ref_No");
        refNo.setValue(refNumberObj.toString());
        refNo.setType(String.class);
        // The same name is passed as both the method and the action argument. The credentials are
        // the fields that the callable set, and 60000 is passed on unchanged as the timeout
        // argument.
        return SOAPHelperTemplateDownload.callSOAP_NTLM(username, password, "GetTemplateFromServerUsingRefNo",
                refNo, 60000, "GetTemplateFromServerUsingRefNo");
    }

    /**
     * mpDialog is dismissed on each handled path below. A reply without a record never gets here:
     * it ends in templateDownload's error handler.
     */
    private void decodeResult(String response, ProgressDialog mpDialog) {
        // Becomes false when the reply equals one of the three error markers from Constants. JSON
        // parsing is then skipped, because the alert for that marker has already been shown.
        boolean res = true;
        if (response != null) {
            // A switch on a String compares with equals and throws on null, which is why this sits
            // inside the null check. The case labels must be compile-time constants.
            switch (response) {
                case Constants.RESPONSE_HTTP_UNKNOWN_HOST:
                    mpDialog.dismiss();
                    FragmentManager fm = getSupportFragmentManager();
                    Alert alert = Alert.newInstance(R.string.err_unknown_host);
                    alert.show(fm, "alert");
                    res = false;
                    break;
                case Constants.RESPONSE_INVALID_CREDENTIALS:
                    mpDialog.dismiss();
                    fm = getSupportFragmentManager();
                    alert = Alert.newInstance(R.string.err_invalid_username_password);
                    alert.show(fm, "alert");
                    res = false;
                    break;
                case Constants.RESPONSE_ACCESS_DENIED:
                    mpDialog.dismiss();
                    fm = getSupportFragmentManager();
                    alert = Alert.newInstance(R.string.err_access_denied);
                    alert.show(fm, "alert");
                    res = false;
                    break;
            }
            // Any other reply, including a normal JSON body, is treated as a candidate for
            // parsing.
            if (res)
                try {
                    System.out.println("  INSIDE SEARCH " + response);
                    if (response != null) {
                        // A reply that is not JSON throws here, and the catch shows the raw
                        // response text as the alert message.
                        JSONObject jsonObj = new JSONObject(response);
                        // getString throws if Status or Description is missing, which also leads
                        // to the catch and the raw-response alert.
                        String status = jsonObj.getString("Status");
                        String desc = jsonObj.getString("Description");
                        // On success the button is shown and each EnCoded_Array item adds one
                        // entry to fileMap. If an Image_Name appears twice, the later data
                        // replaces the earlier one but keeps its first position in the map.
                        if (status.equals(Constants.RESPONSE_SUCCESS)) {
                            mpDialog.dismiss();
                            download_btn.setVisibility(View.VISIBLE);
                            JSONArray objectAttributeArray = jsonObj.getJSONArray("EnCoded_Array");
                            for (int i = 0; i < objectAttributeArray.length(); i++) {
                                JSONObject objectAttributeObj = objectAttributeArray.getJSONObject(i);
                                fileMap.put(objectAttributeObj.getString("Image_Name"), objectAttributeObj.getString("Encoded_Data"));
                            }

                        } else {
                            // When the status is anything other than success, the server's
                            // Description text is shown to the user as the alert.
                            mpDialog.dismiss();
                            FragmentManager fm = getSupportFragmentManager();
                            Alert alert = Alert.newInstance(desc);
                            alert.show(fm, "alert");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mpDialog.dismiss();
                    FragmentManager fm = getSupportFragmentManager();
                    Alert alert = Alert.newInstance(response);
                    alert.show(fm, "alert");
                }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults can be empty when the prompt is interrupted, which is why its length is
        // checked before index 0 is read.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download the user asked for goes on once the prompt grants the permission.
        if (requestCode == PERMISSION_REQUEST_WRITE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fileDownload();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the in-flight template request before the activity is torn down, so its result
        // callback is not run afterward.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, is handled as a back press that leaves this
        // screen.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
