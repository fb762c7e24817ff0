/*
 * A SwitchPreference built from preference XML through its context-and-attributes constructor,
 * adding nothing.
 */
package com.extra.preferencelib.preferences;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class SwitchCompatMDPreference extends SwitchPreference {
    public SwitchCompatMDPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
