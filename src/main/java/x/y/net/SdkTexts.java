/*
 * Supplies the library's fixed texts through static methods: the suffix that turns the app's
 * package name into the implementation class name, the names of that class's methods, Chinese log
 * messages, and the titles and labels for the model classes' toString text. With the package
 * cde.ewd.adw.os, the suffix gives cde.ewd.adw.os.df.DiyOfferWallImpl.
 */
package x.y.net;

/**
 * 库中用到的文字：实现类的类名后缀和方法名、toString的标题和标签、日志信息
 */
public class SdkTexts {

    /** 实现类类名 = 应用包名 + 此后缀 */
    public static String implClassSuffix() { return ".df.DiyOfferWallImpl"; }

    /**
     * These are only strings, so nothing ties them to real methods, and the compiler will not
     * catch a method that has been renamed.
     */
    public static String onAppLaunchMethod() { return "onAppLaunch"; }
    public static String onAppExitMethod() { return "onAppExit"; }
    public static String requestAddFansAdListMethod() { return "requestAddFansAdList"; }
    public static String weChatAddFensAdListMethod() { return "requestWeChatAddFensAdList"; }
    public static String offerWallAdListMethod() { return "requestOfferWallAdList"; }
    public static String appDetailDataMethod() { return "requestAppDetail"; }
    public static String startAddFansMethod() { return "startAddFans"; }
    public static String startWeChatAddFensAdMethod() { return "startWeChatAddFensAd"; }
    public static String openOrDownloadAppMethod() { return "openOrDownloadApp"; }
    public static String sdkStatusMethod() { return "getSdkStatus"; }
    public static String sdkFlagMethod() { return "getSdkFlag"; }

    /**
     * The four messages read: AppSummaryDataInterface is null, ad list not loaded;
     * AppDetailDataInterface is null, ad detail not loaded; error loading the ad list; error
     * loading the ad detail.
     */
    public static String nullAppSummaryListenerMessage() { return "AppSummaryDataInterface为null，不加载广告列表"; }
    public static String nullAppDetailListenerMessage() { return "AppDetailDataInterface为null，不加载广告详情"; }
    public static String loadOfferWallErrorMessage() { return "加载广告列表出错"; }
    public static String loadAppDetailErrorMessage() { return "加载广告详情出错"; }

    // AppSummaryObject / AppDetailObject
    public static String appSummaryTitle() { return "广告摘要："; }
    /**
     * Each label begins with a newline and two spaces, so a title followed by labels and values
     * gives one indented field per line; for example, appDetailTitle + appNameLabel + "Gems" gives
     * "广告详情：\n  应用名称：Gems".
     */
    public static String appDetailTitle() { return "广告详情："; }
    public static String appNameLabel() { return "\n  应用名称："; }
    public static String packageNameLabel() { return "\n  包名："; }
    public static String versionCodeLabel() { return "\n  版本号："; }
    public static String appSizeLabel() { return "\n  应用大小："; }
    public static String actionTypeLabel() { return "\n  任务类型："; }
    public static String adTypeLabel() { return "\n  广告类型："; }
    public static String adFormLabel() { return "\n  广告形式："; }
    public static String adTaskStatusLabel() { return "\n  任务状态："; }
    public static String adDownloadStatusLabel() { return "\n  下载状态："; }
    public static String taskDescriptionLabel() { return "\n  任务描述："; }
    public static String startTimeLabel() { return "\n  开始时间："; }
    public static String endTimeLabel() { return "\n  结束时间："; }
    public static String downloadUrlLabel() { return "\n  下载地址："; }
    public static String urlLabel() { return "\n  网页地址："; }
    public static String trackingUrlLabel() { return "\n  跟踪地址："; }
    public static String extraDataLabel() { return "\n  附加数据："; }
    public static String extraTaskListLabel() { return "\n  额外任务："; }
    public static String versionNameLabel() { return "\n  版本名称："; }
    public static String screenShotUrlsLabel() { return "\n  截图："; }
    public static String appDetailDescriptionLabel() { return "\n  应用介绍："; }
    public static String appCategoryLabel() { return "\n  应用分类："; }
    public static String authorLabel() { return "\n  作者："; }

