/*
 * Describes one extra task of an app ad: its text, point value, status, type, start and end
 * timestamps and a deprecated mode value. The fields are protected and have getters only, and
 * fromJsonString is the method here that assigns them, reading the keys "a" to "g" that
 * toJsonString writes. toString turns the status code into text through the AdExtraTaskStatus
 * constants.
 */
package cde.ewd.adw.os.df;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import x.y.net.SdkTexts;
import x.y.net.JsonUtil;

public class AppExtraTaskObject implements Serializable
{
    protected String adText;

    protected int status;
    
    protected int type;
    
    protected int points;
    
    protected long startTimeStamp;
    
    protected long endTimeStamp;
    
    protected int effMode;
    
    @Deprecated
    public int getEffMode()
    {
        return effMode;
    }
    
    /**
     * 获取额外任务文字描述
     * 
     * @return 任务文字描述
     */
    public String getAdText()
    {
        return adText;
    }
    
    /**
     * 获取任务价值点数
     * 
     * @return 任务价值点数
     */
    public int getPoints()
    {
        return points;
    }
    
    /**
     * 获取任务状态
     * 
     * @return 任务状态
     */
    public int getStatus()
    {
        return status;
    }
    
    public long getStartTimeStamp()
    {
        return startTimeStamp;
    }
    
    public long getEndTimeStamp()
    {
        return endTimeStamp;
    }
    
    @Override
    public String toString()
    {
        try
        {
            // Stays empty for a status outside 0 to 3, so the status line then shows no text.
            String statusText = "";
            
            switch (this.status)
            {
                case AdExtraTaskStatus.NOT_START:
                {
                    statusText = SdkTexts.extraTaskNotStartText();
                    break;
                }
                case AdExtraTaskStatus.IN_PROGRESS:
                {
                    statusText = SdkTexts.extraTaskInProgressText();
                    break;
                }
                case AdExtraTaskStatus.COMPLETE:
                {
                    statusText = SdkTexts.extraTaskCompleteText();
                    break;
                }
                case AdExtraTaskStatus.OUT_OF_DATE:
                {
                    statusText = SdkTexts.extraTaskOutOfDateText();
                    break;
                }
                default:
                {
                    break;
                }
            }
            
            StringBuilder sb = new StringBuilder();
            sb.append(SdkTexts.extraTaskAdTextLabel()).append(adText);
            sb.append(SdkTexts.extraTaskPointsLabel()).append(points);
            sb.append(SdkTexts.extraTaskStatusLabel()).append(statusText);
            // Timestamps are appended as raw long values, not as formatted dates.
            sb.append(SdkTexts.extraTaskStartTimeLabel()).append(startTimeStamp);
            sb.append(SdkTexts.extraTaskEndTimeLabel()).append(endTimeStamp);
            return sb.toString();
        }
        catch (Throwable e)
        {
            // Any Throwable falls back to Object's default form.
            return super.toString();
        }
    }
    
    /**
     * Package-private; AppExtraTaskObjectList calls it for each item and stores the resulting text
     * as one array element.
     */
    String toJsonString()
    {
        JSONObject jsonObject = new JSONObject();
        JsonUtil.put(jsonObject, "a", adText);
        JsonUtil.put(jsonObject, "b", points);
        JsonUtil.put(jsonObject, "c", status);
        JsonUtil.put(jsonObject, "d", type);
        JsonUtil.put(jsonObject, "e", startTimeStamp);
        JsonUtil.put(jsonObject, "f", endTimeStamp);
        JsonUtil.put(jsonObject, "g", effMode);

        return jsonObject.toString();
    }
    
    void fromJsonString(String jsonString)
    {
        try
        {
            // Invalid JSON throws here and, with the JSONException swallowed, every field stays
            // unchanged.
            JSONObject jsonObject = new JSONObject(jsonString);
            adText = JsonUtil.optString(jsonObject, "a", null);
            points = JsonUtil.optInt(jsonObject, "b", 0);
            // Missing keys default to 0, so a task without "c" reads as NOT_START and one without
            // "e" or "f" has zero timestamps.
            status = JsonUtil.optInt(jsonObject, "c", 0);
            type = JsonUtil.optInt(jsonObject, "d", 0);
            startTimeStamp = JsonUtil.optLong(jsonObject, "e", 0L);
            endTimeStamp = JsonUtil.optLong(jsonObject, "f", 0L);
            effMode = JsonUtil.optInt(jsonObject, "g", 0);
        }
        catch (JSONException e)
        {
        }
    }
}
