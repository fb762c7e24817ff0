/*
 * Takes a chosen image URI and opens CropPhotoActivity for one photo slot of a frame widget. The
 * intent carries a frame type picked by frameVariant, the owner's current frame index, the slot
 * index and the URI. A null URI starts nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norsalix.kkwidget.rahmen.CropPhotoActivity;

import java.util.ArrayList;
import java.util.List;

public final class PhotoFrameCropCallback implements UriListCallback {
   public final PhotoFrameWidget3 owner;
   public final Context context;
   public final int photoIndex;
   public final int frameVariant;

   public PhotoFrameCropCallback(PhotoFrameWidget3 owner, Context context, int photoIndex, int frameVariant) {
      this.frameVariant = frameVariant;
      this.owner = owner;
      this.context = context;
      this.photoIndex = photoIndex;
   }

   public final void onUriSelected(Uri uri) {
      // Variant 0 sends "Frame21"; any other value, such as 1, falls to default and sends
      // "Frame17".
      switch(this.frameVariant) {
      case 0:
         if (uri != null) {
            ArrayList uris = new ArrayList();
            uris.add(uri);
            Intent intent = new Intent(this.context, CropPhotoActivity.class);
            intent.putExtra("type_frame", "Frame21");
            // owner.frameIndex is read when the URI arrives, not at construction, so it reflects
            // the owner's frame at that moment.
            intent.putExtra("theme_frame", this.owner.frameIndex);
            intent.putExtra("which_photo", this.photoIndex);
            int frameCode = FrameConstants.frameCode;
            // The URI travels as a one-element ArrayList under "is_select_images_uri".
            intent.putExtra("is_select_images_uri", uris);
            this.context.startActivity(intent);
         }
         break;
      default:
         if (uri != null) {
            ArrayList uris = new ArrayList();
            uris.add(uri);
            Intent intent = new Intent(this.context, CropPhotoActivity.class);
            intent.putExtra("type_frame", "Frame17");
            intent.putExtra("theme_frame", this.owner.frameIndex);
            intent.putExtra("which_photo", this.photoIndex);
            int frameCode = FrameConstants.frameCode;
            intent.putExtra("is_select_images_uri", uris);
            this.context.startActivity(intent);
         }
      }

   }

   public final void onItemsSelected(List items) {
   }

   private final void onItemsPicked(List items) {
   }

   private final void onItemsChanged(List items) {
   }
}
