/*
 * Holds the summary of one ad and moves it to and from a compact JSON text whose keys run from "a"
 * to "x". The setters are package-private, so outside code can only read fields that loadFromJson
 * or the package's own code has filled. loadFromJson hands off to fromJsonString, which a subclass
 * can override to read more keys. toJsonString writes every field and nests the extra task list as
 * its own JSON text, and describe builds the labelled dump that toString returns and that
 * subclasses extend.
 */
package cde.ewd.adw.os.df;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import x.y.net.SdkTexts;
import x.y.net.JsonUtil;

/**
 * 广告摘要数据。JSON的键是 "a" 到 "x"，额外任务列表以它自己的JSON文本存放在 "h" 中；
 * AppDetailObject在同一个对象里使用 "aa" 到 "ff"。
 */
public class AppSummaryObject implements Serializable
{
    private int actionType;

    /**
     * fromJsonString sets this to -1 when "b" is absent, so a missing id can be told apart from a
     * real id of 0.
     */
    private int adId;

    private long appSize;

    private int adTaskStatus;

    private String adSlogan;

    private String iconUrl;

    private int adDownloadStatus;

    /**
     * Null unless key "h" held text; it is rebuilt from that nested JSON text on each load.
     */
    private AppExtraTaskObjectList extraTaskList;

    private String trackingUrl;

    private String taskDescription;

    private int adType;

    private int points;

    /**
     * Text that goes right after the points number, the way the example prints getPoints()
     * followed at once by getPointsUnit().
     */
    private String pointsUnit;

    private String taskSteps;

    private long startTime;

    private long endTime;

    private int versionCode;

    private String downloadUrl;

    private String appName;

    private String packageName;

    private int adForm;

    private String url;

    private int rewardsCount;

    private String extraData;

    /**
     * Package-private, so ads are created only inside this package, for instance in
     * AppSummaryObjectList.loadFromJson. A new ad holds 0 and null in every field, so adId is 0
     * rather than -1 until the ad is loaded.
     */
    AppSummaryObject()
    {
        
    }
    
    /**
     * 获取广告的键，请求广告详情和打开或下载应用时用它来指明广告
     * 
     * @return 广告编号的文字形式
     */
    public String getAdKey()
    {
        // The id as decimal text: adId 42 gives "42", an ad loaded without "b" gives "-1", and an
        // ad never loaded gives "0".
        return String.valueOf(adId);
    }

    public int getActionType()
    {
        return actionType;
    }
    
    /**
     * Package-private like every setter here, which leaves the public side read-only.
     */
    void setActionType(int actionType)
    {
        this.actionType = actionType;
    }

    public int getAdId()
    {
        return adId;
    }
    
    void setAdId(int adId)
    {
        this.adId = adId;
    }

    public long getAppSize()
    {
        return appSize;
    }
    
    void setAppSize(long appSize)
    {
        this.appSize = appSize;
    }

    public int getAdTaskStatus()
    {
        return adTaskStatus;
    }
    
    void setAdTaskStatus(int adTaskStatus)
    {
        this.adTaskStatus = adTaskStatus;
    }

    public String getAdSlogan()
    {
        return adSlogan;
    }
    
    void setAdSlogan(String adSlogan)
    {
        this.adSlogan = adSlogan;
    }

    public String getIconUrl()
    {
        return iconUrl;
    }
    
    void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    public int getAdDownloadStatus()
    {
        return adDownloadStatus;
    }
    
    void setAdDownloadStatus(int adDownloadStatus)
    {
        this.adDownloadStatus = adDownloadStatus;
    }

    public AppExtraTaskObjectList getExtraTaskList()
    {
        return extraTaskList;
    }
    
    void setExtraTaskList(AppExtraTaskObjectList extraTaskList)
    {
        this.extraTaskList = extraTaskList;
    }

    public String getTrackingUrl()
    {
        return trackingUrl;
    }
    
    void setTrackingUrl(String trackingUrl)
    {
        this.trackingUrl = trackingUrl;
    }

    public String getTaskDescription()
    {
        return taskDescription;
    }
    
    void setTaskDescription(String taskDescription)
    {
        this.taskDescription = taskDescription;
    }

    public int getAdType()
    {
        return adType;
    }
    
    void setAdType(int adType)
    {
        this.adType = adType;
    }

    public int getPoints()
    {
        return points;
    }
    
    void setPoints(int points)
    {
        this.points = points;
    }

    public String getPointsUnit()
    {
        return pointsUnit;
    }
    
    void setPointsUnit(String pointsUnit)
    {
        this.pointsUnit = pointsUnit;
    }

