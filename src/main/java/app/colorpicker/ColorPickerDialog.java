/*
 * Lets the user pick a color in an Android dialog by dragging on a vertical hue strip and a
 * saturation/brightness square, and reports the result through a Listener. The shared hsv array
 * holds the current color. Touch handlers write into hsv, move the cursor or target image over the
 * picked spot, and repaint the new-color swatch from getColor. The cursor and target positions
 * depend on measured view sizes, so they are first placed by a one-shot global layout listener.
 * The OK, Cancel and back/outside cancel paths each end in one Listener callback.
 */
package app.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veldefen.android.chart.R;
import com.veldefen.ui.prefs.ColorPicker;
import com.veldefen.ui.views.HoloAlertDialog;

public class ColorPickerDialog {

    /**
     * Callbacks for the dialog's outcome; the listener field may be null, and then every outcome
     * is ignored.
     */
    public static interface Listener {

        /**
         * Called from the OK button with the color built from hsv at that moment.
         */
        void onColorPicked(ColorPickerDialog dialog, int color);

        /**
         * Called from both the Cancel button and a cancel of the dialog itself, so it can fire
         * from either path.
         */
        void onCancelled(ColorPickerDialog dialog);
    }

    public final HoloAlertDialog dialog;
    public final View hueView;
    public final ColorPicker satBriView;
    public final ImageView cursor;
    public final View oldColorView, newColorView;
    public final ImageView target;
    public final ViewGroup container;
    public final Listener listener;
    /**
     * Hue in degrees [0, 360), then saturation and brightness in [0, 1]; it is the only color
     * state and getColor derives from it.
     */
    public final float[] hsv = new float[3];

    /**
     * Needs hueView and cursor already measured, or every size reads as 0 and the cursor lands at
     * the container corner.
     */
    public void updateHueCursor() {
        int viewSize = hueView.getMeasuredHeight();

        // Hue runs bottom to top: with height 360 and hue 90, y = 360 - 90 = 270. Hue 0 gives y =
        // 360, which is moved to the top.
        float y = viewSize - (getHue() * (float)viewSize / 360.f);
        if (y == viewSize)
            y = 0.f;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
        // Centers the cursor on the hue strip's left edge; margins are taken inside the container
        // padding because they are laid out relative to it.
        lp.leftMargin = (int) (hueView.getLeft() - Math.floor(cursor.getMeasuredWidth() / 2) - container.getPaddingLeft());
        lp.topMargin = (int) (hueView.getTop() + y - Math.floor(cursor.getMeasuredHeight() / 2) - container.getPaddingTop());
        cursor.setLayoutParams(lp);
    }

