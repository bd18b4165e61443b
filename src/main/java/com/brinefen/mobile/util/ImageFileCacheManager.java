/*
 * Records which local file holds a downloaded image for a resort name and URL, in a database table
 * reached through DaoProvider's session, with rows of type Favorite. cacheUrl inserts a row
 * stamped with the current time in its ResortId field, after first deleting every row whose
 * Enabled flag is true. findExistingFile and getFilePath read rows back. When findExistingFile
 * finds no row, or no file on disk, it sets Enabled to true on all rows for that name, so the next
 * cacheUrl call removes them.
 */
package com.brinefen.mobile.util;

import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.Favorite;
import com.brinefen.mobile.db.ImageFileCacheDao;
import com.brinefen.mobile.db.brinefen.DaoProvider;

import java.io.File;
import java.util.List;

public class ImageFileCacheManager {
    public static String TAG = "ImageFileCacheManager";

    private static void removeDbEntry(Long favoriteId){
        Logger.log(TAG, TAG + " removeDbEntry: "+ favoriteId);
        DaoProvider.getDaoSession().getImageFileCacheDao().deleteByKey(favoriteId);
    }

    /**
     * Rows with Enabled set to true are the ones markEntriesDeleted flagged, and they come back
     * oldest first by ResortId.
     */
    private static List<Favorite> queryStaleEntries(){
        return DaoProvider.getDaoSession().getImageFileCacheDao().queryBuilder().where(ImageFileCacheDao.Properties.Enabled.eq(true)).orderAsc(ImageFileCacheDao.Properties.ResortId).list();
    }

    private static void insertIntoDb(Favorite store){
        Logger.log(TAG, TAG + " insertIntoDb: "+ store.toString());
        DaoProvider.getDaoSession().getImageFileCacheDao().insert(store);
    }

    public void cacheUrl(String resortName, String urlString, String filePath){
        Logger.log(TAG, TAG + " handleUrlCache: "+ urlString + " => " + filePath);
        Favorite store = new Favorite();
        store.setName(resortName);
        store.setUrl(urlString);
        store.setFilePath(filePath);
        // ResortId holds the insertion time in milliseconds, and both the ascending and descending
        // orderings in this class sort by it.
        store.setResortId(System.currentTimeMillis());
        List<Favorite> entries = queryStaleEntries();
        // Both branches insert, and the flagged rows are removed first, so this call does not
        // delete the new row.
        if(entries.size() > 0){
            for (final Favorite entry : entries) {
                removeDbEntry(entry.getId());
            }

            insertIntoDb(store);
        } else {
            insertIntoDb(store);
        }
    }

    public String findExistingFile(String resortName, String urlString){
        // Returns early when the newest row for the name has no file path, before any URL match is
        // tried.
        if(getFilePath(resortName) == null){
            return null;
        }
        Logger.log(TAG, TAG + " getExistingFileCacheKeys: "+resortName);
        DaoSession session = DaoProvider.getDaoSession();
        // Clearing the session drops cached entity objects, so the query reads the current rows
        // from the database.
        session.clear();
        Favorite existingFileCache = session.getImageFileCacheDao().queryBuilder().where(ImageFileCacheDao.Properties.Name.eq(resortName), ImageFileCacheDao.Properties.Url.eq(urlString)).orderAsc(ImageFileCacheDao.Properties.ResortId).unique();

        // if no entry is found or its file was deleted manually, mark the
        // entries as deleted and return null.
        if (existingFileCache == null || existingFileCache.getFilePath() == null) {
            markEntriesDeleted(resortName);
            return null;
        } else if (new File(existingFileCache.getFilePath()).exists()) {
            return existingFileCache.getFilePath();

        } else {
            markEntriesDeleted(resortName);
            return null;
        }
    }

    /**
     * marks entries with given resort name as deleted.
     */
    private void markEntriesDeleted(String resortName) {
        DaoSession session = DaoProvider.getDaoSession();
        ImageFileCacheDao dao = session.getImageFileCacheDao();
        List<Favorite> entries = dao.queryBuilder().where(ImageFileCacheDao.Properties.Name.eq(resortName)).list();
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).setEnabled(true);
        }
        // All flagged rows are written in one transaction, and the session is cleared afterwards
        // so later reads do not reuse the old objects.
        dao.updateInTx(entries);
        session.clear();
    }

    public String getFilePath(String resortName){
        Logger.log(TAG, TAG + " getExistingFileCacheKeys: "+resortName);
        final List<Favorite> filecache = DaoProvider.getDaoSession().getImageFileCacheDao().queryBuilder().where(ImageFileCacheDao.Properties.Name.eq(resortName)).orderDesc(ImageFileCacheDao.Properties.ResortId).list();

        @SuppressWarnings("UnusedAssignment")
        Favorite cacheEntry = null;
        // The list is sorted newest first, so index 0 is the most recent row for the name.
        if(filecache != null && filecache.size() > 0){
            cacheEntry = filecache.get(0);
        }
        if(cacheEntry != null && cacheEntry.getFilePath() != null){
            return cacheEntry.getFilePath();
        }
        return null;
    }
}
