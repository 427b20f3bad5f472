package app.core.util;

import android.widget.TextView;

public final class TextViewKt {
    public static final void underline(TextView container) {
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG; OR keeps the flags already set.
        container.setPaintFlags(container.getPaintFlags() | 8);
    }
}
