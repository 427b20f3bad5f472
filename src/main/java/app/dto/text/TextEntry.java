/*
 * Gson-mapped holder for a text value and its type, read from the JSON keys "text" and "type".
 */
package app.dto.text;

import com.google.gson.annotations.SerializedName;

public final class TextEntry {
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private String type;

    public final String getText() {
        return text;
    }

    public final String getType() {
        return type;
    }
}
