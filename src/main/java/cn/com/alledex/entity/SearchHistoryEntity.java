package cn.com.alledex.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史，timestamp 单位为秒
 */
@Entity
public class SearchHistoryEntity {

    @Id(autoincrement = true)
    private Long id;
    private String keyWord;
    private long timestamp;

    @Generated(hash = 746261038)
    public SearchHistoryEntity(Long id, String keyWord, long timestamp) {
        this.id = id;
        this.keyWord = keyWord;
        this.timestamp = timestamp;
    }

    @Generated(hash = 967411913)
    public SearchHistoryEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
