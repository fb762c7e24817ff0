package com.midelor.clean.model;

import android.os.Parcel;

import java.io.File;

/**
 * A file under /proc with the text it held when it was read.
 */
public class ProcFile extends File {
    public final String content;

    public ProcFile(Parcel parcel) {
        super(parcel.readString());
        this.content = parcel.readString();
    }
}
