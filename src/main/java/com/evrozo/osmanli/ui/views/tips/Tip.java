/*
 * Immutable description of one tip. It holds where the dialog window sits (gravity plus a vertical
 * offset), where its pointer arrow sits (pointer gravity plus a side margin), and the title and
 * message text.
 */
package com.evrozo.osmanli.ui.views.tips;

public class Tip {

    public enum Gravity {
        TOP,
        BOTTOM,
        CENTER
    }

    public enum PointerGravity {
        START,
        END,
        CENTER,
        CENTER_BOTTOM,
        CENTER_TOP
    }

    /**
     * Vertical window offset in dp; TipsDialog converts it to pixels and applies it from the edge
     * chosen by gravity.
     */
    private final int top;
    private final Gravity gravity;
    private final String title;
    private final String message;
    private final PointerGravity pointerGravity;
    /**
     * Pointer distance in dp from the start or end edge; TipsDialog ignores it for the centred
     * pointer gravities.
     */
    private final int pointerMargin;

    public Tip(Gravity gravity, PointerGravity pointerGravity, int top, int pointerMargin, String title, String message) {
        this.gravity = gravity;
        this.top = top;
        this.title = title;
        this.message = message;
        this.pointerGravity = pointerGravity;
        this.pointerMargin = pointerMargin;
    }

    public Gravity getGravity() {
        return gravity;
    }

    public String getMessage() {
        return message;
    }

    public PointerGravity getPointerGravity() {
        return pointerGravity;
    }

    public int getPointerMargin() {
        return pointerMargin;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }
}
