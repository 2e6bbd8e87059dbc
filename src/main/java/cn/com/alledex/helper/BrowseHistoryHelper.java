/*
 * Records items the user has viewed as BrowseHistory rows in a local greenDAO table and reads them
 * back newest first. Each row stores a content id, a title, a formatted date, a millisecond
 * timestamp used for ordering, and a type string. The type is "1" for projects, "0" for articles
 * and "2" for exhibitions, matching the three insert methods. Each insert method first queries its
 * own type and deletes rows with the same id, then inserts a fresh row. One lazily created
 * instance holds the DaoSession taken from the application object, so that session must exist
 * before first use.
 */
package cn.com.alledex.helper;

import cn.com.alledex.EjmApplication;
import cn.com.alledex.dabase.BrowseHistoryDao;
import cn.com.alledex.dabase.DaoSession;
import cn.com.alledex.entity.BrowseHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BrowseHistoryHelper {
    private static BrowseHistoryHelper browseHistoryHelper;
    private final DaoSession mDaoSession;
    private BrowseHistoryHelper(){
        mDaoSession = EjmApplication.getInstance().getDaoSession();
    }
    public static BrowseHistoryHelper getInstance(){
        if ( browseHistoryHelper==null){
            browseHistoryHelper = new BrowseHistoryHelper();
        }
        return browseHistoryHelper;
    }
    public void insertProjectId(String id,String title) {
        List<BrowseHistory> list = queryAllProjectBrowseHistory();
        // Earlier entries of this type with this content id are deleted first, so viewing
        // an item again leaves one entry with the newest timestamp.
        for (BrowseHistory b:list) {
            if (b.getContentId().equals(id)){
                mDaoSession.delete(b);
            }
        }
        BrowseHistory history = new BrowseHistory();
        history.setTitle(title);
        history.setContentId(id);
        history.setDate(getDate());
        // timeStamp, not the date string, is the field every query method sorts by.
        history.setTimeStamp(System.currentTimeMillis());
        history.setType("1");
        mDaoSession.insert(history);
    }
    public void insertArticleId(String id,String title) {
        // This follows the same delete-then-insert pattern as insertProjectId, limited to type
        // "0". An entry with the same id under another type is left in place.
        List<BrowseHistory> list = queryAllArticleBrowseHistory();
        for (BrowseHistory b:list) {
            if (b.getContentId().equals(id)){
                mDaoSession.delete(b);
            }
        }
        BrowseHistory history = new BrowseHistory();
        history.setTitle(title);
        history.setContentId(id);
        history.setDate(getDate());
        history.setTimeStamp(System.currentTimeMillis());
        history.setType("0");
        mDaoSession.insert(history);
    }
    public void insertExhibitionId(String id,String title) {
        // Same pattern as the other two insert methods, limited to type "2".
        List<BrowseHistory> list = queryAllExhibitionHistory();
        for (BrowseHistory b:list) {
            if (b.getContentId().equals(id)){
                mDaoSession.delete(b);
            }
        }
        BrowseHistory history = new BrowseHistory();
        history.setTitle(title);
        history.setContentId(id);
        history.setDate(getDate());
        history.setTimeStamp(System.currentTimeMillis());
        history.setType("2");
        mDaoSession.insert(history);
    }
    /**
     * Returns only rows of type "1". orderDesc on timeStamp puts the most recent view first, and
     * an empty table gives an empty list.
     */
    public List<BrowseHistory> queryAllProjectBrowseHistory(){
       return mDaoSession.queryBuilder(BrowseHistory.class)
                .where(BrowseHistoryDao.Properties.Type.eq("1"))
                .orderDesc(BrowseHistoryDao.Properties.TimeStamp)
                .list();
    }
    public List<BrowseHistory> queryAllArticleBrowseHistory(){
        return mDaoSession.queryBuilder(BrowseHistory.class)
                .where(BrowseHistoryDao.Properties.Type.eq("0"))
                .orderDesc(BrowseHistoryDao.Properties.TimeStamp)
                .list();
    }
    public List<BrowseHistory> queryAllExhibitionHistory(){
        return mDaoSession.queryBuilder(BrowseHistory.class)
                .where(BrowseHistoryDao.Properties.Type.eq("2"))
                .orderDesc(BrowseHistoryDao.Properties.TimeStamp)
                .list();
    }
    /**
     * Returns all three types mixed together, newest first. Callers tell them apart with
     * getType().
     */
    public List<BrowseHistory> queryAllData(){
        return mDaoSession.queryBuilder(BrowseHistory.class)
                .orderDesc(BrowseHistoryDao.Properties.TimeStamp)
                .list();
    }
    /**
     * Produces a 24-hour "yyyy-MM-dd HH:mm:ss" string in the device's default time zone. No query
     * sorts on this string.
     */
    private String getDate() {
        long time=System.currentTimeMillis();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(time));
    }
}
