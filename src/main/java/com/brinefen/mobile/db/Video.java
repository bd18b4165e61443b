/*
 * Holds a video's details and links it to one VideoProgress by progressId, loading that record
 * lazily through the attached DaoSession. getProgress compares progressId with cachedProgressId
 * and loads again only when they differ, so attachSession has to run first or the load throws
 * DaoException. setProgress writes the object, its id and the cache key together under the
 * instance lock, which lets a following getProgress return that object without a load. The three
 * static STATE values are plain public ints.
 */
package com.brinefen.mobile.db;

import de.greenrobot.dao.DaoException;

public class Video {

    public static int STATE_NONE = 0;
    public static int STATE_LOADING = 1;
    public static int STATE_READY = 2;

    private Long id;
    private String title;
    private Integer length;
    private String previewImage;
    private String url;
    private Long size;
    /**
     * Primitive long, so every video has a category id, 0 when none was set.
     */
    private long idVideoCategory;
    /**
     * Key of the linked VideoProgress record; may be null.
     */
    private Long progressId;

    /** Used to resolve relations */
    private transient DaoSession session;

    private transient VideoDao videoDao;

    /**
     * The loaded progress object and the key it was loaded for; getProgress uses the cached object
     * only while cachedProgressId equals progressId.
     */
    private VideoProgress progress;
    private Long cachedProgressId;

    public Video() {
    }

    public Video(Long id, String title, Integer length, String previewImage, String url, Long size, long idVideoCategory, Long progressId) {
        this.id = id;
        this.title = title;
        this.length = length;
        this.previewImage = previewImage;
        this.url = url;
        this.size = size;
        this.idVideoCategory = idVideoCategory;
        this.progressId = progressId;
    }

    /**
     * Null detaches the video, clearing session and videoDao; getProgress then throws on its next
     * load.
     */
    public void attachSession(DaoSession session) {
        this.session = session;
        videoDao = session != null ? session.getVideoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public long getIdVideoCategory() {
        return idVideoCategory;
    }

    public void setIdVideoCategory(long idVideoCategory) {
        this.idVideoCategory = idVideoCategory;
    }

    public Long getProgressId() {
        return progressId;
    }

    /**
     * Changing the key leaves the old cached object in place, but the next getProgress sees the
     * mismatch and loads the new one.
     */
    public void setProgressId(Long progressId) {
        this.progressId = progressId;
    }

    /** To-one relationship, resolved on first access. */
    public VideoProgress getProgress() {
        // progressId is read once so that the check, the load and the stored cache key all use the
        // same value.
        Long _id = progressId;
        // Example: after setProgressId(5) with a cache for 4, 4 differs from 5 and the record for
        // 5 is loaded. A null cache key always fails this check, so with progressId null each call
        // reaches load again.
        if (cachedProgressId == null || !cachedProgressId.equals(_id)) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoProgress progressNew = session.getVideoDownloadDao().load(_id);
            // Only storing the object and its key is locked; the load runs outside the lock, so
            // two threads may both load.
            synchronized (this) {
                progress = progressNew;
                cachedProgressId = _id;
            }
        }
        return progress;
    }

    public void setProgress(VideoProgress progress) {
        synchronized (this) {
            this.progress = progress;
            // A null progress clears both keys; otherwise the object's own id becomes progressId
            // and the cache key, so getProgress returns this object without loading.
            progressId = progress == null ? null : progress.getId();
            cachedProgressId = progressId;
        }
    }

}
