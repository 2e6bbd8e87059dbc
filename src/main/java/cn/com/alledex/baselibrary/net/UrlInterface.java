/*
 * Collects the server's request paths as string constants, grouped by app module in nested
 * interfaces. Fields in an interface are implicitly public static final, so each value is a
 * compile-time constant that can be used directly in Retrofit annotations. Most entries are bare
 * PHP script names that Retrofit joins to baseUrl. The two agreement entries under App are
 * complete addresses with their own host, which Retrofit would use as given instead of combining
 * them with baseUrl. To add an endpoint, add a constant to the matching nested interface and
 * reference it from a service method.
 */
package cn.com.alledex.baselibrary.net;

/**
 * 接口地址
 */
public interface UrlInterface {

    /**
     * The trailing slash makes Retrofit add a relative name such as "banner.php" after the root
     * instead of replacing the last path segment.
     */
    String baseUrl = "https://api.expo-app.example/";

    /**
     * 首页接口
     */
    public interface Home {

        // 分类列表和第一次进入app展示的2级分类列表
        String homeNavigationOrFirstClassify = "first_industry.php";

        // 首页banner
        String homeBanner = "banner.php";

        // 首页推荐品牌
        String homeRecommendBrand = "first_brand_list.php";
    }

    /**
     * 分类模块
     */
    public interface Classify {

        // 分类 - banner
        String classifyChildIndustry = "classify_banner.php";
    }

    /**
     * 搜索接口
     */
    public interface Search {

        // 搜索结果列表
        String searchResultData = "brand_list.php";

        // 热门品牌列表
        String searchHotBrandData = "hot_brand_list.php";

        // 热门或者行业列表
        String searchIndustryData = "industry_list.php";
    }


    /**
     * 找展会模块
     */
    public interface Find {

        // 找展会列表
        String findListData = "findList.php";

        // 文章列表
        String articleData = "getArticleList.php";

        // 文章详情
        String articleDetail = "getArticleById.php";

        // 月月精选列表
        String monthlyChoice = "monthlyChoiceList.php";

        // 最新展会
        String recentExhibition = "first_exhibition_adv.php";

    }

    /**
     * 项目模块
     */
    public interface Project {

        // 项目详情
        String projectDetail = "brandInfor.php";

        // 留言接口
        String leaveMessage = "addMessage.php";

        // 关注项目
        String followProject = "like.php";

        // 关注列表
        String followListData = "likeList.php";

        // 获取用户信息
        String gainUserInfo = "register.php";

    }

    /**
     * 展会模块
     */
    public interface Exhibition {

        // 展会申请
       String exhibitionApply = "Exhibitors.php";

    }

    /**
     * 个人模块
     */
    public interface User {
        // 快捷登录
        String quickLogin = "QuickLogin.php";

        // 修改展商头像
        String modifyHeader = "EditImg.php";

        // 退出登录
        String logout = "Logout.php";

        // 我的展会列表
        String mineExhibition = "ExhibitionList.php";

        // 展商信息接口
        String getUserInfo = "MemberInfor.php";

        //我的二维码
        String mineQr = "QRCode.php";

        // 修改展商信息
        String modifyUserInfo = "EditMemberInfor.php";

        // 展商意见反馈
        String feedBack = "FindBack.php";
    }

    /**
     * 其他公共接口
     */
    public interface Other {

        // 城市列表接口
        String cityList = "TCityList.php";

        // 发送验证码接口
        String sendCheckCode = "sendSMS.php";
    }

    /**
     * app信息接口
     */
    public interface App {

        // 软件版本升级检查接口
        String appUpdate = "app_version.php";

        // 用户协议
        String userAgreement = "http://m.expo-app.example/yh/index.html";

        // 隐私协议
        String privateAgreement = "http://m.expo-app.example/ys/index.html";

    }


}
