/*
 * Shows video categories and their videos in a RecyclerView, and starts, cancels and deletes each
 * video's download through the system DownloadManager. The constructor reads the categories from
 * the database and flattens them into items: one header, then for each category a label row
 * followed by its video rows. A tap on a row's action area goes through handleVideoClick. For a
 * new download, startDownload records the download id in downloadIds, registers a completion
 * receiver and starts a background poller. The poller writes percent and path to the progress
 * record until downloadIds is empty. unregisterReceiver removes the completion receiver.
 */
package com.brinefen.mobile.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.VideoActivity;
import com.brinefen.mobile.activity.VideoPlayActivity;
import com.brinefen.mobile.android.binding.ActionButtonBinding;
import com.brinefen.mobile.android.binding.ContentBinding;
import com.brinefen.mobile.android.binding.PlaceholderBinding;
import com.brinefen.mobile.android.binding.TitleBinding;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.DownloadHelper;
import com.brinefen.mobile.db.Video;
import com.brinefen.mobile.db.VideoCategory;
import com.brinefen.mobile.db.VideoProgress;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.brinefen.mobile.util.TimeUtils;
import com.brinefen.mobile.view.a.IntervalItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoOverviewAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemMarker listener;
    Context context;
    /**
     * The single background poller; startProgressPolling creates a new one only when this field is
     * empty or its task has finished.
     */
    AsyncTask<Void, Void, Integer> queryTask;
    BroadcastReceiver downloadReceiver;
    private Activity activity;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    /**
     * Maps each active DownloadManager id to the list position of its row. Access is guarded by
     * the adapter's monitor, and emptying the map ends the polling loop.
     */
    private HashMap<Long, Long> downloadIds = new HashMap<>();

    private ArrayList<IntervalItem> items;
    private List<VideoCategory> groups;
    /**
     * Scratch fields written while buildItems walks the categories and their videos.
     */
    private VideoCategory currentGroup;
    private Video currentVideo;
    private DownloadManager downloadManager;
    /**
     * When true, loadItems puts a type 2 loading item right after the first built item.
     */
    private boolean hasLabel = false;
    /**
     * Video and row saved when a download had to wait for storage permission;
     * resumePendingDownload retries with them.
     */
    private ActionButtonBinding pendingBinding;
    private Video pendingVideo;

    public VideoOverviewAdapter(final Activity activity, DownloadManager downloadManager) {
        super();
        context = activity;
        this.activity = activity;
        this.downloadManager = downloadManager;
        // Categories are read once here; buildItems walks this list to build every row.
        groups = DaoCommon.getVideoCategories(DaoProvider.getDaoSession());
        items = new ArrayList<IntervalItem>();
        loadItems();

        // Images are cached on disk and decoded as RGB_565 at an integer sample factor, which
        // takes less memory per pixel than full ARGB bitmaps.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemViewType(int position) {
        // With no items the single placeholder row reports type 0; onCreateViewHolder checks the
        // empty case before the type, so it still inflates the placeholder.
        if (countItems() == 0) return 0;
        IntervalItem item = this.items.get(position);
        return item.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Types follow IntervalItem.getType: 0 is a category label, 1 is video content and 3 is
        // the header; any other type gets no holder here.
        if (countItems() == 0) {
            v = inflater.inflate(R.layout.custom_placeholder, parent, false);
            return new PlaceholderViewHolder(v);
        } else if (viewType == 0) {
            v = inflater.inflate(R.layout.custom_list_label, parent, false);
            return new LabelViewHolder(v);
        } else if (viewType == 1) {
            v = inflater.inflate(R.layout.custom_list_content, parent, false);
            return new ContentViewHolder(v);
        } else if (viewType == 3) {
            v = inflater.inflate(R.layout.custom_list_header, parent, false);
            return new HeaderViewHolder(v);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has nothing to bind.
        if (countItems() == 0) return;

        IntervalItem item = this.items.get(position);
        int type = item.getType();
        if (type == 2)
            ((LoadingViewHolder)holder).startLoading();
        else if (type == 0)
            ((LabelViewHolder)holder).bind(this.items.get(position));
        else if (type == 1)
            ((ContentViewHolder)holder).bind((VideoListItem)this.items.get(position));
        else if (type == 3)
            ((HeaderViewHolder)holder).bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        int count = countItems();
        // An empty list still reports one row, so the placeholder shows.
        return count <= 0 ? 1 : count;
    }

    @Override
    public long getItemId(int position) {
        if (this.items == null || this.items.size() < 1) return 0;

        IntervalItem item = this.items.get(position);
        // buildItems numbers its items 0, 1, 2 and so on in list order, and those numbers serve as
        // item ids.
        return item.getTimestamp();
    }

    private int countItems() {
        if (this.items == null) return 0;

        return this.items.size();
    }

    public void loadItems() {
        ArrayList<IntervalItem> data = buildItems();
        if (data == null) return;

        // Items are appended to the existing list, so a second call without clearing the list adds
        // every row again.
        for (int i = 0; i < data.size(); i++) {
            IntervalItem item = data.get(i);
            this.items.add(item);
            if (hasLabel && i == 0) {
                item = new IntervalItem(2);
                this.items.add(item);
            }
        }

        notifyDataSetChanged();
    }

    private ArrayList<IntervalItem> buildItems() {
        ArrayList<IntervalItem> result = new ArrayList<>();
        VideoListItem item2;
        // timestamp grows by one for each added item, so it equals the item's position in the
        // result. With the header at 0, a category with two videos takes 1, 2 and 3, and the next
        // category label takes 4. deleteVideo relies on this to find the row to refresh.
        long timestamp = 0;

        VideoListItem head = new VideoListItem(3);
        head.setTimestamp(timestamp);
        head.setTitle(context.getString(R.string.titleHeaderVideos).toUpperCase());
        result.add(head);

        for (int i = 0; i < this.groups.size(); i++) {
            timestamp++;
            currentGroup = this.groups.get(i);

            // Item for group
            item2 = new VideoListItem(0);
            item2.setTitle(currentGroup.getName());
            item2.setTimestamp(timestamp);
            result.add(item2);

            List<Video> dataVideo = currentGroup.getVideos();
            for (int j = 0; j < dataVideo.size(); j++) {
                timestamp++;
                currentVideo = dataVideo.get(j);
                // Each video's stored download record is attached before its row is built, so the
                // icon and progress reflect downloads from earlier sessions.
                currentVideo.setProgress(DaoCommon.getVideoDownload(currentVideo.getId()));
                item2 = new VideoListItem(this.currentVideo);
                item2.setTimestamp(timestamp);
                result.add(item2);
            }
        }

        return result;
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TitleBinding binding;

        public LabelViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(IntervalItem item) {
            binding.setViewModel(item);
        }

        @Override
        public void onClick(View view) {
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ContentBinding binding;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(IntervalItem item) {
            binding.setViewModel(item);
        }

        @Override
        public void onClick(View view) {
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ActionButtonBinding binding;

        public ContentViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            // Tapping the ripple area opens the player. A local file path is passed only when the
            // stored download is at 100 percent and has a path.
            binding.rippleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (binding.getClickHandler() == null) return;

                    // getSelectedVideo returns null until bind has set an item on this holder.
                    final Video video = getSelectedVideo();
                    if (video == null || activity == null) return;

                    // Video player
                    Intent intent = new Intent(activity, VideoPlayActivity.class);
                    intent.putExtra("SOME_ID", video.getId());
                    intent.putExtra("SECONDARY_DATA_1", video.getUrl());
                    if (video.getProgress() != null && video.getProgress().getPath() != null) {
                        if (video.getProgress().getPercent() != null && video.getProgress().getPercent() == 100)
                            intent.putExtra("VIDEO_LOCAL_URL", video.getProgress().getPath());
                    }
                    activity.startActivity(intent);
                }
            });

            // The action button and the rest of the content area share one listener that starts,
            // cancels or deletes the download.
            View.OnClickListener onClickListener =new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (binding.getClickHandler() == null) return;

                    handleVideoClick(binding.getClickHandler().getVideo(), binding);
                }
            };
            binding.actionButton.setOnClickListener(onClickListener);
            binding.contentLayout.setOnClickListener(onClickListener);
        }

        private Video getSelectedVideo() {
            if (binding.getClickHandler() == null) return null;

            return binding.getClickHandler().getVideo();
        }

        /**
         * The item text holds video.getPreviewImage(), and that value is what gets loaded into the
         * row image.
         */
        public void bind(VideoListItem item) {
            binding.setClickHandler(item);
            imageLoader.displayImage(item.getText(), binding.secondaryImage, displayOptions);
        }

        @Override
        public void onClick(View view) {
            ItemMarker itemMarker = listener;
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected LoadingViewHolder() {
            super(null);
        }

        public void startLoading() {
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected void onPostExecute(Integer integer) {
                    handleResult(integer);
                }
                @Override
                protected Integer doInBackground(Void... params) {
                    return loadInBackground(params);
                }
                protected Integer loadInBackground(Void... params) {
                    return 0;
                }
                protected void handleResult(Integer results) {
                }
            }.execute();
        }

        @Override
        public void onClick(View view) {
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        private PlaceholderBinding binding;

        public PlaceholderViewHolder(View itemView) {
            super(itemView);

            binding = PlaceholderBinding.inflate(itemView);
        }
    }

    /**
     * Row model built either by type for the header and labels, or from a Video for a type 1
     * content row whose title, subtitle and preview image come from that video.
     */
    public static class VideoListItem extends IntervalItem {
        private Video video;

        public VideoListItem(int type) {
            super(type);
        }

        public VideoListItem(Video video) {
            super(1);

            // buildItems later replaces this video-id timestamp with the row position.
            setTimestamp(video.getId());
            setTitle(video.getTitle());
            // The subtitle joins the formatted length and the formatted size with " / ", and
            // getDurationText returns it unchanged.
            String subtitle = TimeUtils.formatDuration(video.getLength()) + " / " + StringUtils.formatFileSize(video.getSize());
            setSubtitle(subtitle);
            setText(video.getPreviewImage());
            setVideo(video);
        }

        public Video getVideo() {
            return this.video;
        }

        public void setVideo(Video video) {
            this.video = video;
        }

        /**
         * No percent gives the download icon and 100 gives the check icon. Any other value, such
         * as 40 while downloading, gives the cancel icon. This matches what handleVideoClick does
         * on a tap.
         */
        public Drawable getIcon() {
            Long percent = getProgress();

            int iconRsrc;
            if (percent != null) {
                if (percent.equals(100L))
                    iconRsrc = R.drawable.icon_cloud_check_blue;
                else
                    iconRsrc = R.drawable.icon_cloud_cancel;
            } else
                iconRsrc = R.drawable.icon_cloud_download;

            return ContextCompat.getDrawable(ApplicationBrinefen.getInstance(), iconRsrc);
        }

        /**
         * Hidden only at exactly 100 percent; with no record or a lower percent the view stays
         * visible.
         */
        public int getVisibility() {
            Long percent = getProgress();
            if (percent != null) {
                if (percent.equals(100L))
                    return View.GONE;
            }

            return  View.VISIBLE;
        }

        public String getDurationText() {
            return getSubtitle();
        }

        /**
         * True once the video is downloaded, so it plays from the local file.
         */
        public boolean isReadyToPlay() {
            Long percent = getProgress();
            return percent != null && percent.equals(100L);
        }

        /**
         * Returns null when there is no video, no record or no percent. Otherwise the stored
         * Integer percent is widened to Long, so callers can compare it with 100L, since an
         * Integer never equals a Long.
         */
        private Long getProgress() {
            if (this.video == null || this.video.getProgress() == null)
                return null;

            VideoProgress progress = this.video.getProgress();
            if (progress.getPercent() == null)
                return null;

            return (long)progress.getPercent().intValue();
        }
    }

    /**
     * With no stored record, a download starts. A record without a percent is deleted at once. Any
     * percent other than 100, for example 40, removes the download from DownloadManager and
     * deletes the record. At 100, deleting the file and record first needs a confirmation.
     */
    private void handleVideoClick(final Video video, final ActionButtonBinding binding) {
        Long percent;
        if (video.getProgress() != null) {
            if (video.getProgress().getPercent() == null) {
                deleteVideo(video, binding);
                return;
            }
            percent = (long)video.getProgress().getPercent().intValue();
            if (percent != 100) {
                Logger.log("Cancel", "Cancel");
                if (downloadManager != null) {
                    // The progress downloadReference holds the DownloadManager id; the find methods
                    // below match downloads on it.
                    downloadManager.remove(video.getProgress().getDownloadReference());
                }

                deleteVideo(video, binding);
            } else {
                Logger.log("Delete", "Delete");
                confirmDelete(video, binding);
            }
        } else
            startDownload(video, binding);
    }

    /**
     * Only the Yes button deletes; No just closes the dialog.
     */
    private void confirmDelete(final Video video, final ActionButtonBinding binding) {
        new AlertDialog.Builder(this.context)
            .setTitle(this.context.getString(R.string.video_delete_dialog_title))
            .setMessage(this.context.getString(R.string.video_delete_dialog_msg, video.getTitle()))
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    deleteVideo(video, binding);
                }
            })
            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show();
    }

    /**
     * Needs video.getProgress() to be non-null. Removes the local file if one exists and drops the
     * download id from downloadIds, so the poller and receiver stop tracking it. Then deletes the
     * record, clears it on the video and refreshes the row.
     */
    private void deleteVideo(final Video video, final ActionButtonBinding binding) {
        Logger.log("Delete", "Delete");
        String videoUrl = video.getProgress().getPath();
        if (videoUrl != null) {
            File file = new File(videoUrl);
            if (file.exists()) file.delete();
        }

        synchronized (this) {
            downloadIds.remove(video.getProgress().getDownloadReference());
        }
        DaoProvider.getDaoSession().getVideoProgressDao().delete(video.getProgress());
        video.setProgress(null);

        // The item's timestamp is its list position, as numbered in buildItems.
        int position = binding.getClickHandler().getTimestamp().intValue();
        notifyItemChanged(position);
    }

    public void resumePendingDownload() {
        if (pendingBinding == null || pendingVideo == null) return;

        // Goes through startDownload again, which checks the permission once more and saves the
        // pending values again if it is still missing.
        startDownload(pendingVideo, pendingBinding);
    }

    private void startDownload(final Video video, final ActionButtonBinding binding) {
        // Already queued or finished
        if (video != null && video.getProgress() != null && video.getProgress().getStatus() != null
                && (video.getProgress().getStatus().equals(1) || video.getProgress().getStatus().equals(2))) return;

        // The cast needs the adapter's activity to be a VideoActivity.
        VideoActivity videoActivity =(VideoActivity)this.activity;
        if (!videoActivity.hasWriteStoragePermission()) {
            videoActivity.requestStoragePermission();
            // The permission request returns without waiting, so the video and row are kept for a
            // later resumePendingDownload call.
            pendingVideo = video;
            pendingBinding = binding;
            return;
        }

        binding.loadingIndicator.setVisibility(View.VISIBLE);

        long downloadId = DownloadHelper.enqueueDownload(this.downloadManager, video.getUrl(), video.getTitle(), "");
        // Stores the new download id in the progress record with status 1 (queued), so later
        // taps and lookups can find the download.
        video.setProgress(DaoCommon.upsertVideoDownload(video.getProgress(), video.getId(), null, 1, downloadId));
        // The row position, taken from the item's timestamp, is stored with the id so updates can
        // target that row.
        registerDownload(downloadId, binding.getClickHandler().getTimestamp());
        // Both calls return early when already set up, so several downloads share one receiver and
        // one poller.
        registerReceiver();
        startProgressPolling();
    }

    /**
     * Synchronized on the adapter, the same monitor the poller and receiver use for downloadIds.
     */
    synchronized void registerDownload(Long downloadId, Long position) {
        downloadIds.put(downloadId, position);
    }

    private void registerReceiver() {
        if (downloadReceiver != null) return;

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // The id is -1 when the broadcast carries no download id extra.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                int listItemPosition = findPositionByDownloadId(downloadId);
                Video currentVideo = findVideoByDownloadId(downloadId);
                synchronized (VideoOverviewAdapter.this) {
                    // The id is removed before the status check, so the poller stops querying it
                    // whether or not the download succeeded.
                    downloadIds.remove(downloadId);
                }

                // Only a successful download is marked 100 percent and saved; otherwise the record
                // keeps its earlier values.
                if (currentVideo != null && currentVideo.getProgress() != null && isDownloadSuccessful(downloadId)) {
                    VideoProgress currentProgress = currentVideo.getProgress();
                    currentProgress.setPercent(100);
                    DaoCommon.saveVideoDownload(currentProgress);
                    updateProgress(currentVideo, listItemPosition, 100);
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private boolean isDownloadSuccessful(long downloadId) {
        // A missing cursor or an empty result counts as not successful, and the cursor is closed
        // in every case.
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Linear scan over the video rows for the one whose record holds this DownloadManager id;
     * returns null when none matches.
     */
    private Video findVideoByDownloadId(Long downloadId) {
        for (IntervalItem listItem : this.items) {
            if (listItem.getType() != 1) continue;

            Video currentVideo = ((VideoListItem)listItem).getVideo();

            VideoProgress datum = currentVideo.getProgress();
            if (datum != null) {
                Logger.log("AdapterVideoOverviewRecyclerview", String.format("Reference %d == %d => %s", datum.getDownloadReference(), downloadId, Long.valueOf(datum.getDownloadReference()).equals(Long.valueOf(downloadId)) ? "equals" : "not equals"));
                if (Long.valueOf(datum.getDownloadReference()).equals(Long.valueOf(downloadId))) {
                    return currentVideo;
                }
            }
        }

        return null;
    }

    /**
     * Same scan as findVideoByDownloadId, but returns the index in items, counting rows of every
     * type. With no match it returns 0, not -1.
     */
    private int findPositionByDownloadId(Long downloadId) {
        int position = -1;
        for (IntervalItem listItem : this.items) {
            position ++;

            if (listItem.getType() != 1) continue;

            Video currentVideo = ((VideoListItem)listItem).getVideo();

            VideoProgress progress = currentVideo.getProgress();
            if (progress != null) {
                Logger.log("AdapterVideoOverviewRecyclerview", String.format("Reference %d == %d => %s", progress.getDownloadReference(), downloadId, Long.valueOf(progress.getDownloadReference()).equals(Long.valueOf(downloadId)) ? "equals" : "not equals"));
                if (Long.valueOf(progress.getDownloadReference()).equals(Long.valueOf(downloadId))) {
                    return position;
                }
            }
        }

        return 0;
    }

    @SuppressLint("StaticFieldLeak")
    private void startProgressPolling() {
        // Only one poller runs at a time; a finished task is replaced by a new one.
        if (queryTask != null && queryTask.getStatus() == AsyncTask.Status.PENDING) return;
        if (queryTask != null && queryTask.getStatus() == AsyncTask.Status.RUNNING) return;

        queryTask = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected void onPostExecute(Integer integer) {
                handleResult(integer);
            }
            @Override
            protected Integer doInBackground(Void... params) {
                return pollDownloads(params);
            }
            protected Integer pollDownloads(Void... params) {
                Cursor cursor = null;

                // Loops until the receiver or deleteVideo empties downloadIds. The keys are copied
                // under the lock, so the map can change while each id is queried.
                while (downloadIds.size() > 0) {
                    final ArrayList<Long> keys = new ArrayList<>();
                    synchronized (VideoOverviewAdapter.this) {
                        keys.addAll(downloadIds.keySet());
                    }
                    for (int i = 0; i < keys.size(); i++) {
                        Long key = keys.get(i);
                        Video currentVideo = findVideoByDownloadId(key);
                        int listItemPosition = findPositionByDownloadId(key);

                        // Each id is queried on its own and its cursor is closed afterwards. The
                        // thread sleeps 500 ms after each id, so with two active downloads each
                        // one is checked about once a second.
                        cursor = downloadManager.query(new DownloadManager.Query().setFilterById(key));
                        if (cursor.moveToFirst()) {
                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                            final String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            final String localFileName;
                            // The local URI becomes an absolute file path; when there is none, the
                            // stored path becomes null.
                            if (localUri != null) {
                                Uri localFile = Uri.parse(localUri);
                                localFileName = new File(localFile.getPath()).getAbsolutePath();
                            } else
                                localFileName = null;
                            Logger.log("AdapterVideoOverviewRecyclerview", "AdapterVideoOverviewRecyclerview LocalUri: " + localFileName);

                            switch (status) {
                                // Paused and unlisted statuses leave the record and row unchanged
                                // until the next pass.
                                default:
                                case DownloadManager.STATUS_PAUSED:
                                    break;

                                case DownloadManager.STATUS_PENDING:
                                case DownloadManager.STATUS_RUNNING:
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    int sizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                                    int downloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                                    final long size = cursor.getLong(sizeIndex);
                                    final long downloaded = cursor.getLong(downloadedIndex);

                                    if (currentVideo != null) {
                                        // Equal byte counts mark the download finished: percent
                                        // 100 and status 2, which startDownload treats as done.
                                        if (size == downloaded && currentVideo.getProgress() != null) {
                                            currentVideo.getProgress().setPercent(100);
                                            currentVideo.getProgress().setStatus(2);
                                        }
                                        if (currentVideo.getProgress() != null)
                                            currentVideo.getProgress().setPath(localFileName);
                                        DaoCommon.saveVideoDownload(currentVideo.getProgress());
                                    }
                                    // Rounds to the nearest whole percent: 335 of 1000 bytes gives
                                    // 33.5 + 0.5 = 34.0, so 34, while 333 of 1000 gives 33.8, so
                                    // 33.
                                    final int percent = (int)((((double)downloaded * 100.0) / (double)size) + 0.5);
                                    Logger.log("AdapterVideoOverviewRecyclerview", "AdapterVideoOverviewRecyclerviewProgress: downloadedIndex " + downloadedIndex + " size: " + size + " downloaded: " + downloaded + " percent: " + percent + " listItemPosition: " + listItemPosition);
                                    // This runs even when no video matched; updateProgress then
                                    // does nothing.
                                    updateProgress(currentVideo, listItemPosition, percent);
                                    break;

                                case DownloadManager.STATUS_FAILED:
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                    break;
                            }
                        }
                        if (cursor != null && !cursor.isClosed())
                            cursor.close();

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return 0;
            }

            protected void handleResult(Integer results) {
            }
        };
        queryTask.execute();
    }

    /**
     * May be called from the poller thread or from the receiver. The percent write and the list
     * refresh always run on the UI thread, and a null video or record makes the call do nothing.
     */
    private void updateProgress(final Video currentVideo, final int listItemPosition, final int percent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentVideo == null || currentVideo.getProgress() == null) return;

                // Any exception from the refresh is reported to Crashlytics instead of
                // propagating.
                try {
                    Logger.log("AdapterVideoOverviewRecyclerview", "AdapterVideoOverviewRecyclerviewVideo: Progress setting percentage " + percent);
                    currentVideo.getProgress().setPercent(percent);
                    notifyDataSetChanged();
                    notifyItemChanged(listItemPosition);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });
    }

    /**
     * Does nothing when no download was ever started, since the receiver is created only then.
     */
    public void unregisterReceiver() {
        if (downloadReceiver != null)
            context.unregisterReceiver(downloadReceiver);
    }
}
