/*
 * Collects the route path strings for the app's pages as constants, which are implicitly public,
 * static and final because they are interface fields. A caller opening a page and the page
 * registering itself must use the same string, so changing a value here changes the route both
 * sides see.
 */
package cn.com.alledex.baselibrary.arouter;

/**
 * 路由创建唯一类
 */
public interface ArouterInterface {
     /**
      * This path sits directly under the package prefix, while most others add an activity
      * segment.
      */
     String mainAcctivity = "/cn/com/alledex/MainActivity";
     String choicenessListActivity = "/cn/com/alledex/activity/ChoicenessActivity";
     String articleListActivity = "/cn/com/alledex/activity/ArticleListActivity";
     String projectDetailActivity = "/cn/com/alledex/activity/ProjectDetailActivity";
     String articleDetailActivity = "/cn/com/alledex/activity/ArticleDetailActivity";
     String starInterviewActivity = "/cn/com/alledex/activity/StarInterviewActivity";
     String exhibitionDetailActivity = "/cn/com/alledex/activity/ExhibitionDetailActivity";
     String recentExhibitionActivity = "/cn/com/alledex/activity/RecentExhibitionActivity";
     String guidePageActivity = "/cn/com/alledex/activity/GuideActivity";
     String guideUserInputActivity = "/cn/com/alledex/activity/GuideUserInputActivity";
     String exhibitionApplyActivity = "/cn/com/alledex/activity/ExhibitionApplyActivity";
     String feedbackActivity = "/cn/com/alledex/activity/FeedbackActivity";
     String searchResultActivity = "/cn/com/alledex/activity/search/SearchResultActivity";
     String searchActivity = "/cn/com/alledex/activity/search/searchActivity";
     String settingActivity = "/cn/com/alledex/activity/setting/SettingActivity";
     String aboutMeActivity = "/cn/com/alledex/activity/mine/AboutMeActivity";
     /**
      * The path segment reads modifyUserNameActivity while the constant is named
      * userNameModifyActivity; routing goes by the string value only.
      */
     String userNameModifyActivity = "/cn/com/alledex/activity/setting/modifyUserNameActivity";
     String modifyGenderActivity = "/cn/com/alledex/activity/setting/ModifyGenderActivity";
     String callStewardActivity = "/cn/com/alledex/activity/CallStewardActivity";
     String meHistoryActivity = "/cn/com/alledex/activity/mine/MeHistoryActivity";
     String meFollowActivity = "/cn/com/alledex/activity/mine/MeFollowActivity";
     String meExhibitionActivity = "/cn/com/alledex/activity/mine/MeExhibitionActivity";
     /**
      * The path ends in MineQrActivity although the constant is meQrActivity; only the string
      * value matters.
      */
     String meQrActivity = "/cn/com/alledex/activity/mine/MineQrActivity";

     /**
      * The login and provision routes are set apart here but follow the same path format.
      */
     String loginActivity = "/cn/com/alledex/activity/LoginActivity";
     String provisionActivity = "/cn/com/alledex/activity/mine/ProvisionActivity";

}