    /**
     * Maps saturation to x and inverted brightness to y. For example, a 200 by 100 square with
     * saturation 0.5 and brightness 0.75 gives x = 100 and y = 25.
     */
    public void updateSatBriTarget() {
        float x = getSaturation() * satBriView.getMeasuredWidth();
        float y = (1.f - getBrightness()) * satBriView.getMeasuredHeight();

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) target.getLayoutParams();
        lp.leftMargin = (int) (satBriView.getLeft() + x - Math.floor(target.getMeasuredWidth() / 2) - container.getPaddingLeft());
        lp.topMargin = (int) (satBriView.getTop() + y - Math.floor(target.getMeasuredHeight() / 2) - container.getPaddingTop());
        target.setLayoutParams(lp);
    }

    public ColorPickerDialog(Context context, int color, Listener listener) {
        this.listener = listener;

        // Fills hsv from the incoming color; any alpha in it is dropped, since HSVToColor(float[])
        // returns an opaque color.
        Color.colorToHSV(color, hsv);

        final View view = LayoutInflater.from(context).inflate(R.layout.ambilwarna_dialog, null);
        hueView = view.findViewById(R.id.ambilwarna_viewHue);
        satBriView = (ColorPicker) view.findViewById(R.id.ambilwarna_viewSatBri);
        cursor = (ImageView) view.findViewById(R.id.ambilwarna_cursor);
        oldColorView = view.findViewById(R.id.ambilwarna_warnaLama);
        newColorView = view.findViewById(R.id.ambilwarna_warnaBaru);
        target = (ImageView) view.findViewById(R.id.ambilwarna_target);
        container = (ViewGroup) view.findViewById(R.id.ambilwarna_viewContainer);

        // The square draws its gradient for the starting hue before any touch.
        satBriView.setHue(getHue());

        // Both swatches start equal; only newColorView changes as the user drags.
        oldColorView.setBackgroundColor(color);
        newColorView.setBackgroundColor(color);

        hueView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on DOWN keeps later MOVE and UP events coming to this view.
                if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_UP) {
                    float y = event.getY();
                    if (y < 0.f) y = 0.f;
                    if (y > hueView.getMeasuredHeight()) {
                        y = hueView.getMeasuredHeight() - .001f; // to avoid looping from end to start.
                    }
                    // Inverse of updateHueCursor: with height 200, a touch at y = 50 gives 360 -
                    // 1.8 * 50 = 270. A touch at y = 0 gives 360, which is folded back to 0.
                    float hue = 360.f - 360.f / hueView.getMeasuredHeight() * y;
                    if (hue == 360.f) hue = 0.f;
                    setHue(hue);

                    // update view
                    satBriView.setHue(getHue());
                    updateHueCursor();
                    newColorView.setBackgroundColor(getColor());
                    return true;
                }
                return false;
            }
        });

        satBriView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();

                    if (x < 0.f) x = 0.f;
                    // Clamping keeps saturation and brightness within [0, 1] when a drag leaves
                    // the square.
                    if (x > satBriView.getMeasuredWidth()) x = satBriView.getMeasuredWidth();
                    if (y < 0.f) y = 0.f;
                    if (y > satBriView.getMeasuredHeight()) y = satBriView.getMeasuredHeight();

                    // With width 200, x = 50 gives saturation 0.25; with height 100, y = 25 gives
                    // brightness 0.75.
                    setSaturation(1.f / satBriView.getMeasuredWidth() * x);
                    setBrightness(1.f - (1.f / satBriView.getMeasuredHeight() * y));

                    // update view
                    updateSatBriTarget();
                    newColorView.setBackgroundColor(getColor());
                    return true;
                }
                return false;
            }
        });

        dialog = new HoloAlertDialog(context);
        dialog.addButton(DialogInterface.BUTTON_POSITIVE, android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (ColorPickerDialog.this.listener != null) {
                    ColorPickerDialog.this.listener.onColorPicked(ColorPickerDialog.this, getColor());
                }
            }
        });
        dialog.addButton(DialogInterface.BUTTON_NEGATIVE, android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ColorPickerDialog.this.listener != null) {
                    ColorPickerDialog.this.listener.onCancelled(ColorPickerDialog.this);
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (ColorPickerDialog.this.listener != null) {
                    ColorPickerDialog.this.listener.onCancelled(ColorPickerDialog.this);
                }
            }
        });
        // Zero spacing lets the inflated layout fill the dialog body.
        dialog.setView(view, 0, 0, 0, 0);

        // dirty hack to update cursor position after layout is complete.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Runs after the first layout, when measured sizes are known; removing itself
                // keeps later layouts from resetting the positions.
                updateHueCursor();
                updateSatBriTarget();
                ViewTreeObserver vto = view.getViewTreeObserver();
                vto.removeGlobalOnLayoutListener(this);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public final float getHue() {
        return hsv[0];
    }

    public final float getSaturation() {
        return hsv[1];
    }

    public final float getBrightness() {
        return hsv[2];
    }

    /**
     * Setters write hsv only and do no range check; the views do not follow until the caller runs
     * the update methods.
     */
    public final void setHue(float hue) {
        hsv[0] = hue;
    }

    public final void setSaturation(float saturation) {
        hsv[1] = saturation;
    }

    public final void setBrightness(float brightness) {
        hsv[2] = brightness;
    }

    /**
     * Rebuilds a fully opaque ARGB int from the current hsv on each call.
     */
    public final int getColor() {
        return Color.HSVToColor(hsv);
    }
}
