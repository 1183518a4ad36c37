/*
 * Read-only holder for a reply's status, description and nested Data; with no setters or
 * constructor arguments, only reflection-based parsing such as Gson can fill these fields.
 */
package taldato.mahindra.com.fastenerlibrary;

public class JSONResponse {
    private String status;
    private Data data;
    private String description;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }
}
