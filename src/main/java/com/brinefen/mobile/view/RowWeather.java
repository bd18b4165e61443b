/*
 * Renders a five-day weather strip from WeatherLong records through data binding. setForecast
 * walks the first five records and passes each one to bindDay, which fills that day's date, icon,
 * high and low temperature, precipitation box and sunshine box. The precipitation boxes share
 * state: bindRain sets hasPrecipitation when a day shows snow, and updateVisibility then shows or
 * hides all five boxes at once. The public static helpers turn raw values into box alphas, texts
 * and text styles.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.binding.ForecastDayBinding;
import com.brinefen.mobile.android.binding.WeatherDaysBinding;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.WeatherLong;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;

import java.util.List;
import java.util.Locale;

public class RowWeather extends LinearLayout {

    WeatherDaysBinding binding;
    Context context;
    /**
     * Set by bindRain when any day shows a snow depth; reset at the start of each setForecast and
     * read once in updateVisibility.
     */
    private boolean hasPrecipitation = false;

    public RowWeather(Context context) {
        super(context);
        this.context = context;
        bindLayout(context);
    }
    
    public RowWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindLayout(context);
    }

    /**
     * Maps an index from 0 to 100 onto an alpha from 0 to 255: 40 gives 102, and null or a
     * negative value gives 0. Values above 100 are not clamped.
     */
    public static Integer toAlphaValue(Integer cloudiness) {
        if(null == cloudiness) return 0;
        if(cloudiness < 0) cloudiness = 0;
        return Math.round(255f/100*cloudiness);
    }
    
    /**
     * "0" gives "-", "0.4" gives "<1cm" and "12" gives "12cm". A non-numeric string keeps its text
     * with "cm" appended, and null or empty gives "".
     */
    public static String formatSnowDepth(String snowDepth) {
        if(snowDepth != null && !snowDepth.equals("")) {
            if(snowDepth.equals("0")) return "-";
            
            try {
                Float snowFloat = Float.parseFloat(snowDepth);

                if(snowFloat < 1f)
                snowDepth = "<1";

            } catch(NumberFormatException e) {

            }

            snowDepth += "cm";
            return snowDepth;
        }
        
        return "";
    }
    /**
     * -1 gives an empty string, and 0 or any other negative gives "-". Positive amounts within
     * 0.01 above a whole number print as integers, so 2.004 gives "2l". Others use German format
     * with one decimal, so 2.5 gives "2,5l" and 2.996 gives "3,0l".
     */
    public static String formatRain(Double rainLevel) {
        String rainString = "";

        if(rainLevel == -1)
        {
            rainString = "";
        }
        else if(rainLevel > 0d) {
            double decimals = rainLevel % 1;

            if(decimals < 0.01)
                rainString = String.format("%d", Math.round(rainLevel));
            else if(decimals == 0f)
                rainString = String.format("%d", Math.round(rainLevel));
            else
                rainString = String.format(Locale.GERMAN, "%1$,.1f", rainLevel);

            rainString += "l";
        }
        else {
            rainString = "-";
        }
        
        return rainString;
    } 
    
    /**
     * Above 70 the text turns bold white; otherwise it turns black with its typeface unchanged.
     * Dimmed uses alpha 0x8C for either colour.
     */
    public static void styleHumidity(Integer humidity, TextView textView, boolean dimmed) {
        if(textView != null) {
            if(humidity != null && humidity > 70) {
                textView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                if(dimmed)
                    textView.setTextColor(0x8CFFFFFF);
                else  
            	    textView.setTextColor(0xFFFFFFFF);
            }
            else {
                if(dimmed)
                    textView.setTextColor(0x8C000000);
                else
            	    textView.setTextColor(0xFF000000);
            }
        }
    }
    
    /**
     * Bold above 10 and medium otherwise. The colour is white from 70 up and black below 70 or for
     * null, so 70 itself is white here but black in styleHumidity.
     */
    public static void styleRain(Double rainAmount, Integer humidity, TextView textView, boolean dimmed) {
        if(textView != null || rainAmount != null) {
            if(rainAmount > 10d) {
                textView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
        }
        
        if(humidity == null || humidity < 70) {
            textView.setTextColor(0xFF000000);
        } else {
            textView.setTextColor(0xFFFFFFFF);
        }
    }

    public void bindLayout(Context c) {
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout and attaches it to this view; the binding gives direct access to the
        // five day sections.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.custom_li_weather_row_new, this, true);
        
        AndroidUtils.getSdkVersion();
    }
    
    /**
     * Binds exactly the first five entries to the five day sections in order, so a non-empty list
     * with fewer than five makes get throw IndexOutOfBoundsException. updateVisibility has to run
     * after all days, because any day can set the precipitation flag.
     */
    public void setForecast(List<WeatherLong> weatherForecast, Boolean knowMore) {
        if(weatherForecast == null || weatherForecast.size() == 0) return;
        hasPrecipitation = false;
        
        for(int i=0; i<5; i++) {
            WeatherLong weatherForecastDay = weatherForecast.get(i);
            
            switch (i) {
			case 0:
				bindDay(weatherForecastDay, i, binding.weatherDay1);
				break;
			case 1:
				bindDay(weatherForecastDay, i, binding.weatherDay2);
				break;
			case 2:
				bindDay(weatherForecastDay, i, binding.weatherDay3);
				break;
			case 3:
				bindDay(weatherForecastDay, i, binding.weatherDay4);
				break;
			case 4:
				bindDay(weatherForecastDay, i, binding.weatherDay5);
				break;
			}
        }
        
        updateVisibility();
    }

    private void updateVisibility() {
        // All five snow boxes share one visibility, so a single snowy day shows the box on every
        // day.
        int selectionState = hasPrecipitation ? VISIBLE : GONE;
        
        binding.weatherDay1.snowBox.setVisibility(selectionState);
        binding.weatherDay2.snowBox.setVisibility(selectionState);
        binding.weatherDay3.snowBox.setVisibility(selectionState);
        binding.weatherDay4.snowBox.setVisibility(selectionState);
        binding.weatherDay5.snowBox.setVisibility(selectionState);
    }

    private void bindDay(WeatherLong weatherDay, int dayIndex, ForecastDayBinding parent) {
        bindDate(weatherDay, dayIndex, parent);
        bindIcon(weatherDay, parent);
        bindWind(weatherDay, parent);
        bindRain(weatherDay, parent);
        bindSunshine(weatherDay, parent);
    }

    private void bindDate(WeatherLong weatherDay, int dayIndex, ForecastDayBinding parent) {
        String label = "";
        String title = weatherDay.getDatum();
        // The first two days show a day name; later days show day and date joined by ", ".
        if(dayIndex < 2)
        label = AppUtils.formatDayName(context, AppUtils.parseDate(title), "", true, true, ApplicationBrinefen.getInstance().isNotGerman());
        else
        label = AppUtils.formatDayAndDate(context, title, true, ", ");
        parent.dayName.setText(label);
    }

    private String formatDegrees(Integer value, boolean sign) {
        // 5 unsigned gives "5˚" and -3 signed gives "/-3˚"; null gives "-" with no slash.
        String returnValue = sign ? "/" : "";
        if(value == null) return "-";
        returnValue = returnValue + value;
        returnValue = returnValue + "\u02da";
        return returnValue;
    }
    
    private void bindWind(WeatherLong weatherDay, ForecastDayBinding parent) {

        parent.tempHigh.setText(formatDegrees(weatherDay.getTmax(), false));
        parent.tempLow.setText(formatDegrees(weatherDay.getTmin(), true));
    }
    
    private void bindRain(WeatherLong weatherDay, ForecastDayBinding parent) {
        
        String precipitationText = weatherDay.getNschnee();
        Boolean isSnow = weatherDay.getNschneeAnzeigen();
        Integer cloudiness;
        int color;
        Double rainLevel = weatherDay.getNiederschlag();
        // getNschneeAnzeigen must be non-null, since it is unboxed here. Only a snow depth other
        // than "-" marks precipitation; rain never does.
        if(isSnow) {
            // The snow index becomes the blue alpha and is also passed to styleHumidity as the
            // value tested against 70. Index 28 (alpha 71) therefore gives white text, and index
            // 27 (alpha 69) gives black.
            cloudiness = toAlphaValue(weatherDay.getNschneeIndex());
            color = Color.argb(cloudiness, 0x00, 0x90, 0xff);
            String snowDepth = formatSnowDepth(precipitationText);
            if(!snowDepth.equals("-")) markPrecipitation();
            RowWeather.styleHumidity(cloudiness, parent.snowValue, false);
            parent.snowValue.setText(snowDepth);
            parent.snowBox.setBackgroundColor(color);
        }
        else {
            cloudiness = toAlphaValue(weatherDay.getNiederschlagIndex());
            color = Color.argb(cloudiness, 0x00, 0x90, 0xff);
        
            String rainLevelText = formatRain(rainLevel);       
            // Rain styling also picks the text colour from the alpha, not from a humidity value.
            RowWeather.styleRain(rainLevel, cloudiness, parent.snowValue, false);
            parent.snowValue.setText(rainLevelText);
            parent.snowBox.setBackgroundColor(color);
        }
    }

    private void markPrecipitation() {
        hasPrecipitation = true;
    }

    private void bindSunshine(WeatherLong weatherDay, ForecastDayBinding parent) {
        Integer cloudiness = weatherDay.getSonne();
        // Sunshine hours come from getSonne, and the yellow background alpha comes from
        // getSonneIndex.
        Integer cloudinessAlpha = toAlphaValue(weatherDay.getSonneIndex());
        int color = Color.argb(cloudinessAlpha, 0xff, 0xd6, 0x00);
        
        parent.sunBox.setBackgroundColor(color);
        // A null getSonne prints as "nullh".
        parent.sunValue.setText(String.format("%dh", cloudiness));
    }

    private void bindIcon(WeatherLong weatherDay, ForecastDayBinding parent) {
        // Resolves the drawable named "weather_" plus getSymbol; an unknown name gives 0.
        int petroleumIconResource = context.getResources().getIdentifier("com.brinefen.mobile.android.lite" + ":drawable/" + "weather_" + weatherDay.getSymbol(), null, null);
        Bitmap icon = BitmapCache.getInstance().loadBitmap(context, petroleumIconResource); 
        parent.weatherIcon.setImageBitmap(icon);
    }

}
