/*
 * Drives MainActivity against the loopback gateway: loading plant codes on open, switching field
 * panels by major type, the list dialogs that fill fields, and the search that starts
 * SearchActivity. The helpers cover the asynchronous steps. openSearchScreen waits for the plant
 * codes, chooseType and search wait for the progress dialog, and dialogView idles the looper
 * before looking up the SearchDialog fragment. Later tests reach the error replies by replacing
 * the stored session or service.url. One test holds background calls until the screen is
 * destroyed.
 */
package taldato.mahindra.com.fastenerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import taldato.mahindra.com.fastenerlibrary.utils.SearchDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends GatewayTestSupport {

    private static MainActivity openSearchScreen() {
        MainActivity main = signInAndOpen(MainActivity.class);
        // The plant-code list fills only after the gateway reply is handled on the main looper, so
        // a non-empty list marks the screen as loaded.
        waitUntil(() -> !main.generalPlantList.isEmpty());
        return main;
    }

    private static void chooseType(MainActivity main, int position) {
        main.major_type.setSelection(position);
        // A type change sends a request for that type's suggestion values; awaitProgress waits
        // until its spinner closes.
        awaitProgress();
    }

    private static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    private static View dialogView(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        SearchDialog dialog = (SearchDialog) main.getSupportFragmentManager().findFragmentByTag("searchdialog");
        // Returns null when no fragment is tagged searchdialog, and also when the fragment remains
        // but its dialog is no longer showing. Tests can therefore assert that a dialog closed.
        return dialog == null || !dialog.getDialog().isShowing() ? null : dialog.getView();
    }

    /** Opens the list dialog of a field and taps the row that shows the value. */
    private static void pick(MainActivity main, View field, String value) {
        field.performClick();
        ListView list = dialogView(main).findViewById(R.id.list);
        // Idling lays out the ListView's rows, which getChildAt needs in order to return them.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(value)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Only rows laid out on screen are searched, so a value scrolled out of view is also
        // reported as not listed.
        throw new AssertionError(value + " not listed");
    }

    private static List<LibrarySearchModel> search(MainActivity main) {
        main.searchButton.performClick();
        awaitProgress();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // This is the static list where the search leaves its result rows, read after checking
        // that SearchActivity was started.
        return MainActivity.listDataHeader;
    }

    @Test
    public void openingLoadsPlantCodesIntoEveryPlantCodeDialog() {
        MainActivity main = openSearchScreen();
        // The four codes arrive in the gateway's order. The plant-code field of each of the five
        // panels opens a dialog that lists exactly these codes.
        assertEquals(Arrays.asList("PLT-100", "PLT-200", "PLT-300", "PLT-400"), main.generalPlantList);
        for (TextView field : new TextView[]{main.plant_code_dialog, main.ww_plant_code_dialog,
                main.st_plant_code_dialog, main.nut_plant_code_dialog, main.w_plant_code_dialog}) {
            field.performClick();
            ListView list = dialogView(main).findViewById(R.id.list);
            assertEquals(main.generalPlantList, items(list.getAdapter()));
            dialogView(main).findViewById(R.id.cancelButton).performClick();
            // Cancel dismisses the dialog. Idling 200 ms lets the dismissal finish before the next
            // field opens its own dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void choosingATypeShowsItsPanelAndFillsDeDuplicatedSuggestions() {
        MainActivity main = openSearchScreen();
        // The panel order matches spinner positions 1 to 5, so position type shows panels[type -
        // 1] and hides the rest.
        View[] panels = {main.ll_withoutWasher, main.ll_withWasher, main.ll_selfTapping, main.ll_nut, main.ll_washer};
        for (int type = 1; type <= 5; type++) {
            chooseType(main, type);
            for (int panel = 0; panel < panels.length; panel++) {
                assertEquals(panel == type - 1 ? View.VISIBLE : View.GONE, panels[panel].getVisibility());
            }
        }
        // After the washer type (position 5) loads, each suggestion list holds every value once,
        // e.g. Plain Washer and Spring Washer.
        assertEquals(Arrays.asList("Plain Washer", "Spring Washer"), main.w_head_typelst);
        assertEquals(Arrays.asList("1.6", "2.0"), items(main.w_thickness.getAdapter()));
        assertEquals(Arrays.asList("Zinc Plated", "Black Oxide"), items(main.w_surface_finish.getAdapter()));
        chooseType(main, 1);
        // Choosing position 1 again refills the nominal-size suggestions for that type, with each
        // size once.
        assertEquals(Arrays.asList("M8", "M10", "M6"), items(main.nominal_size.getAdapter()));
        // Position 0 selects no type and hides every panel.
        chooseType(main, 0);
        for (View panel : panels) {
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void listDialogFiltersPicksClearsAndCancels() {
        MainActivity main = openSearchScreen();
        chooseType(main, 1);
        main.head_type_dialog.performClick();
        View dialog = dialogView(main);
        ListView list = dialog.findViewById(R.id.list);
        assertEquals(Arrays.asList("Hex Head", "Socket Head Cap"), items(list.getAdapter()));
        ((EditText) dialog.findViewById(R.id.search_text)).setText("Soc");
        // ArrayAdapter's filter publishes its result asynchronously, so the test polls until the
        // count drops to the single match.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("Socket Head Cap", list.getAdapter().getItem(0));
        dialog.findViewById(R.id.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After cancel and a 200 ms idle, the dialog is no longer showing.
        assertNull(dialogView(main));

        pick(main, main.head_type_dialog_1, "Hex Head");
        // The pick made through head_type_dialog_1 lands in head_type_dialog, and the dialog
        // closes.
        assertEquals("Hex Head", main.head_type_dialog.getText().toString());
        assertNull(dialogView(main));
        pick(main, main.plant_code_dialog, "PLT-300");
        assertEquals("PLT-300", main.plant_code_dialog.getText().toString());

        main.plant_code_dialog.performClick();
        dialogView(main).findViewById(R.id.clearButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clear empties the field, undoing the earlier PLT-300 pick, and closes the dialog.
        assertEquals("", main.plant_code_dialog.getText().toString());
        assertNull(dialogView(main));
    }

    @Test
    public void searchOpensResultsWithTheMatchingRows() {
        MainActivity main = openSearchScreen();
        chooseType(main, 4);
        pick(main, main.nut_head_type_dialog, "Hex Nut");
        pick(main, main.nut_plant_code_dialog, "PLT-100");
        main.nut_nominal_size.setText("M8");
        List<LibrarySearchModel> rows = search(main);
        // Head type, plant code and nominal size together narrow the nuts to one part. Its row
        // carries both the head type code HT-HXN and that code's display name.
        assertEquals(1, rows.size());
        assertEquals("NUT-0801", rows.get(0).getNut_part());
        assertEquals("HT-HXN", rows.get(0).getNut_head_type());
        assertEquals("Hex Nut", rows.get(0).getNut_head_type_name());
    }

    @Test
    public void eachTypeSendsItsFieldsUnderTheKeysTheServerFiltersOn() {
        MainActivity main = openSearchScreen();
        // Each type's search reads a field from its own panel, and one distinctive value per type
        // picks out a known part.
        chooseType(main, 1);
        main.end_type.setText("Dog Point");
        assertEquals("WOW-0804", search(main).get(0).getPart_number());
        chooseType(main, 2);
        main.ww_washer_dia.setText("18");
        List<LibrarySearchModel> rows = search(main);
        assertEquals(1, rows.size());
        assertEquals("18", rows.get(0).getWw_washer_dia());
        chooseType(main, 3);
        main.st_headorflange.setText("9.5");
        assertEquals("ST-4803", search(main).get(0).getSt_objectid());
        chooseType(main, 4);
        main.nut_thickness.setText("8.4");
        assertEquals("NUT-1002", search(main).get(0).getNut_part());
        chooseType(main, 5);
        main.w_thickness.setText("1.6");
        rows = search(main);
        assertEquals(1, rows.size());
        assertEquals("WAS-0801", rows.get(0).getW_sf_partnum());
        assertEquals("1.6", rows.get(0).getW_thickness());
    }

    @Test
    public void searchWithoutTypeAsksForOne() {
        MainActivity main = openSearchScreen();
        main.searchButton.performClick();
        // With position 0 still selected, search shows an alert asking for a type and starts no
        // screen.
        assertEquals("Please Select a valid Major Type", alertText(main, "alert"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchWithoutMatchShowsTheDescription() {
        MainActivity main = openSearchScreen();
        chooseType(main, 4);
        main.nut_nominal_size.setText("M99");
        main.searchButton.performClick();
        // A size that no part has gets a reply whose description, No Record Found, is shown
        // instead of the results.
        assertEquals("No Record Found", alertText(main, "alert"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Signs in, then opens the search screen with the session's credentials replaced. */
    private static MainActivity openWithSession(String user, String password) {
        Intent next = signedIn();
        // A real sign-in supplies MainActivity's intent. The stored session is then overwritten,
        // so the screen opens with the given credentials.
        new UserSessionManager(RuntimeEnvironment.getApplication()).createUserSession(user, password, null, null);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void bareCodesInThePlantCodeReplyShowTheirAlerts() {
        // A wrong password and a user without access each get a bare error code in the plant-code
        // reply, and each code maps to its own alert text.
        MainActivity main = openWithSession("engineer", "wrong");
        assertEquals(main.getString(R.string.err_invalid_username_password), alertText(main, "alert"));
        main = openWithSession("guest", "guest123");
        assertEquals(main.getString(R.string.err_access_denied), alertText(main, "alert"));
        Intent next = signedIn();
        atUnknownHost(() -> {
            MainActivity unreached = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            assertEquals(unreached.getString(R.string.err_unknown_host), alertText(unreached, "alert"));
            unreached.plant_code_dialog.performClick();
            View dialog = dialogView(unreached);
            ((EditText) dialog.findViewById(R.id.search_text)).setText("PLT");
            // After the unknown-host alert the plant-code list stays empty, so filtering the
            // dialog for PLT finds no rows.
            assertEquals(0, ((ListView) dialog.findViewById(R.id.list)).getAdapter().getCount());
        });
    }

    @Test
    public void bareCodesInTheValuesReplyShowTheirAlerts() {
        String[][] sessions = {{"engineer", "wrong"}, {"guest", "guest123"}};
        // sessions[i] pairs with messages[i]: the wrong password maps to the invalid-credentials
        // text, and guest maps to access denied.
        int[] messages = {R.string.err_invalid_username_password, R.string.err_access_denied};
        for (int i = 0; i < sessions.length; i++) {
            MainActivity main = openSearchScreen();
            // The session is swapped after the plant codes have loaded, so only the values request
            // for position 2 sees the changed credentials.
            new UserSessionManager(main).createUserSession(sessions[i][0], sessions[i][1], null, null);
            chooseType(main, 2);
            assertEquals(main.getString(messages[i]), alertText(main, "alert"));
            main.ww_nominal_size.setText("M1");
            shadowOf(Looper.getMainLooper()).idle();
            // After the error the suggestions stay empty, so typing M1 offers nothing.
            assertEquals(0, main.ww_nominal_size.getAdapter().getCount());
        }
        MainActivity main = openSearchScreen();
        atUnknownHost(() -> {
            chooseType(main, 2);
            assertEquals(main.getString(R.string.err_unknown_host), alertText(main, "alert"));
        });
    }

    @Test
    public void repliesWithoutRecordCloseTheSpinnerAndShowTheUnknownError() {
        Intent next = signedIn();
        withoutRecords(() -> {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Three requests in turn get the record-without-value reply: the plant codes sent on
            // open (the empty runnable only lets awaitProgress catch that call), the values for
            // position 4, and the search.
            for (Runnable request : new Runnable[]{() -> { }, () -> main.major_type.setSelection(4),
                    () -> main.searchButton.performClick()}) {
                request.run();
                awaitProgress();
                // Each request must end in the unknown-error alert. The alert is then dismissed,
                // so the next lookup of the alert tag finds the new one.
                assertEquals(main.getString(R.string.err_unknown), alertText(main, "alert"));
                ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("alert")).dismiss();
            }
        });
    }

    @Test
    public void aReplyAfterTheScreenIsDestroyedIsDropped() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, signedIn());
        // withBackgroundCallsHeld keeps the plant-code call on a TestScheduler until the screen is
        // destroyed, then runs it and idles the looper.
        withBackgroundCallsHeld(() -> screen.setup().pause().stop().destroy());
        // The late reply must be dropped, leaving generalPlantList empty.
        assertEquals(Arrays.asList(), screen.get().generalPlantList);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        MainActivity main = openSearchScreen();
        shadowOf(main).clickMenuItem(R.id.menu_logout);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logout starts LoginActivity and clears the session, so the stored user token reads back
        // as null.
        assertNull(new UserSessionManager(main).getUserDetails().getUserToken());
    }
}