    // AppExtraTaskObject
    public static String extraTaskAdTextLabel() { return "  任务描述："; }
    /**
     * extraTaskAdTextLabel above keeps the two-space indent but has no leading newline, so a
     * task's text stays on the line it is appended to; the labels from here on each start a new
     * line.
     */
    public static String extraTaskPointsLabel() { return "\n  积分："; }
    public static String extraTaskStatusLabel() { return "\n  状态："; }
    public static String extraTaskStartTimeLabel() { return "\n  开始时间："; }
    public static String extraTaskEndTimeLabel() { return "\n  结束时间："; }
    /**
     * Status words for extra tasks: not started, in progress, completed, expired.
     */
    public static String extraTaskNotStartText() { return "尚未开始"; }
    public static String extraTaskInProgressText() { return "进行中"; }
    public static String extraTaskCompleteText() { return "已完成"; }
    public static String extraTaskOutOfDateText() { return "已经过期"; }

    // AddFansAd
    public static String addFansAdTitle() { return "加粉广告："; }
    public static String addFansAdIdLabel() { return "\n  编号："; }
    public static String addFansAdTypeLabel() { return "\n  类型："; }
    public static String addFansAdNameLabel() { return "\n  名称："; }
    public static String addFansAdPointsLabel() { return "\n  积分："; }
    public static String addFansAdPointsUnitLabel() { return "\n  积分单位："; }
    public static String addFansAdIconUrlLabel() { return "\n  图标地址："; }
    public static String addFansAdDescriptionLabel() { return "\n  描述："; }
    public static String addFansAdTaskStepTipsLabel() { return "\n  任务步骤："; }
    public static String addFansAdTaskFlowChartLabel() { return "\n  任务流程图："; }
    public static String addFansAdRewardsCountLabel() { return "\n  奖励次数："; }
    public static String addFansAdTargetIdLabel() { return "\n  目标ID："; }
    public static String addFansAdReplyContentLabel() { return "\n  回复内容："; }
    /**
     * These two repeat the texts of followLabel and inProgressLabel below, but they are separate
     * methods, so editing one leaves the other unchanged.
     */
    public static String addFansAdFollowLabel() { return "\n  已关注："; }
    public static String addFansAdInProgressLabel() { return "\n  进行中："; }
    /**
     * Display names of the three add-fans task types: follow an official account, open a mini
     * program, add a personal account.
     */
    public static String subscribePublicNumberTypeName() { return "关注微信公众号"; }
    public static String openMiniProgramTypeName() { return "打开微信小程序"; }
    public static String addPersonalAccountTypeName() { return "添加微信个人号"; }
    /**
     * The two flow-chart labels open with a space rather than a newline, so a chart's position and
     * address share a line.
     */
    public static String taskFlowChartTitle() { return "流程图："; }
    public static String taskFlowChartPositionLabel() { return " 位置："; }
    public static String taskFlowChartUrlLabel() { return " 地址："; }

    // WeChatAddFensAdObject，也用于AppSummaryObject的同名字段
    public static String weChatAddFensAdTitle() { return "微信加粉良品铺广告："; }
    public static String adIdLabel() { return "\n  广告编号："; }
    public static String nameLabel() { return "\n  广告名称："; }
    public static String pointsLabel() { return "\n  积分："; }
    public static String pointsUnitLabel() { return "\n  积分单位："; }
    public static String iconUrlLabel() { return "\n  图标地址："; }
    public static String adLabelLabel() { return "\n  广告标签："; }
    public static String contactIdLabel() { return "\n  联系人ID："; }
    public static String followLabel() { return "\n  已关注："; }
    public static String inProgressLabel() { return "\n  进行中："; }
    public static String replyTextLabel() { return "\n  文字回复："; }
    public static String adSloganLabel() { return "\n  广告语："; }
    public static String taskStepsLabel() { return "\n  任务步骤："; }
    public static String rewardsCountLabel() { return "\n  奖励次数："; }
}
