/*
 * Builds a one-second keyframe animation that shrinks a view, then enlarges it while it wobbles,
 * and finally returns it to its resting size and angle. Scale X and scale Y share one keyframe set
 * and run together with the rotation in a single animator.
 */
package org.zendeto.bsapp.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

/**
 * 属性动画工具类
 */
public class AnimatorUtils {

    /**
     * "tada"动画：先缩小再放大并左右摇摆，最后复原。返回未启动的动画，由调用方设置重复次数并启动。
     */
    public static ObjectAnimator tada(View view) {
        // Rotation in degrees: it reaches -3 by 10% and holds through 20%, then alternates 3 and
        // -3 at each tenth through 90% before returning to 0.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f),
                Keyframe.ofFloat(.2f, -3f),
                Keyframe.ofFloat(.3f, 3f),
                Keyframe.ofFloat(.4f, -3f),
                Keyframe.ofFloat(.5f, 3f),
                Keyframe.ofFloat(.6f, -3f),
                Keyframe.ofFloat(.7f, 3f),
                Keyframe.ofFloat(.8f, -3f),
                Keyframe.ofFloat(.9f, 3f),
                Keyframe.ofFloat(1f, 0));
        // Separate holders for the two scale properties keep width and height in step.
        return ObjectAnimator.ofPropertyValuesHolder(view, scale(View.SCALE_X), scale(View.SCALE_Y), rotate)
                .setDuration(1000);
    }

    private static PropertyValuesHolder scale(Property<View, Float> property) {
        // Scale drops to 0.9 for the first fifth of the animation, holds 1.1 from 30% to 90%, and
        // ends at 1.
        return PropertyValuesHolder.ofKeyframe(property,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
    }
}
