/*
 * Drives the result list, its batch PDF download and the part detail screen, starting from a real
 * nut search through MainActivity against the loopback gateway. The result rows live in the static
 * MainActivity.listDataHeader and the checked ones in the static SearchListAdapter.selectedModels,
 * so noSelectionYet empties the selection before each test. Downloads are checked by opening the
 * written files with iText. The tests that hold background calls or use the record-without-value
 * server check that late or empty replies write nothing and are reported.
 */
package taldato.mahindra.com.fastenerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The 900dp-tall screen makes the ListView lay out the rows that the tests reach by index through
 * getChildAt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class SearchActivityTest extends GatewayTestSupport {

    @Before
    public void noSelectionYet() {
        // The selection list is static, so without this reset it would carry checks over from an
        // earlier test.
        SearchListAdapter.selectedModels = new ArrayList<>();
    }

    /** Signs in, searches all nuts and opens the result list the search starts. */
    private static SearchActivity nutResults() {
        return nutResultsScreen().get();
    }

    private static ActivityController<SearchActivity> nutResultsScreen() {
        MainActivity main = signInAndOpen(MainActivity.class);
        main.major_type.setSelection(4);
        awaitProgress();
        main.searchButton.performClick();
        awaitProgress();
        Intent results = shadowOf(main).getNextStartedActivity();
        // The nut type is searched with no field filled. SearchActivity is built from the intent
        // that search started, and the final idle lets its list lay out the rows.
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, results).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    private static ListView list(SearchActivity search) {
        return search.findViewById(R.id.search_resultlist);
    }

    private static void check(SearchActivity search, int row) {
        // Toggles the row through its own checkbox, which adds or removes that row's model in
        // selectedModels.
        list(search).getChildAt(row).findViewById(R.id.scheckbox).performClick();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String pdfText(File pdf) throws Exception {
        assertTrue(pdf + " written", pdf.isFile());
        PdfReader reader = new PdfReader(pdf.getPath());
        try {
            assertTrue("template image and watermark",
                    reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size() >= 2);
            return PdfTextExtractor.getTextFromPage(reader, 1);
        } finally {
            reader.close();
        }
    }

    private static File download(String folder, String part) {
        // Files land under the public Downloads directory, in one subfolder per library folder
        // name.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                folder + "/" + part + ".pdf");
    }

    @Test
    public void rowsShowTypeHeadTypePartAndDescription() {
        SearchActivity search = nutResults();
        // With no field narrowing the search, all four nuts come back.
        assertEquals(4, list(search).getAdapter().getCount());
        View row = list(search).getChildAt(0);
        assertEquals("Nut", ((TextView) row.findViewById(R.id.smajor_type)).getText().toString());
        assertEquals("Hex Nut", ((TextView) row.findViewById(R.id.shead_type)).getText().toString());
        assertEquals("NUT-0801", ((TextView) row.findViewById(R.id.spart_number)).getText().toString());
        assertEquals("Hex Nut M8x1.25 Gr 8 Zinc Plated",
                ((TextView) row.findViewById(R.id.sdescription)).getText().toString());
    }

    @Test
    public void checkingRowsKeepsTheSelectionInStep() {
        SearchActivity search = nutResults();
        check(search, 0);
        check(search, 2);
        // Checking rows 0 and then 2 appends their models in check order.
        assertEquals(Arrays.asList(MainActivity.listDataHeader.get(0), MainActivity.listDataHeader.get(2)),
                SearchListAdapter.selectedModels);
        check(search, 0);
        // Unchecking row 0 removes only that model.
        assertEquals(Arrays.asList(MainActivity.listDataHeader.get(2)), SearchListAdapter.selectedModels);
    }

    @Test
    public void downloadWithNothingCheckedAsksForAnEntry() {
        SearchActivity search = nutResults();
        search.findViewById(R.id.all_download_btn).performClick();
        // This alert uses the tag Test rather than alert.
        assertEquals("Select Atleast one Entry to download", alertText(search, "Test"));
    }

    @Test
    public void downloadWithoutPermissionRequestsIt() {
        SearchActivity search = nutResults();
        check(search, 0);
        search.findViewById(R.id.all_download_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(search).getLastRequestedPermission();
        assertEquals(12, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Without the storage grant, the screen requests WRITE_EXTERNAL_STORAGE with request code
        // 12 and writes nothing.
        assertFalse(download("Mahindra_Standard_Parts_Library", "NUT-0801").exists());
    }

    @Test
    public void downloadWritesOnePdfPerCheckedPartAndClearsTheChecks() throws Exception {
        SearchActivity search = nutResults();
        grantStorage();
        check(search, 0);
        check(search, 2);
        search.findViewById(R.id.all_download_btn).performClick();
        // The success alert names the folder the PDFs went to.
        assertTrue(alertText(search, "Alert").contains("Mahindra_Standard_Parts_Library"));
        String first = pdfText(download("Mahindra_Standard_Parts_Library", "NUT-0801"));
        assertTrue(first, first.contains("Hex Nut - NUT-0801"));
        assertTrue(first, first.contains("6.8"));
        String second = pdfText(download("Mahindra_Standard_Parts_Library", "NUT-0803"));
        assertTrue(second, second.contains("Nylon Insert Lock Nut - NUT-0803"));
        // Only checked parts are written, so row 1's NUT-1002 gets no file.
        assertFalse(download("Mahindra_Standard_Parts_Library", "NUT-1002").exists());
        // A fully successful download empties the selection and unchecks every model.
        assertTrue(SearchListAdapter.selectedModels.isEmpty());
        for (LibrarySearchModel model : MainActivity.listDataHeader) {
            assertFalse(model.isChecked());
        }
    }

    @Test
    public void aPartWithoutTemplateIsNamedLeavesNoPdfAndKeepsTheChecks() throws Exception {
        SearchActivity search = nutResults();
        grantStorage();
        // Row 0 gets a head type code with no template. Its PDF fails and is named in the alert,
        // while row 2's PDF is still written. Unlike the all-success case, both checks remain.
        MainActivity.listDataHeader.get(0).setNut_head_type("HT-NONE");
        check(search, 0);
        check(search, 2);
        search.findViewById(R.id.all_download_btn).performClick();
        assertEquals("Could not create the PDF of NUT-0801", alertText(search, "alert"));
        assertFalse(download("Mahindra_Standard_Parts_Library", "NUT-0801").exists());
        pdfText(download("Mahindra_Standard_Parts_Library", "NUT-0803"));
        assertEquals(2, SearchListAdapter.selectedModels.size());
    }

    @Test
    public void downloadReplyWithoutRecordClosesTheSpinnerAndShowsTheUnknownError() {
        SearchActivity search = nutResults();
        grantStorage();
        check(search, 0);
        withoutRecords(() -> {
            search.findViewById(R.id.all_download_btn).performClick();
            awaitProgress();
            // The download's request reaches the record-without-value server. The spinner must
            // close and the unknown-error alert appear.
            assertEquals(search.getString(R.string.err_unknown), alertText(search, "alert"));
        });
    }

    @Test
    public void leavingDuringTheDownloadDropsItsReply() {
        ActivityController<SearchActivity> screen = nutResultsScreen();
        grantStorage();
        check(screen.get(), 0);
        // The download click and the screen's destruction both happen while background calls are
        // held. The reply that arrives afterwards must not write the PDF.
        withBackgroundCallsHeld(() -> {
            screen.get().findViewById(R.id.all_download_btn).performClick();
            screen.pause().stop().destroy();
        });
        assertFalse(download("Mahindra_Standard_Parts_Library", "NUT-0801").exists());
    }

    /** A nut with only its head type code and part number set. */
    private static LibrarySearchModel nut(String headType, String part) {
        LibrarySearchModel model = new LibrarySearchModel();
        model.setMajorType("Nut");
        model.setNut_head_type(headType);
        model.setNut_part(part);
        return model;
    }

    /** The intent a tap on the model's result row starts. */
    private static Intent detailOf(LibrarySearchModel model) {
        // putExtra with a model requires LibrarySearchModel to be storable in an Intent; the
        // detail screen reads it back under MYCLASS.
        return new Intent(RuntimeEnvironment.getApplication(), SearchDetailedViewActivity.class)
                .putExtra("MYCLASS", model);
    }

    /** Opens the part detail screen for the model, as a tap on its result row does. */
    private static SearchDetailedViewActivity detail(LibrarySearchModel model) {
        signedIn();
        return detail(detailOf(model));
    }

    private static SearchDetailedViewActivity detail(Intent intent) {
        SearchDetailedViewActivity detail = Robolectric.buildActivity(SearchDetailedViewActivity.class, intent)
                .setup().get();
        // The detail screen requests the part's template when it opens; awaitProgress waits for
        // that request to finish.
        awaitProgress();
        return detail;
    }

    @Test
    public void tappingARowOpensItsDetailWhoseDownloadWritesItsPdf() throws Exception {
        SearchActivity search = nutResults();
        // Row 1 is NUT-1002. The detail screen is built from the exact intent that this tap
        // started.
        shadowOf(list(search)).performItemClick(1);
        SearchDetailedViewActivity detail = detail(shadowOf(search).getNextStartedActivity());
        assertEquals(View.VISIBLE, detail.ll_nut.getVisibility());
        assertEquals(View.GONE, detail.ll_withoutWasher.getVisibility());
        assertEquals(View.GONE, detail.ll_washer.getVisibility());
        assertEquals("NUT-1002", detail.nut_part.getText().toString());
        assertEquals("8.4", detail.nut_thickness.getText().toString());
        // The download button shows after a successful template reply; in the non-zero status case
        // below it stays hidden.
        assertEquals(View.VISIBLE, detail.download_btn.getVisibility());
        grantStorage();
        detail.download_btn.performClick();
        // The detail download saves under a different library folder from the batch download.
        assertTrue(alertText(detail, "Alert").contains("Contoso_Standard_Parts_Library"));
        String text = pdfText(download("Contoso_Standard_Parts_Library", "NUT-1002"));
        assertTrue(text, text.contains("Hex Nut - NUT-1002"));
        assertTrue(text, text.contains("Zinc Flake"));
    }

    @Test
    public void detailShowsTheDescriptionOfANonZeroStatus() {
        // An empty head type with part NUT-0000 draws a reply with a non-zero status. Its
        // description is shown, and the download button stays hidden.
        SearchDetailedViewActivity detail = detail(nut("", "NUT-0000"));
        assertEquals("No Record Found", alertText(detail, "alert"));
        assertEquals(View.GONE, detail.download_btn.getVisibility());
    }

    @Test
    public void detailTemplateReplyWithoutRecordClosesTheSpinnerAndShowsTheUnknownError() {
        signedIn();
        withoutRecords(() -> {
            SearchDetailedViewActivity detail = detail(detailOf(nut("HT-HXN", "NUT-0000")));
            assertEquals(detail.getString(R.string.err_unknown), alertText(detail, "alert"));
        });
    }

    @Test
    public void leavingTheDetailBeforeItsTemplateArrivesDropsTheReply() {
        signedIn();
        ActivityController<SearchDetailedViewActivity> screen =
                Robolectric.buildActivity(SearchDetailedViewActivity.class, detailOf(nut("HT-HXN", "NUT-0000")));
        withBackgroundCallsHeld(() -> screen.setup().pause().stop().destroy());
        // The template call is held until the screen is destroyed, so the late reply must leave
        // fileMap empty.
        assertTrue(screen.get().fileMap.isEmpty());
    }

    @Test
    public void detailDownloadThatFailsShowsAnErrorAndLeavesNoPdf() {
        SearchDetailedViewActivity detail = detail(nut("HT-HXN", "NUT-0000"));
        grantStorage();
        // HT-HXN with NUT-0000 gets its template, but the download itself fails: the unknown-error
        // alert shows and no file is left.
        detail.download_btn.performClick();
        assertEquals(detail.getString(R.string.err_unknown), alertText(detail, "alert"));
        assertFalse(download("Contoso_Standard_Parts_Library", "NUT-0000").exists());
    }

    @Test
    public void detailDownloadWithoutImageSaysNoImageFound() {
        LibrarySearchModel model = new LibrarySearchModel();
        model.setMajorType("Washer");
        model.setW_head_type("HT-NONE");
        model.setW_sf_partnum("WAS-0000");
        SearchDetailedViewActivity detail = detail(model);
        assertEquals(View.VISIBLE, detail.download_btn.getVisibility());
        grantStorage();
        // A washer whose head type has no image still shows the button, but its download only
        // reports No Image Found and writes nothing.
        detail.download_btn.performClick();
        assertEquals("No Image Found", alertText(detail, "Alert"));
        assertFalse(download("Contoso_Standard_Parts_Library", "WAS-0000").exists());
    }
}
