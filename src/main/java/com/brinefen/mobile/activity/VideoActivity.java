/*
 * Lists ski videos in a RecyclerView through VideoOverviewAdapter and reacts to DownloadManager
 * broadcasts with toasts. getDownloadManager looks up the system service once and registers both
 * broadcast receivers at that moment; setupList calls it while building the adapter, so the
 * receivers are registered during onCreate, and onDestroy unregisters both plus the adapter's own
 * receiver. requestStoragePermission asks for read and write storage under request code 101; a
 * grant lets the adapter resume its pending download, and a refusal shows a toast. Back first
 * finishes a drawer that is closing before leaving the screen.
 */
package com.brinefen.mobile.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.brinefen.mobile.adapter.VideoOverviewAdapter;
import com.brinefen.mobile.android.binding.RecyclerBinding;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.VideoProgress;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.Logger;
import com.crashlytics.android.Crashlytics;

public class VideoActivity extends BaseFragmentActivity implements StringCallback {


    private static int REQUEST_STORAGE_PERMISSION = 101;

    RecyclerBinding binding;

    StringCallback syncListener = null;

    VideoOverviewAdapter downloadsAdapter;


    DownloadManager downloadManager;
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // If the extra is missing, -1 is looked up as the download id.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                VideoProgress progress = DaoCommon.findVideoDownload(downloadId);

                // Only a recorded percent of exactly 100 shows the success toast; a null percent
                // shows nothing.
                if (progress.getPercent() != null) {
                    if (progress.getPercent() == 100) {
                        // show download completed success message
                        Toast.makeText(VideoActivity.this.context, getString(R.string.video_downloaded_success), Toast.LENGTH_LONG).show();
                    }
                }

            } catch (Exception e) {
                // Any failure, including a null record from findVideoDownload, is logged to
                // Crashlytics instead of crashing the receiver.
                Crashlytics.logException(e);
            }
        }
    };
    BroadcastReceiver downloadClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The same message is shown for any notification click, whichever download it belongs
            // to.
            Toast.makeText(VideoActivity.this.context, getString(R.string.video_downloaded_notification_click), Toast.LENGTH_LONG).show();

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = ApplicationBrinefen.getInstance();
        // The application context is kept in the base class field and is used for every toast in
        // this class.
        context = app.getApplicationContext();

        app.persistSetting(null);

        // Data binding inflates the layout and exposes its recyclerView through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recyclerview);

        setMenuSelection(3);
        initHeader();

        findViewById(R.id.HeaderMenuIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("MenuOpener", "Menu opener on click listener");
                VideoActivity.this.toggleDrawer();
            }
        });

        setupList();
        ApplicationBrinefen.trackPageView("SkiVideosPage");
    }


    private void setupList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // getDownloadManager also registers both broadcast receivers as a side effect of this
        // call.
        downloadsAdapter = new VideoOverviewAdapter(this, getDownloadManager());
        // Stable ids must be switched on before the adapter is attached; RecyclerView rejects the
        // change once the adapter has observers.
        downloadsAdapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(downloadsAdapter);
    }

    private DownloadManager getDownloadManager() {
        // The cached manager means the receivers are registered only on the first call, never
        // twice.
        if (downloadManager != null) {
            return downloadManager;
        }
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(downloadClickReceiver, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        return downloadManager;
    }

    @Override
    protected void setupDrawerExtras() {
        super.setupDrawerExtras();
    }

    @Override
    protected void onDestroy() {
        // All three clean-up steps that use app must run before app is set to null below.
        app.fetchData((StringCallback) null);
        syncListener = null;
        context = null;
        app = null;
        // Both receivers were registered in getDownloadManager during onCreate, so these calls
        // pair with that registration.
        if (downloadCompleteReceiver != null) {
            unregisterReceiver(downloadCompleteReceiver);
        }
        if (downloadClickReceiver != null) {
            unregisterReceiver(downloadClickReceiver);
        }
        if (downloadsAdapter != null) {
            downloadsAdapter.unregisterReceiver();
        }
        super.onDestroy();
    }

    @Override
    public void onResult(String result) {
        Logger.debug("Sync finished", "Sync finished");
    }

    @Override
    public void onBackPressed() {
        // A Back press while the drawer is closing finishes the drawer and keeps the screen open.
        if (drawerState == STATE_CLOSING) {
            drawerState = STATE_NORMAL;
            toggleDrawer();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        Logger.debug("On resume", "FavouritesActiviy onResume()");
        super.onResume();
    }


    public void requestStoragePermission() {
        requestMissingPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }

    // requests the permissions unless all of them are already granted
    public void requestMissingPermissions(String[] permissions, int requestCode) {
        // The full array is requested as soon as one permission is missing, and the return makes
        // sure only one request is sent.
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
    }

    public boolean hasPermission(String permission) {
        int permitted = ContextCompat.checkSelfPermission(this, permission);
        if (permitted == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public boolean hasWriteStoragePermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Only the first result, READ_EXTERNAL_STORAGE in requestStoragePermission's order, is
            // checked; an empty result array counts as a refusal.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, getString(R.string.errorNeedPermissionForExternalStorage), Toast.LENGTH_SHORT).show();
            } else {
                if (downloadsAdapter != null) {
                    // The adapter continues the download that was waiting for this permission.
                    downloadsAdapter.resumePendingDownload();
                }
            }
        }
    }


}
