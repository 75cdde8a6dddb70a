/*
 * A floating action button that can be dragged around inside its parent, while a short tap still
 * counts as a click. Every constructor installs the button as its own touch listener. ACTION_DOWN
 * stores the touch point and offset, which ACTION_MOVE and ACTION_UP then read.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    /**
     * The gap between the view's position in its parent and the finger's raw screen point at
     * touch-down; adding it to later raw points keeps the button from jumping under the finger.
     */
    private float offsetX, offsetY;
    /**
     * Raw screen coordinates of the touch-down, compared with the release point to tell a tap from
     * a drag.
     */
    private float downRawX, downRawY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        setupTouchListener();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchListener();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTouchListener();
    }

    private void setupTouchListener() {
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Kaydedilen dokunma başlangıç noktasını güncelle
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                offsetX = view.getX() - downRawX;
                offsetY = view.getY() - downRawY;
                // Returning true claims the gesture, so the following move and up events reach
                // this listener.
                return true;

            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                // Example: a parent 1080 px wide, a button 150 px wide and an offset of -40. A
                // finger at raw x 1000 gives 960, which is clamped to 1080 - 150 = 930.
                float newX = event.getRawX() + offsetX;
                newX = Math.max(0, newX); // Sola taşma kontrolü
                newX = Math.min(parentWidth - viewWidth, newX); // Sağa taşma kontrolü

                float newY = event.getRawY() + offsetY;
                newY = Math.max(0, newY); // Yukarı taşma kontrolü
                newY = Math.min(parentHeight - viewHeight, newY); // Aşağı taşma kontrolü

                // A zero-duration animation sets x and y at once, so the button follows the finger
                // without lag.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();

                return true;

            case MotionEvent.ACTION_UP:
                // Dokunma bitişi koordinatlarını al
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                // Dokunma başlangıç ve bitiş noktaları arasındaki farkı hesapla
                float deltaX = upRawX - downRawX;
                float deltaY = upRawY - downRawY;

                // Her iki eksendeki fark 10 pikselden azsa görünümü bir tıklama olarak kabul et
                if (Math.abs(deltaX) < 10.0f && Math.abs(deltaY) < 10.0f) {
                    // performClick runs any click listener, and its return value becomes the touch
                    // result.
                    return performClick();
                } else {
                    // Sürükleme bitti
                    return true;
                }

            default:
                // Other actions, such as ACTION_CANCEL, go to the button's own touch handling.
                return super.onTouchEvent(event);
        }
    }
}
