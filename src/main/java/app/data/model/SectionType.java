/*
 * Resolves a section kind from its exact name string through the static factory, falling back to
 * UNKNOWN for anything unmatched.
 */
package app.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SectionType {

    TITLE("TITLE"),
    SUBTITLE("SUBTITLE"),
    TEXT("TEXT"),
    UNKNOWN("UNKNOWN");

    SectionType(String name) {
    }

    public static final SectionTypeFactory factory = new SectionTypeFactory(null);

    public static final class SectionTypeFactory {

        public final SectionType fromName(String name) {
            if(name != null) {
                // string switch: match on hash code, then confirm with equals
                int hashCode = name.hashCode();
                // Each branch on the hash code is followed by an equals check against the literal,
                // so a different string that shares a hash cannot return the wrong constant.
                if (hashCode != -1277871080) {
                    if (hashCode != 2571565) {
                        if (hashCode == 79833656 && name.equals("TITLE")) {
                            return TITLE;
                        }
                    } else if (name.equals("TEXT")) {
                        return TEXT;
                    }
                } else if (name.equals("SUBTITLE")) {
                    return SUBTITLE;
                }
            }
            // Null, any unlisted string, and any case variant such as "title" all land here,
            // because equals is case-sensitive. The string "UNKNOWN" also gets UNKNOWN, through
            // this fallback.
            return UNKNOWN;
        }

        private SectionTypeFactory() {
        }

        public SectionTypeFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
