// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public enum EasingOption {
        Linear, EaseInOutQuad, EaseInOutQuart;

        /** The curve of this option as a time interpolator. */
        public TimeInterpolator interpolator() {
            switch (this) {
                case EaseInOutQuad:
                    return t -> t < 0.5f ? 2f * t * t : 1f - (float) Math.pow(-2f * t + 2f, 2) / 2f;
                case EaseInOutQuart:
                    return t -> t < 0.5f ? 8f * t * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 4) / 2f;
                default:
                    return t -> t;
            }
        }
    }
}
