/*
 * Holds a video category and lazily loads its videos through the attached DaoSession on the first
 * getVideos call, keeping that list for later calls. Separately, addPendingVideo collects videos
 * in a list created on first add, which is not merged with the loaded list. attachSession has to
 * run before the first getVideos, or that call throws DaoException. Jackson builds instances
 * through VideoCategoryDeserializer.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.VideoCategoryDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.DaoException;

@JsonDeserialize(using= VideoCategoryDeserializer.class)
public class VideoCategory {

    private Long id;
    private String name;
    private Integer sortOrder;

    /** Used to resolve relations */
    private transient DaoSession session;

    private transient VideoCategoryDao dao;

    private List<Video> videos;

    private ArrayList<Video> pendingVideos;

    public VideoCategory() {
    }

    public VideoCategory(Long id, String name, Integer sortOrder) {
        this.id = id;
        this.name = name;
        this.sortOrder = sortOrder;
    }

    /**
     * Null detaches the category, clearing session and dao.
     */
    public void attachSession(DaoSession session) {
        this.session = session;
        dao = session != null ? session.getVideoCategoryDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /** To-many relationship, resolved on first access. */
    public List<Video> getVideos() {
        // Only a null list triggers the query; an empty result is kept and not queried again.
        if (videos == null) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query is keyed by this category's id and runs outside the lock.
            List<Video> videosNew = session.getVideoDao().findByCategory(id);
            synchronized (this) {
                // Checked again inside the lock so that when two threads load at once, the first
                // stored list is kept and both calls return it.
                if(videos == null) {
                    videos = videosNew;
                }
            }
        }
        return videos;
    }

    /**
     * Creates the list on first use; the same video can be added more than once.
     */
    public void addPendingVideo(Video video) {

        if (pendingVideos == null) {
            pendingVideos = new ArrayList<Video>();
        }
        pendingVideos.add(video);
    }

    /**
     * Returns null until addPendingVideo has run once, and the live list after that.
     */
    public ArrayList<Video> getPendingVideos() {
        return pendingVideos;
    }

}
