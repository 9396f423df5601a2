/*
 * Holds one follow-style ad with its points, texts, step images and follow and progress state. The
 * fields have no setters, so fromJsonString is how an instance gets its data, and AddFansAdList
 * builds each item that way from the elements of its "c" array. isValid then decides whether the
 * parsed data is usable, and toString renders a labelled dump using SdkTexts labels. The nested
 * TaskFlowChart holds one step image and is written into the parent's JSON as its own JSON text.
 */
package cde.ewd.adw.os.df;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import x.y.net.SdkTexts;
import x.y.net.JsonUtil;
import x.y.net.StringUtil;

/**
 * An ad of one of three types, stored with the org.json library. toJsonString writes the keys "a"
 * to "p" and fromJsonString reads the same keys, so the two must change together.
 */
public class AddFansAd implements Serializable
{
    /**
     * These three type codes are the only ones isValid accepts and the only ones toString maps to
     * a display name.
     */
    public static final int TYPE_SUBSCRIBE_WE_CHAT_PUBLIC_NUMBER = 162;
    
    public static final int TYPE_OPEN_WE_CHAT_MINI_PROGRAM = 165;
    
    public static final int TYPE_ADD_WE_CHAT_PERSONAL_ACCOUNT = 171;
    
    private int id;
    
    private int type;
    
    private String name;
    
    private float points;
    
    private String iconUrl;
    
    private String description;
    
    private int rewardsCount;
    
    /**
     * Raw list meant to hold TaskFlowChart items; toJsonString silently skips null entries and
     * anything that fails the cast.
     */
    private List taskFlowChartList;
    
    private String pointsUnit;
    
    private String taskStepTips;
    
    private String packageName;
    
    private String targetId;
    private String replyContent;
    private boolean follow;
    private boolean inProgress;
    
    /**
     * Read from key "p" with a default of 0 when absent, unlike id, type and rewardsCount, which
     * default to -1.
     */
    private int label;
    
    public String getPointsUnit()
    {
        return pointsUnit;
    }
    
    public AddFansAd()
    {
    	
    }

    public int getId()
    {
        return id;
    }

    /**
     * 获取广告名称
     * 
     * @return 广告名称
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * 获取任务单位价值积分数
     * @return 积分值
     */
    public float getPoints()
    {
        return points;
    }
    