    public String getTaskSteps()
    {
        return taskSteps;
    }
    
    void setTaskSteps(String taskSteps)
    {
        this.taskSteps = taskSteps;
    }

    public long getStartTime()
    {
        return startTime;
    }
    
    void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }
    
    void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public int getVersionCode()
    {
        return versionCode;
    }
    
    void setVersionCode(int versionCode)
    {
        this.versionCode = versionCode;
    }

    public String getDownloadUrl()
    {
        return downloadUrl;
    }
    
    void setDownloadUrl(String downloadUrl)
    {
        this.downloadUrl = downloadUrl;
    }

    public String getAppName()
    {
        return appName;
    }
    
    void setAppName(String appName)
    {
        this.appName = appName;
    }

    public String getPackageName()
    {
        return packageName;
    }
    
    void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public int getAdForm()
    {
        return adForm;
    }
    
    void setAdForm(int adForm)
    {
        this.adForm = adForm;
    }

    public String getUrl()
    {
        return url;
    }
    
    void setUrl(String url)
    {
        this.url = url;
    }

    public int getRewardsCount()
    {
        return rewardsCount;
    }
    
    void setRewardsCount(int rewardsCount)
    {
        this.rewardsCount = rewardsCount;
    }

    public String getExtraData()
    {
        return extraData;
    }
    
    void setExtraData(String extraData)
    {
        this.extraData = extraData;
    }

    /**
     * 以标题开头，逐行列出摘要的各个字段，子类在其后追加自己的字段
     */
    StringBuilder describe(String title)
    {
        // 512 is only the starting capacity; the builder grows past it for long texts.
        StringBuilder sb = new StringBuilder(512);
        sb.append(title);
        // Each label comes from SdkTexts and is followed directly by the raw value, so a null
        // string prints as "null".
        sb.append(SdkTexts.adIdLabel()).append(adId);
        sb.append(SdkTexts.appNameLabel()).append(appName);
        sb.append(SdkTexts.packageNameLabel()).append(packageName);
        sb.append(SdkTexts.versionCodeLabel()).append(versionCode);
        sb.append(SdkTexts.appSizeLabel()).append(appSize);
        sb.append(SdkTexts.iconUrlLabel()).append(iconUrl);
        sb.append(SdkTexts.adSloganLabel()).append(adSlogan);
        sb.append(SdkTexts.adTypeLabel()).append(adType);
        sb.append(SdkTexts.adFormLabel()).append(adForm);
        sb.append(SdkTexts.actionTypeLabel()).append(actionType);
        sb.append(SdkTexts.pointsLabel()).append(points);
        sb.append(SdkTexts.pointsUnitLabel()).append(pointsUnit);
        sb.append(SdkTexts.rewardsCountLabel()).append(rewardsCount);
        sb.append(SdkTexts.adTaskStatusLabel()).append(adTaskStatus);
        sb.append(SdkTexts.adDownloadStatusLabel()).append(adDownloadStatus);
        sb.append(SdkTexts.taskDescriptionLabel()).append(taskDescription);
        sb.append(SdkTexts.taskStepsLabel()).append(taskSteps);
        sb.append(SdkTexts.startTimeLabel()).append(startTime);
        sb.append(SdkTexts.endTimeLabel()).append(endTime);
        sb.append(SdkTexts.downloadUrlLabel()).append(downloadUrl);
        sb.append(SdkTexts.urlLabel()).append(url);
        sb.append(SdkTexts.trackingUrlLabel()).append(trackingUrl);
        sb.append(SdkTexts.extraDataLabel()).append(extraData);
        // Appended through the list's own toString, or as "null" when no extra tasks were loaded.
        sb.append(SdkTexts.extraTaskListLabel()).append(extraTaskList);
        return sb;
    }
    
    @Override
    public String toString()
    {
        try
        {
            // If building the text throws anything, for example from SdkTexts, the result falls
            // back to Object's class-name-and-hash form, so a failing label does not make toString
            // throw.
            return describe(SdkTexts.appSummaryTitle()).toString();
        }
        catch (Throwable e)
        {
            return super.toString();
        }
    }
    
    String toJsonString()
    {
        // The key letters follow the order in which the fields are declared, and fromJsonString
        // reads the same letters back, so both methods must change together when a field is added.
        JSONObject jsonObject = new JSONObject();
        JsonUtil.put(jsonObject, "a", actionType);
        JsonUtil.put(jsonObject, "b", adId);
        JsonUtil.put(jsonObject, "c", appSize);
        JsonUtil.put(jsonObject, "d", adTaskStatus);
        JsonUtil.put(jsonObject, "e", adSlogan);
        JsonUtil.put(jsonObject, "f", iconUrl);
        JsonUtil.put(jsonObject, "g", adDownloadStatus);
        // "h" is left out when there is no list, which makes fromJsonString set the list back to
        // null when the text is read in.
        if (extraTaskList != null)
        {
            // Stored as a string, not as a nested object, so the reader fetches it with optString
            // and parses it separately.
            JsonUtil.put(jsonObject, "h", extraTaskList.toJsonString());
        }
        JsonUtil.put(jsonObject, "i", trackingUrl);
        JsonUtil.put(jsonObject, "j", taskDescription);
        JsonUtil.put(jsonObject, "k", adType);
        JsonUtil.put(jsonObject, "l", points);
        JsonUtil.put(jsonObject, "m", pointsUnit);
        JsonUtil.put(jsonObject, "n", taskSteps);
        JsonUtil.put(jsonObject, "o", startTime);
        JsonUtil.put(jsonObject, "p", endTime);
        JsonUtil.put(jsonObject, "q", versionCode);
        JsonUtil.put(jsonObject, "r", downloadUrl);
        JsonUtil.put(jsonObject, "s", appName);
        JsonUtil.put(jsonObject, "t", packageName);
        JsonUtil.put(jsonObject, "u", adForm);
        JsonUtil.put(jsonObject, "v", url);
        JsonUtil.put(jsonObject, "w", rewardsCount);
        JsonUtil.put(jsonObject, "x", extraData);
        return jsonObject.toString();
    }
    
    /**
     * 文本不是JSON对象时，各字段保持原值
     */
    void fromJsonString(String jsonString)
    {
        try
        {
            // Text that is not a JSON object throws here, before any field is touched, and the ad
            // keeps its earlier values. Once past this line every field is overwritten, and absent
            // keys take the defaults below.
            JSONObject jsonObject = new JSONObject(jsonString);
            // Example: {"b":7,"s":"Foo","l":50} gives adId 7, appName "Foo" and points 50, with
            // every other number 0 and every other text, and the task list, null.
            actionType = JsonUtil.optInt(jsonObject, "a", 0);
            adId = JsonUtil.optInt(jsonObject, "b", -1);
            appSize = JsonUtil.optLong(jsonObject, "c", 0L);
            adTaskStatus = JsonUtil.optInt(jsonObject, "d", 0);
            adSlogan = JsonUtil.optString(jsonObject, "e", null);
            iconUrl = JsonUtil.optString(jsonObject, "f", null);
            adDownloadStatus = JsonUtil.optInt(jsonObject, "g", 0);
            // Read as text to match how toJsonString writes it; any non-null value creates a new
            // list, which then parses that text itself.
            String extraTaskJson = JsonUtil.optString(jsonObject, "h", null);
            // Cleared first so that a list from an earlier load cannot survive when the new text
            // has no "h".
            extraTaskList = null;
            if (extraTaskJson != null)
            {
                extraTaskList = new AppExtraTaskObjectList();
                extraTaskList.fromJsonString(extraTaskJson);
            }
            trackingUrl = JsonUtil.optString(jsonObject, "i", null);
            taskDescription = JsonUtil.optString(jsonObject, "j", null);
            adType = JsonUtil.optInt(jsonObject, "k", 0);
            points = JsonUtil.optInt(jsonObject, "l", 0);
            pointsUnit = JsonUtil.optString(jsonObject, "m", null);
            taskSteps = JsonUtil.optString(jsonObject, "n", null);
            startTime = JsonUtil.optLong(jsonObject, "o", 0L);
            endTime = JsonUtil.optLong(jsonObject, "p", 0L);
            versionCode = JsonUtil.optInt(jsonObject, "q", 0);
            downloadUrl = JsonUtil.optString(jsonObject, "r", null);
            appName = JsonUtil.optString(jsonObject, "s", null);
            packageName = JsonUtil.optString(jsonObject, "t", null);
            adForm = JsonUtil.optInt(jsonObject, "u", 0);
            url = JsonUtil.optString(jsonObject, "v", null);
            rewardsCount = JsonUtil.optInt(jsonObject, "w", 0);
            extraData = JsonUtil.optString(jsonObject, "x", null);
        }
        catch (JSONException e)
        {
        }
    }
    
    /**
     * 从JSON文本载入数据，子类覆盖的fromJsonString同样会被调用
     */
    public void loadFromJson(String jsonString)
    {
        // Calls fromJsonString virtually, so a subclass instance loads its own keys as well; this
        // is the public way into the package-private reader.
        fromJsonString(jsonString);
    }
}
