/*
 * Holds the Gson-mapped "response_object" member of a parsed reply and exposes it only through a
 * getter.
 */
package taldato.mahindra.com.fastenerlibrary;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("response_object")
    private ResponseObject responseObject;
    public ResponseObject getResponseObject() {
        return responseObject;
    }

}
