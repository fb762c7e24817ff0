package com.midelor.clean.model;

import android.os.Parcel;

/**
 * /proc/[pid]/stat: the process status fields, in the order the kernel writes them.
 */
public final class Stat extends ProcFile {
    public final String[] fields;

    public Stat(Parcel parcel) {
        super(parcel);
        this.fields = parcel.createStringArray();
    }
}