    /**
     * 获取广告图标Url地址
     * 
     * @return 广告图标Url地址
     */
    public String getIconUrl()
    {
        return iconUrl;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public int getType()
    {
        return type;
    }
    
    /**
     * 用户是否已关注了公众号
     * 
     * @see #getType()
     * @return 若用户关注了公众号则返回真，否则返回假
     */
    public boolean isFollow()
    {
        return follow;
    }
    
    public int getLabel()
    {
        return label;
    }
    
    /**
     * 获取开始任务时打开的应用的包名
     */
    String getPackageName()
    {
        // Not public, so only code in this package reads the package name; isValid rejects the ad
        // when it is empty.
        return packageName;
    }
    
    /**
     * 获取公众号的微信号或小程序的原始ID
     * 
     * @see #getType()
     * @return 返回公众号的微信号或小程序的原始ID
     */
    public String getTargetId()
    {
        return targetId;
    }
    
    /**
     * 获取跳转到微信公众号后该公众号自动回复的内容
     * 
     * @see #getType()
     * @return 返回跳转到微信公众号后该公众号自动回复的内容
     */
    public String getReplyContent()
    {
        return replyContent;
    }
    
    /**
     * 获取任务步骤描述
     * @see #getType()
     * @return 返回任务步骤描述
     */
    public String getTaskStepTips()
    {
        return taskStepTips;
    }
    
   /**
     * 操作是否执行中
     * 
     * @see #getType()
     * @return 若操作执行中则返回真，否则返回假
     */
    public boolean isInProgress()
    {
        return inProgress;
    }
    
    /**
     * 获取奖励数量
     * @see #getType()
     */
    public int getRewardsCount()
    {
        return rewardsCount;
    }
    
    /**
     * 获取任务操作流程图
     * @see #getType()
     */
    public List getTaskFlowChartList()
    {
        return taskFlowChartList;
    }
    
    @Override
    public String toString()
    {
        // Any Throwable while building the text, including from the SdkTexts label calls, falls
        // back to Object's default form instead of escaping.
        try
        {
            StringBuilder sb = new StringBuilder();
            sb.append(SdkTexts.addFansAdTitle());
            sb.append(SdkTexts.addFansAdIdLabel()).append(id);
            
            // Kept as the fallback text when type matches none of the three constants, such as the
            // -1 that fromJsonString sets when "b" is missing.
            String strType = "未知";
            
            switch (this.type)
            {
                case TYPE_SUBSCRIBE_WE_CHAT_PUBLIC_NUMBER:
                    strType = SdkTexts.subscribePublicNumberTypeName();
                    break;
                case TYPE_ADD_WE_CHAT_PERSONAL_ACCOUNT:
                    strType = SdkTexts.addPersonalAccountTypeName();
                    break;
                case TYPE_OPEN_WE_CHAT_MINI_PROGRAM:
                    strType = SdkTexts.openMiniProgramTypeName();
                    break;
                default:
                    break;
            }
            sb.append(SdkTexts.addFansAdTypeLabel()).append(strType);
            sb.append(SdkTexts.addFansAdNameLabel()).append(name);
            sb.append(SdkTexts.addFansAdPointsLabel()).append(points);
            sb.append(SdkTexts.addFansAdPointsUnitLabel()).append(pointsUnit);
            sb.append(SdkTexts.addFansAdIconUrlLabel()).append(iconUrl);
            sb.append(SdkTexts.addFansAdDescriptionLabel()).append(description);
            sb.append(SdkTexts.addFansAdTaskStepTipsLabel()).append(taskStepTips);
            // Without this check a null list would throw on toArray, and the whole dump would fall
            // back to Object.toString.
            if(taskFlowChartList != null)
            {
                sb.append(SdkTexts.addFansAdTaskFlowChartLabel()).append(Arrays.deepToString(taskFlowChartList.toArray()));
            }
            sb.append(SdkTexts.addFansAdRewardsCountLabel()).append(rewardsCount);
            sb.append(SdkTexts.addFansAdTargetIdLabel()).append(targetId);
            sb.append(SdkTexts.addFansAdReplyContentLabel()).append(replyContent);
            sb.append(SdkTexts.addFansAdFollowLabel()).append(follow);
            sb.append(SdkTexts.addFansAdInProgressLabel()).append(inProgress);
            return sb.toString();
        }
        catch (Throwable e)
        {            
            return super.toString();
        }
    }
    
    /**
     * Requires id of 0 or more, one of the three type codes, and packageName, targetId and
     * replyContent all non-empty by StringUtil.isEmpty; name, points and icon are not checked.
     * Example: data parsed without key "a" gets id -1 and is rejected here.
     */
    public boolean isValid()
    {
        if(id < 0)
        {
            return false;
        }
        if(StringUtil.isEmpty(packageName))
        {
            return false;
        }
        if(type != TYPE_SUBSCRIBE_WE_CHAT_PUBLIC_NUMBER && type != TYPE_OPEN_WE_CHAT_MINI_PROGRAM  && type != TYPE_ADD_WE_CHAT_PERSONAL_ACCOUNT)
        {
            return false;
        }
        if(StringUtil.isEmpty(targetId))
        {
            return false;
        }
        if(StringUtil.isEmpty(replyContent))
        {
            return false;
        }
        return true;
    }
    
    public String toJsonString()
    {
        JSONObject jsonObject = new JSONObject();
        JsonUtil.put(jsonObject, "a", id);
        JsonUtil.put(jsonObject, "b", type);
        JsonUtil.put(jsonObject, "c", name);
        // Points are written as a string, so 2.5f becomes "2.5", and fromJsonString parses them
        // back with Float.parseFloat.
        JsonUtil.put(jsonObject, "d", points + "");
        JsonUtil.put(jsonObject, "e", pointsUnit);
        JsonUtil.put(jsonObject, "f", iconUrl);
        JsonUtil.put(jsonObject, "g", description);
        JsonUtil.put(jsonObject, "h", taskStepTips);
        // Key "i" is written only for a non-empty list, so an empty list and a null list give the
        // same JSON.
        if(taskFlowChartList != null && !taskFlowChartList.isEmpty())
        {
            final JSONArray jsonArray = new JSONArray();
            for (Object object : taskFlowChartList)
            {
                if(object == null)
                {
                    continue;
                }
                
                try
                {
                    // Each chart is stored as its own JSON text, a string element rather than a
                    // nested object, to match optStringAt on read; a failed cast lands in the
                    // empty catch and the entry is dropped.
                    TaskFlowChart item = (TaskFlowChart)object;
                    jsonArray.put(item.toJsonString());
                }
                catch (Exception e)
                {
                }
            }
            
            JsonUtil.put(jsonObject, "i", jsonArray);
        }
        JsonUtil.put(jsonObject, "j", rewardsCount);
        JsonUtil.put(jsonObject, "k", targetId);
        JsonUtil.put(jsonObject, "l", replyContent);
        JsonUtil.put(jsonObject, "m", follow);
        JsonUtil.put(jsonObject, "n", inProgress);
        JsonUtil.put(jsonObject, "o", packageName);
        JsonUtil.put(jsonObject, "p", label);
        
        return jsonObject.toString();
    }
    
    public void fromJsonString(String jsonString)
    {
        try
        {
            // Invalid JSON throws here before any field changes; the JSONException is swallowed,
            // so the object keeps its previous state and the caller gets no signal.
            JSONObject jsonObject = new JSONObject(jsonString);
            id = JsonUtil.optInt(jsonObject, "a", -1);
            type = JsonUtil.optInt(jsonObject, "b", -1);
            name = JsonUtil.optString(jsonObject, "c", null);
            // A missing "d" yields "0", so points become 0. A non-numeric value throws
            // NumberFormatException, which the JSONException handler does not catch, so it reaches
            // the caller after id, type and name are already assigned.
            this.points = Float.parseFloat(JsonUtil.optString(jsonObject, "d", "0"));
            pointsUnit = JsonUtil.optString(jsonObject, "e", null);
            iconUrl = JsonUtil.optString(jsonObject, "f", null);
            description = JsonUtil.optString(jsonObject, "g", null);
            taskStepTips = JsonUtil.optString(jsonObject, "h", null);
            
            JSONArray jsonArray = JsonUtil.optJSONArray(jsonObject, "i", null);
            
            // When "i" is absent the existing list is kept as it was, not cleared; when present
            // the list is cleared and reused, or created.
            if(jsonArray != null)
            {
                int len = jsonArray.length();
                if(taskFlowChartList == null)
                {
                    taskFlowChartList = new ArrayList();
                }
                else
                {
                    taskFlowChartList.clear();
                }
                
                for(int k = 0; k < len; k ++)
                {
                    String subJsonString = JsonUtil.optStringAt(jsonArray, k, null);
                    // Elements for which optStringAt returns null are skipped, so the list can end
                    // up shorter than the JSON array.
                    if(subJsonString != null)
                    {
                        TaskFlowChart item = new TaskFlowChart();
                        item.fromJsonString(subJsonString);
                        taskFlowChartList.add(item);
                    }
                }
            }
            // rewardsCount defaults to -1 when missing, while follow and inProgress default to
            // false.
            rewardsCount = JsonUtil.optInt(jsonObject, "j", -1);
            targetId = JsonUtil.optString(jsonObject, "k", null);
            replyContent = JsonUtil.optString(jsonObject, "l", null);
            follow = JsonUtil.optBoolean(jsonObject, "m", false);
            inProgress = JsonUtil.optBoolean(jsonObject, "n", false);
            packageName = JsonUtil.optString(jsonObject, "o", null);
            label = JsonUtil.optInt(jsonObject, "p", 0);
        }
        catch (JSONException e)
        {
        }
    }
    
    /**
     * One step image of the task flow, keyed by position and written as "a" for position and "b"
     * for url; position reads as -1 when "a" is missing.
     */
    public static class TaskFlowChart implements Serializable
    {
        private String url;
        private int position;
        
        public int getPosition()
        {
            return position;
        }
        
        public String getUrl()
        {
            return url;
        }
        
        public TaskFlowChart()
        {
            
        }
        
        @Override
        public String toString()
        {
            // Falls back to Object's default form if building the labelled text throws.
            try
            {
                StringBuilder sb = new StringBuilder();
                sb.append(SdkTexts.taskFlowChartTitle());
                sb.append(SdkTexts.taskFlowChartPositionLabel()).append(position);
                sb.append(SdkTexts.taskFlowChartUrlLabel()).append(url);
                return sb.toString();
            }
            catch (Throwable e)
            {
                return super.toString();
            }
        }
        
        public String toJsonString()
        {
            JSONObject jsonObject = new JSONObject();
            JsonUtil.put(jsonObject, "a", position);
            JsonUtil.put(jsonObject, "b", url);
            return jsonObject.toString();
        }
        
        public void fromJsonString(String jsonString)
        {
            // Invalid JSON is swallowed and leaves both fields unchanged.
            try
            {
                JSONObject jsonObject = new JSONObject(jsonString);
                position = JsonUtil.optInt(jsonObject, "a", -1);
                url = JsonUtil.optString(jsonObject, "b", null);
            }
            catch (JSONException e)
            {
            }
        }
    }
}
