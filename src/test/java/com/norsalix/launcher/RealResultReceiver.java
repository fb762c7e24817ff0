package com.norsalix.launcher;

import android.os.ResultReceiver;

import org.robolectric.annotation.Implements;

/**
 * For the host only: Robolectric's default ResultReceiver shadow hands a result to onReceiveResult on
 * the sending thread. This shadow implements nothing, so the framework's own send runs, which posts
 * the result to the receiver's handler as Android does.
 */
@Implements(ResultReceiver.class)
public class RealResultReceiver {
}
