package com.midelor.clean.model;

import android.os.Parcel;

/**
 * /proc/[pid]/statm: the process memory usage, in pages.
 */
public final class Statm extends ProcFile {
    public final String[] fields;

    public Statm(Parcel parcel) {
        super(parcel);
        this.fields = parcel.createStringArray();
    }
}
