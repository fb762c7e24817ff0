/*
 * Kotlin callback for a TextureFragment whose work depends on mode: mode 0 appends newly added
 * textures to the adapter's items, and any other mode applies a renamed texture's type and
 * refreshes BitmapStore.
 */
package unnamed;

import android.content.Context;

import com.iconlib.edit.studio.MainActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class TextureFragmentCallback implements Function1 {
   public final int mode;
   public final TextureFragment owner;

   public TextureFragmentCallback(TextureFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   public final Object invoke(Object result) {
      TextureFragment fragment;
      DecorationAdapter adapter;
      ArrayList textures;
      switch(this.mode) {
      case 0:
         List added = (List)result;
         Objects.toString(added);
         fragment = this.owner;
         adapter = fragment.getAdapter();
         textures = fragment.getTextureList();
         // plus builds a new list, so getTextureList itself is unchanged; the adapter gets the old
         // items followed by the added ones.
         adapter.updateItems(CollectionsKt.plus(textures, added));
         return Unit.INSTANCE;
      default:
         RenameEvent renameEvent = (RenameEvent)result;
         fragment = this.owner;
         fragment.getTexture().setType(renameEvent.type);
         int activityMode = MainActivity.mode;
         // requireContext throws IllegalStateException if the fragment is not attached when the
         // event arrives.
         Context context = fragment.requireContext();
         BitmapStore.update(context);
         return Unit.INSTANCE;
      }
   }
}
