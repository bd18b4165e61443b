/*
 * Shows a fixed archive of 14 days for one resort: today and the 13 days before it. loadDays
 * builds one Webcam record per day that carries the date and links, and refresh() stores them.
 * getView hands the whole day list to a RowWebcamsArchive together with the row position and a
 * count of 2, and getCount reports half as many rows as there are days. Tapping an archive entry
 * opens the archive detail screen with the id and url that the row reports.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Webcam;
import com.brinefen.mobile.view.OnRowItemClickListener;
import com.brinefen.mobile.view.RowWebcamsArchive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WebcamArchiveAdapter extends BaseAdapter {

	private static class ArchiveDayItem {

		Webcam day;
	}

	private static class ArchiveHolder {
		RowWebcamsArchive archiveRow;
		View divider;
	}

	Context context;

	ArrayList<ArchiveDayItem> items;
	WebcamArchiveAdapter selfAdapter;

	List<Webcam> days;
	Long resortId;

	String baseUrl;
	String archiveBaseLink;

	public WebcamArchiveAdapter(Context context, Long resortId, String baseUrl, String archiveBaseLink) {
		super();
		this.context = context;
		items = new ArrayList<WebcamArchiveAdapter.ArchiveDayItem>();
		selfAdapter = this;
		this.resortId = resortId;
		this.baseUrl = baseUrl;
		this.archiveBaseLink = archiveBaseLink;
		refresh();

	}

	/**
	 * Will re-load data from DB and update the UI
	 */
	public void refresh() {

		ArrayList<ArchiveDayItem> mDays;

		mDays = loadDays();

		items.clear();
		items.addAll(mDays);

		if (selfAdapter != null) {
			selfAdapter.notifyDataSetChanged();
		}
	}

	public ArrayList<ArchiveDayItem> loadDays() {


		days = new ArrayList<Webcam>();

		// Index 0 is today and index 13 is thirteen days back, giving 14 entries in all.
		for (int i = 0; i < 14; i++) {
			String date = formatDate(i);
			Webcam w = new Webcam();
			w.setLocation(date);
			// The Webcam is only used as a carrier. Location and description hold the date, id and
			// idResort hold the resort id, archiveBaseLink holds the archive link, and thumbnail holds
			// the detail address.
			w.setId(resortId);
			w.setIdResort(resortId);
			w.setDescription(date);
			w.setArchiveBaseLink(archiveBaseLink);
			// The yyyy-MM-dd date is appended to baseUrl as a date parameter.
			w.setThumbnail(baseUrl + "&date=" + date);
			days.add(w);
		}

		ArrayList<ArchiveDayItem> webcams;

		webcams = new ArrayList<WebcamArchiveAdapter.ArchiveDayItem>();

		if (days.size() > 0) {
			for (int i = 0; i < days.size(); i++) {
				ArchiveDayItem item = new ArchiveDayItem();
				item.day = days.get(i);
				webcams.add(item);

			}
		}
		return webcams;
	}

	private String formatDate(int daysBack) {
		// The pattern gives zero-padded year-month-day text. Calendar.add subtracts whole days in
		// the default time zone and rolls across month and year boundaries.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, daysBack * -1);
		Date newDate = c.getTime();
		return df.format(newDate);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ArchiveHolder holder;

		if (convertView == null) {
			LayoutInflater vi =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.activity_resort_webcams_archive_row, parent, false);
			// TAG_POSITION is written only when the row is inflated, so a recycled row keeps the
			// position it was first created for.
			convertView.setTag(R.id.TAG_POSITION, position);

			holder = new ArchiveHolder();

			holder.archiveRow = (RowWebcamsArchive) convertView.findViewById(R.id.WebcamsContainer);
			holder.divider = convertView.findViewById(R.id.divider);

			holder.archiveRow.setOnRowItemlickListener(new OnRowItemClickListener() {

				@Override
				public void onArchiveClick(String id, String url) {

					// context must be an Activity, since it is cast here; empty strings are passed
					// as the first two text arguments.
					com.brinefen.mobile.common.ActivityNavigator.startWebcameArchiveDetailActivity((Activity) context, "", "", id, url);

				}

				@Override
				public void onRowItemClick(Integer index, Long id, Long timestamp) {
					
				}
			});

			convertView.setTag(holder);

		} else {
			holder = (ArchiveHolder) convertView.getTag();
		}
		// The date-convert flag is set again on every bind, including on recycled rows.
		holder.archiveRow.setDateConvert(true);
		holder.archiveRow.bind(days, 2, position);

		return convertView;
	}

	@Override
	public int getCount() {
		// Days are shown two per row, so 14 days give 14/2 = 7 rows. With a single day the
		// division gives 0, and the check returns 1 so that day still gets a row.
		int size = days.size();
		int rowCount = Double.valueOf(Math.ceil(days.size() / 2)).intValue();
		return size > 0 && rowCount == 0 ? 1 : rowCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


}
