/*
 * Extends the app summary with detail fields: version name, screenshot URLs, description,
 * category, author and extra info. It can be built from an AppSummaryObject by copying each
 * summary property through its setter, and the detail fields then stay null until fromJsonString
 * fills them. JSON writing and reading both run the superclass step first and then add or read the
 * detail keys "aa" to "ff" in that same object, so summary and detail data share one JSON text.
 */
package cde.ewd.adw.os.df;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import x.y.net.SdkTexts;
import x.y.net.JsonUtil;

public class AppDetailObject extends AppSummaryObject
{   
    private String versionName;
    
    private String[] screenShotUrls;
    
    private String description;
    
    private String appCategory;
    
    private String author;
    
    private String extraInfo;
    
    public String getVersionName()
    {
        return versionName;
    }
    
    /**
     * Package-private; this form leaves every field at its default until fromJsonString runs.
     */
    AppDetailObject()
    {
        
    }
    
    /**
     * Passes each summary getter's result to the matching setter, so the new object starts with
     * the summary's values; versionName, screenshots, description, category, author and extraInfo
     * stay null.
     */
    AppDetailObject(AppSummaryObject appSummaryObject)
    {         
        setActionType(appSummaryObject.getActionType());
        setAdId(appSummaryObject.getAdId());
        setAppSize(appSummaryObject.getAppSize());
        setAdTaskStatus(appSummaryObject.getAdTaskStatus());
        setAdSlogan(appSummaryObject.getAdSlogan());
        setIconUrl(appSummaryObject.getIconUrl());
        setAdDownloadStatus(appSummaryObject.getAdDownloadStatus());        
        setExtraTaskList(appSummaryObject.getExtraTaskList());
        setTrackingUrl(appSummaryObject.getTrackingUrl());        
        setTaskDescription(appSummaryObject.getTaskDescription());
        setAdType(appSummaryObject.getAdType());        
        setPoints(appSummaryObject.getPoints());
        setPointsUnit(appSummaryObject.getPointsUnit());       
        setTaskSteps(appSummaryObject.getTaskSteps());
        setStartTime(appSummaryObject.getStartTime());
        setEndTime(appSummaryObject.getEndTime());
        setVersionCode(appSummaryObject.getVersionCode());
        setDownloadUrl(appSummaryObject.getDownloadUrl());
        setAppName(appSummaryObject.getAppName());
        setPackageName(appSummaryObject.getPackageName());
        setAdForm(appSummaryObject.getAdForm());
        setUrl(appSummaryObject.getUrl());
        setRewardsCount(appSummaryObject.getRewardsCount());
        setExtraData(appSummaryObject.getExtraData());
    }
    
    /**
     * 获取屏幕截图
     * 
     * @return 屏幕截图地址数组 若长度为0或为{@code null}，表示无屏幕截图
     */
    public String[] getScreenShotUrls()
    {
        return screenShotUrls;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public String getAppCategory()
    {
        return appCategory;
    }
    
    public String getAuthor()
    {
        return author;
    }
    
    @Override
    public synchronized String toString()
    {
        try
        {
            // Screenshot URLs are gathered first, each on its own line indented by six spaces, and
            // then appended after the superclass part that describe builds under the detail title.
            StringBuilder sb = new StringBuilder(512);
            if (screenShotUrls != null)
            {
                for (String url : screenShotUrls)
                {
                    sb.append("\n      ").append(url);
                }
            }
            
            StringBuilder superString = describe(SdkTexts.appDetailTitle());
            superString.append(SdkTexts.versionNameLabel()).append(versionName);
            superString.append(SdkTexts.screenShotUrlsLabel()).append(sb.toString());
            superString.append(SdkTexts.appDetailDescriptionLabel()).append(description);
            superString.append(SdkTexts.appCategoryLabel()).append(appCategory);
            superString.append(SdkTexts.authorLabel()).append(author);
            return superString.toString();
        }
        catch (Throwable e)
        {
            // On any Throwable the result is the superclass's toString, not Object's.
            return super.toString();
        }
    }
    
    @Override
    String toJsonString()
    {
        // The superclass JSON is parsed again so the detail keys go into the same object; if that
        // parse or a put throws JSONException, the method returns null.
        String superString = super.toJsonString();
        try
        {
            JSONObject jsonObject = new JSONObject(superString);
            JsonUtil.put(jsonObject, "aa", versionName);
            // Screenshots are stored as the text of a JSON array under "bb", not as a nested
            // array, so fromJsonString has to parse that string a second time; with no screenshots
            // "bb" is left out.
            if (screenShotUrls != null)
            {
                JSONArray jsonArray = new JSONArray();
                for (String url : screenShotUrls)
                {
                    try
                    {
                        jsonArray.put(url);
                    }
                    catch (Exception e)
                    {
                    }
                }
                JsonUtil.put(jsonObject, "bb", jsonArray.toString());
            }
            JsonUtil.put(jsonObject, "cc", description);
            JsonUtil.put(jsonObject, "dd", appCategory);
            JsonUtil.put(jsonObject, "ee", author);
            JsonUtil.put(jsonObject, "ff", extraInfo);
            return jsonObject.toString();
        }
        catch (JSONException e)
        {
        }
        
        return null;
    }
    
    @Override
    void fromJsonString(String jsonString)
    {
        // The superclass reads its own keys from the same text first, and its values stand even if
        // the detail parsing below fails.
        super.fromJsonString(jsonString);
        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);
            versionName = JsonUtil.optString(jsonObject, "aa", null);
            String screenShotJson = JsonUtil.optString(jsonObject, "bb", null);
            if(screenShotJson != null)
            {
                // A malformed "bb" is caught here, so the remaining keys "cc" to "ff" are still
                // read. Example: "bb" holding ["u1","u2"] gives a two-element array.
                try
                {
                    JSONArray jsonArray = new JSONArray(screenShotJson);
                    // An empty array, like a missing "bb", leaves any earlier screenShotUrls in
                    // place.
                    if(jsonArray.length() > 0)
                    {
                        screenShotUrls = new String[jsonArray.length()];
                        for(int k = 0; k < jsonArray.length(); k ++)
                        {
                            screenShotUrls[k] = JsonUtil.optStringAt(jsonArray, k, null);
                        }
                    }
                }
                catch (Exception e)
                {
                }
            }
            description = JsonUtil.optString(jsonObject, "cc", null);
            appCategory = JsonUtil.optString(jsonObject, "dd", null);
            author = JsonUtil.optString(jsonObject, "ee", null);
            extraInfo = JsonUtil.optString(jsonObject, "ff", null);
        }
        catch (JSONException e)
        {
        }
    }
    
}
