/*
 * Static helper that passes an Icon to BigPictureStyle.bigLargeIcon on the given style.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class NotificationStyles {

  public static void applyBigLargeIcon(
      Notification.BigPictureStyle bigPictureStyle, Icon largeIcon) {
    bigPictureStyle.bigLargeIcon(largeIcon);
  }


}
