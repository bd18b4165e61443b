/*
 * Shows one resort's details as a fixed list of eight rows, where each position has its own view
 * type. getView inflates a row's layout the first time, keeps a holder of its child views in the
 * view's tag, and then fills the row from a database session opened in the constructor. Resort
 * data is loaded once through getResort and cached until notifyDataSetChanged clears it, while the
 * snow report and webcams are read again after clearing the session. Clicks start other screens,
 * and several of them cast context to Activity, so the adapter must be built with an Activity.
 * recycle releases the panorama and webcam images captured during binding.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.ResortPanoramaActivity;
import com.brinefen.mobile.activity.ResortPanoramaActivityAdvanced;
import com.brinefen.mobile.activity.WebViewActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.DaoMaster;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.Snowreport;
import com.brinefen.mobile.db.Webcam;
import com.brinefen.mobile.db.WeatherLong;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.ElevationFormatter;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.brinefen.mobile.view.ImageViewAspectRatio;
import com.brinefen.mobile.view.OnRowItemClickListener;
import com.brinefen.mobile.view.RowSnowreport;
import com.brinefen.mobile.view.RowStaticMap;
import com.brinefen.mobile.view.RowWeather;
import com.brinefen.mobile.view.RowWebcams;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ResortDetailAdapter extends BaseAdapter{

	/**
	 * These constants are what getItemViewType returns, and ListView uses them as indices into its
	 * recycler. They must stay in the range 0 to getViewTypeCount() - 1, which is 0..7 here, so
	 * adding a type means raising getViewTypeCount and getCount as well.
	 */
	final int panoramaType = 0; 
	final int headerType = 1;
	final int snowReportType = 2;
	final int webcamsType = 3;
	final int weatherType = 4;
	final int generalType = 5;
	final int buttonsType = 6;
	final int mapType = 7;

	/**
	 * Built on first use by getShowMoreSuffix, because it needs a string resource from context.
	 */
	String showMoreSuffix; 
	
	Context context;
	long resortId;
	String resortName;
	DaoMaster databaseManager;
	DaoSession databaseSession;
	/**
	 * Result of getResort. Null means the resort is read from the database on the next access.
	 * notifyDataSetChanged resets it to null.
	 */
	ResortDetail cachedResort = null;
	/**
	 * Set while binding rows so that recycle can free their images later. recycle nulls them again
	 * afterwards.
	 */
	ImageViewAspectRatio panoramaView = null;
	RowWebcams webcamsRow = null;
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
	
	/**
	 * When false, the snow report, webcams, weather and general rows get a white background. The
	 * constructor sets it to false on SDK levels below ICE_CREAM_SANDWICH.
	 */
	boolean transparentRows = true;
	
	public ResortDetailAdapter(Context context, long resortId, String resortName){
		super();
		Logger.debug("****** INIT MenuAdapter ******", "****** INIT MenuAdapter ******");
		
		this.context = context;
		this.resortId = resortId;
		this.resortName = resortName;
		databaseManager = ApplicationBrinefen.getInstance().getDaoMaster();
		// One session serves every query. getSnowReport and the webcams branch clear it before
		// reading, so each bind reads fresh rows and does not reuse entities the session already
		// holds.
		databaseSession = databaseManager.newSession();

		
		imageLoader = ImageLoader.getInstance();

		// Options for the panorama download: cached on disk, decoded with a power-of-two sample
		// size, stored as RGB_565 (2 bytes per pixel instead of 4), and faded in over 200 ms.
		// Because resetViewBeforeLoading is false, a view keeps its old image while the new one
		// loads.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.resetViewBeforeLoading(false)
				.displayer(new FadeInBitmapDisplayer(200))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		if(AndroidUtils.getSdkVersion() < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			transparentRows = false;
		}
		
	}
	
	/**
	 * Treats both null and -1 as "no value". For example, bottom 800 and top -1 leads to the
	 * bottom-only elevation branch.
	 */
	private static boolean isSet(Integer i){
		return (i != null && i != -1);
	}
	
	/**
	 * Holders store child views found once after inflation, so that a recycled row can reach them
	 * without calling findViewById again.
	 */
	private static class WeatherViewHolder{
		RowWeather weatherRow;
	}

	private static class PanoramaViewHolder{
		ImageViewAspectRatio panoramaImage;
		ProgressBar panoramaProgress;
	}
	
	private static class WebcamsViewHolder{
		RowWebcams webcamsRow;
		ImageView webcamsArrow;
		}

	private static class SnowReportViewHolder{
		RowSnowreport snowReportRow;
	}

	/**
	 * This holder and ButtonsViewHolder carry no views. The header and general rows look up their
	 * children on every bind instead.
	 */
	private static class GeneralViewHolder{
	}

	private static class ButtonsViewHolder{
	}

	private static class MapViewHolder{
		RowStaticMap mapView;
	}
	
	/**
	 * Works in two phases. The first either inflates a new row and creates its holder, or takes
	 * the holder from a recycled view's tag. The second fills the row for its type. ListView only
	 * passes back a convertView of the same view type, so the cast of the tag matches the type.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView itemImage = null;
		
		int layoutType = getItemViewType(position);
		Logger.debug("Adapter", "Adapter layoutType: "+layoutType);
		
		PanoramaViewHolder panoramaHolder = null;
		SnowReportViewHolder snowReportHolder = null;
		WebcamsViewHolder webcamsHolder = null;
		WeatherViewHolder weatherHolder = null;
		GeneralViewHolder generalHolder = null;
		ButtonsViewHolder buttonsHolder = null;
		MapViewHolder mapHolder = null;

		if (convertView == null) {

			// Inflating with the parent but attachToRoot false applies the parent's layout params
			// without adding the view to the list, because ListView adds it itself.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			
			if(layoutType == panoramaType){
		    convertView = inflater.inflate(R.layout.li_resortdetail_panorama, parent, false);
		    
		    panoramaHolder = new PanoramaViewHolder();
		    panoramaHolder.panoramaProgress = (ProgressBar)convertView.findViewById(R.id.progressView);
		    panoramaHolder.panoramaImage = (ImageViewAspectRatio)convertView.findViewById(R.id.imgPanoramaMedium);
		    AndroidUtils.prepareImageView(panoramaHolder.panoramaImage);
			// The boolean preference chooses the simple or the advanced panorama screen. The
			// activity is started for a result with request code 100, which needs context to be an
			// Activity.
			panoramaHolder.panoramaImage.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					boolean simplePanorama = ApplicationBrinefen.getInstance().getBooleanPreferenceWithDefault("pref_key_panorama_option", false);
					Intent intent = new Intent(context, simplePanorama ? ResortPanoramaActivity.class : ResortPanoramaActivityAdvanced.class);
					intent.putExtra("SOME_ID", resortId);
					((Activity)context).startActivityForResult(intent,100);
				}
			});
		    convertView.setTag(panoramaHolder);
			}//end if
			else if(layoutType == headerType){
				convertView = inflater.inflate(R.layout.li_resortdetail_general_header, parent, false);
			}
			else if(layoutType == snowReportType){
			    convertView = inflater.inflate(R.layout.li_resortdetail_snowreport, parent, false);

				snowReportHolder = new SnowReportViewHolder();
				snowReportHolder.snowReportRow = (RowSnowreport)convertView.findViewById(R.id.snowreportRow);
				// A final copy is needed so the anonymous listener can use it. A tap only opens
				// the snow report screen when the row reports that it holds data.
				final RowSnowreport snowReportRow = snowReportHolder.snowReportRow; 
				snowReportRow.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if(snowReportRow.getHasData() ){
							ActivityNavigator.startResortSnowreportActivity((Activity)context,  resortId, resortName);
						}
						
					}
				});

			    convertView.setTag(snowReportHolder);
			}
			else if(layoutType == webcamsType){
			    convertView = inflater.inflate(R.layout.li_resortdetail_webcams, parent, false);
			    
				webcamsHolder = new WebcamsViewHolder();
				webcamsHolder.webcamsRow = (RowWebcams)convertView.findViewById(R.id.WebcamsContainer);
				webcamsHolder.webcamsArrow = (ImageView)convertView.findViewById(R.id.WebcamsProceedArrow);
				// Archive clicks do nothing. Every webcam tile opens the webcam list for this
				// adapter's resort. The qualified ResortDetailAdapter.this.resortId is needed
				// because the callback's own parameter of the same name hides the field.
				webcamsHolder.webcamsRow.setOnRowItemlickListener(new OnRowItemClickListener() {
					@Override
					public void onArchiveClick(String text, String link) {
					}				
					@Override
					public void onRowItemClick(Integer position, Long resortId, Long webcamId) {
						ActivityNavigator.startResortWebcamActivity((Activity)context, ResortDetailAdapter.this.resortId, resortName);
						
					}
				});
				
				// Kept so that recycle can clear the webcam images later.
				webcamsRow = webcamsHolder.webcamsRow;
			    convertView.setTag(webcamsHolder);
			}
			else if(layoutType == weatherType){
			    convertView = inflater.inflate(R.layout.li_resortdetail_weather, parent, false);
				weatherHolder = new WeatherViewHolder();
				weatherHolder.weatherRow = (RowWeather)convertView.findViewById(R.id.weatherHolder);
				
				// The weather row's detail icon does not depend on data, so it is set once at
				// inflation. It comes from the shared BitmapCache.
				itemImage = (ImageView) convertView.findViewById(R.id.DetailIcon1);
				itemImage.setImageBitmap(BitmapCache.getInstance().loadBitmap(context, R.drawable.icon_detail_3));
				
			    convertView.setTag(weatherHolder);
			}
			else if(layoutType == generalType){
			    convertView = inflater.inflate(R.layout.li_resortdetail_general, parent, false);
			}
			else if(layoutType == buttonsType){
			    convertView = inflater.inflate(R.layout.li_resortdetail_buttons, parent, false);
			    
			} else if (layoutType == mapType) {
			    convertView = inflater.inflate(R.layout.li_resortdetail_map, parent, false);
			    mapHolder = new MapViewHolder();
			    mapHolder.mapView = (RowStaticMap) convertView.findViewById(R.id.rowMap);
			    convertView.setTag(mapHolder);
			}

		} else {
			// A recycled row reuses its holder. The header row stores no tag and the general and
			// buttons rows store none either, so their holders stay null.
			if(layoutType == panoramaType){
				panoramaHolder = (PanoramaViewHolder) convertView.getTag();
			}
			else if(layoutType == snowReportType){
				snowReportHolder = (SnowReportViewHolder) convertView.getTag();
			}
			else if(layoutType == webcamsType){
				webcamsHolder = (WebcamsViewHolder) convertView.getTag();
			}
			else if(layoutType == weatherType){
				weatherHolder = (WeatherViewHolder) convertView.getTag();
			}
			else if(layoutType == generalType){
				generalHolder = (GeneralViewHolder) convertView.getTag();
			}
			else if(layoutType == buttonsType){
				buttonsHolder = (ButtonsViewHolder) convertView.getTag();
			} else if (layoutType == mapType) {
				mapHolder = (MapViewHolder) convertView.getTag();
			}
		}

		// The URL passed to the image loader is the resort's description field. The panorama is
		// shown only when that value is non-null and not the literal string "null".
		if(layoutType == panoramaType){
			final ResortDetail resort = getResort();
			final PanoramaViewHolder holder = panoramaHolder;
			
			if(holder.panoramaImage != null && resort != null){

				if(resort.getDescription() != null && !resort.getDescription().equals("null")){
					((RelativeLayout) (panoramaHolder.panoramaImage.getParent())).setVisibility(View.VISIBLE);
					// A load starts only when the image view has no drawable yet. A rebind of a
					// row that already shows the bitmap therefore does not download it again.
					if(holder.panoramaImage.getDrawable() == null){
						imageLoader.displayImage(resort.getDescription(), holder.panoramaImage, imageOptions, new ImageLoadingListener() {
									
					    	@Override
					        public void onLoadingStarted(String imageUri, View view) {
					        }
		
					        @Override
					        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								Logger.debug("Loading canceled","Loading failed");
								// Every finished outcome (failure, completion, cancellation) hides
								// the progress bar.
								holder.panoramaProgress.setVisibility(View.GONE);
							}
		
					        @Override
					        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								Logger.debug("Loading canceled","Loading Complete");
								holder.panoramaProgress.setVisibility(View.GONE);
					        }
		
					        @Override
					        public void onLoadingCancelled(String imageUri, View view) {
								Logger.debug("Loading canceled","Loading canceled");
								holder.panoramaProgress.setVisibility(View.GONE);
		
								// On cancellation the same URL is requested once more without a
								// listener, so this retry does not touch the progress bar, which
								// is already hidden.
								imageLoader.displayImage(resort.getDescription(), holder.panoramaImage, imageOptions);
		
							}
					    });
					}
					// Stored so that recycle can release this bitmap.
					panoramaView = holder.panoramaImage;
				}
				else{
					// Without a URL the image is collapsed by giving it 0×0 layout params, and the
					// spinner is hidden.
					panoramaHolder.panoramaImage.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
					panoramaHolder.panoramaProgress.setVisibility(View.GONE);
				}
			}
		}
		if(layoutType == snowReportType){
			Logger.debug("A", "Adapter filling snowreport");
			// getSnowReport clears the session first, so every bind shows the current stored
			// report.
			Snowreport report = getSnowReport();

			// setData receives the loaded report as it is, even when the database has no row for
			// this resort.
			snowReportHolder.snowReportRow.setData(report);
			snowReportHolder.snowReportRow.showDivider();
			snowReportHolder.snowReportRow.hideDetailIcon();
			snowReportHolder.snowReportRow.hideDivider();
			if(!transparentRows){
				snowReportHolder.snowReportRow.setBackgroundColor(context.getResources().getColor(R.color.white));							
			}
		}
		if(layoutType == webcamsType){
			if(webcamsHolder != null){

				Logger.debug("A", "Adapter filling webcams");
				// Clearing makes getWebcams read current rows. The limit of 4 matches the count
				// passed to bindWebcams.
				databaseSession.clear();
				
				List<Webcam> webcams = DaoCommon.getWebcams(resortId, 4, databaseSession);
				if(webcams != null){
					webcamsHolder.webcamsRow.setShowDividerBottom(false);
					webcamsHolder.webcamsRow.bindWebcams(webcams, 4, 0);
					webcamsHolder.webcamsRow.showDividerBottomWide();
					// An empty list hides the arrow that leads to the webcam screen. If the query
					// returns null, the row is left as it was.
					if(webcams.size() == 0){
						webcamsHolder.webcamsArrow.setVisibility(View.GONE);
					}
					else{
						webcamsHolder.webcamsArrow.setVisibility(View.VISIBLE);
					}
				}
				if(!transparentRows){
					webcamsHolder.webcamsRow.setBackgroundColor(context.getResources().getColor(R.color.white));							
				}
			}
		}
		if(layoutType == weatherType){
			if(weatherHolder != null){
				Logger.debug("A", "Adapter filling weather");

				// Asks for up to 5 forecast entries. An empty result hides the whole weather
				// container, and the click listener to the weather screen is attached only when
				// there is at least one entry.
				List<WeatherLong> forecast = DaoCommon.getWeatherLong(resortId, 5, true, databaseSession);
				weatherHolder.weatherRow.setForecast(forecast, false);
				if(forecast.size() > 0){
					weatherHolder.weatherRow.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							ActivityNavigator.startResortWeatherActivity((Activity)context, resortId, resortName);
						}
					});
					View weatherRowParent = (View) weatherHolder.weatherRow.getParent();
					weatherRowParent.setVisibility(View.VISIBLE);
				}
				else{
					View weatherRowParent = (View) weatherHolder.weatherRow.getParent();
					weatherRowParent.setVisibility(View.GONE);
				}
				if(!transparentRows){
					weatherHolder.weatherRow.setBackgroundColor(context.getResources().getColor(R.color.white));							
				}
				
			}
		}



		
		// The header has no holder, so its child views are looked up on every bind.
		if(layoutType == headerType){
			final ResortDetail resort = getResort();

			TextView elevationText = (TextView) convertView.findViewById(R.id.elevation);
			TextView openingHoursText = (TextView) convertView.findViewById(R.id.opening_hours);
			TextView seasonText = (TextView) convertView.findViewById(R.id.season);

			View liftsContainer = convertView.findViewById(R.id.AHPistenConteiner);
			TextView liftsSchlepp = (TextView) convertView.findViewById(R.id.AHSchlepp);
			TextView liftsSessel = (TextView) convertView.findViewById(R.id.AHSessel);
			TextView liftsGondel = (TextView) convertView.findViewById(R.id.AHGondel);
			TextView liftsKabinen = (TextView) convertView.findViewById(R.id.AHKabinen);
			TextView liftsSchraeg = (TextView) convertView.findViewById(R.id.AHSchraeg);

			itemImage = (ImageView) convertView.findViewById(R.id.logo);	

			// Pistenlängen
			View pistenContainer = convertView.findViewById(R.id.PistenContainer);
			LinearLayout pistenLaengenContainer = (LinearLayout) convertView.findViewById(R.id.PistenLaengenContainer);

			LinearLayout kmPisteL = (LinearLayout) convertView.findViewById(R.id.KmPistenL);
			LinearLayout kmPisteM = (LinearLayout) convertView.findViewById(R.id.KmPistenM);
			LinearLayout kmPisteS = (LinearLayout) convertView.findViewById(R.id.KmPistenS);
			LinearLayout kmPisteFreeRide = (LinearLayout) convertView.findViewById(R.id.KmPistenFreeride);
			
			TextView kmPisteLStr = (TextView) convertView.findViewById(R.id.KmPistenLStr);
			TextView kmPisteMStr = (TextView) convertView.findViewById(R.id.KmPistenMStr);
			TextView kmPisteSStr = (TextView) convertView.findViewById(R.id.KmPistenSStr);
			TextView kmPisteFreerideStr = (TextView) convertView.findViewById(R.id.KmPistenFreerideStr);
			
			TextView kmPisteGesamtText = (TextView) convertView.findViewById(R.id.KmPistenGesamtTxt);

			if(resort != null){
				
				// The logo URL is taken from the resort's address field.
				imageLoader.displayImage(resort.getAddress(), itemImage);


				
				// Uses whichever altitudes pass isSet. With bottom 1000 and top 2500 both are
				// formatted as a range. With only one of them set, the other is passed to
				// ElevationFormatter as null.
				if(isSet(resort.getAltitudeBottom()) && isSet(resort.getAltitudeTop())){
					elevationText.setText(String.format("%d - %dm", resort.getAltitudeBottom(), resort.getAltitudeTop()));
					elevationText.setText(ElevationFormatter.formatElevationRange(resort.getAltitudeBottom(), resort.getAltitudeTop()));
				}
				else if(isSet(resort.getAltitudeBottom())){
					elevationText.setText(ElevationFormatter.formatElevationRange(resort.getAltitudeBottom(), null));
				}
				else if(isSet(resort.getAltitudeTop())){
					elevationText.setText(ElevationFormatter.formatElevationRange(null, resort.getAltitudeTop()));
				}
				
				// Shows the weather text and snow text joined by " - ". If the weather text is
				// unusable, passing an empty string hides the row's parent.
				if(isUsable(resort.getWeatherText())){
					openingHoursText.setText(String.format("%s - %s", resort.getWeatherText(), resort.getSnowText()));
				}
				else{
					setTextOrHide(openingHoursText, "");
				}
				
				// The whole lift block is hidden only when all five counts are 0. Otherwise each
				// count is shown separately, and a single count of 0 becomes "0", which isUsable
				// rejects, so only that item's parent is hidden.
				if(resort.getLiftsOpen() == 0 && resort.getLiftsTotal() == 0 
						&& resort.getSlopesOpen() == 0 && resort.getSlopesTotal() == 0 && resort.getTrailsTotal() == 0){
					liftsContainer.setVisibility(View.GONE);
				}
				else{
					liftsContainer.setVisibility(View.VISIBLE);
					setTextOrHide(liftsSchlepp, Integer.toString(resort.getLiftsOpen()));
					setTextOrHide(liftsSessel, Integer.toString(resort.getLiftsTotal()));
					setTextOrHide(liftsGondel, Integer.toString(resort.getSlopesOpen()));
					setTextOrHide(liftsKabinen, Integer.toString(resort.getSlopesTotal()));
					setTextOrHide(liftsSchraeg, Integer.toString(resort.getTrailsTotal()));
				}
					
				// Outputs "startDate - endDate", both as dd.MM.yyyy
				if(isUsable(resort.getOpeningHours())){
					// The start date comes from getWebcamText and the end date from
					// getOpeningHours. Both are parsed and reformatted through AppUtils.
					setTextOrHide(seasonText, AppUtils.formatDate(AppUtils.parseDate(resort.getWebcamText()), "dd.MM.yyyy") + " - " + AppUtils.formatDate(AppUtils.parseDate(resort.getOpeningHours()), "dd.MM.yyyy"));
				}
				else{
					setTextOrHide(seasonText, "");
				}
				
				// PISTENLÄNGEN
				Float kmPisteLVal = resort.getSnowBottom();
				Float kmPisteMVal = resort.getSnowTop();
				Float kmPisteSVal = resort.getSnowValley();
				Float kmPisteFreerideVal = resort.getSnowMountain();
				Float kmPisteGesamtVal = resort.getSnowNew();
				
				// A total of 0 hides the entire block of slope lengths.
				if(kmPisteGesamtVal == 0){
					pistenContainer.setVisibility(View.GONE);
					
				}
				else{				
					
					
					// When all four segments are 0, only the bar is hidden. The total label stays
					// visible.
					if(kmPisteLVal == 0 && kmPisteMVal == 0 && kmPisteSVal == 0 && kmPisteFreerideVal == 0){
						pistenLaengenContainer.setVisibility(View.GONE);
					}
					
					// Any segment under 0.1 km is hidden on its own.
					if(kmPisteLVal < (float)0.1){
						kmPisteL.setVisibility(View.GONE);
					}
					if(kmPisteMVal < (float)0.1){
						kmPisteM.setVisibility(View.GONE);
					}
					
					if(kmPisteSVal < (float)0.1){
						kmPisteS.setVisibility(View.GONE);				
					}
					
					if(kmPisteFreerideVal < (float)0.1){
						kmPisteFreeRide.setVisibility(View.GONE);				
					}
					
					pistenContainer.setVisibility(View.VISIBLE);
					
					// Minimum weight of 5%
					float kmPisteLWeight = kmPisteLVal;
					// Example: with a total of 100 and a segment of 2, the ratio 0.02 is below
					// 0.05, so the weight becomes 5. The narrow segment keeps enough width to show
					// its label.
					if(kmPisteLVal / kmPisteGesamtVal < 0.05){
						kmPisteLWeight = (float)0.05 * kmPisteGesamtVal;
					}
					float kmPisteMWeight = kmPisteMVal;
					if(kmPisteMVal / kmPisteGesamtVal < 0.05){
						kmPisteMWeight = (float)0.05 * kmPisteGesamtVal;
					}
					float kmPisteSWeight = kmPisteSVal;
					if(kmPisteSVal / kmPisteGesamtVal < 0.05){
						kmPisteSWeight = (float)0.05 * kmPisteGesamtVal;
					}
					float kmPisteFreerideWeight = kmPisteFreerideVal;
					if(kmPisteFreerideVal / kmPisteGesamtVal < 0.05){
						kmPisteFreerideWeight = (float)0.05 * kmPisteGesamtVal;
					}

					LayoutParams lHKmPisteL = (LayoutParams) kmPisteL.getLayoutParams();
					
					// Setting the weight sum to the total makes each segment's weight its share of
					// the bar's width.
					pistenLaengenContainer.setWeightSum(kmPisteGesamtVal);
					kmPisteL.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, kmPisteLWeight)); 
					kmPisteM.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, kmPisteMWeight));
					kmPisteS.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, kmPisteSWeight));
					kmPisteFreeRide.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, kmPisteFreerideWeight));
					
					// Labels are rounded to whole kilometres. For example, 12.6 becomes "13km" and
					// 12.4 becomes "12km".
					kmPisteLStr.setText(Math.round(kmPisteLVal) + "km");
					kmPisteMStr.setText(Math.round(kmPisteMVal) + "km");
					kmPisteSStr.setText(Math.round(kmPisteSVal) + "km");
					kmPisteFreerideStr.setText(Math.round(kmPisteFreerideVal) + "km");
					
					kmPisteGesamtText.setText(Math.round(kmPisteGesamtVal) + "km");
				}
				
			}
		}
		
		if(layoutType == generalType ){

			if(!transparentRows){
				convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
			}

			// This is the same cached resort the other rows use, so the database is read only once
			// per data change.
			final ResortDetail resort = getResort();
			
			// Preise
			View pricesContainer = convertView.findViewById(R.id.PreiseContainer); 
			
			TextView priceOneDay = (TextView) convertView.findViewById(R.id.Preis1TagErw); 
			TextView priceFromLabel = (TextView) convertView.findViewById(R.id.Preis1TagAb1ErwLabel);
			TextView priceFromValue = (TextView) convertView.findViewById(R.id.Preis1TagAb1Erw);
			TextView price5Days = (TextView) convertView.findViewById(R.id.Preis5TageErw);
			
			View accomodations = convertView.findViewById(R.id.LinkUnterkuenfte1);
			
			View skirental = convertView.findViewById(R.id.LinkSkiverleih);
			
			View homepage = convertView.findViewById(R.id.LinkHomepageContainer);
			TextView homepageText = (TextView) convertView.findViewById(R.id.LinkHomepage);
			
			View pricesDivider = convertView.findViewById(R.id.dividerPrices);
			
			// SkiPassPreise
			View skipass = convertView.findViewById(R.id.LinkSkikarten);
			
			// Allgemeine Infos
			TextView detailDescr = (TextView) convertView.findViewById(R.id.detailDescr);
			TextView detailNews = (TextView) convertView.findViewById(R.id.detailNews);
			TextView remarksSeason = (TextView) convertView.findViewById(R.id.remarksSeason);
			
			// Kontaktinfos
			TextView telphone = (TextView) convertView.findViewById(R.id.telephone);
			TextView telsnow = (TextView) convertView.findViewById(R.id.telephoneSnow);
			TextView contact = (TextView) convertView.findViewById(R.id.contact);
			
			// Aufrufe
			View buttonCall = convertView.findViewById(R.id.buttonTel);
			View buttonMail = convertView.findViewById(R.id.buttonMail);
			View buttonWebsite = convertView.findViewById(R.id.buttonWebsite);
			View buttonNavigate = convertView.findViewById(R.id.buttonNavigate);
			
			if(resort != null){

				// PREISE
				boolean hasPrices = false;
				
				// Prices are read from forecast-named fields: the one-day price, the label and
				// amount for "from", the five-day price, and the currency code.
				String priceOneDayValue = resort.getForecastDayAfter();
				String priceFromText = resort.getForecastDay4();
				String priceFromAmount = resort.getForecastDay5();
				String price5DaysValue = resort.getForecastDay3();
				resort.getForecastTomorrow();
				String currency = resort.getForecastToday();
				
				// The price block is shown when at least one of the three amounts is usable. Since
				// "0" counts as unusable, an amount of zero counts as no price.
				if(isUsable(priceOneDayValue) || isUsable(priceFromAmount) || isUsable(price5DaysValue)){
						pricesContainer.setVisibility(View.VISIBLE);	
						hasPrices = true;
						if(priceFromLabel != null && priceFromText != null && !priceFromText.equals("")){
							priceFromLabel.setText(priceFromText);	
						}
						setPriceText(priceOneDay, priceOneDayValue, true, currency);
						setPriceText(priceFromValue, priceFromAmount, true, currency);
						setPriceText(price5Days, price5DaysValue, true, currency);
				}
				else{
					pricesContainer.setVisibility(View.GONE);
					hasPrices = false;
				}
				
				// The listener is attached even when the block is hidden. It opens the ski pass
				// info URL in WebViewActivity, and FLAG_ACTIVITY_NEW_TASK allows the start even if
				// context is not an Activity.
				pricesContainer.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ApplicationBrinefen.trackEvent("button_press", "resortdetail prices", null, null);
						Intent intent = new Intent(context, WebViewActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("url", resort.getSkiPassInfo());
						context.startActivity(intent);
						}
					});
	
				

				// The buy link appears when the extra info is a non-empty string other than
				// "null". It also sets hasPrices, so the divider shows even without price amounts.
				if(resort.getExtraInfo() != null){
					if((!(resort.getExtraInfo().equals("null")) && !(resort.getExtraInfo().equals("")))){
						skipass.setVisibility(View.VISIBLE);
						skipass.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									ApplicationBrinefen.trackEvent("button_press", "Buy skipass link", null, resortId);
								Intent intent = new Intent(context, WebViewActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("url", resort.getExtraInfo());
								context.startActivity(intent);
								}
							});
						hasPrices = true;
					}
				}
				if(hasPrices){
					pricesDivider.setVisibility(View.VISIBLE);
				}

				// Ski rental and accommodation always get listeners. Each opens its own URL field
				// (equipment info or access info) in WebViewActivity.
				skirental.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ApplicationBrinefen.trackEvent("button_press", "resortdetail ski rental", null, null);

						Intent intent = new Intent(context, WebViewActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("url", resort.getEquipmentInfo());
						context.startActivity(intent);
					}
				});						

				accomodations.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ApplicationBrinefen.trackEvent("button_press", "resortdetail accomodations", null, null);

						Intent intent = new Intent(context, WebViewActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("url", resort.getAccessInfo());
						context.startActivity(intent);
					}
				});										
				
				if(resort.getTimezone() != null && !resort.getTimezone().equals("")){
					homepageText.setText(StringUtils.truncate(resort.getTimezone(), 30, "..."));
					ImageView arrow = (ImageView) convertView.findViewById(R.id.iconDetailLinkHomepage);
					arrow.setImageBitmap(BitmapCache.getInstance().loadBitmap(context, R.drawable.icon_detail_3));
					homepage.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											ApplicationBrinefen.trackEvent("button_press", "resortdetail website", null, null);
						
											Intent i = new Intent(Intent.ACTION_VIEW);
											String url = resort.getTimezone();
											if(!url.startsWith("http://") && !url.startsWith("https://")){
												url = "http://" + url;
											}
						
											i.setData(Uri.parse(url));
											context.startActivity(i);
										}
									});
				}
				else{
					homepage.setVisibility(View.GONE);
				}
				
				//Allgemein
				if(isUsable(resort.getNotes())){

					ResortDetail resortDetail = resort;

					// The description is shortened to 200 characters plus the HTML "show more"
					// suffix. TAG_POSITION records the current state, and each tap switches
					// between the shortened text and the full text rendered through Html.fromHtml.
					// The news and season remark blocks below follow the same pattern.
					String text = String.format("%s", resortDetail.getNotes());
					final TextView target = detailDescr;

					final String moreText = text;
					String result = StringUtils.truncate(text, 200, getShowMoreSuffix());
					setTextOrHide(target, result);
					
					// Tag 1 = expanded, 0 = truncated
					target.setTag(R.id.TAG_POSITION,0);
					target.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								if((Integer)target.getTag(R.id.TAG_POSITION)==1){
									String result = StringUtils.truncate(moreText, 200, getShowMoreSuffix());
									setTextOrHide(target, result);
									target.setTag(R.id.TAG_POSITION,0);
								}
								else{
									target.setText(Html.fromHtml(moreText));
									target.setTag(R.id.TAG_POSITION,1);
								}
							}
						});
					
				}
				else{
					setTextOrHide(detailDescr, "");
				}

				//News
				if(isUsable(resort.getStatus())){
					ResortDetail resortDetail = resort;
					
					String text = String.format("%s", resortDetail.getStatus());

					final String moreText = text;					
					final TextView target = detailNews;
					String result = StringUtils.truncate(text, 200, getShowMoreSuffix());
					setTextOrHide(target, result);
					
					target.setTag(R.id.TAG_POSITION,0);
					target.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								if((Integer)target.getTag(R.id.TAG_POSITION)==1){
									String result = StringUtils.truncate(moreText, 200, getShowMoreSuffix());
									setTextOrHide(target, result);
									target.setTag(R.id.TAG_POSITION,0);
								}
								else{
									target.setText(Html.fromHtml(moreText));
									target.setTag(R.id.TAG_POSITION,1);
								}
							}
						});
				}
				else{
					TextView target = detailNews;
					setTextOrHide(target, "");
				}
				
				//Season remarks
				if(isUsable(resort.getPriceInfo())){
					ResortDetail resortDetail = resort;
					String text = String.format("%s", resortDetail.getPriceInfo());

					final String moreText = text;
					final TextView target = remarksSeason;
					String result = StringUtils.truncate(text, 200, getShowMoreSuffix());
					setTextOrHide(target, result);
					
					target.setTag(R.id.TAG_POSITION,0);
					target.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							if((Integer)target.getTag(R.id.TAG_POSITION)==1){
								String result = StringUtils.truncate(moreText, 200, getShowMoreSuffix());
								setTextOrHide(target, result);
								target.setTag(R.id.TAG_POSITION,0);
							}
							else{
								target.setText(Html.fromHtml(moreText));
								target.setTag(R.id.TAG_POSITION,1);
							}
						}
					});
				}
				else{
					setTextOrHide(remarksSeason, "");
				}
				
				String contactText;
				if(resort.getShareUrl() == null || resort.getShareUrl() + " " + resort.getImageUrl() == null || resort.getImageUrl()+ ", " + resort.getRegionName() == null){
					contactText = "";
				}
				else{
					contactText = resort.getRegionName();
				}
				// A null contact text, or one containing "null" anywhere, hides the contact row.
				// Otherwise the region name is shown.
				if(contactText == null || contactText.contains("null")){
					setTextOrHide(contact, "");
				}
				else{
					setTextOrHide(contact, contactText);
				}
				// The main phone number is the sub-region field and the snow phone is the country
				// field. The call button dials the same sub-region value.
				setTextOrHide(telphone, resort.getSubRegion());

				setTextOrHide(telsnow, resort.getCountry());

				// Navigation Buttons				
				buttonCall.setOnClickListener(new OnClickListener() {//Call
					@Override
					public void onClick(View view) {
						ApplicationBrinefen.trackEvent("button_press", "resortdetail dial", null, null);

						// ACTION_DIAL only opens the dialer with the number filled in. It does not
						// place the call.
						Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+resort.getSubRegion()));
						context.startActivity(callIntent);
					}
				});

				buttonMail.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Starts a send intent with type "plain/text" and the contact field as the
						// only recipient. Tracking runs after the activity start.
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("plain/text");
						intent.putExtra(Intent.EXTRA_EMAIL, new String[]{resort.getContact()});
						context.startActivity(intent);
						ApplicationBrinefen.trackEvent("button_press", "resortdetail email", null, null);
					}
				});
				
				buttonWebsite.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						ApplicationBrinefen.trackEvent("button_press", "resortdetail website", null, null);

						Intent i = new Intent(Intent.ACTION_VIEW);
						// The website button uses the parking info field as it is. Unlike the
						// homepage row, no scheme is added in front.
						String url = resort.getParkingInfo();
						i.setData(Uri.parse(url));
						context.startActivity(i);
					}
				});
				
				buttonNavigate.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// The dialog's cancel button does nothing. The proceed button starts
						// turn-by-turn navigation to the resort's coordinates with a
						// google.navigation URI. If no app can handle it, the
						// ActivityNotFoundException is logged to Crashlytics and nothing else
						// happens.
						AlertDialog navigationDialog = new AlertDialog.Builder(context).create();
						navigationDialog.setTitle(context.getString(R.string.lblNavigateToPopupTitle));
						navigationDialog.setMessage(context.getString(R.string.lblNavigateToPopupText));
						navigationDialog.setButton(context.getString(R.string.lblNavigateToPopupBtnCancel), new DialogInterface.OnClickListener() {
						      public void onClick(DialogInterface dialog, int which) {
						      }
							});
						navigationDialog.setButton2(context.getString(R.string.lblNavigateToPopupBtnProceed), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ApplicationBrinefen.trackEvent("button_press", "Navigation started", null, null);

								// getLatLng prefers the entry point, then the address, then the resort center
								LatLng target = resort.getLatLng();
								String navLat = Double.toString(target.latitude);
								String navLong = Double.toString(target.longitude);
								Logger.info("NAVIGATE", "USING " + navLat + "," + navLong);
								
								Intent i=new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("google.navigation:q=" + navLat + "," + navLong));
								try {
									context.startActivity(i);
									} catch (ActivityNotFoundException e) {
										Crashlytics.logException(e);
									}
								}
							});
						navigationDialog.show();
						}
				});							

			}
		}

		// A missing resort hides the static map and returns early. Any exception while loading the
		// map or reading its coordinates also hides the map and is logged to Crashlytics.
		if (layoutType == mapType) {
		    Logger.debug("A", "Adapter filling map");
			try {
				final ResortDetail resort = getResort();

				if (resort == null) {
					mapHolder.mapView.setVisibility(View.GONE);
					return convertView;
				}
				final LatLng latLng = resort.getLatLng();
				mapHolder.mapView.loadMap(latLng.latitude, latLng.longitude);
				mapHolder.mapView.setVisibility(View.VISIBLE);
				mapHolder.mapView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ApplicationBrinefen.trackEvent("button_press", "Map click - resort detail page",null, resortId);
												
						// Passes the resort's own id and the coordinates that were loaded into the
						// static map, so the map screen opens at the same point.
						ActivityNavigator.startMapActivity((Activity) context, resort.getId(), resortName, latLng.latitude, latLng.longitude);
					}	
				});
			} catch (Exception e) {
				mapHolder.mapView.setVisibility(View.GONE);
				Crashlytics.logException(e);
			}
		}

		return convertView;
	}
	
	/**
	 * The suffix holds HTML tags. It only renders as styled text because setTextOrHide passes its
	 * text through Html.fromHtml.
	 */
	private String getShowMoreSuffix() {
		if(showMoreSuffix == null) {
			showMoreSuffix = "... " + "<b><i>" + context.getString(R.string.showMore) +"</b><i>";
		}
		return showMoreSuffix;
	}

	/**
	 * Reads the resort detail on the first call and caches it. A null result is not cached, so the
	 * next call tries again.
	 */
	private ResortDetail getResort(){
		if(cachedResort == null){
			cachedResort = DaoCommon.getResortDetail(resortId, databaseSession);
		}
		return cachedResort;
	}

	/**
	 * Visibility is set on the parent, so a label and its value in the same container appear or
	 * disappear together. Shown text is rendered as HTML and then has trailing whitespace trimmed.
	 */
	private void setTextOrHide(TextView tv, String text){
		if(!isUsable(text)){
			setParentVisibility(tv, View.GONE);
		}
		else{
			setParentVisibility(tv, View.VISIBLE);
			tv.setText(AppUtils.trimTrailingWhitespace(Html.fromHtml(text)));
		}
	}
	
	/**
	 * The currency defaults to "EUR" when it is null. The amount is parsed as a double, formatted
	 * with two decimals, and every "." is replaced by ",". For example, "45.5" with "CHF" becomes
	 * "CHF 45.50" and then "CHF 45,50". Text that is not numeric makes parseDouble throw
	 * NumberFormatException.
	 */
	private void setPriceText(TextView tv, String text, boolean isPrice, String currency){
		if(isUsable(text)){
			if(isPrice){
				if(currency == null){
					currency = "EUR";
				}
				text = String.format(currency+" %.2f", Double.parseDouble(text));
				text = text.replace(".", ",");
				setTextOrHide(tv, text);
			}
			else{
				setTextOrHide(tv, text);
			}
		}
		else{
			setTextOrHide(tv, text);
		}
	}
	
	/**
	 * Rejects null, the literal "null", "0" and the empty string. Whitespace-only text counts as
	 * usable.
	 */
	private boolean isUsable(String text){
		return (text != null && !text.equals("null") && !text.equals("0") && !text.equals(""));
	}
	
	/**
	 * Assumes the view's parent is a View, which a layout container always is.
	 */
	private void setParentVisibility(View v, int visibilty){
		View parent = (View) v.getParent();
		parent.setVisibility(visibilty);
	}
	
	/**
	 * Clears the session so the report is loaded from the database by its key resortId, not taken
	 * from the session's identity scope.
	 */
	private Snowreport getSnowReport(){
		databaseSession.clear();
		return databaseSession.getSnowreportDao().load(resortId);
	}
		

	/**
	 * Frees the panorama bitmap and the webcam images, then nulls both references. A second call
	 * does nothing until getView binds those rows again.
	 */
	public void recycle(){
		if(panoramaView != null){
			Logger.debug("Recycling", "Recycling panorama view");
			AppUtils.recycleImage(panoramaView);
			panoramaView = null;
		}
		if(webcamsRow != null){
			Logger.debug("Recycling", "Recycling images");
			webcamsRow.clearImageViews();
			webcamsRow = null;
		}
	}
	
	@Override
	public void notifyDataSetChanged() {
		Logger.debug("Adapter", "Adapter notifyDataSetChanged()");
		// Clearing the cache makes the next bind of any row read the resort from the database
		// again.
		this.cachedResort = null;
		super.notifyDataSetChanged();
	}

	/**
	 * The list always has eight rows, whatever data exists. Rows with no data hide their own
	 * content instead of being left out of the list.
	 */
	@Override
	public int getCount() {
		return 8;
	}

	/**
	 * No row is backed by an item object, so getItem returns null and getItemId returns 0 for
	 * every position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Positions 0 to 6 map one-to-one to the panorama, header, snow report, webcams, weather,
	 * general and buttons types. Position 7, and any higher position, maps to the map type.
	 */
	@Override
	public int getItemViewType(int position) {
		if(position == 0){
			return panoramaType;
		}
		else if(position == 1){
			return headerType;
		}
		else if(position == 2){
			return snowReportType;
		}
		else if(position == 3){
			return webcamsType;
		}
		else if(position == 4){
			return weatherType;
		}
		else if(position == 5){
			return generalType;
		}
		else if(position == 6){
			return buttonsType;
		} else{
			return mapType;
		}
	}
	

	/**
	 * Must be at least the highest type value plus one. With types 0..7 that is 8.
	 */
	@Override
	public int getViewTypeCount() {
		return 8;
	}

}
