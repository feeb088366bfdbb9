/*
 * Interpolates linearly between two packed ARGB colours by splitting each into its four channels,
 * blending each pair separately and packing the results again.
 */
package com.tordaro.masterapp.utils;

import android.graphics.Color;

/**
 * Blends two colours: with(0) gives the first, with(1) the second, each ARGB channel in between.
 */
public class AnimatedColor {

    private final int mStartColor;
    private final int mEndColor;

    public AnimatedColor(int start, int end) {
        mStartColor = start;
        mEndColor = end;
    }

    public int with(float delta) {
        return Color.argb(
                blend(Color.alpha(mStartColor), Color.alpha(mEndColor), delta),
                blend(Color.red(mStartColor), Color.red(mEndColor), delta),
                blend(Color.green(mStartColor), Color.green(mEndColor), delta),
                blend(Color.blue(mStartColor), Color.blue(mEndColor), delta));
    }

    private static int blend(int from, int to, float delta) {
        // Worked example: from 0 to 255 at delta 0.5 gives 127.5, which rounds to 128. Delta is
        // not clamped, so callers keep it within 0 to 1 to stay inside a channel's range.
        return Math.round(from + (to - from) * delta);
    }
}
