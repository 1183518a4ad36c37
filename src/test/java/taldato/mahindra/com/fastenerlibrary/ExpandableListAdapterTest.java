/*
 * Tests ExpandableListAdapter inside a real ExpandableListView, whose single group holds a search
 * form; the form's major-type spinner switches between field panels. Each test builds the list
 * with hosted(), picks a type and fills that panel's fields. It then searches through
 * searchToast(), which waits for the progress dialog to close before reading the latest toast.
 * Replies come from the loopback gateway of GatewayTestSupport, or from the withoutRecords server,
 * whose record has no value.
 */
package taldato.mahindra.com.fastenerlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpandableListAdapterTest extends GatewayTestSupport {

    /** Hosts the adapter in an ExpandableListView, as a caller of the adapter would, and opens its group. */
    private static ExpandableListView hosted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> headers = Collections.singletonList("Standard Parts");
        HashMap<String, List<String>> children = new HashMap<>();
        children.put("Standard Parts", Arrays.asList("Search form"));
        ExpandableListView list = new ExpandableListView(host);
        host.setContentView(list);
        list.setAdapter(new ExpandableListAdapter(host, headers, children));
        // Expanding group 0 and idling the main looper lays out both rows, so getChildAt(0) is the
        // header and getChildAt(1) is the child form.
        list.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * awaitProgress blocks until the last progress dialog is dismissed. Only then is the toast
     * read, so it belongs to this search's reply.
     */
    private static String searchToast(View form) {
        form.findViewById(R.id.search_button).performClick();
        awaitProgress();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void childFormSearchesWithItsFieldsAndToastsTheReply() {
        signedIn();
        ExpandableListView list = hosted();
        assertEquals("Standard Parts", ((TextView) list.getChildAt(0).findViewById(R.id.lblListHeader)).getText());
        View form = list.getChildAt(1);
        ((Spinner) form.findViewById(R.id.major_type)).setSelection(4);
        // Idling lets the spinner's selection listener run and swap panels. Position 4 shows the
        // nut panel and hides the without-washer panel.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.nut_view).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.without_washer_view).getVisibility());
        ((TextView) form.findViewById(R.id.nut_nominal_size)).setText("M8");
        // With only the nominal size M8 filled, the gateway's nut data yields two matches.
        assertEquals("2 record(s) found", searchToast(form));
        ((TextView) form.findViewById(R.id.nut_description)).setText("Nyloc Nut M8x1.25 Gr 8");
        // Adding the description narrows the same search to one record, so the filled fields are
        // combined in one query.
        assertEquals("1 record(s) found", searchToast(form));
    }

    @Test
    public void boltAndScrewTypesSearchWithTheirOwnPanelsFields() {
        signedIn();
        View form = hosted().getChildAt(1);
        ((Spinner) form.findViewById(R.id.major_type)).setSelection(1);
        ((TextView) form.findViewById(R.id.nominal_size)).setText("M8");
        // Positions 1, 2 and 3 each search with a field from their own panel: nominal_size,
        // ww_nominal_size and st_surface_finish here.
        assertEquals("2 record(s) found", searchToast(form));
        ((Spinner) form.findViewById(R.id.major_type)).setSelection(2);
        ((TextView) form.findViewById(R.id.ww_nominal_size)).setText("M10");
        assertEquals("1 record(s) found", searchToast(form));
        ((Spinner) form.findViewById(R.id.major_type)).setSelection(3);
        ((TextView) form.findViewById(R.id.st_surface_finish)).setText("Zinc Plated");
        assertEquals("2 record(s) found", searchToast(form));
    }

    @Test
    public void replyWithoutRecordClosesTheSpinnerAndToastsTheUnknownError() {
        View form = hosted().getChildAt(1);
        ((Spinner) form.findViewById(R.id.major_type)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        // withoutRecords points service.url at a server whose record is empty. It restores the
        // loopback gateway's url afterwards, even when the assertion fails.
        withoutRecords(() -> assertEquals(form.getContext().getString(R.string.err_unknown), searchToast(form)));
    }

    @Test
    public void errorCodeReplyToastsItsMessage() {
        ExpandableListView list = hosted();
        View form = list.getChildAt(1);
        ((Spinner) form.findViewById(R.id.major_type)).setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        // No sign-in precedes this position-5 search, and the reply's error code must surface as
        // the invalid username/password toast.
        assertEquals(list.getContext().getString(R.string.err_invalid_username_password), searchToast(form));
    }
}
