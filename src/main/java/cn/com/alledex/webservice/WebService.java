package cn.com.alledex.webservice;

import java.util.List;
import java.util.Map;

import cn.com.alledex.baselibrary.net.UrlInterface;
import cn.com.alledex.entity.AppVersionEntity;
import cn.com.alledex.entity.ArticleDataEntity;
import cn.com.alledex.entity.ArticleDetailEntity;
import cn.com.alledex.entity.BannerExhibitionHotEntity;
import cn.com.alledex.entity.BrandListEntity;
import cn.com.alledex.entity.ChildIndustryEntity;
import cn.com.alledex.entity.CityResultEntity;
import cn.com.alledex.entity.EmptyDataEntity;
import cn.com.alledex.entity.FindListDataEntity;
import cn.com.alledex.entity.FollowDataEntity;
import cn.com.alledex.entity.GainUserInfoEntity;
import cn.com.alledex.entity.HomeNavigationOrFirstIndustryEntity;
import cn.com.alledex.entity.HomeRecommendEntity;
import cn.com.alledex.entity.HotSearchEntity;
import cn.com.alledex.entity.IndustryEntity;
import cn.com.alledex.entity.LoginEntity;
import cn.com.alledex.entity.LoginResultEntity;
import cn.com.alledex.entity.LogoutEntity;
import cn.com.alledex.entity.MineExhibitionDataEntity;
import cn.com.alledex.entity.MineQrEntity;
import cn.com.alledex.entity.ModifyUserHeaderEntity;
import cn.com.alledex.entity.MonthlyChoiceEntity;
import cn.com.alledex.entity.ProjectDetailEntity;
import cn.com.alledex.entity.ProjectFollowEntity;
import cn.com.alledex.entity.RecentExhibitionEntity;
import cn.com.alledex.entity.SendSmsEntity;
import cn.com.alledex.entity.UserInfoEntity;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 网络接口（表单 POST，分页字段 page 从 1 开始）
 */
public interface WebService {

    /**
     * 个人模块
     */
    interface UserService {

        // 快捷登录: mobile, code
        @FormUrlEncoded
        @POST(UrlInterface.User.quickLogin)
        Observable<LoginEntity> quickLogin(@Field("mobile") String mobile, @Field("code") String code);

        // 我的二维码: member_id, trd_code
        @FormUrlEncoded
        @POST(UrlInterface.User.mineQr)
        Observable<MineQrEntity> getMineQr(@Field("member_id") String memberId, @Field("trd_code") String trdCode);

        // 意见反馈 (multipart): 图片 imgFile0..imgFile2; member_id, trd_code, content, type, phone_model, app_version, contact_infor
        @Multipart
        @POST(UrlInterface.User.feedBack)
        Observable<EmptyDataEntity> feedBackCommit(@Part List<MultipartBody.Part> imgFiles, @PartMap Map<String, RequestBody> params);

        // 退出登录: member_id, trd_code
        @FormUrlEncoded
        @POST(UrlInterface.User.logout)
        Observable<LogoutEntity> logout(@Field("member_id") String memberId, @Field("trd_code") String trdCode);

        // 修改头像 (multipart): 图片 imgFile; member_id, trd_code
        @Multipart
        @POST(UrlInterface.User.modifyHeader)
        Observable<ModifyUserHeaderEntity> modifyHeader(@Part MultipartBody.Part imgFile, @PartMap Map<String, RequestBody> params);

        // 修改信息: member_id, trd_code, nickname 或 gender
        @FormUrlEncoded
        @POST(UrlInterface.User.modifyUserInfo)
        Observable<ModifyUserHeaderEntity> modifyUserInfo(@FieldMap Map<String, String> params);

        // 用户信息: member_id, trd_code
        @FormUrlEncoded
        @POST(UrlInterface.User.getUserInfo)
        Observable<UserInfoEntity> getUserInfo(@Field("member_id") String memberId, @Field("trd_code") String trdCode);

        // 我的展会: member_id, trd_code, page
        @FormUrlEncoded
        @POST(UrlInterface.User.mineExhibition)
        Observable<MineExhibitionDataEntity> mineExhibitionList(@Field("member_id") String memberId, @Field("trd_code") String trdCode, @Field("page") int page);
    }

    /**
     * 搜索模块
     */
    interface SearchService {

        // 热门品牌: app_version
        @FormUrlEncoded
        @POST(UrlInterface.Search.searchHotBrandData)
        Observable<HotSearchEntity> requestHotBrand(@Field("app_version") String appVersion);

        // 品牌列表: keyword (null 时不发), parent_industry, child_industry, money, page
        @FormUrlEncoded
        @POST(UrlInterface.Search.searchResultData)
        Observable<BrandListEntity> requestBrandList(@Field("keyword") String keyWord, @Field("parent_industry") String parentIndustryId,
                                                     @Field("child_industry") String childIndustryId, @Field("money") String money, @Field("page") int page);

        // 行业列表: pid ("1" 一级行业), sid (一级行业 hy_id, 取其子行业)
        @FormUrlEncoded
        @POST(UrlInterface.Search.searchIndustryData)
        Observable<IndustryEntity> industryData(@Field("pid") String pid, @Field("sid") String sid);
    }

