package com.midelor.clean.model;

import android.os.Parcel;

/**
 * /proc/[pid]/status: the process status as "Name:\tvalue" lines.
 */
public final class Status extends ProcFile {
    public Status(Parcel parcel) {
        super(parcel);
    }
}
