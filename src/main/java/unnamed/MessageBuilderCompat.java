package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class MessageBuilderCompat {
    public Context context;
    public final Notification notification = new Notification();
    public final ArrayList actions = new ArrayList();
    public final ArrayList invisibleActions = new ArrayList();
    public final ArrayList persons = new ArrayList();
    public ArrayList people = new ArrayList();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public IconCompat largeIcon;
    public int priority;
    public boolean showWhen = true;
    public boolean localOnly;
    public boolean allowSystemGeneratedContextualActions = true;
    public Bundle extras;
    public String channelId;
}
