/*
 * Shows a weather panel whose look is chosen by styleId 1 to 8. setTheme picks a white or
 * drawable-based background bitmap and hands it to setBgItem, which, like setBorder, wraps a
 * bitmap in a RoundedDrawable with dp_22 corners. refreshWeather reloads the saved WeatherPlace
 * and, when online, starts a WeatherFetchTask with request code 102 that reports back to this
 * view. asyncRequestSuccess saves that result and passes it to AsyncExecutor2 with a
 * ConditionCallback and a BillingEventLogger.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.norsalix.launcher.cool.R;
import com.weather.widget.WidgetWeatherActivity;

import java.util.Calendar;
import java.util.List;

public final class WeatherWidgetView2 extends FrameLayout implements AsyncRequestListener {
   public TextView timeText6;
   public WeatherPlace weatherInfo;
   public TextView timeText3;
   /**
    * Read by most methods in place of getContext; the constructor doesn't set it.
    */
   public Context context;
   public ImageView iconImage11;
   public Calendar calendar;
   public TextView tempText7;
   public ImageView iconImage5;
   public ImageView iconImage8;
   public TextView tempText8;
   public TextView timeText4;
   /**
    * setPhotoPath acts only for style 4, and setTheme, setBgItem and setBorder only for styles 1
    * to 8.
    */
   public int styleId;
   /**
    * The literal photo_path_def selects the bundled default picture; any other path is loaded
    * through BitmapStore and rounded with the dp_10 radius. Other styles ignore the call.
    */
   public void setPhotoPath(String path) {
      Context context = this.context;
      if (this.styleId == 4) {
         if (TextUtils.equals(path, "photo_path_def")) {
            Drawable d = ReceiverCompat.getDrawable(context, R.drawable.xpanel_photo_def2);
            Bitmap bmp = drawableToBitmap(d);
            this.photoImage.setImageBitmap(bmp);
         } else {
            Bitmap photo = BitmapStore.loadBitmap(context, path);
            photo = BitmapUtils2.roundBitmap(R.dimen.dp_10, context, photo);
            this.photoImage.setImageBitmap(photo);
         }

      }
   }

   public ImageView iconImage2;
   public TextView timeText9;
   public ImageView iconImage10;
   public int columnCount;

   /**
    * Returns the icon of the first hourly entry, or null when no weather is loaded. An empty
    * hourDataList throws from get(0), and an icon that isn't a BitmapDrawable fails the cast.
    */
   public final Bitmap getConditionBitmap() {
      Bitmap bitmap = null;
      if (this.weatherInfo != null) {
         List<HourData> data = this.weatherInfo.hourDataList;
         int id = (data).get(0).getIconRes();
         Resources res = this.getResources();
         ThreadLocal<?> loc = ResourceCache.tempValue;
         Drawable drawable = res.getDrawable(id, (Resources.Theme)null);
         Drawable mutatedDrawable = drawable.mutate();
         BitmapDrawable bitmapDrawable = (BitmapDrawable) mutatedDrawable;
         bitmap = bitmapDrawable.getBitmap();
      }

      return bitmap;
   }

   /**
    * Makes a solid white ARGB_8888 bitmap that is always 150 pixels tall; setTheme asks for widths
    * 150 and 312.
    */
   public static Bitmap createBlankBitmap(int width) {
      Bitmap bitmap = Bitmap.createBitmap(width, 150, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      int color = Color.WHITE;
      canvas.drawColor(color);
      return bitmap;
   }

   public ImageView photoImage;
   public ImageView iconImage4;

   /**
    * A BitmapDrawable's own bitmap is returned as is. Anything else is drawn into a new bitmap at
    * its intrinsic size, so a drawable with no intrinsic size (reported as -1) makes createBitmap
    * throw.
    */
   public static Bitmap drawableToBitmap(Drawable drawable) {
      if(drawable instanceof BitmapDrawable) {
         return ((BitmapDrawable)drawable).getBitmap();
      } else {
         int width = drawable.getIntrinsicWidth();
         int height = drawable.getIntrinsicHeight();
         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         int canvasWidth = canvas.getWidth();
         int canvasHeight = canvas.getHeight();
         drawable.setBounds(0, 0, canvasWidth, canvasHeight);
         drawable.draw(canvas);
         return bitmap;
      }
   }

   public WeatherWidgetView2(Context context) {
      super(context);
   }

   public TextView tempText3;
   public TextView timeText8;
   public TextView timeText5;
   public String temperatureUnit;
   public int rowCount;
   public ImageView backgroundImage;
   public TextView tempText4;

   /**
    * Failed requests are dropped without changing the view.
    */
   @Override
   public final void asyncRequestError(Exception e) {
   }


   public TextView tempText5;
   public ImageView iconImage9;
   public ImageView iconImage7;
   public ImageView iconImage3;

   /**
    * Only request code 102, the one refreshWeather assigns, is handled. The raw result is saved to
    * widget_weather_preference before parsing, and the parser and the callback get the same
    * one-element forecast array, so whatever one stores in forecast[0] is visible to the other.
    */
   @Override
   public final void asyncRequestSuccess(String result, int requestCode) {
      if(requestCode == 102) {
         Context context = this.context;
         String prefName = "widget_weather_preference";
         SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = prefs.edit();
         WidgetWeatherActivity.saveWeatherData(result, editor);
         ForecastData[] forecast = new ForecastData[1];
         ConditionCallback parser = new ConditionCallback(this, 23, forecast, result);
         BillingEventLogger callback = new BillingEventLogger(this, forecast);
         AsyncExecutor2.executeAsync(parser, callback);
      }

   }

   public TextView timeText2;

   public int spacing;
   public int textSize;
   public TextView tempText6;
   public TextView timeText7;
   public TextView timeText13;
   public TextView tempText1;
   public TextView tempText2;

   public TextView timeText11;

   public TextView timeText10;
   public ImageView iconImage6;
   public TextView timeText12;

   /**
    * Does nothing unless saved weather loads. A network fetch starts only when an active network
    * is available and a place is stored in widget_weather_preference; the RefreshRunnable is
    * posted either way, offline included.
    */
   public final void refreshWeather() {
      Context context = this.context;
      this.weatherInfo = WidgetWeatherActivity.loadWeatherPlace(WidgetWeatherActivity.getWidgetPreferences(context), (WeatherPlace)null);
      if(this.weatherInfo != null) {
         String prefName = "widget_weather_preference";
         SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
         String unitKey = "unit";
         String defaultUnit = "F";
         prefs.getString(unitKey, defaultUnit);
         WeatherPlace place = WidgetWeatherActivity.loadWeatherPlace(prefs, (WeatherPlace)null);
         String service = "connectivity";
         Object manager = context.getSystemService(service);
         ConnectivityManager connectivityManager = (ConnectivityManager)manager;
         // getActiveNetworkInfo returns null when no network is active, which skips the fetch.
         NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
         if(networkInfo != null && networkInfo.isAvailable()) {
            if(place != null) {
               String url = WeatherUrlBuilder.buildUrl(place);
               String[] params = new String[]{url};
               WeatherFetchTask task = new WeatherFetchTask();
               task.setRequestListener(this);
               // Code 102 is the value asyncRequestSuccess checks for.
               task.requestCode = 102;
               task.execute(params);
            }
         }

         RefreshRunnable refresh = new RefreshRunnable(this, 4);
         this.post(refresh);
      }
   }
   public ImageView iconImage12;
   @SuppressLint({"ResourceAsColor"})
   public void setBgItem(Bitmap bitmap) {
      switch(this.styleId) {
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
            ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
            int radiusRes = R.dimen.dp_22;
            Context context = this.getContext();
            float radius = (float)context.getResources().getDimensionPixelSize(radiusRes);
            ShapeAppearanceModel.Builder sizedBuilder = builder.setAllCornerSizes(radius);
            ShapeAppearanceModel model = sizedBuilder.build();
            RoundedDrawable drawable = new RoundedDrawable(model);
            drawable.bitmap = bitmap;
            this.backgroundImage.setImageDrawable(drawable);
            return;

         default:
      }
   }

   @SuppressLint({"ResourceAsColor"})
   public void setTheme(int type) {
      Context context = this.context;
      switch (this.styleId) {
         case 1:
            this.setBgItem(createBlankBitmap(150));
            return;
         case 2:
            this.setBgItem(createBlankBitmap(312));
            return;
         case 3:
            this.setBgItem(drawableToBitmap(ReceiverCompat.getDrawable(context, R.drawable.bg_xpanel_3)));
            return;
         case 4:
            this.setBgItem(drawableToBitmap(ReceiverCompat.getDrawable(context, R.drawable.bg_xpanel_4)));
            return;
         case 5:
            this.setBgItem(drawableToBitmap(ReceiverCompat.getDrawable(context, R.drawable.bg_xpanel_5)));
            return;
         case 6:
            this.setBgItem(drawableToBitmap(ReceiverCompat.getDrawable(context, R.drawable.bg_xpanel_6)));
            return;
         case 7:
            this.setBgItem(drawableToBitmap(ReceiverCompat.getDrawable(context, R.drawable.bg_xpanel_7)));
            return;
         case 8:
            this.setBgItem(drawableToBitmap(ReceiverCompat.getDrawable(context, R.drawable.bg_xpanel_8)));
            return;
         default:
            return;
      }
   }

   public ImageView borderImage;
   public ImageView iconImage1;

   /**
    * Both case groups put the same dp_22 rounded drawable on borderImage; styles outside 1 to 8
    * leave the border unchanged.
    */
   public void setBorder(Bitmap bitmap) {
      Context context = this.context;
      switch(this.styleId) {
         case 1:
         case 3:
         case 5:
         case 8:
            ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
            int radiusRes = R.dimen.dp_22;
            float radius = (float)context.getResources().getDimensionPixelSize(radiusRes);
            ShapeAppearanceModel.Builder sizedBuilder = builder.setAllCornerSizes(radius);
            ShapeAppearanceModel model = sizedBuilder.build();
            RoundedDrawable drawable = new RoundedDrawable(model);
            drawable.bitmap = bitmap;
            this.borderImage.setImageDrawable(drawable);
            return;
         case 2:
         case 4:
         case 6:
         case 7:
            ShapeAppearanceModel.Builder builder1 = ShapeAppearanceModel.builder();
            int radiusRes1 = R.dimen.dp_22;
            float radius1 = (float)context.getResources().getDimensionPixelSize(radiusRes1);
            ShapeAppearanceModel.Builder sizedBuilder1 = builder1.setAllCornerSizes(radius1);
            ShapeAppearanceModel model1 = sizedBuilder1.build();
            RoundedDrawable drawable1 = new RoundedDrawable(model1);
            drawable1.bitmap = bitmap;
            this.borderImage.setImageDrawable(drawable1);
            return;
         default:
      }
   }

   public TextView tempText9;
   public ImageView iconImage13;
   public TextView timeText1;
   public TextView timeText14;
}
