/*
 * Wraps ValueAnimator to animate a view's alpha, position, height or width, and links such
 * animations into a sequence. Each static factory builds one Animator whose update listener writes
 * the animated value back into the view on every frame. Player.init takes the first Animator, and
 * chain or join attach further ones that start when the previous one ends or when it starts. The
 * links live in each Animator's next and mode fields, and the Animator is its own ValueAnimator
 * listener, which is where the next step is started and the shared AnimationListener is handed on.
 */
package com.evrozo.mobile.uiframework.helpers;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class Animator implements android.animation.Animator.AnimatorListener {

    /**
     * Following animator in a Player sequence, set only when mode is Chain or Join. Each Animator
     * holds one link, so adding the same instance to two sequences overwrites the first link.
     */
    private Animator next;

    /**
     * Chain starts next when this one ends, Join starts next when this one starts, and Single
     * marks the tail of the sequence, the only mode that reports onAnimationEnd.
     */
    private ChainMode mode = ChainMode.Single;

    private ValueAnimator valueAnimator;

    private AnimationListener listener;

    /**
     * Set only on a Player's first Animator, so the listener's onAnimationStart fires once per
     * sequence, not once per step.
     */
    private boolean notifyOnStart = false;

    private Animator(int durationInMiliseconds, int... values) {
        valueAnimator = ValueAnimator.ofInt(values);
        valueAnimator.addListener(this);
        valueAnimator.setDuration(durationInMiliseconds);
    }

    private Animator(int durationInMiliseconds, PropertyValuesHolder values) {
        valueAnimator = ValueAnimator.ofPropertyValuesHolder(values);
        valueAnimator.addListener(this);
        valueAnimator.setDuration(durationInMiliseconds);
    }

    public static Animator fadeIn(int durationInMiliseconds, View viewToAnimate) {

        Animator result = new Animator(durationInMiliseconds, PropertyValuesHolder.ofFloat("alpha", 0, 1.0f));
        result.valueAnimator.addUpdateListener(animator -> updateAlphaIn(viewToAnimate, animator));

        // The view becomes visible, enabled and clickable when the Animator is built, not when it
        // starts, so it shows at whatever alpha it already had until the animation runs.
        viewToAnimate.setVisibility(View.VISIBLE);
        viewToAnimate.setEnabled(true);
        viewToAnimate.setClickable(true);

        return result;
    }

    public static Animator fadeOut(int durationInMiliseconds, View viewToAnimate) {

        Animator result = new Animator(durationInMiliseconds, PropertyValuesHolder.ofFloat("alpha", 1.0f, 0));
        result.valueAnimator.addUpdateListener(animator -> updateAlphaOut(viewToAnimate, animator));

        // Input is cut off as soon as the Animator is built; visibility is left unchanged and the
        // view simply ends at alpha 0.
        viewToAnimate.setEnabled(false);
        viewToAnimate.setClickable(false);

        return result;
    }

    public static Animator height(int durationInMiliseconds, View viewToAnimate, int from, int to) {
        Animator result = new Animator(durationInMiliseconds, from, to);
        result.valueAnimator.addUpdateListener(animator -> updateHeight(viewToAnimate, animator));
        return result;
    }

    public static Player init(Animator animator) {
        return new Player(animator);
    }

    private static void updateAlphaIn(View viewToAnimate, ValueAnimator animator) {
        Float value = (Float) animator.getAnimatedValue();
        viewToAnimate.setAlpha(value);
    }

    private static void updateAlphaOut(View viewToAnimate, ValueAnimator animator) {
        Float value = (Float) animator.getAnimatedValue();
        viewToAnimate.setAlpha(value);
    }

    private static void updateHeight(View viewToAnimate, ValueAnimator animator) {
        ViewGroup.LayoutParams layout = viewToAnimate.getLayoutParams();
        layout.height = (int) animator.getAnimatedValue();
        viewToAnimate.setLayoutParams(layout);
    }

    public static Animator move(int durationInMiliseconds, YDirection direction, View viewToAnimate) {

        int from;
        int to;

        // Offsets come from the root view's height, so an In direction starts a full root height
        // away. With a root height of 1920, InFromBottom runs y from 1920 to 0 and OutFromTop runs
        // it from 0 to -1920.
        switch (direction) {
            case InFromBottom:
                from = viewToAnimate.getRootView().getHeight();
                to = 0;
                break;

            case InFromTop:
                from = viewToAnimate.getRootView().getHeight() * -1;
                to = 0;
                break;

            case OutFromTop:
                from = 0;
                to = viewToAnimate.getRootView().getHeight() * -1;
                break;

            case OutFromBottom:
                from = 0;
                to = viewToAnimate.getRootView().getHeight();
                break;

            default:
                from = 0;
                to = 0;
        }

        // The property name is only a key here: a ValueAnimator sets nothing by itself, and
        // updateY applies each value.
        Animator result = new Animator(durationInMiliseconds, PropertyValuesHolder.ofFloat("y", from, to));
        result.valueAnimator.addUpdateListener(animation -> updateY(viewToAnimate, animation));

        return result;
    }

    private static void updateY(View viewToAnimate, ValueAnimator animator) {
        Float value = (Float) animator.getAnimatedValue();
        viewToAnimate.setY(value);
    }


    public static Animator move(int durationInMiliseconds, XDirection direction, View viewToAnimate) {

        int from;
        int to;

        // Horizontal offsets use the view's own width, and In directions end at the parent's left
        // padding, or 0 without a parent. With width 300 and padding 16, InFromRight runs x from
        // 300 to 16.
        switch (direction) {
            case InFromRight:
                from = viewToAnimate.getWidth();
                to = viewToAnimate.getParent() != null ? ((View) viewToAnimate.getParent()).getPaddingLeft() : 0;
                break;

            case InFromLeft:
                from = viewToAnimate.getWidth() * -1;
                to = viewToAnimate.getParent() != null ? ((View) viewToAnimate.getParent()).getPaddingLeft() : 0;
                break;

            case OutFromRight:
                from = 0;
                to = viewToAnimate.getWidth();
                break;

            case OutFromLeft:
                from = 0;
                to = viewToAnimate.getWidth() * -1;
                break;

            default:
                from = 0;
                to = 0;
        }

        Animator result = new Animator(durationInMiliseconds, PropertyValuesHolder.ofFloat("x", from, to));
        result.valueAnimator.addUpdateListener(animation -> updateX(viewToAnimate, animation));

        return result;

    }

    private static void updateX(View viewToAnimate, ValueAnimator animator) {
        Float value = (Float) animator.getAnimatedValue();
        viewToAnimate.setX(value);
    }

    private static void updateWidth(View viewToAnimate, ValueAnimator animator) {
        ViewGroup.LayoutParams layout = viewToAnimate.getLayoutParams();
        layout.width = (int) animator.getAnimatedValue();
        viewToAnimate.setLayoutParams(layout);
    }

    public static Animator width(int durationInMiliseconds, View viewToAnimate, int from, int to) {
        Animator result = new Animator(durationInMiliseconds, from, to);
        result.valueAnimator.addUpdateListener(animator -> updateWidth(viewToAnimate, animator));
        return result;
    }

    /**
     * The listener is stored before start, so the start callback, which may start a joined
     * animator, already sees it and passes it on.
     */
    private void startWithListener(AnimationListener listener) {
        this.listener = listener;
        valueAnimator.start();
    }

    @Override
    public void onAnimationStart(android.animation.Animator animator) {
        // Starting next inside this start callback makes both run together; a run of joins
        // cascades, each start triggering the next.
        if (mode == ChainMode.Join) {
            next.startWithListener(listener);
        }

        if (notifyOnStart && listener != null)
            listener.onAnimationStart();
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animator) {
        // A Join animator does nothing at its end, so the sequence's end is reported only when the
        // last, Single, animator finishes, even if a joined one earlier in the run lasts longer.
        if (mode == ChainMode.Chain) {
            next.startWithListener(listener);
        } else if (mode == ChainMode.Single) {
            if (listener != null)
                listener.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationCancel(android.animation.Animator animator) {

    }

    @Override
    public void onAnimationRepeat(android.animation.Animator animator) {

    }

    private enum ChainMode {
        Chain,
        Join,
        Single
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public static class Player {

        /**
         * first is where start begins; last is the tail that chain and join attach to, and it
         * moves to each newly added Animator.
         */
        private Animator first;
        private Animator last;

        Player(Animator animator) {
            first = animator;
            first.notifyOnStart = true;
            last = animator;
        }

        public Player chain(Animator next) {
            last.next = next;
            last.mode = ChainMode.Chain;
            last = next;
            return this;
        }

        public Player join(Animator next) {
            last.next = next;
            last.mode = ChainMode.Join;
            last = next;
            return this;
        }

        public void start(AnimationListener listener) {
            first.startWithListener(listener);
        }
    }

    public enum XDirection {
        OutFromRight,
        OutFromLeft,
        InFromRight,
        InFromLeft
    }

    public enum YDirection {
        InFromBottom,
        InFromTop,
        OutFromBottom,
        OutFromTop
    }
}
