/*
 * Lets a TextView's links be picked with keys or by touch. The chosen link is highlighted as the
 * text selection, and link clicks are reported as URL strings to registered listeners. Up and left
 * select the previous visible link, down and right the next one, and normal scrolling takes over
 * when no link is found. Center or Enter on a selected link reports it. Touch down on a link
 * selects it, and touch up reports it.
 */
package app.core.resource;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class SelectableLinkMovementMethod extends LinkMovementMethod {

    // Marks that the view took focus from above, so the selection starts after the text.
    private static final Object FOCUS_SPAN = new NoCopySpan.Concrete();

    /**
     * Created on the first getInstance call and shared afterwards, so listeners added through it
     * apply to every TextView using this instance.
     */
    private static SelectableLinkMovementMethod instance;

    public interface LinkClickListener {

        void onLinkClick(String str);
    }

    /**
     * Created on the first addListener call; the HashSet keeps one entry per listener and calls
     * them in no fixed order.
     */
    private Set<LinkClickListener> listeners;

    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }

    @Override
    protected boolean down(TextView widget, Spannable buffer) {
        if (moveSelection(widget, buffer, 3)) {
            return true;
        }
        return super.down(widget, buffer);
    }

    @Override
    protected boolean handleMovementKey(TextView widget, Spannable buffer, int keyCode, int movementMetaState, KeyEvent event) {
        // Only an unmodified first press of DPAD_CENTER or ENTER reaches moveSelection. That call
        // returns false even after reporting a link, so the key still goes on to the superclass.
        if (!((keyCode == 23 || keyCode == 66) && KeyEvent.metaStateHasNoModifiers(movementMetaState) && event.getAction() == 0 && event.getRepeatCount() == 0 && moveSelection(widget, buffer, 1))) {
            return super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event);
        }
        return true;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Attaching to new text drops any leftover selection and focus marker, so navigation
        // starts with no link chosen.
        Selection.removeSelection(text);
        text.removeSpan(FOCUS_SPAN);
    }

    @Override
    protected boolean left(TextView widget, Spannable buffer) {
        if (moveSelection(widget, buffer, 2)) {
            return true;
        }
        return super.left(widget, buffer);
    }

    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        Selection.removeSelection(text);
        // When dir has its lowest bit set, a zero-width FOCUS_SPAN is placed at offset 0; any
        // other direction removes it.
        if ((dir & 1) != 0) {
            text.setSpan(FOCUS_SPAN, 0, 0, 34);
        } else {
            text.removeSpan(FOCUS_SPAN);
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == 1 || action == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll, then finds the character offset under it.
            int x2 = x - widget.getTotalPaddingLeft();
            int y2 = y - widget.getTotalPaddingTop();
            int x3 = x2 + widget.getScrollX();
            int y3 = y2 + widget.getScrollY();
            Layout layout = widget.getLayout();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y3), (float) x3);
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            // A touch outside any link clears the highlight and falls back to default handling; a
            // touch on a link consumes the event.
            if (spans.length == 0) {
                Selection.removeSelection(buffer);
                return super.onTouchEvent(widget, buffer, event);
            } else if (action == 1) {
                // Only the first span at the offset is reported, and this path does not call the
                // span's own onClick.
                notifyUrlSpan(spans[0]);
                return true;
            } else if (action != 0) {
                return true;
            } else {
                // Touch down highlights the whole link as the selection, giving feedback before
                // the finger lifts.
                Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                return true;
            }
        } else {
            return super.onTouchEvent(widget, buffer, event);
        }
    }

    @Override
    protected boolean right(TextView widget, Spannable buffer) {
        if (moveSelection(widget, buffer, 3)) {
            return true;
        }
        return super.right(widget, buffer);
    }

    @Override
    protected boolean up(TextView widget, Spannable buffer) {
        if (moveSelection(widget, buffer, 2)) {
            return true;
        }
        return super.up(widget, buffer);
    }

    // Direction 1 clicks the selected link, 2 selects the previous visible link, 3 the next one.
    private boolean moveSelection(TextView widget, Spannable buffer, int direction) {
        int left;
        int right;
        Layout layout = widget.getLayout();
        // bottom is the last visible y in layout coordinates. top2 and bottom2 are the first and
        // last text offsets on the visible lines, so only links at least partly on screen become
        // candidates.
        int bottom = (widget.getScrollY() + widget.getHeight()) - (widget.getTotalPaddingTop() + widget.getTotalPaddingBottom());
        int topLine = layout.getLineForVertical(widget.getScrollY());
        int bottomLine = layout.getLineForVertical(bottom);
        int top2 = layout.getLineStart(topLine);
        int bottom2 = layout.getLineEnd(bottomLine);
        ClickableSpan[] candidates = buffer.getSpans(top2, bottom2, ClickableSpan.class);
        int selectionStart = Selection.getSelectionStart(buffer);
        int selectionEnd = Selection.getSelectionEnd(buffer);
        int selectionLeft = Math.min(selectionStart, selectionEnd);
        int selectionRight = Math.max(selectionStart, selectionEnd);
        // With no selection and FOCUS_SPAN present, navigation measures from the text end instead
        // of from -1.
        if (selectionLeft >= 0 || buffer.getSpanStart(FOCUS_SPAN) < 0) {
            left = selectionLeft;
            right = selectionRight;
        } else {
            left = buffer.length();
            right = left;
        }
        // A selection wholly outside the visible lines is collapsed to MAX_VALUE or -1. A
        // collapsed selection lets every candidate qualify, so next picks the first visible link
        // and previous picks the last.
        if (left > bottom2) {
            left = Integer.MAX_VALUE;
            right = Integer.MAX_VALUE;
        }
        if (right < top2) {
            left = -1;
            right = -1;
        }
        if (direction != 1) {
            int best = -1;
            if (direction != 2) {
                if (direction == 3) {
                    // Picks the candidate with the smallest start after the selection;
                    // foundSelectionEnd holds that span's start and foundSelectionStart its end.
                    // Example: with links [5,10] and [20,25] and [5,10] selected, [20,25] gets
                    // selected.
                    int foundSelectionStart = Integer.MAX_VALUE;
                    int foundSelectionEnd = Integer.MAX_VALUE;
                    for (int i = 0; i < candidates.length; i++) {
                        int start = buffer.getSpanStart(candidates[i]);
                        if ((start > left || left == right) && start < foundSelectionEnd) {
                            int end = buffer.getSpanEnd(candidates[i]);
                            foundSelectionStart = end;
                            foundSelectionEnd = start;
                        }
                    }
                    if (foundSelectionStart < Integer.MAX_VALUE) {
                        Selection.setSelection(buffer, foundSelectionEnd, foundSelectionStart);
                        return true;
                    }
                }
            } else {
                // Picks the candidate with the largest end before the selection's right edge, then
                // sets the selection from that end back to its start. Example: with [20,25]
                // selected, [5,10] qualifies because 10 < 25 but [20,25] does not, giving a
                // selection from 10 to 5.
                int bestEnd = -1;
                for (int i2 = 0; i2 < candidates.length; i2++) {
                    int end2 = buffer.getSpanEnd(candidates[i2]);
                    if ((end2 < right || left == right) && end2 > bestEnd) {
                        best = buffer.getSpanStart(candidates[i2]);
                        bestEnd = end2;
                    }
                }
                if (best >= 0) {
                    Selection.setSelection(buffer, bestEnd, best);
                    return true;
                }
            }
        } else if (left == right) {
            return false;
        } else {
            // A click needs a non-empty selection covering exactly one link; with zero or several
            // links, nothing is reported.
            ClickableSpan[] links = buffer.getSpans(left, right, ClickableSpan.class);
            if (links.length != 1) {
                return false;
            }
            notifyUrlSpan(links[0]);
            return false;
        }
        return false;
    }

    public static SelectableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new SelectableLinkMovementMethod();
        }
        return instance;
    }

    private void notifyUrlSpan(ClickableSpan link) {
        // Only URLSpan links are reported; other clickable spans are ignored here.
        if ((link instanceof URLSpan) && this.listeners != null) {
            String url = ((URLSpan) link).getURL();
            for (LinkClickListener listener : this.listeners) {
                listener.onLinkClick(url);
            }
        }
    }

    public void addListener(LinkClickListener listener) {
        if (this.listeners == null) {
            this.listeners = new HashSet<>();
        }
        this.listeners.add(listener);
    }

    public void removeListener(LinkClickListener listener) {
        Set<LinkClickListener> set = this.listeners;
        if (set != null) {
            set.remove(listener);
        }
    }
}
