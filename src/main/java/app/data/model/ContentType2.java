/*
 * Maps an integer code to TEXT or IMAGE through the static factory, which has no fallback
 * constant.
 */
package app.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ContentType2 {

    TEXT(0),
    IMAGE(1);

    ContentType2(int id) {
    }

    public static final ContentTypeFactory factory = new ContentTypeFactory(null);

    public static final class ContentTypeFactory {

        public final ContentType2 fromValue(Integer value) {
            if(value != null) {
                if(value == 0) {
                    return TEXT;
                } else if(value == 1) {
                    return IMAGE;
                }
            }
            // Callers get null for both a null input and an unmatched code, such as fromValue(2).
            // They must check for null, because there is no UNKNOWN constant to fall back on.
            return null;
        }

        private ContentTypeFactory() {
        }

        public ContentTypeFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
