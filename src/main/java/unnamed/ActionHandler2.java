/*
 * Multi-purpose handler whose behaviour depends on the type code and on two untyped slots, primary
 * and secondary, which each method casts to the types it expects. The int constructor fills the
 * slots itself for a few codes, and the other constructors take the slot values directly. The
 * billing callbacks read primary as a flow builder or pending Runnable, and secondary as the
 * purchase task or manager. A type-11 instance built inside onProductDetailsResponse assembles one
 * product's params through setProductDetails, setOfferToken and buildParams. Other methods forward
 * to an action-mode callback, index a letter list, round seek-bar drawables, or store widget
 * editor choices and republish the config.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.collection.dalnorio.BaseActivity;
import com.collection.dalnorio.customview.BorderSectionView;
import com.da.config.activity.AppRecommendActivity;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class ActionHandler2 implements BillingClientStateListener, ProductDetailsResponseListener, BorderListener, CalendarSetListener, DifficultySelectListener {
   /**
    * Style attributes read by loadProgressStyle: index 0 is the indeterminate drawable and index 1
    * the progress drawable.
    */
   public static final int[] DRAWABLE_ATTRS;
   /**
    * Volatile so that the double-checked lock in getInstance publishes a fully constructed object
    * to other threads.
    */
   public static volatile ActionHandler2 instance;
   /**
    * Picks the branch taken by the callback methods and fixes what primary and secondary are
    * expected to hold.
    */
   public final int type;

   /**
    * Both slots are untyped, so calling a method whose cast does not match the stored value raises
    * ClassCastException at call time.
    */
   public Object primary;
   public Object secondary;

   static {
    DRAWABLE_ATTRS = new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
   }

   /**
    * Only 28 and 20 get special slot contents; any other code, including the singleton's 0, gets
    * two empty MutableLiveData.
    */
   public ActionHandler2(final int type) {
      this.type = type;
      switch (type) {
         case 28:
            this.primary = new HashMap();
            this.secondary = new MultiRoleHandler(23);
            break;
         case 20:
            this.primary = new ReentrantLock();
            this.secondary = new LinkedHashMap();
            break;
         default:
            this.primary = new MutableLiveData();
            this.secondary = new MutableLiveData();
            break;
      }
   }

   public ActionHandler2(final int type, final Object primary, final Object secondary) {
      this.type = type;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Type 5 pairs a locale collator with a comparator built from this handler and the context.
    */
   public ActionHandler2(final Context secondary) {
      this.type = 5;
      this.primary = Collator.getInstance();
      this.secondary = new WidgetComparator(this, secondary);
   }

   /**
    * Type 1 holds a seek bar for loadProgressStyle; secondary stays null until roundCorners stores
    * the first bitmap it meets.
    */
   public ActionHandler2(final AbsSeekBar primary) {
      this.type = 1;
      this.primary = primary;
   }

   /**
    * Leaves both slots null; a type-11 instance is then filled by setProductDetails and
    * setOfferToken before buildParams.
    */
   public ActionHandler2(final int type, final boolean b) {
      this.type = type;
   }

   public ActionHandler2(final Object secondary, final int type, final Object primary, final boolean b) {
      this.type = type;
      this.secondary = secondary;
      this.primary = primary;
   }

   /**
    * The second null check inside the lock stops two threads that both saw null from each creating
    * an instance.
    */
   public static ActionHandler2 getInstance() {
      if (ActionHandler2.instance == null) {
         synchronized (ActionHandler2.class) {
            if (ActionHandler2.instance == null) {
                ActionHandler2.instance = new ActionHandler2(0);
            }
         }
      }
      return ActionHandler2.instance;
   }

   /**
    * Forwards the click to the action-mode callback held in primary; h and l forward create and
    * prepare the same way.
    */
   public boolean a(final ActionMode mode, final MenuItem menuItem) {
      return ((ActionMode.Callback)this.primary).onActionItemClicked(mode, menuItem);
   }

   /**
    * Needs primary set by setProductDetails; secondary holds the offer token, or stays null.
    */
   public BillingFlowParams.ProductDetailsParams buildParams() {
      BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails)this.primary);
      // The builder requires the token only for subscriptions.
      if (this.secondary != null) {
         builder.setOfferToken((String)this.secondary);
      }
      return builder.build();
   }

   // Point on the cubic Bezier curve at n, using the stored points as control points.
   public PointF interpolateBezier(final float n, final PointF pointF, final PointF pointF2) {
      // Bernstein weights (1-n)^3, 3(1-n)^2 n, 3(1-n) n^2 and n^3 apply to start, primary,
      // secondary and end; at n = 0.5 they are 0.125, 0.375, 0.375 and 0.125, which sum to 1.
      final float n2 = 1.0f - n;
      final PointF pointF3 = new PointF();
      pointF3.x = n2 * n2 * n2 * pointF.x + 3.0f * n2 * n2 * n * ((PointF)this.primary).x + 3.0f * n2 * n * n * ((PointF)this.secondary).x + n * n * n * pointF2.x;
      pointF3.y = n2 * n2 * n2 * pointF.y + 3.0f * n2 * n2 * n * ((PointF)this.primary).y + 3.0f * n2 * n * n * ((PointF)this.secondary).y + n * n * n * pointF2.y;
      return pointF3;
   }

   /**
    * With no list, an empty list or a pinned item at n2, the position passes through unchanged.
    * Otherwise a move from a lower n returns the item's originalIndex, and any other move returns
    * its currentIndex.
    */
   public int mapIndex(final int n, final int n2) {
      final LetterList letterList = (LetterList)this.primary;
      if (letterList == null || this.size2() == 0 || letterList.get(n2).data.pinned) {
         return n2;
      }
      if (n < n2) {
         return letterList.get(n2).originalIndex;
      }
      return letterList.get(n2).currentIndex;
   }

   /**
    * Takes the bitmap out of the resource's BitmapDrawable, wraps it with the pool in primary, and
    * hands it to the encoder in secondary.
    */
   public boolean g(final Object o, final File file, final Options optionsKey) {
      return ((ResourceEncoder)this.secondary).encode(new BitmapResource(((BitmapDrawable)((Resource)o).get()).getBitmap(), ((BitmapPool)this.primary)), file, optionsKey);
   }

   public boolean h(final ActionMode mode, final Menu menu) {
      return ((ActionMode.Callback)this.primary).onCreateActionMode(mode, menu);
   }

   /**
    * Resolves the cached file for the activity's recommend path using the context in primary, then
    * posts the follow-up task with that file to the activity's UI thread.
    */
   public void i(final String s) {
      final Context context = (Context) this.primary;
      final AppRecommendActivity appRecommendActivity = (AppRecommendActivity) this.secondary;
      final File file = FileCache.getFile(context, appRecommendActivity.recommendData.path);
      appRecommendActivity.runOnUiThread(new DelayedFrameTask(6, this, file));
   }

   public int j(final Options optionsKey) {
      return 2;
   }

   @Override
   public void onProductDetailsResponse(final BillingResult billingResult, final List list) {
      // The default branch broadcasts failures to the activity's own package. Type 14 first sends
      // a connect broadcast, and it also reports an empty product list as a failure.
      switch (this.type) {
         default: {
            final BillingFlowParams.Builder compositeHelper = (BillingFlowParams.Builder) this.primary;
            final BillingManager billingManager = ((ActivityPurchaseTask) this.secondary).billing;
            final int responseCode = billingResult.getResponseCode();
            // An empty result returns without launching a flow or sending any broadcast.
            if (list.isEmpty()) {
               return;
            }
            // Only the first returned product is bought.
            final ProductDetails productInfo = (ProductDetails) list.get(0);
            final ArrayList list2 = new ArrayList();
            // A type-11 helper collects the product and the offer token. The token is set only for
            // subscriptions with a non-empty offer list, and the first offer is used.
            final ActionHandler2 actionHandler2 = new ActionHandler2(11, false);
            actionHandler2.setProductDetails(productInfo);
            if (TextUtils.equals((CharSequence)"subs", (CharSequence)productInfo.getProductType())) {
               final List h = productInfo.getSubscriptionOfferDetails();
               if (ListUtils.isNotEmpty(h)) {
                  actionHandler2.setOfferToken(((ProductDetails.SubscriptionOfferDetails) h.get(0)).getOfferToken());
               }
            }
            list2.add(actionHandler2.buildParams());
            compositeHelper.setProductDetailsParamsList(list2);
            // Any launch result other than 0, the billing library's OK code, is reported as a
            // purchase failure broadcast.
            if (billingManager.billingClient.launchBillingFlow((BaseActivity)billingManager.context, compositeHelper.build()).getResponseCode() != 0) {
               ((BaseActivity)billingManager.context).sendBroadcast(new Intent(".SEND_PURCHASE_FAIL_INTENT").setPackage(((BaseActivity)billingManager.context).getPackageName()));
               return;
            }
            break;
         }
         case 14: {
            final BillingFlowParams.Builder compositeHelper2 = (BillingFlowParams.Builder) this.primary;
            final int responseCode2 = billingResult.getResponseCode();
            final Intent intent = new Intent("com.norsalix.launcher.cool.SEND_CONNECT_INTENT").setPackage("com.norsalix.launcher.cool");
            final BillingManager billing = ((PurchaseTask)this.secondary).billing;
            final Context context = billing.context;
            // The connect broadcast goes out whenever a context exists, before the product list is
            // checked.
            if (context != null) {
               context.sendBroadcast(intent);
            }
            // Unlike the default branch, an empty list here is reported as a purchase failure.
            if (list.isEmpty()) {
               billing.context.sendBroadcast(new Intent("com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT").setPackage("com.norsalix.launcher.cool"));
               return;
            }
            final ProductDetails productInfo2 = (ProductDetails) list.get(0);
            final ArrayList list3 = new ArrayList();
            final ActionHandler2 actionHandler3 = new ActionHandler2(11, false);
            actionHandler3.setProductDetails(productInfo2);
            if (TextUtils.equals((CharSequence)"subs", (CharSequence)productInfo2.getProductType())) {
               final List h2 = productInfo2.getSubscriptionOfferDetails();
               if (ListUtils.isNotEmpty(h2)) {
                  actionHandler3.setOfferToken(((ProductDetails.SubscriptionOfferDetails) h2.get(0)).getOfferToken());
               }
            }
            list3.add(actionHandler3.buildParams());
            compositeHelper2.setProductDetailsParamsList(list3);
            if (billing.billingClient.launchBillingFlow(billing.context, compositeHelper2.build()).getResponseCode() != 0) {
               billing.context.sendBroadcast(new Intent("com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT").setPackage("com.norsalix.launcher.cool"));
               return;
            }
            break;
         }
      }
   }

   public boolean l(final ActionMode mode, final Menu menu) {
      return ((ActionMode.Callback)this.primary).onPrepareActionMode(mode, menu);
   }

   /**
    * Returns null when there are no items. Titles come from the letter list when present,
    * otherwise from the string array in secondary.
    */
   public String getItemName(final int n) {
      if (this.size2() == 0) {
         return null;
      }
      final LetterList letterList = (LetterList)this.primary;
      if (letterList != null) {
         return letterList.get(n).data.title;
      }
      return ((String[])this.secondary)[n];
   }

   /**
    * Reads both drawables from the style. An animated indeterminate drawable is rebuilt frame by
    * frame, with each frame run through roundCorners with clipping, keeping its duration and
    * one-shot flag.
    */
   public void loadProgressStyle(final AttributeSet set, final int n) {
      final AbsSeekBar absSeekBar = (AbsSeekBar)this.primary;
      final TintTypedArray styledAttributes = TintTypedArray.obtainStyledAttributes(absSeekBar.getContext(), set, ActionHandler2.DRAWABLE_ATTRS, n, 0);
      Drawable drawable = styledAttributes.getDrawableIfKnown(0);
      if (drawable != null) {
         if (drawable instanceof AnimationDrawable) {
            final AnimationDrawable animationDrawable = (AnimationDrawable)drawable;
            final int numberOfFrames = animationDrawable.getNumberOfFrames();
            final AnimationDrawable drawable2 = new AnimationDrawable();
            drawable2.setOneShot(animationDrawable.isOneShot());
            for (int i = 0; i < numberOfFrames; ++i) {
               final Drawable roundCorners = this.roundCorners(animationDrawable.getFrame(i), true);
               // 10000 is the maximum drawable level, so each clipped frame shows in full.
               roundCorners.setLevel(10000);
               drawable2.addFrame(roundCorners, animationDrawable.getDuration(i));
            }
            drawable2.setLevel(10000);
            drawable = drawable2;
         }
         absSeekBar.setIndeterminateDrawable(drawable);
      }
      final Drawable cachedDrawable = styledAttributes.getDrawableIfKnown(1);
      if (cachedDrawable != null) {
         // Passes false for the outer drawable; inside roundCorners, clipping is chosen per layer
         // by its id.
         absSeekBar.setProgressDrawable(this.roundCorners(cachedDrawable, false));
      }
      // Recycling returns the typed array, so it must come after both reads.
      styledAttributes.recycle();
   }

   @Override
   public void onBillingSetupFinished(final BillingResult billingResult) {
      // Type 12 broadcasts a failure with a connect_fail extra when setup fails. The default
      // branch only runs the pending task on success.
      switch (this.type) {
         case 12: {
            final Runnable runnable = (Runnable)this.primary;
            final BillingManager billingManager = (BillingManager)this.secondary;
            final Context context = billingManager.context;
            if (billingResult.getResponseCode() == 0) {
               // Marks the manager ready before running the pending task, so the task runs against
               // a manager flagged as connected.
               billingManager.ready = true;
               runnable.run();
            } else {
               final Intent intent = new Intent("com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT");
               intent.setPackage("com.norsalix.launcher.cool");
               intent.putExtra("connect_fail", true);
               if (context != null) {
                  context.sendBroadcast(intent);
               }
            }
            // This broadcast depends only on the runnable being a purchase task and a context
            // existing, not on the setup result.
            if (runnable instanceof PurchaseTask && context != null) {
               final Intent intent2 = new Intent("com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT");
               intent2.setPackage("com.norsalix.launcher.cool");
               context.sendBroadcast(intent2);
            }
            break;
         }
         default: {
            final Runnable runnable2 = (Runnable)this.primary;
            final BillingManager billingManager2 = (BillingManager)this.secondary;
            final BaseActivity context2 = (BaseActivity)billingManager2.context;
            if (billingResult.getResponseCode() == 0) {
               billingManager2.ready = true;
               runnable2.run();
            }
            if (runnable2 instanceof ActivityPurchaseTask && context2 != null) {
               final Intent intent3 = new Intent(".SEND_PURCHASE_FAIL_INTENT");
               intent3.setPackage(context2.getPackageName());
               context2.sendBroadcast(intent3);
               break;
            }
            break;
         }
      }
   }

   /**
    * A null bitmap goes straight to the callback's onError. Otherwise a loader task carrying the
    * bitmap, the rect in secondary and the callback runs on AsyncExecutor.
    */
   public void q(final Bitmap bitmap) {
      final BitmapCallback bitmapCallback = (BitmapCallback)this.primary;
      if (bitmap == null) {
         bitmapCallback.onError(null);
         return;
      }
      AsyncExecutor.execute(new ForecastLoader(bitmap, 5, (Rect) this.secondary, bitmapCallback));
   }

   /**
    * Queues the runnable with its int under the list's lock. Message 1 is sent only when this add
    * takes the queue from empty to one entry.
    */
   public void enqueueMessage(final Runnable runnable, final int n) {
      synchronized ((LinkedList)this.primary) {
         ((LinkedList)this.primary).add(new Pair(runnable, (Object) Integer.valueOf(n)));
         if (((LinkedList) this.primary).size() == 1) {
            final LinkedList list = (LinkedList)this.primary;
            if (list.size() > 0) {
               final Runnable runnable2 = (Runnable)((Pair)list.getFirst()).first;
               ((TaskHandler) this.secondary).sendEmptyMessage(1);
            }
         }
      }
   }

   /**
    * Null or empty tokens go to WeekField.throwIllegalArgument and are not stored in secondary.
    */
   public void setOfferToken(final String secondary) {
      if (!TextUtils.isEmpty((CharSequence)secondary)) {
         this.secondary = secondary;
         return;
      }
      WeekField.throwIllegalArgument("offerToken can not be empty");
   }

   public void setProductDetails(final ProductDetails primary) {
      this.primary = primary;
   }

   /**
    * Counts the letter list when present; otherwise the string array in secondary must be
    * non-null.
    */
   public int size2() {
      final LetterList letterList = (LetterList)this.primary;
      if (letterList != null) {
         return letterList.size();
      }
      return ((String[])this.secondary).length;
   }

   // Replaces bitmaps with rounded, tiled shapes; progress layers are wrapped to clip by level.
   public Drawable roundCorners(final Drawable drawable, final boolean b) {
      // A wrapper is processed in place: its inner drawable is replaced and the same wrapper is
      // returned.
      if (drawable instanceof WrappedDrawable && ((WrappedDrawable)drawable).getWrappedDrawable() != null) {
         ((WrappedDrawable)drawable).setWrappedDrawable(this.roundCorners(((WrappedDrawable)drawable).getWrappedDrawable(), b));
         return drawable;
      }
      // Layers are rebuilt into a new LayerDrawable, with clipping only for layers that carry
      // either of two fixed ids. The ids are copied over afterwards so that lookups by id still
      // find the right layers.
      if (drawable instanceof LayerDrawable) {
         final LayerDrawable layerDrawable = (LayerDrawable)drawable;
         final int numberOfLayers = layerDrawable.getNumberOfLayers();
         final Drawable[] array = new Drawable[numberOfLayers];
         for (int i = 0; i < numberOfLayers; ++i) {
            final int id = layerDrawable.getId(i);
            array[i] = this.roundCorners(layerDrawable.getDrawable(i), id == 16908301 || id == 16908303);
         }
         final LayerDrawable layerDrawable2 = new LayerDrawable(array);
         for (int j = 0; j < numberOfLayers; ++j) {
            layerDrawable2.setId(j, layerDrawable.getId(j));
         }
         return layerDrawable2;
      }
      // Anything that is not a wrapper, a layer list or a bitmap is returned unchanged.
      if (!(drawable instanceof BitmapDrawable)) {
         return drawable;
      }
      final BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
      final Bitmap bitmap = bitmapDrawable.getBitmap();
      // Keeps the first bitmap seen; later bitmaps do not replace it.
      if (this.secondary == null) {
         this.secondary = bitmap;
      }
      // Radius 5 on all four corners, given as x and y pairs.
      final ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[] { 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f }, null, null));
      final Shader.TileMode repeat = Shader.TileMode.REPEAT;
      final Shader.TileMode clamp = Shader.TileMode.CLAMP;
      // The shader repeats the bitmap horizontally and clamps it vertically, so the bitmap tiles
      // along the bar's length.
      shapeDrawable.getPaint().setShader((Shader)new BitmapShader(bitmap, repeat, clamp));
      // Copies the color filter so that a tint on the source carries over to the shape.
      shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
      if (b) {
         // The ClipDrawable shows a share of the shape set by its level, which is how a progress
         // layer shows partial progress.
         return (Drawable)new ClipDrawable((Drawable) shapeDrawable, 3, 1);
      }
      return (Drawable)shapeDrawable;

   }

   /**
    * Type 17: the border picked in the widget editor, stored by its name; primary is the edited
    * widget and secondary the section binder that shows it.
    */
   @Override
   public void onBorderSelected(final int index) {
      // The chosen name is written into the config before it is republished.
      final EditWidgetConfig wf = (EditWidgetConfig) this.primary;
      wf.BORDER_NONE_KEY = BorderSectionView.borderNames.get(index);
      ((SectionBinder) this.secondary).config.getState().setValue(wf);
   }

   /**
    * Type 19: whether the widget shows its calendar. The section may be bound without a widget,
    * and then nothing is stored.
    */
   @Override
   public void onCalendarSet(final boolean show) {
      final EditWidgetConfig wf = (EditWidgetConfig) this.primary;
      if (wf != null) {
         // LiveData.setValue notifies observers even when the same object is passed again, so the
         // edit is seen.
         wf.showCalendar = show;
         ((SectionBinder) this.secondary).config.getState().setValue(wf);
      }
   }

   /**
    * Type 27: the difficulty of a game widget, as for the calendar.
    */
   @Override
   public void onDifficultySelected(final int level) {
      final EditWidgetConfig wf = (EditWidgetConfig) this.primary;
      if (wf != null) {
         wf.difficulty = level;
         ((SectionBinder) this.secondary).config.getState().setValue(wf);
      }
   }
}
