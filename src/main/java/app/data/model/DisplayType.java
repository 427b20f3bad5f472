/*
 * Maps an int code to TEXT, IMAGE or MAP through the static factory, with null for any other code.
 */
package app.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DisplayType {

    TEXT(0),
    IMAGE(1),
    MAP(2);

    DisplayType(int id) {
    }

    public static final DisplayTypeFactory factory = new DisplayTypeFactory(null);

    public static final class DisplayTypeFactory {

        /**
         * The parameter is a primitive int, so null cannot arrive here. The nested tests check 0
         * first, then 1, then 2.
         */
        public final DisplayType fromValue(int value) {
            if (value != 0) {
                if (value != 1) {
                    if (value == 2) {
                        return DisplayType.MAP;
                    }
                    // Reached only for codes other than 0, 1 and 2; for example, fromValue(3) and
                    // fromValue(-1) both yield null.
                    return null;
                }
                return DisplayType.IMAGE;
            }
            return DisplayType.TEXT;
        }

        private DisplayTypeFactory() {
        }

        public DisplayTypeFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
