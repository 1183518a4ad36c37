/*
 * Shared constants for SOAP namespaces, method names and the service endpoint, the fastener major
 * type labels, a permission request code and response codes, plus a helper that hides the soft
 * keyboard.
 */
package taldato.mahindra.com.fastenerlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Constants {

    public static final String NAMESPACE="http://schemas.cordys.com/Standard_Lib_Metadata";
    public static final String WATERMARK_FILE = "watermark.png";

    public static final String LOGINNAMESPACE = "http://schemas.cordys.com/ORCMetadata";


    public static final String METHOD_USER_AUTHENTICATION = "UserAuthentication";
    public static final String METHOD_SEARCH = "GetStandardLibraryManagementDeatils";
    public static final String METHOD_TEMPLATEDOWNLOAD= "GetTemplateFromServerUsingRefNo";
    public static final String METHOD_PLANTCODE= "GetPlantCode";

    // major type of fastener
    public static final String nut  = "Nut";
    /**
     * These labels are matched ignoring case against each model's major type in SearchListAdapter.
     */
    public static final String withWasher = "Bolt and Screw With Washer";
    public static final String withoutWasher = "Bolt and Screw Without Washer";
    public static final String  selfTapping= "Self Tapping Screw";
    public static final String washer= "Washer";


    public static final String  DOWNLOAD_FOLDER="Example_Standard_Parts_Library";


    public static final String  SERVICE_URL = "https://soap.example/cordys/com.eibus.web.soap.Gateway.wcp?" +
                            "organization=o=Example,cn=cordys,cn=BOP4,o=corp.example";


    /**
     * Request code that identifies the write permission request when its result comes back.
     */
    public static  final int PERMISSION_REQUEST_WRITE=12;

    /** soap error response **/
    public static final String RESPONSE_INVALID_CREDENTIALS = "1";
    /**
     * Response codes are compared as strings, so "001" and "1" are different values.
     */
    public static final String RESPONSE_NO_RECORD = "2";
    public static final String RESPONSE_ROLE_NOT_ASSIGNED = "3";
    public static final String RESPONSE_ACCESS_DENIED = "4";
    public static final String RESPONSE_SUCCESS = "0";

    public static final String RESPONSE_INVALID_FORMAT = "7";
    public static final String RESPONSE_HTTP_UNKNOWN_HOST = "001";
    public static final String RESPONSE_UNKNOWN_ERROR = "-1";

    /**
     * Fault code string that signals access denied.
     */
    public static final String FAULT_ACCESS_DENIED = "ns0:Client";

    public static void hideKeyboard(Activity activity){
        // getCurrentFocus returns null when nothing has focus; then there is no window token and
        // nothing is hidden.
        View view = activity.getCurrentFocus();

        if(view != null){
            InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A flags value of 0 hides the keyboard without any extra conditions.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),0);

        }
    }

}
