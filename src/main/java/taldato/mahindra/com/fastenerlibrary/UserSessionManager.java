/*
 * Keeps a login session in a private SharedPreferences file. createUserSession writes the
 * logged-in flag and credentials. isLoggedIn first wipes the whole file when the stored last visit
 * time is older than idleTime, then reports the flag. checkLogin and logout send the user to
 * LoginActivity as the root of a new task. Only setLastVisitTime updates the visit time, so
 * callers must refresh it or the session expires counting from the last stored value.
 */
package taldato.mahindra.com.fastenerlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

public class UserSessionManager {
    private static final String PREFER_NAME = "jury_pref";
    private static final String IS_LOGGED_IN = "is_logged_in";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_PASS = "user_pass";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_EMAIL = "user_email";
    private static final String KEY_LAST_VISIT_TIME = "last_visit_time";

    /**
     * Idle limit in milliseconds: 15 * 60 * 1000 = 900000, that is 15 minutes.
     */
    private long idleTime = 15 * 60 * 1000;
    private Context context;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public UserSessionManager(Context context) {
        this.context = context;
        sharedPreferences = this.context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
        // A single editor is kept and reused. Every write path ends with apply, which updates the
        // in-memory values at once and writes them to disk in the background.
        editor = sharedPreferences.edit();
    }

    public void createUserSession(String token, String password, String name, String email) {
        editor.putBoolean(IS_LOGGED_IN, true);
        editor.putString(KEY_USER_TOKEN, token);
        editor.putString(KEY_USER_PASS, password);
        editor.putString(KEY_USER_NAME, name);
        editor.putString(KEY_USER_EMAIL, email);
        editor.apply();
    }

    /**
     * Any key that was never stored comes back as null in the returned model.
     */
    public UserModel getUserDetails() {
        return new UserModel(
                sharedPreferences.getString(KEY_USER_TOKEN, null),
                sharedPreferences.getString(KEY_USER_PASS, null),
                sharedPreferences.getString(KEY_USER_NAME, null),
                sharedPreferences.getString(KEY_USER_EMAIL, null)
        );
    }

    public boolean isLoggedIn() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // With no stored visit time the default is 0, so the difference equals the current time
        // and the session is always cleared. Example: last visit 10:00, now 10:16 gives 960000 >
        // 900000, so clear runs, the flag is gone and false is returned.
        if (currentTime - getLastVisitTime() > idleTime) {
            editor.clear();
            editor.apply();
        }

        return sharedPreferences.getBoolean(IS_LOGGED_IN, false);
    }

    public void setLastVisitTime(long l) {
        editor.putLong(KEY_LAST_VISIT_TIME, l);
        editor.apply();
    }

    public long getLastVisitTime() {
        return sharedPreferences.getLong(KEY_LAST_VISIT_TIME, 0);
    }

    public void checkLogin() {
        if (!this.isLoggedIn()) {
            Intent i = new Intent(context, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the existing activities and makes the
            // login screen the root. NEW_TASK is also needed when context is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    public void logout() {
        // Removes every key, including the visit time, so a later isLoggedIn returns false.
        editor.clear();
        editor.apply();

        Intent i = new Intent(context, LoginActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting Login Activity
        context.startActivity(i);
    }
}