    /**
     * 项目模块
     */
    interface ProjectService {

        // 项目详情: jump_id, member_id, trd_code
        @FormUrlEncoded
        @POST(UrlInterface.Project.projectDetail)
        Observable<ProjectDetailEntity> projectDetail(@Field("jump_id") String projectId, @Field("member_id") String memberId, @Field("trd_code") String trdCode);

        // 关注: jump_id, type, status ("1" 关注 "2" 取消), member_id, trd_code
        @FormUrlEncoded
        @POST(UrlInterface.Project.followProject)
        Observable<ProjectFollowEntity> followProject(@FieldMap Map<String, String> params);

        // 留言: mobile, jump_id, nickname, content, gender, member_id, trd_code, code
        @FormUrlEncoded
        @POST(UrlInterface.Project.leaveMessage)
        Observable<LoginResultEntity> leaveMessage(@FieldMap Map<String, String> params);

        // 登记信息: mobile, nickname, gender, money, child_industry, code, province_id, city_id, area_id, member_id, trd_code
        @FormUrlEncoded
        @POST(UrlInterface.Project.gainUserInfo)
        Observable<GainUserInfoEntity> gainUserInfo(@FieldMap Map<String, String> params);

        // 关注列表: member_id, trd_code, page
        @FormUrlEncoded
        @POST(UrlInterface.Project.followListData)
        Observable<FollowDataEntity> followList(@Field("member_id") String memberId, @Field("trd_code") String trdCode, @Field("page") int page);
    }

    /**
     * 其他公共接口
     */
    interface OtherService {

        // 城市列表: city_id ("0" 省份)
        @FormUrlEncoded
        @POST(UrlInterface.Other.cityList)
        Observable<CityResultEntity> cityList(@Field("city_id") String cityId);

        // 发送验证码: mobile, session_id
        @FormUrlEncoded
        @POST(UrlInterface.Other.sendCheckCode)
        Observable<SendSmsEntity> sendSmsRequest(@Field("mobile") String mobile, @Field("session_id") String sessionId);

        // 版本检查: version
        @FormUrlEncoded
        @POST(UrlInterface.App.appUpdate)
        Observable<AppVersionEntity> getAppVersion(@Field("version") String versionName);
    }

    /**
     * 找展会模块
     */
    interface FindService {

        // 最新展会: type
        @FormUrlEncoded
        @POST(UrlInterface.Find.recentExhibition)
        Observable<RecentExhibitionEntity> requestRecentExhibition(@Field("type") String type);

        // 文章或展会详情: jump_id, type ("" 文章 "1" 展会), member_id, trd_code
        @FormUrlEncoded
        @POST(UrlInterface.Find.articleDetail)
        Observable<ArticleDetailEntity> articleDetail(@Field("jump_id") String id, @Field("type") String type, @Field("member_id") String memberId, @Field("trd_code") String trdCode);

        // 发现列表: type
        @FormUrlEncoded
        @POST(UrlInterface.Find.findListData)
        Observable<FindListDataEntity> requestFindList(@Field("type") String type);

        // 文章列表: type ("6" 明星专访 "7" 加盟宝典), page
        @FormUrlEncoded
        @POST(UrlInterface.Find.articleData)
        Observable<ArticleDataEntity> articleList(@Field("type") String type, @Field("page") int page);

        // 月月精选: page
        @FormUrlEncoded
        @POST(UrlInterface.Find.monthlyChoice)
        Observable<MonthlyChoiceEntity> monthlyChoiceList(@Field("page") int page);
    }

    /**
     * 首页模块
     */
    interface HomeService {

        // 推荐品牌: type, page
        @FormUrlEncoded
        @POST(UrlInterface.Home.homeRecommendBrand)
        Observable<HomeRecommendEntity> homeRecommendBrand(@Field("type") String type, @Field("page") int page);

        // banner 或最热门: type (1 banner 3 最热门)
        @FormUrlEncoded
        @POST(UrlInterface.Home.homeBanner)
        Observable<BannerExhibitionHotEntity> requestHomeBannerOrHot(@Field("type") int type);

        // 一级行业: type (0 首页导航 1 分类), level
        @FormUrlEncoded
        @POST(UrlInterface.Home.homeNavigationOrFirstClassify)
        Observable<HomeNavigationOrFirstIndustryEntity> requestHomeNavigation(@Field("type") int type, @Field("level") int level);
    }

    /**
     * 分类模块
     */
    interface ClassifyService {

        // 分类子行业和 banner: hy_id
        @FormUrlEncoded
        @POST(UrlInterface.Classify.classifyChildIndustry)
        Observable<ChildIndustryEntity> classifyChildIndustry(@Field("hy_id") String industryId);
    }

    /**
     * 展会模块
     */
    interface ExhibitionService {

        // 展会申请: jump_id, nickname, gender, type, money, child_industry, industry_name_str, company_name, mobile, member_id, trd_code, code
        @FormUrlEncoded
        @POST(UrlInterface.Exhibition.exhibitionApply)
        Observable<LoginResultEntity> exhibitionApply(@FieldMap Map<String, String> params);
    }
}
