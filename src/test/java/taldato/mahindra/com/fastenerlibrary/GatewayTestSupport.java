package taldato.mahindra.com.fastenerlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import gateway.GatewayServer;

/** Starts the gateway stand-in on loopback for a test class and drives the app's screens. */
public abstract class GatewayTestSupport {
    protected static GatewayServer server;

    @BeforeClass
    public static void startGateway() {
        server = GatewayServer.start(0);
        System.setProperty("service.url", server.url());
    }

    @AfterClass
    public static void stopGateway() {
        server.stop();
        System.clearProperty("service.url");
    }

    /** Runs the steps with service.url pointing at a host name that does not resolve. */
    protected static void atUnknownHost(Runnable steps) {
        at("http://gateway.invalid/cordys/com.eibus.web.soap.Gateway.wcp", steps);
    }

    /** Runs the steps against a gateway whose every reply holds a record without a value. */
    protected static void withoutRecords(Runnable steps) {
        HttpServer empty;
        try {
            empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        byte[] reply = ("<SOAP:Envelope xmlns:SOAP=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP:Body>"
                + "<Response><tuple><old><record/></old></tuple></Response></SOAP:Body></SOAP:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        empty.start();
        try {
            at("http://127.0.0.1:" + empty.getAddress().getPort() + "/", steps);
        } finally {
            empty.stop(0);
        }
    }

    private static void at(String url, Runnable steps) {
        System.setProperty("service.url", url);
        try {
            steps.run();
        } finally {
            System.setProperty("service.url", server.url());
        }
    }

    /** Holds the background calls the steps start until the steps have ended, then runs them. */
    protected static void withBackgroundCallsHeld(Runnable steps) {
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        try {
            steps.run();
        } finally {
            RxJavaPlugins.reset();
        }
        held.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the background call's result has been handled. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the progress dialog shown last has been dismissed. */
    protected static void awaitProgress() {
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog progress = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                progress = (ProgressDialog) dialog;
            }
        }
        ProgressDialog last = progress;
        waitUntil(() -> !last.isShowing());
    }

    /** Text of the Alert shown under the given tag, once it is shown. */
    protected static String alertText(AppCompatActivity activity, String tag) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return ((TextView) alert.getView().findViewById(R.id.messageTextView)).getText().toString();
    }

    /** Types the credentials into the launcher screen and taps Sign In. */
    protected static LoginActivity signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.username_edText.setText(user);
        login.password_edText.setText(password);
        login.signin_button.performClick();
        return login;
    }

    /** Signs in as the README's engineer and returns the intent of the screen the login starts. */
    protected static Intent signedIn() {
        LoginActivity login = signIn("engineer", "bolt123");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Signs in and opens the given screen with the intent the login started. */
    protected static <T extends Activity> T signInAndOpen(Class<T> screen) {
        return Robolectric.buildActivity(screen, signedIn()).setup().get();
    }
}
