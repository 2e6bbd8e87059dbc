package cn.com.alledex.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 浏览记录，type "0" 文章 "1" 项目 "2" 展会；timeDate 只用于列表中的日期标题行，不入库
 */
@Entity
public class BrowseHistory {

    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String contentId;
    private String date;
    private long timeStamp;
    private String type;
    @Transient
    private String timeDate;

    @Keep
    public BrowseHistory(String timeDate) {
        this.timeDate = timeDate;
    }

    @Generated(hash = 121409011)
    public BrowseHistory(Long id, String title, String contentId, String date, long timeStamp,
            String type) {
        this.id = id;
        this.title = title;
        this.contentId = contentId;
        this.date = date;
        this.timeStamp = timeStamp;
        this.type = type;
    }

    @Generated(hash = -1271904668)
    public BrowseHistory() {
    }

    public String getTimeDate() {
        return timeDate;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentId() {
        return this.contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
