/*
 * Drives LoginActivity against the loopback gateway of GatewayTestSupport. It covers the launcher
 * entry, a successful sign-in and each kind of failed reply. Failures are read from the dialog
 * fragment tagged alert through alertText, which idles the main looper until that fragment has a
 * view.
 */
package taldato.mahindra.com.fastenerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends GatewayTestSupport {

    @Test
    public void launcherOpensLoginScreenWithItsViews() throws Exception {
        // The intent is resolved from the package manager, so the test checks the activity the
        // manifest actually launches.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher's class is not a LoginActivity.
        LoginActivity login = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(LoginActivity.class), launch).setup().get();
        assertTrue(login.username_edText.isShown());
        assertTrue(login.password_edText.isShown());
        assertTrue(login.showpassword_checkbox.isShown());
        assertEquals("Sign In", login.signin_button.getText().toString());
    }

    @Test
    public void signInStoresSessionAndOpensSearchScreen() {
        LoginActivity login = signIn("engineer", "bolt123");
        // The next screen starts only after the gateway reply is handled, so the test polls until
        // the start is recorded.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The stored session holds the token, the password as typed, and the user's name and
        // email.
        UserModel user = new UserSessionManager(login).getUserDetails();
        assertEquals("engineer", user.getUserToken());
        assertEquals("bolt123", user.getPassword());
        assertEquals("Asha Rao", user.getName());
        assertEquals("asha.rao@example.com", user.getEmail());
        // The username is also kept on its own in the LoginActivity.MyPREFERENCES file.
        assertEquals("engineer", login.getSharedPreferences(LoginActivity.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString("username", null));
    }

    @Test
    public void wrongPasswordShowsInvalidCredentials() {
        LoginActivity login = signIn("engineer", "wrong");
        assertEquals(login.getString(R.string.err_invalid_username_password), alertText(login, "alert"));
        // Rejected credentials start no screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void userWithoutAccessShowsAccessDenied() {
        LoginActivity login = signIn("guest", "guest123");
        assertEquals(login.getString(R.string.err_access_denied), alertText(login, "alert"));
    }

    @Test
    public void nonZeroStatusShowsItsDescription() {
        LoginActivity login = signIn("trainee", "trainee123");
        // A reply with a non-zero status shows its description text; only the start of that text
        // is checked.
        assertTrue(alertText(login, "alert").startsWith("Role not assigned"));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unknownHostShowsItsAlert() {
        // atUnknownHost points service.url at a name in the reserved .invalid domain, so the
        // lookup fails and the unknown-host alert appears.
        atUnknownHost(() -> {
            LoginActivity login = signIn("engineer", "bolt123");
            assertEquals(login.getString(R.string.err_unknown_host), alertText(login, "alert"));
        });
    }

    @Test
    public void replyWithoutRecordClosesTheSpinnerAndShowsTheUnknownError() {
        withoutRecords(() -> {
            LoginActivity login = signIn("engineer", "bolt123");
            // Waiting for the progress dialog to close first checks that this error path also
            // dismisses the spinner.
            awaitProgress();
            assertEquals(login.getString(R.string.err_unknown), alertText(login, "alert"));
            assertEquals(null, shadowOf(login).getNextStartedActivity());
        });
    }

    @Test
    public void checkBoxShowsAndHidesThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first click shows the password as plain text, and the second masks it again.
        login.showpassword_checkbox.performClick();
        assertTrue(login.password_edText.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.showpassword_checkbox.performClick();
        assertTrue(login.password_edText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
