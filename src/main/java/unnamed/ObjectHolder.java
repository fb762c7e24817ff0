package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import com.norsalix.launcher.Folder;

import java.io.InputStream;

/**
 * Holds one object for a user. With a folder (kind 0) it is the folder's exit alarm: when it
 * goes off the drag has left the folder, which then closes. With a stream it keeps that stream
 * markable for header reads. With a file descriptor it rewinds that descriptor to its start. With
 * a context it reads the photo frame slots of the "rahmen_share_pre" preferences. Otherwise it
 * carries target and value for its owner.
 */
public final class ObjectHolder implements AlarmListener, Rewinder {
    public final int kind;
    public Object target;
    public Object value;
    public Object stream;
    public final ParcelFileDescriptor descriptor;

    public ObjectHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.descriptor = null;
    }

    public ObjectHolder(int kind) {
        this.kind = kind;
        this.descriptor = null;
    }

    public ObjectHolder(InputStream stream, ArrayPool2 arrayPool) {
        this.kind = 1;
        this.stream = new MarkableInputStream(stream, arrayPool);
        this.descriptor = null;
    }

    public ObjectHolder(ParcelFileDescriptor descriptor) {
        this.kind = 2;
        this.descriptor = descriptor;
    }

    public ObjectHolder(Context context) {
        this.kind = 3;
        this.target = context;
        this.descriptor = null;
    }

    public CurrentConditions loadSlot(int slot) {
        return new FlowSource((Context) target).loadSlot(slot);
    }

    @Override
    public void onAlarm() {
        if (kind == 0) {
            Folder.finishClose((Folder) target);
        }
    }

    /**
     * The descriptor seeked back to its start.
     */
    @Override
    public Object open() {
        try {
            Os.lseek(descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new IllegalStateException(e);
        }
        return descriptor;
    }

    @Override
    public void release2() {
    }
}
