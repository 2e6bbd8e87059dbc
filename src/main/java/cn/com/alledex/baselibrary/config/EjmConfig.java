/*
 * Shared constants: a default avatar image URL, gender codes, WeChat identifiers, H5 page URLs and
 * mini-program paths with their share titles and descriptions, and content type codes.
 */
package cn.com.alledex.baselibrary.config;

/**
 * 相关配置设定
 */
public interface EjmConfig {
    String defHeader = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1550633634&di=c60387c9f5b5ea9ccbf798502814da5a&imgtype=jpg&er=1&src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20180802%2F03%2F1533150812-tqhQfBFdYN.jpg";
    /**
     * Gender codes are strings, so compare them with equals against stored string values.
     */
    String boy = "1";//男
    String girl = "2";//女

    String WX_APP_ID = "YOUR_WX_APP_ID";//微信开放appid
    String WX_APCKAGE_NAME = "com.tencent.mm";//微信包名
    String WX_MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";//微信小程序ID
    /**
     * The article, project and exhibition prefixes end in a slash or "jump_id=", so callers append
     * the item id directly; the article list and detail URLs share one prefix.
     */
    String H5_ARTICE_LIST = "http://m.app.example/article/";
    String H5_ARTICE_DETAIL = "http://m.app.example/article/";
    String H5_PROJECT_DETAIL = "http://m.app.example/project/";
    String H5_EXHIBITION_DETAIL = "http://m.app.example/exhibition_details.php?jump_id=";
    String H5_CHOICENESS_URL = "http://m.app.example/#/choiceness";
    String H5_RECENTLY_EXHIBITION = "http://m.app.example/#/nearExebition";
    String H5_STAR_URL = "http://m.app.example/#/bigShot";

    String H5_RECENTLY_EXHIBITION_TITLE = "最近展会";
    String H5_CHOICENESS_TITLE = "精选项目";
    String H5_PROJECT_DETAIL_DESCRIPTION = "我在掌上创业App探索到一个好的项目，分享给你";

    String H5_RECENTLY_EXHIBITION_DESCRIPTION = "我发现一些加盟展会，希望能在创业路上帮助你";
    String H5_CHOICENESS_DESCRIPTION = "我发现一些精选加盟项目，希望能在创业路上帮助你";
    String H5_STAR_TITLE = "大咖说";
    String H5_STAR_DESCRIPTION = "大咖说简介";

    /**
     * Detail paths end in an id query parameter waiting for its value; the list path below has no
     * leading slash, unlike these two.
     */
    String MINI_PROJECT_DETAIL_PATH = "/pages/project_detail/project_detail?projectIforId=";
    String MINI_PROJECT_DETAIL_DESCRIPTION = "我在掌上创业App找到一个好的项目，分享给你";
    String MINI_ARTICLE_DETAIL_PATH = "/pages/projectArticle/projectArticle?id=";
    String MINI_ARTICLE_DETAIL_DESCRIPTION = "我在使用掌上创业APP分享给你";
    String MINI_ARTICLE_LIST_PATH = "pages/findPage/findPage";

    //内容类型
    String TYPE_BRAND = "1";
    String TYPE_ARTICLE = "2";
    String TYPE_EXHIBITION = "3";
}
