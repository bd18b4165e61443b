/*
 * Shows a resort's panorama in a SubsamplingScaleImageView, downloading the image once into a
 * panorama folder and reusing the file afterwards. onCreate resolves the resort and the folder,
 * then loads at once if write storage permission is held; otherwise it requests read and write
 * permission with code 100, and onRequestPermissionsResult starts the load when the first result
 * is granted. The load runs in an AsyncTask: the background step looks up a cached path by key and
 * resort name, downloads on a miss and records the new path, and onPostExecute hides the progress
 * bar and hands the path to the view. onStop marks the screen as stopped, which changes how back
 * navigation works.
 */
package com.brinefen.mobile.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.net.ImageDownloader;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.ImageFileCacheManager;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class ResortPanoramaActivityAdvanced extends BaseFragmentActivity
{
    SubsamplingScaleImageView scaleImageView;
    ProgressBar progressBar;
    ResortDetail resort;
    Long resortId;
    String panoramaPath;
    /**
     * Set in onStop and never reset, so after the first stop every back press rebuilds the parent
     * screens.
     */
    boolean stopped=false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        app = ApplicationBrinefen.getInstance();
        app.setCacheKeyPrefix("panorama_");
        app.persistSetting(null);

        resortId = getIntent().getLongExtra("SOME_ID", 0);
        resort = DaoCommon.getResortDetail(resortId, DaoProvider.getDaoSession());
        setContentView(R.layout.panorama_large_image_view);
        //make full screen for older android versions
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } 

        progressBar = (ProgressBar)findViewById(R.id.ImageProgress);
        //define the cache folder in which the image will persist
        File folder = getPanoramaDirectory();
        panoramaPath = folder.toString();

        if (hasStoragePermission()) {
            loadPanoramaImage();
        } else {
            requestStoragePermission();
        }

        ApplicationBrinefen.trackPageView("SkiResortPanoramaMapPage");
    }

    /**
     * A mounted external storage gives the app's external "panorama" files folder; otherwise it
     * uses a "/panorama" subfolder of the external cache, or of the internal cache when the
     * external cache is null.
     */
    private File getPanoramaDirectory() {
        File folder;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            folder = getExternalFilesDir("panorama");
        } else {
            folder = getExternalCacheDir();
            if (folder != null) {
                folder = new File(folder.toString() + "/panorama");
            } else {
                folder = new File(getCacheDir().toString() + "/panorama");
            }
        }

        return folder;
    }

    private void loadPanoramaImage()
    {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params)
            {
                String path = "";
                try
                {

                    // The resort is read again here if the lookup in onCreate found nothing.
                    if (resort == null)
                    {
                        resort = DaoCommon.getResortDetail(resortId, DaoProvider.getDaoSession());
                    }

                    // With a resort id of 42 the key becomes "panorama_resort_42".
                    String cachedItemKey = String.format("panorama_resort_%d", resort.getId());


                    ImageFileCacheManager cacheManager = new ImageFileCacheManager();
                    String filePath = cacheManager.findExistingFile(cachedItemKey, resort.getName());
                    if (filePath == null)
                    {
                        Logger.logMessage("Panorama", "Panorama cache MISS .... downloading");
                        ImageDownloader imageDownloader = new ImageDownloader();
                        // The file is stored in panoramaPath under the MD5 hash of the resort's
                        // name value, and the returned path is what gets cached and shown.
                        path = imageDownloader.downloadImage(resort.getName(), panoramaPath, StringUtils.md5(resort.getName()), true);
                        Logger.logMessage("ResortPanoramaActivityAdvanced", "ResortPanoramaActivityAdvanced: downloading file to location => " + path);

                        // The key has no format specifiers left, so String.format returns it
                        // unchanged and the entry is stored under the same key the lookup used.
                        cacheManager.cacheUrl(String.format(cachedItemKey, resort.getId()), resort.getName(), path);
                    }
                    else
                    {
                        Logger.logMessage("Panorama", "Panorama cache HIT!!! ... already downloaded");
                        path = filePath;
                    }
                }
                catch (Exception e)
                {
                    Logger.logMessage("Problem", "Problem downloading image");
                    e.printStackTrace();
                    path = "";
                }

                return path;
            }

            @Override
            protected void onPostExecute(final String s)
            {
                showPanorama(s);
            }

            // Runs on the UI thread through onPostExecute, so the view is looked up and configured
            // only once the path is known.
            protected void showPanorama(String filePath)
            {
                //remove progress bar
                progressBar.setVisibility(View.GONE);
                scaleImageView = (SubsamplingScaleImageView) findViewById(R.id.imageView);
                scaleImageView.setDoubleTapZoomScale(.1f);
                scaleImageView.setMaxScale(6.f);
                AndroidUtils.configureScaleView(scaleImageView);

                scaleImageView.setImage(ImageSource.uri(filePath));
            }
        };
        asyncTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        stopped=true;

        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        // A stopped screen first starts the detail screen for this resort (with an empty name) on
        // top of the parent stack declared for FavouritesActivity. The super call then finishes
        // this screen.
        if (stopped)
        {
            Intent parentIntent = new Intent(this, ResortDetailActivity.class).putExtra("SOME_ID", resortId).putExtra("item_name", "");
            TaskStackBuilder.create(this).addParentStack(FavouritesActivity.class).addNextIntent(parentIntent).startActivities();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    public void requestStoragePermission()
    {
        requestPermissionsIfNeeded(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }

    /**
     * A single missing permission triggers a request for the whole array, and the check stops
     * there.
     */
    public void requestPermissionsIfNeeded(String[] permissions, int code)
    {
        // When every permission is already granted, no request goes out and no result
        // callback follows.
        for (String permission : permissions)
        {
            if (!hasPermission(permission))
            {
                ActivityCompat.requestPermissions(this, permissions, code);
                return;
            }
        }
    }

    public boolean hasPermission(String permission)
    {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only write permission is tested, and onCreate uses this check to choose between loading now
     * and asking first.
     */
    public boolean hasStoragePermission()
    {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Only code 100 is handled, and only the first result is checked, which is
     * READ_EXTERNAL_STORAGE in the requested order. With read granted and write denied, the load
     * still runs; with read denied, the screen shows a short toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            case 100:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    loadPanoramaImage();
                }
                else
                {
                    Toast.makeText(context, getString(R.string.errorNeedPermissionForExternalStorage), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
