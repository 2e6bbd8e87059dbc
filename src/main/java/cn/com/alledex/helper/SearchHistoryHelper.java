/*
 * Stores search keywords through the greenDAO session taken from the application and keeps the
 * list short. Reads return every row ordered by Timestamp, newest first. Inserting first deletes
 * rows with the same keyword, then trims the oldest entry of a full list, then adds the new row.
 * The list therefore holds each keyword once and stays within maxSaveNum when all writes go
 * through insertHistoryKeyWord.
 */
package cn.com.alledex.helper;

import cn.com.alledex.EjmApplication;
import cn.com.alledex.dabase.DaoSession;
import cn.com.alledex.dabase.SearchHistoryEntityDao;
import cn.com.alledex.entity.SearchHistoryEntity;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 描述：搜索历史帮助类
 */
public class SearchHistoryHelper {

    private DaoSession mDaoSession;

    @Inject
    public SearchHistoryHelper() {
        mDaoSession = EjmApplication.getInstance().getDaoSession();
    }

    /**
     * 数据库只存最新10条记录，多余自动删掉最后一条数据
     */
    private int maxSaveNum = 10;


    /**
     * 查询全部（时间倒序）
     */
    public List<SearchHistoryEntity> queryHistoryKeyWord() {
        QueryBuilder<SearchHistoryEntity> queryBuilder = mDaoSession.queryBuilder(SearchHistoryEntity.class);
        queryBuilder.orderDesc(SearchHistoryEntityDao.Properties.Timestamp);
        return queryBuilder.list();
    }


    /**
     * 插入，先检查数据库有没有相同的，然后插入
     */
    public void insertHistoryKeyWord(final SearchHistoryEntity searchHistoryEntity) {
        List<SearchHistoryEntity> searchHistoryEntities = queryHistoryKeyWord();
        for (SearchHistoryEntity historyEntity : searchHistoryEntities
                ) {
            // Every matching row is removed, not only the first, so a repeated keyword ends up as
            // a single new row.
            if (historyEntity.getKeyWord().equals(searchHistoryEntity.getKeyWord())) {
                mDaoSession.delete(historyEntity);
            }
        }
        // Trimming runs after the same keyword is removed, just before this insert. It removes at
        // most one row per call, so the cap is kept only if every insert goes through here.
        deleteMaxLimit();
        mDaoSession.insert(searchHistoryEntity);

    }

    /**
     * 清空数据库
     */
    public void deleteAllSearchHistory() {
        mDaoSession.deleteAll(SearchHistoryEntity.class);
    }

    /**
     * 判断数据库超过最大限额，自动删除最后一个
     */
    public void deleteMaxLimit() {
        List<SearchHistoryEntity> entities = queryHistoryKeyWord();
        // With maxSaveNum 10, a list of 10 rows deletes index 9, the oldest by timestamp, leaving
        // 9, so the insert brings it back to 10; a list of 9 deletes nothing.
        if (queryHistoryKeyWord().size() > (maxSaveNum - 1)) {
            mDaoSession.delete(entities.get(maxSaveNum - 1));
        }
    }


}
