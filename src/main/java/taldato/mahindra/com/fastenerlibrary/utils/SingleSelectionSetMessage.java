/*
 * Immutable key and value pair. MyCustomAdapter posts one on the default EventBus when a row is
 * tapped, with the dialog's key and the row's text.
 */
package taldato.mahindra.com.fastenerlibrary.utils;

public class SingleSelectionSetMessage {
    private final String key;
    private final String message;

    public SingleSelectionSetMessage(String key, String message) {
        this.key = key;
        this.message = message;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }
}
