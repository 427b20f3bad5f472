/*
 * Callback for a finished operation and for a result code with text.
 */
package app.ui.transition;

public interface ResultCallback {
    void onFinished();

    void onResult(int i, String str);
}
