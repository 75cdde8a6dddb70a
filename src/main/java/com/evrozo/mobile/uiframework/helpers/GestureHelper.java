/*
 * Forwards a view's touch events to a list of gesture actions, and provides one action that turns
 * finger movement into scroll direction reports. get registers the helper as the view's single
 * OnTouchListener, replacing any earlier one, and onTouch passes each down, move and up event to
 * every action in order without consuming it.
 */
package com.evrozo.mobile.uiframework.helpers;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public class GestureHelper implements View.OnTouchListener {

    private View view;
    private GestureAction[] gestures;

    private <T extends GestureAction> GestureHelper(View view, T... actions) {
        this.view = view;
        this.gestures = actions;
        view.setOnTouchListener(this);
    }

    public static <T extends GestureAction> GestureHelper get(View view, T... actions)
    {
        return new GestureHelper(view, actions);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // getAction is compared whole, so only these three actions are passed on; pointer, cancel
        // and other actions reach no gesture.
        for (int i = 0; i < gestures.length; i++) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                gestures[i].actionDown(motionEvent);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                gestures[i].actionMove(motionEvent);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                gestures[i].actionUp(motionEvent);
            }
        }

        // Returning false leaves the event for the view's own handling.
        return false;
    }

    static abstract class GestureAction {
        abstract void actionDown(MotionEvent event);
        abstract void actionMove(MotionEvent event);
        abstract void actionUp(MotionEvent event);
    }

    public static class ScrollDetector extends GestureAction {

        private OnScrollDetected listener;
        private float lastY;
        private float lastX;

        public ScrollDetector(@NonNull OnScrollDetected scrollDetected) {
            listener = scrollDetected;
        }

        @Override
        void actionDown(MotionEvent event) {
            lastX = event.getX();
            lastY = event.getY();
        }

        @Override
        void actionMove(MotionEvent event) {
            // A scroll is reported each time the finger moves more than 50 pixels from the last
            // baseline, and then only that axis's baseline moves. Y is checked first, so one event
            // reports at most one axis. From y 400, a move to 340 gives dY 60, reports Y ToBottom
            // and sets lastY to 340.
            float dY = lastY - event.getY();
            float dX = lastX - event.getX();

            if (dY > 50) {
                listener.onScrollDetected(Axis.Y, Direction.ToBottom);
                lastY = event.getY();
            } else if (dY < -50) {
                listener.onScrollDetected(Axis.Y, Direction.ToTop);
                lastY = event.getY();
            } else if (dX > 50) {
                listener.onScrollDetected(Axis.X, Direction.ToLeft);
                lastX = event.getX();
            } else if (dX < -50) {
                listener.onScrollDetected(Axis.X, Direction.ToRight);
                lastX = event.getX();
            }
        }

        @Override
        void actionUp(MotionEvent event) {
        }


        public interface OnScrollDetected {
            void onScrollDetected(Axis direction, Direction scrollDirection);
        }


        public enum Axis {
            X,
            Y
        }

        public enum Direction
        {
            ToTop,
            ToBottom,
            ToLeft,
            ToRight
        }
    }
}
