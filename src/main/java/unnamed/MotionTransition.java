/*
 * Holds one transition's settings for a TransitionScene, read from XML attributes or built in
 * code. The XML constructor starts from the scene's default duration and flags, overrides each
 * attribute present, and registers start and end ids with the scene as it goes. A transition whose
 * XML gives no end id is marked as the default one. The other two constructors either copy timing
 * and interpolation from a matching transition or pair a given start id with the fixed
 * view_transition end id.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public final class MotionTransition {
    public int startConstraintId = -1;

    /**
     * Set by the XML constructor when no attribute supplied an end id.
     */
    public boolean defaultTransition = false;
    public int startViewId = -1;
    public int endViewId = -1;
    public boolean isEnabled;

    public final ArrayList keyFrameList = new ArrayList();
    public int interpolator = 0;
    public String layoutName = null;
    public int endLayoutId = -1;
    public int duration = 400;
    public float stagger = 0;
    public int pathMotion = -1;

    public ArrayList keyFrames = new ArrayList();
    public SwipeHandler onSwipe = null;
    public int touchAnchorMode = 0;
    public final TransitionScene motionScene;
    public int transitionFlags = 0;
    public int onSwipeFlags = 0;

    public MotionTransition(TransitionScene motionScene, Context context, XmlResourceParser parser) {
        this.duration = motionScene.defaultDuration;
        this.transitionFlags = motionScene.defaultTransitionFlags;
        this.motionScene = motionScene;
        // Attributes are read from the parser's current tag; the TypedArray is recycled after the
        // loop.
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), LayoutStyleables.TRANSITION_ATTRS);

        // attr values are indices into LayoutStyleables.TRANSITION_ATTRS
        final int indexCount = a.getIndexCount();
        // Only attributes present in the XML are visited, so absent ones keep the scene defaults
        // set above.
        for (int i = 0; i < indexCount; i++) {
            final int attr = a.getIndex(i);
            if (attr == 2) {
                // A layout-type start id gets a new e object built from it and appended to the
                // scene's constraintSets under that id; an xml-type id is loaded by the scene,
                // whose returned id replaces startViewId.
                startViewId = a.getResourceId(attr, -1);
                String type = context.getResources().getResourceTypeName(startViewId);
                if ("layout".equals(type)) {
                    androidx.constraintlayout.widget.e constraintSet = new androidx.constraintlayout.widget.e();
                    constraintSet.j(startViewId, context);
                    motionScene.constraintSets.append(startViewId, constraintSet);
                } else if ("xml".equals(type)) {
                    startViewId = motionScene.loadConstraintSet(startViewId, context);
                }
            } else if (attr == 3) {
                endViewId = a.getResourceId(attr, endViewId);
                String type = context.getResources().getResourceTypeName(endViewId);
                if ("layout".equals(type)) {
                    androidx.constraintlayout.widget.e constraintSet = new androidx.constraintlayout.widget.e();
                    constraintSet.j(endViewId, context);
                    motionScene.constraintSets.append(endViewId, constraintSet);
                } else if ("xml".equals(type)) {
                    endViewId = motionScene.loadConstraintSet(endViewId, context);
                }
            } else if (attr == 6) {
                // The value may be a reference, a string or a number: a reference sets endLayoutId
                // and interpolator -2, a string with a slash after its first character is also
                // resolved as a resource with -2, other strings give -1 and stay in layoutName,
                // and numbers are an interpolator mode. For example "anim/x" has its slash at
                // index 4 and gives -2, while "/x" has it at 0 and gives -1.
                TypedValue type = a.peekValue(attr);
                if (type.type == TypedValue.TYPE_REFERENCE) {
                    endLayoutId = a.getResourceId(attr, -1);
                    // A reference that resolves to -1 leaves interpolator unchanged.
                    if (endLayoutId != -1) {
                        interpolator = -2;
                    }
                } else if (type.type == TypedValue.TYPE_STRING) {
                    layoutName = a.getString(attr);
                    if (layoutName != null) {
                        if (layoutName.indexOf("/") > 0) {
                            endLayoutId = a.getResourceId(attr, -1);
                            interpolator = -2;
                        } else {
                            interpolator = -1;
                        }
                    }
                } else {
                    interpolator = a.getInteger(attr, interpolator);
                }
            } else if (attr == 4) {
                duration = a.getInt(attr, duration);
                // Durations below 8 are raised to 8: 0 becomes 8, 400 stays 400.
                duration = duration < 8 ? 8 : duration;
            } else if (attr == 8) {
                stagger = a.getFloat(attr, stagger);
            } else if (attr == 1) {
                touchAnchorMode = a.getInteger(attr, touchAnchorMode);
            } else if (attr == 7) {
                pathMotion = a.getInteger(attr, -1);
            } else if (attr == 5) {
                // A present flags attribute replaces the scene default, with 0 when it cannot be
                // read.
                transitionFlags = a.getInteger(attr, 0);
            } else if (attr == 0) {
                startConstraintId = a.getResourceId(attr, startConstraintId);
            } else if (attr == 9) {
                isEnabled = a.getBoolean(attr, isEnabled);
            } else if (attr == 10) {
                onSwipeFlags = a.getInteger(attr, 0);
            }
        }
        if (endViewId == -1) {
            defaultTransition = true;
        }
        a.recycle();
    }

    public MotionTransition(TransitionScene motionScene, MotionTransition match) {
        this.duration = motionScene.defaultDuration;
        this.motionScene = motionScene;
        // A null match leaves every field at its initializer except duration, which takes the
        // scene default; transitionFlags stays 0 here, not the scene default.
        if (match != null) {
            pathMotion = match.pathMotion;
            interpolator = match.interpolator;
            layoutName = match.layoutName;
            endLayoutId = match.endLayoutId;
            duration = match.duration;
            // keyFrames is the same list object as match's, so changes through either transition
            // show in both.
            keyFrames = match.keyFrames;
            stagger = match.stagger;
            transitionFlags = match.transitionFlags;
        }
    }

    public MotionTransition(TransitionScene motionScene, int id) {
        this.motionScene = motionScene;
        endViewId = R.id.view_transition;
        startViewId = id;
        duration = motionScene.defaultDuration;
        transitionFlags = motionScene.defaultTransitionFlags;
    }
}
