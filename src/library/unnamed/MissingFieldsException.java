/*
 * Signals that required fields of a serialized type were absent, and keeps the list of their
 * names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MissingFieldsException extends SerialException {
    public final List missingFields;

    /**
     * One field gives the singular wording, as in Field 'id' is required, and two or more print
     * the whole list; serialName.getClass() then rejects a null name.
     */
    public MissingFieldsException(String serialName, ArrayList fields) {
        super(fields.size() == 1 ? "Field '" + ((String) fields.get(0)) + "' is required for type with serial name '" + serialName + "', but it was missing" : "Fields " + fields + " are required for type with serial name '" + serialName + "', but they were missing", null);
        serialName.getClass();
        this.missingFields = fields;
    }

    /**
     * Takes the message and cause as given; fields.getClass() rejects a null list.
     */
    public MissingFieldsException(List fields, String message, MissingFieldsException cause) {
        super(message, cause);
        fields.getClass();
        this.missingFields = fields;
    }
}
