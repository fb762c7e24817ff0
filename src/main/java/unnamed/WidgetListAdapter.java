/*
 * A single BaseAdapter backs several unrelated lists, chosen by a type code fixed at construction:
 * selectable apps (0), drawer groups (1), a dock app chooser (2), icon list preference rows (3),
 * image thumbnails (4), and a four-row weather forecast (5 and any other code). owner and data are
 * untyped slots whose meaning depends on type. Every adapter method switches on type and casts
 * them back, so whoever builds the adapter must fill them with the matching objects. Only the int
 * constructor can create types 2 and 4, and it leaves both slots for the caller to set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.norsalix.launcher.AppsDrawerGroupSelectAppsActivity;
import com.norsalix.launcher.AppsDrawerGroupsActivity;
import com.norsalix.launcher.FastBitmapDrawable;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.sub.IconListPreference2;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;
import java.util.List;

public final class WidgetListAdapter extends BaseAdapter
{
    // Selects which kind of list this adapter backs
    public final int type;
    /**
     * Holds the activity for type 0, the groups activity for 1, the Launcher for 2, the preference
     * for 3, a List of ImageItem for 4, and the WeatherStyleView for the forecast.
     */
    public Object owner;
    /**
     * Holds an ArrayList of AppInfo2 for types 0 and 2, a second group-activity reference for 1,
     * the dialog builder for 3, a Context for 4, and the temperature unit string for the forecast.
     */
    public Object data;

    /**
     * owner and data stay null here; for type 2, data must be set before getCount is called,
     * because that branch dereferences it without a null check.
     */
    public WidgetListAdapter(int i)
    {
        this.type = i;
    }

    /**
     * data is left null, so getCount reports 0 and getView returns an unfilled row until the app
     * list is assigned.
     */
    public WidgetListAdapter(AppsDrawerGroupSelectAppsActivity appsDrawerGroupSelectAppsActivity)
    {
        this.type = 0;
        this.owner = appsDrawerGroupSelectAppsActivity;
    }

    /**
     * The second argument is stored in data, but no method of this class reads it for type 1.
     */
    public WidgetListAdapter(AppsDrawerGroupsActivity appsDrawerGroupsActivity, AppsDrawerGroupsActivity group)
    {
        this.type = 1;
        this.owner = appsDrawerGroupsActivity;
        this.data = group;
    }

    public WidgetListAdapter(IconListPreference2 iconListPreference2, MaterialAlertDialogBuilder materialAlertDialogBuilder)
    {
        this.type = 3;
        this.owner = iconListPreference2;
        this.data = materialAlertDialogBuilder;
    }

    /**
     * The unit defaults to "F" both in the field and in the preference lookup; getView treats only
     * an exact "C" as Celsius.
     */
    public WidgetListAdapter(WeatherStyleView weatherWidgetView4)
    {
        this.type = 5;
        this.owner = weatherWidgetView4;
        this.data = "F";
        this.data = weatherWidgetView4.context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE).getString("unit", "F");
    }

    @Override
    public final int getCount()
    {
        int size = 0;
    	// Types 0 and 4 report 0 when their list is null; any other type reports a fixed 4
    	// forecast rows.
    	switch (this.type)
        {
	        case 0:
	        	return ((ArrayList<?>)this.data) != null ? ((ArrayList<?>)this.data).size() : 0;
			case 1:
				return ((AppsDrawerGroupsActivity)this.owner).groups.size();
			case 2:
				return ((ArrayList<?>)this.data).size();
			case 3:
				return ((IconListPreference2)this.owner).entries.length;
			case 4:
				if ((List<?>)this.owner != null)
	    		{
	    			size = ((List<?>)this.owner).size();
	    		}

				return size;
			default:
				return 4;
        }
    }

    @Override
    public final Object getItem(int position)
    {
        // Positions are not range-checked, and the forecast type has no item object, so it returns
        // null.
        switch (this.type)
        {
	        case 0:
	        	return ((ArrayList<?>)this.data) != null ? ((ArrayList<?>)this.data).get(position) : null;
			case 1:
				return ((AppsDrawerGroupsActivity)this.owner).groups.get(position);
			case 2:
				return (AppInfo2)((ArrayList<?>)this.data).get(position);
			case 3:
				return ((IconListPreference2)this.owner).entries[position];
			case 4:
	    		return (ImageItem)((List<?>)this.owner).get(position);
			default:
				return null;
        }
    }

    @Override
    public final long getItemId(int position)
    {
    	// Every list type uses the position as its id, while the forecast type returns 0 for all
    	// rows.
    	switch (this.type)
        {
			case 0:
				return position;
			case 1:
				return position;
			case 2:
				return position;
			case 3:
				return position;
			case 4:
				return position;
			default:
				return 0L;
        }
        
    }

	@Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        View view1 = view;
        ForecastViewHolder forecastviewholder;
        ArrayList<?> arraylist;
        switch (this.type)
        {
	        case 0:
	        	AppsDrawerGroupSelectAppsActivity appsDrawerGroupSelectAppsActivity = (AppsDrawerGroupSelectAppsActivity)this.owner;

		        // A row is inflated only when there is no recycled view to rebind.
		        if (view1 == null)
	            {
	                view1 = appsDrawerGroupSelectAppsActivity.getLayoutInflater().inflate(R.layout.hidden_app_list_item, parent, false);
	            }

		        arraylist = (ArrayList<?>)this.data;
		        if (arraylist != null)
	            {
	                Object item = arraylist.get(position);
	                AppInfo2 appInfo = (AppInfo2)item;
	                ImageView imageView = (ImageView)view1.findViewById(R.id.icon);
	                CheckBox checkbox = (CheckBox)view1.findViewById(R.id.mark);
	                TextView textView = (TextView)view1.findViewById(R.id.appName);
	                textView.setText(appInfo.title);
	                // A missing or recycled icon bitmap falls back to the activity's defaultIcon.
	                if (appInfo.iconBitmap != null && !appInfo.iconBitmap.isRecycled())
	                {
	                    imageView.setImageBitmap(appInfo.iconBitmap);
	                }
	                else
	                {
	                    imageView.setImageDrawable(appsDrawerGroupSelectAppsActivity.defaultIcon);
	                }
	                // The checkbox shows whether the app's componentName is in selectedApps, and
	                // the tag lets the row's item be read back from the view.
	                checkbox.setChecked(appsDrawerGroupSelectAppsActivity.selectedApps.contains(appInfo.componentName));
	                view1.setTag(item);
	            }
	        	
	        	return view1;
			case 1:
				AppsDrawerGroupsActivity appsDrawerGroupsActivity = (AppsDrawerGroupsActivity)this.owner;
	            if (view1 == null)
	            {
	                view1 = appsDrawerGroupsActivity.inflater.inflate(R.layout.drawer_group_tab_item, parent, false);
	            }
	            final AppGroup group = (AppGroup)appsDrawerGroupsActivity.groups.get(position);
	            TextView textView1 = (TextView)view1.findViewById(R.id.group_title);
	            final String title = group.title;
	            boolean hasLine = group.showControls;
	            textView1.setText(title);

	            ImageView imageView1 = (ImageView)view1.findViewById(R.id.group_icon);
	            if (imageView1 != null)
	            {
	                // showControls decides both the icon and the divider line; INVISIBLE keeps
	                // their space, so titles stay aligned. The icon shows as selected when the
	                // group state is 1.
	                if (hasLine)
	                {
	                    imageView1.setSelected(group.state == 1);
	                    imageView1.setVisibility(View.VISIBLE);
	                }
	                else
	                {
	                    imageView1.setVisibility(View.INVISIBLE);
	                }
		            // A new listener is attached on every bind, carrying this adapter, the code 2,
		            // the group and the icon view.
		            imageView1.setOnClickListener(new ActionClickListener2(this, 2, group, imageView1));
	            }
	            View view3 = view1.findViewById(R.id.group_vertical_line);
	            if (view3 != null)
	            {
		            if (hasLine)
		            {
		                view3.setVisibility(View.VISIBLE);
		            }
		            else
	                {
		                view3.setVisibility(View.INVISIBLE);
	                }
	            }
	        	
	        	return view1;
			case 2:
				ChooseAppsWrapper chooseAppsWrapper = null;
	            // The holder is stored as the tag, so recycled rows skip findViewById; the row is
	            // inflated without a parent.
	            if (view1 == null)
	            {
	                view1 = LayoutInflater.from((Launcher)this.owner).inflate(R.layout.dock_choose_apps_item, null);
	                chooseAppsWrapper = new ChooseAppsWrapper();
	                chooseAppsWrapper.nameView = (TextView)view1.findViewById(R.id.chooseAppName);
	                view1.setTag(chooseAppsWrapper);
	            }
	            else
	            {
	                chooseAppsWrapper = (ChooseAppsWrapper)view1.getTag();
	            }
	            AppInfo2 appInfo1 = (AppInfo2)((ArrayList<?>)this.data).get(position);
	            // A fresh FastBitmapDrawable wraps the icon on each bind, set 36 pixels from the
	            // title text.
	            chooseAppsWrapper.nameView.setCompoundDrawablesWithIntrinsicBounds(new FastBitmapDrawable(appInfo1.iconBitmap, 0), null, null, null);
	            chooseAppsWrapper.nameView.setCompoundDrawablePadding(36);
	            chooseAppsWrapper.nameView.setText(appInfo1.title);
	            
	        	return view1;
			case 3:
				IconListPreference2 iconListPreference2 = (IconListPreference2)this.owner;

	            if (view1 == null)
	            {
	                view1 = LayoutInflater.from(((MaterialAlertDialogBuilder)this.data).getContext()).inflate(R.layout.summary_listview_row2, parent, false);
	            }
	            ImageView imageView2 = (ImageView)view1.findViewById(R.id.iconId);
	            TextView textView2 = (TextView)view1.findViewById(R.id.titleId);
	            TextView textView3 = (TextView)view1.findViewById(R.id.summaryId);
	            RadioButton radioButton = (RadioButton)view1.findViewById(R.id.checkboxId);
	            ImageView imageView3 = (ImageView)view1.findViewById(R.id.list_prime);
	            
	            // If the row has no title view, every field is left unbound.
	            if (textView2 != null)
                {
                    Drawable[] localDrawableArr = iconListPreference2.entryIcons;
                    boolean isPrime = iconListPreference2.primeEnabled;
                    CharSequence[] summary = iconListPreference2.summaries;
                    
                    // A null icon array hides the icon view entirely, while a null entry only
                    // clears the background and keeps its space.
                    if (localDrawableArr != null)
                    {
                        if (localDrawableArr[position] != null)
                        {
                            imageView2.setBackgroundDrawable(localDrawableArr[position]);
                        }
                        else
                        {
                            imageView2.setBackgroundDrawable(null);
                        }
                    }
                    else
                    {
                        imageView2.setVisibility(View.GONE);
                    }

                    textView2.setText(iconListPreference2.entries[position]);
                    // Rows without a summary array collapse the summary line.
                    if (summary == null)
                    {
                        textView3.setVisibility(View.GONE);
                    }
                    else
                    {
                        textView3.setVisibility(View.VISIBLE);
                        textView3.setText(summary[position]);
                    }

                    // The badge is hidden with GONE when prime icons are off or primeEnabled is
                    // false. It is VISIBLE when the entry tag is "isPrime" and primeEnabled is
                    // true. It is INVISIBLE, keeping its column, when there are no tags, or when
                    // primeEnabled is true and the tag is absent or different.
                    if (iconListPreference2.showPrimeIcons)
                    {
                    	if (iconListPreference2.entryTags != null)
                        {
		                    CharSequence prime = iconListPreference2.entryTags[position];
		                    if (prime != null && prime.equals("isPrime") && isPrime)
		                    {
		                        imageView3.setVisibility(View.VISIBLE);
		                    }
		                    else if (isPrime)
		                    {
		                        imageView3.setVisibility(View.INVISIBLE);
		                    }
		                    else
		                    {
		                        imageView3.setVisibility(View.GONE);
		                    }
                        }
                        else
                        {
                        	imageView3.setVisibility(View.INVISIBLE);
                        }
                    }
                    else
                    {
                        imageView3.setVisibility(View.GONE);
                    }

                    // The radio button marks the preference's selectedIndex.
                    radioButton.setChecked(iconListPreference2.selectedIndex == position);
                }

	        	return view1;
			case 4:
				ImageViewHolder imageViewHolder;
	    		if (view1 == null)
	    		{
	    			imageViewHolder = new ImageViewHolder();
	    			// New thumbnail rows are inflated from the Context held in data.
	    			view1 = LayoutInflater.from((Context)this.data).inflate(R.layout.local_view_item, null);
	    			imageViewHolder.imageView = (ShapeableImageView)view1.findViewById(R.id.image_view);
	    			
	    			Activity activity = null;
	    			Context context = view1.getContext();
	   	            // The code walks the ContextWrapper chain until it finds an Activity, to read
	   	            // the display width.
	   	            while (context instanceof ContextWrapper)
	   	            {
	   	                if (context instanceof Activity)
	   	                {
	   	                	activity = (Activity)context;
	   	                	break;
	   	                }
	   	                context = ((ContextWrapper)context).getBaseContext();
	   	            }
	   	            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
	    			Context context2 = (Context)this.data;
		
	    			float density = context2.getResources().getDisplayMetrics().density;
	    	        
	   	            int min = (int) MathUtils.subtractScaledAndDivide(density, 48.0F, width, 2.0F);
	   	            // The image height is 1.77 times its width, truncated, so a width of 300 gives
	   	            // 531.
	   	            int min2 = (int) (min * 1.77);
	   	            
	    			ViewGroup.LayoutParams param = imageViewHolder.imageView.getLayoutParams();
	    			param.width = min;
	    			param.height = min2;
	    			
	    			imageViewHolder.imageView.setLayoutParams(param);
	    			view1.setTag(imageViewHolder);
	    		}
	    		else
	    		{
	    			imageViewHolder = (ImageViewHolder)view1.getTag();
	        	}

	    		// The bitmap is set on every bind, including on recycled rows.
	    		Bitmap itemImage = ((ImageItem)((List<?>)this.owner).get(position)).bitmap;
	    		imageViewHolder.imageView.setImageBitmap(itemImage);
	    		
	    		return view1;
			default:
	        	final WeatherStyleView weatherView = (WeatherStyleView)this.owner;

	            // A holder is inflated on every call, but when a recycled view exists, that view's
	            // own holder from its tag is used instead.
	            forecastviewholder = new ForecastViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_forcast, parent, false));

	            if (view1 == null)
	            {
	                view1 = forecastviewholder.rootView;
	                view1.setTag(forecastviewholder);
	            }
	            else
	            {
	                forecastviewholder = (ForecastViewHolder)view1.getTag();
	            }
	            final TextView dayForcastText = forecastviewholder.dayText;
	            final TextView dayTempForecastText = forecastviewholder.tempText;

                // The texts and icon are cleared first, so a recycled row shows blanks if the
                // lookup below fails; the catch swallows any such failure.
                dayForcastText.setText("");
                dayTempForecastText.setText("");
                forecastviewholder.iconView.setImageResource(0);
                dayForcastText.setTextColor(weatherView.fontColor);
                dayTempForecastText.setTextColor(weatherView.fontColor);

	            try
	            {
		            if (weatherView.forecasts != null)
		            {
		                // Row n shows forecasts entry n + 1, so the four rows cover entries 1 to 4
		                // and entry 0 is never shown.
		                final int itemIndex = position + 1;
		                final DayForecast dayForecast = (DayForecast)weatherView.forecasts.get(itemIndex);
		                dayForcastText.setText(dayForecast.dayName);
		                
		                final int[] weatherIconsList = ForecastData.getWeatherIcons();
		                int iconIndex = 0;
	
		                if (!TextUtils.isEmpty(((DayForecast)weatherView.forecasts.get(itemIndex)).conditionCode))
		                {
		                    // The condition code is parsed and capped at 48 to pick the icon; an
		                    // empty code uses index 0, and a code that does not parse ends the
		                    // binding through the catch.
		                    iconIndex = Integer.parseInt(((DayForecast)weatherView.forecasts.get(itemIndex)).conditionCode);
		                    iconIndex = Math.min(48, iconIndex);
		                }
	
		                forecastviewholder.iconView.setImageResource(weatherIconsList[iconIndex]);
		                boolean isCelsius = ((String)this.data).equals("C");
		                arraylist = weatherView.forecasts;
	
		                // Temperatures are written as high, two spaces, then low, each followed by
		                // a degree sign, e.g. "75°  60°", and converted first when the unit is
		                // "C".
		                if (isCelsius)
		                {
		                    dayTempForecastText.setText(WidgetWeatherActivity.toCelsius(((DayForecast)arraylist.get(itemIndex)).highTemp) + "°  " + WidgetWeatherActivity.toCelsius(((DayForecast)weatherView.forecasts.get(itemIndex)).lowTemp) + "°");
		                }
		                else
		                {
		                    dayTempForecastText.setText(((DayForecast)arraylist.get(itemIndex)).highTemp + "°  " + ((DayForecast)weatherView.forecasts.get(itemIndex)).lowTemp + "°");
		                }
		            }
	            }
	            catch (Exception ex) {}

	            ViewGroup.LayoutParams viewParams = view1.getLayoutParams();
	
	            // Each row takes a quarter of the parent's height, e.g. 100 pixels in a 400-pixel
	            // list, which matches the 4 rows reported by getCount.
	            viewParams.height = parent.getHeight() / 4;
        
	            return view1;
        }
    }
}
