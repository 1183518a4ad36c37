/*
 * Signs a user in against a SOAP service and, on success, opens MainActivity. Pressing sign-in
 * shows a spinner that the user cannot cancel, reads both text fields and runs getUserDetails on
 * an IO thread. The reply string comes back on the main thread to decodeResult, or to the error
 * handler if the call threw. decodeResult turns fixed reply codes into alerts and parses anything
 * else as JSON, and each case of its switch dismisses the spinner. The username and password
 * fields are written by the background callable and read later by decodeResult, so a sign-in must
 * always start there.
 */
package taldato.mahindra.com.fastenerlibrary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;

import taldato.mahindra.com.fastenerlibrary.utils.Alert;
import taldato.mahindra.com.fastenerlibrary.utils.Constants;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.etxt_username)
    EditText username_edText;
    @BindView(R.id.etxt_password)
    EditText password_edText;
    @BindView(R.id.check_box)
    CheckBox showpassword_checkbox;
    @BindView(R.id.btn_sign_up)
    Button signin_button;
    /**
     * Private preference file named by MyPREFERENCES, where a successful sign-in stores the
     * username and password under fixed keys.
     */
    SharedPreferences sharedpreferences;
    /**
     * Filled from the text fields when the background call starts and read again by decodeResult
     * once a success reply arrives.
     */
    String username,password;
    public static final String MyPREFERENCES = "MyPrefs" ;
    Context context;
    /** The sign-in in flight; a reply that comes after onDestroy is dropped. */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Kept so decodeResult can hand a Context to UserSessionManager.
        context=this;

        // getSupportActionBar returns null when the theme has no action bar, and this call would
        // then throw.
        getSupportActionBar().hide();

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        showpassword_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                // checkbox hides the text and displays the text only when the checkbox selected
                if (!isChecked) {
                    password_edText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                else{
                    password_edText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        signin_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog for each click; with setCancelable(false) only the code below can
                // close it.
                final ProgressDialog dialog = new ProgressDialog(LoginActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setCancelable(false);
                dialog.setMessage("Validating Credentials");
                dialog.show();

                // RxJava 2 treats a null return from fromCallable as an error, so a null reply
                // from the SOAP helper goes to the error handler and not to decodeResult.
                disposables.add(Observable.fromCallable(() -> {

                    username = username_edText.getText().toString();
                    password = password_edText.getText().toString();
                    return getUserDetails(username,password);

                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result ->{
                            // observeOn moves this onto the main thread, so decodeResult can touch
                            // dialogs and start activities.
                            decodeResult(result, dialog);
                        }, error -> {
                            // No usable reply, such as one without a record.
                            error.printStackTrace();
                            dialog.dismiss();
                            // Generic alert, because the error carries no reply code to match.
                            Alert.newInstance(R.string.err_unknown).show(getSupportFragmentManager(), "alert");
                        }));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending subscription before the activity is torn down, so neither callback
        // can show an alert on a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Builds a request with one parameter, UserID, which carries the username exactly as typed.
     * The credentials are trimmed copies, so " user1 " is sent as UserID " user1 " but
     * authenticates as "user1". The method name is also used as the key of the reply field, and
     * the timeout is 60000 ms, that is 60 seconds.
     */
    private String getUserDetails(String username, String password) {
        PropertyInfo property = new PropertyInfo();
        property.setName("UserID");
        property.setValue(username);
        property.setType(String.class);

        List<PropertyInfo> list = new ArrayList<>();
        list.add(property);

        System.out.println("property.." + list);

        String user = username.trim();
        String pass = password.trim();
        String method = "UserAuthentication";

        System.out.println("username--------" + user + "--");

        return SOAPHelperLoginDetails.callSOAP_NTLM(
                user, pass,
                method,
                list,
                60000,
                method
        );
    }

    private void decodeResult(String result, ProgressDialog dialog) {
        // A switch on a null String throws NullPointerException, so the switch runs only for a
        // non-null result.
        if(result!=null) {
            switch (result) {
                // These codes are set by the catch blocks of the SOAP helper, not sent by the
                // server.
                case Constants.RESPONSE_INVALID_CREDENTIALS:
                    dialog.dismiss();
                    FragmentManager fmgr = getSupportFragmentManager();
                    Alert alert = Alert.newInstance(R.string.err_invalid_username_password);
                    alert.show(fmgr, "alert");
                    break;
                case Constants.RESPONSE_ACCESS_DENIED:
                    dialog.dismiss();
                    fmgr = getSupportFragmentManager();
                    alert = Alert.newInstance(R.string.err_access_denied);
                    alert.show(fmgr, "alert");
                    break;
                case Constants.RESPONSE_HTTP_UNKNOWN_HOST:
                    dialog.dismiss();
                    fmgr = getSupportFragmentManager();
                    alert = Alert.newInstance(R.string.err_unknown_host);
                    alert.show(fmgr, "alert");
                    break;
                default:

                    try {

                        System.out.println("  INSIDE DECODE RESULT " + result);
                        // Any other text is read as a JSON reply. Text that is not JSON, such as a
                        // "faultcode - faultstring" message from the helper, makes Gson throw, and
                        // the catch below then shows that raw text.
                        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
                        String status = response.getStatus();
                        String description = response.getDescription();
                        // A reply with no status makes this equals throw, which also ends in the
                        // catch.
                        if (status.equals(Constants.RESPONSE_SUCCESS)) {
                            ResponseObject object = response.getData().getResponseObject();
                            UserSessionManager userSessionManager = new UserSessionManager(context);
                            // The session joins the typed credentials with the name and email from
                            // the server record.
                            userSessionManager.createUserSession(username,password,object.getUser_name(),object.getUser_email());
                            dialog.dismiss();
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("username", username);
                            editor.putString("password", password);
                            // commit writes to disk before returning, so the values are stored
                            // before MainActivity starts.
                            editor.commit();
                            startActivity(new Intent(this, MainActivity.class));
                            // Removes the login screen from the back stack, so Back does not lead
                            // back to it.
                            finish();
                        }
                        else{
                            dialog.dismiss();
                            fmgr = getSupportFragmentManager();
                            // The server's own description is shown for any status other than
                            // success.
                            alert = Alert.newInstance(description);
                            alert.show(fmgr, "alert");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        fmgr = getSupportFragmentManager();
                        alert = Alert.newInstance(result);
                        alert.show(fmgr, "alert");
                    }

					break;

            }

        }

    }
}
