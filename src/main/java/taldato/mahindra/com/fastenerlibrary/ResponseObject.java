/*
 * Holds the user record that Gson reads from a successful sign-in reply; the USER_EMAIL and
 * USER_NAME keys map onto the two fields that have getters.
 */
package taldato.mahindra.com.fastenerlibrary;

import com.google.gson.annotations.SerializedName;

public class ResponseObject {

    @SerializedName("USER_EMAIL")
    private String user_email;

    @SerializedName("USER_NAME")
    private String user_name;
    private String OD_REF_NO;

    private String user_id;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_email() {
        return user_email;
    }
}
