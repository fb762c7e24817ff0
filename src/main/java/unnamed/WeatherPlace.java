/*
 * Weather record for one place: current conditions plus daily forecasts and hourly data, the
 * latter two also kept as serialized strings. parseForecasts and parseHourData rebuild object
 * lists from those strings. The icon getters look iconCode up in ForecastData's resource tables,
 * and toString dumps every field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WeatherPlace {
   public String country;
   public ArrayList forecastList;
   /**
    * forecastStr and hourDataStr hold the serialized forms that the parse methods read.
    */
   public String forecastStr;
   public ArrayList hourDataList;
   public String hourDataStr;
   public String locality;
   public String woeid;
   public int icon;
   public int iconCode;
   public String temperature;
   public int s8Icon;
   public String lat;
   public String lon;
   public String lowTemp;
   public String highTemp;
   public String weatherDescription;
   public String unit;

   public WeatherPlace() {
      // woeid, country, locality and temperature start null while lat through unit start empty, so
      // code reading these fields must handle both forms.
      this.woeid = null;
      this.country = null;
      this.locality = null;
      this.icon = 0;
      this.iconCode = 0;
      this.temperature = null;
      this.s8Icon = 0;
      this.lat = "";
      this.lon = "";
      this.lowTemp = "";
      this.highTemp = "";
      this.weatherDescription = "";
      this.unit = "";
   }

   /**
    * Returns a new list and leaves forecastList untouched; with no forecastStr the list is empty.
    */
   public final ArrayList parseForecasts() {
      ArrayList forecasts = new ArrayList();
      if (this.forecastStr != null) {
         // The format is one outer character on each side, entries split on commas, fields split
         // on '|', and each field written key:value. For example, "[day:Mon|low:3, day:Tue]" gives
         // two DayForecasts, the first with day Mon and low 3. A non-null forecastStr shorter than
         // two characters makes substring throw.
         String[] forecasts2 = this.forecastStr.substring(1, this.forecastStr.length() - 1).split(",");
         int length = forecasts2.length;
         int i = 0;

         while (i < length) {
            String s = forecasts2[i];
            s = s.trim();
            String[] parts2 = s.split("\\|");
            DayForecast dayForecast = new DayForecast();
            int partCount = parts2.length;

            for (int j = 0; j < partCount; j++) {
               String s3 = parts2[j];
               // Fields of one character or less are skipped. A longer field without ':' has no
               // dataKV[1] and throws, and only the text between the first and second ':' is kept
               // as the value.
               if (s3.length() > 1) {
                  String[] dataKV = s3.split(":");
                  String key = dataKV[0];
                  String value = dataKV[1];
                  switch (key) {
                     case "description":
                        dayForecast.description = value;
                        break;
                     case "day":
                        dayForecast.day = dayForecast.dayName = value;
                        break;
                     case "low":
                        dayForecast.low = dayForecast.lowTemp = value;
                        break;
                     case "code":
                        dayForecast.code = dayForecast.conditionCode = value;
                        break;
                     case "date":
                        // A non-numeric date throws NumberFormatException out of the method.
                        dayForecast.date = Long.parseLong(value);
                        break;
                     case "high":
                        dayForecast.high = dayForecast.highTemp = value;
                        break;
                     case "icon":
                        dayForecast.icon = value;
                        break;
                     case "text":
                        dayForecast.text = value;
                        break;
                     default:
                        break;
                  }
               }
            }

            forecasts.add(dayForecast);
            i++;
         }
      }

      return forecasts;
   }

   public final List parseHourData() {
      // Replaces hourDataList on every call, even when hourDataStr is null.
      this.hourDataList = new ArrayList();
      if (this.hourDataStr != null) {
         // Outer characters are stripped, then the text is split on the word HourData. For
         // example, "[HourData{temp='5', code='3'}]" yields a leading empty piece and "{temp='5',
         // code='3'}".
         String[] hourDataStrSplit = this.hourDataStr.substring(1, this.hourDataStr.length() - 1).split("HourData");

         // Exactly the first eight pieces are read: fewer make the index throw, and more are
         // ignored. Pieces of one character or less, such as the leading empty one, are skipped.
         for (int i = 0; i < 8; i++) {
            if (hourDataStrSplit[i].length() > 1) {
               // Drops the opening brace and everything from the last closing brace on, which
               // leaves comma-separated key=value pairs.
               String hourDataStr = hourDataStrSplit[i].substring(1, hourDataStrSplit[i].lastIndexOf("}"));
               String[] hourDetails = hourDataStr.split(",");
               HourData hourData = new HourData();

               try {
                  for (String hd : hourDetails) {
                     String[] hdKV = hd.split("=");
                     String key = hdKV[0].trim();
                     // The key is trimmed and single quotes are removed from the value, so "
                     // temp='5'" sets temp to 5.
                     String value = hdKV[1].replace("'", "");
                     switch (key) {
                        case "dateTimes":
                           hourData.dateTimes = hourData.date = value;
                           break;
                        case "code":
                           hourData.code = value;
                           break;
                        case "icon":
                           hourData.icon = value;
                           break;
                        case "temp":
                           hourData.temp = hourData.temperature = value;
                           break;
                        default:
                           break;
                     }
                  }
               } catch (Exception e) {
               }

               // A parse error stops reading this entry's fields, but the partial HourData is
               // still added.
               this.hourDataList.add(hourData);
            }
         }
      }

      return this.hourDataList;
   }

   public final int getIconRes() {
      // Codes above 48 use entry 48; negative codes are not clamped.
      int code = Math.min(iconCode, 48);
      return ForecastData.iconResources()[code];
   }

   public final int getS8IconRes() {
      int code = Math.min(iconCode, 48);
      return ForecastData.s8IconResources()[code];
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("MyPlace{woeid='").append(this.woeid).append("', country='").append(this.country)
            .append("', locality='").append(this.locality).append("', icon=").append(this.icon).append(", iconCode=").append(this.iconCode)
            .append(", temperature='").append(this.temperature).append("', s8Icon=").append(this.s8Icon).append(", lat='").append(this.lat)
            .append("', lon='").append(this.lon).append("', lowTemp='").append(this.lowTemp).append("', hightTemp='").append(this.highTemp)
            .append("', weatherDescription='").append(this.weatherDescription).append("', unit='").append(this.unit).append("', forecastList=")
            .append(this.forecastList).append(", forecastStrList=null, forecastLisStr='").append(this.forecastStr).append("', hourDataList=")
            .append(this.hourDataList).append(", hourDataListStr='");
      return StringUtil.concat(this.hourDataStr, "'}", builder);
   }
}
