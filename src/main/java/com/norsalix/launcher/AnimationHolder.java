/*
 * A mutable box holding one Animator, null until set.
 */
package com.norsalix.launcher;

import android.animation.Animator;

public class AnimationHolder {
    public Animator animation;
}
