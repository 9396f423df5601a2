/*
 * Serializable record of one WeChat add-fans ad. fromJsonString fills its fields from a JSON
 * object whose single-letter keys a to q each map to one field, and toJsonString writes the same
 * keys back. That string form is what DiyOfferWallManager.startWeChatAddFensAd passes to the
 * implementation. Getters expose most fields read-only; adUrl, detailUrl and shownCount are read
 * only inside this class, and WeChatAddFensAdObjectList builds one object for each array element.
 */
package cde.ewd.adw.os.df;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import x.y.net.SdkTexts;
import x.y.net.JsonUtil;
import x.y.net.StringUtil;

/**
 * 微信加粉良品铺广告对象，用于存储WeChatAddFensAdObject对象的相关数据
 *
 * @deprecated 这是旧版功能
 */
@Deprecated
public class WeChatAddFensAdObject implements Serializable {

    //a: 积分单位
    protected String pointsUnit;
    //b: ID
    protected int adId;
    /**
     * Key c; isValid requires it to be non-empty, and toString leaves it out.
     */
    protected String adUrl;
    //d: 广告名称
    protected String name;
    //e: 广告的奖励积分
    protected float points;
    //f: 广告或APP的图标地址
    protected String iconUrl;
    //g: 广告描述
    protected String adSlogan;
    /**
     * Key h; used only by the two JSON methods.
     */
    protected String detailUrl;
    //i: 任务类型
    protected int actionType;
    //j: 是否跟踪
    protected boolean follow;
    //k: 广告标签
    protected int adLabel;
    /**
     * Key l; defaults to 0 and is carried through toJsonString without any other use.
     */
    protected int shownCount;
    //m: 微信的联系人ID
    protected String contactId;
    //n: 文字回复
    protected String replyText;
    //o: 任务步骤
    protected String taskSteps;
    //p: 是否正在进行
    protected boolean inProgress;
    //q: 奖励多少次
    protected int rewardsCount;

    /**
     * @return 返回积分单位字符串
     */
    public String getPointsUnit() {
        return pointsUnit;
    }

    /**
     * 获取广告编号
     * @return 广告编号
     */
    public int getAdId() {
        return adId;
    }

    /**
     * @return 返回广告名称
     */
    public String getName() {
        return name;
    }

    /**
     * @return 返回广告的积分数量
     */
    public float getPoints() {
        return points;
    }

    /**
     * 获取广告的图标地址
     * @return 图标地址
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 获取广告的介绍说明
     * @return 介绍
     */
    public String getAdSlogan() {
        return adSlogan;
    }

    /**
     * @deprecated 已过时
     */
    @Deprecated
    public int getActionType() {
        return actionType;
    }

    /**
     * @return 是否被追踪
     */
    public boolean isFollow() {
        return follow;
    }

    /**
     * 获取广告标签
     * @return 广告标签
     */
    public int getAdLabel() {
        return adLabel;
    }

    /**
     * 获取微信的联系人ID号
     * @return 微信的联系人ID号
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * 获取文字回复
     * @return 文字回复
     */
    public String getReplyText() {
        return replyText;
    }

    /**
     * 获取加该广告粉任务的任务步骤信息
     * @return 任务步骤信息
     */
    public String getTaskSteps() {
        return taskSteps;
    }

    /**
     * @return 是否正在进行中
     */
    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * 获取奖励次数
     * @return 奖励次数
     */
    public int getRewardsCount() {
        return rewardsCount;
    }

    @Override
    public String toString() {
        // Labels come from SdkTexts. If building the string fails, the result falls back to
        // Object.toString.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(SdkTexts.weChatAddFensAdTitle());
            builder.append(SdkTexts.adIdLabel()).append(this.adId);
            builder.append(SdkTexts.nameLabel()).append(this.name);
            builder.append(SdkTexts.pointsLabel()).append(this.points);
            builder.append(SdkTexts.pointsUnitLabel()).append(this.pointsUnit);
            builder.append(SdkTexts.iconUrlLabel()).append(this.iconUrl);
            builder.append(SdkTexts.adLabelLabel()).append(this.adLabel);
            builder.append(SdkTexts.contactIdLabel()).append(this.contactId);
            builder.append(SdkTexts.followLabel()).append(this.follow);
            builder.append(SdkTexts.inProgressLabel()).append(this.inProgress);
            builder.append(SdkTexts.replyTextLabel()).append(this.replyText);
            builder.append(SdkTexts.adSloganLabel()).append(this.adSlogan);
            builder.append(SdkTexts.taskStepsLabel()).append(this.taskSteps);
            builder.append(SdkTexts.rewardsCountLabel()).append(this.rewardsCount);
            return builder.toString();
        } catch (Throwable e) {
            // do nothing
        }
        return super.toString();
    }

    /**
     * 校验该Ad数据是否合法
     * @return 合法则返回true, 否则返回false
     */
    public boolean isValid() {
        // A valid ad needs adId >= 0, a non-empty adUrl, contactId and replyText, and actionType
        // equal to AdType.WE_CHAT_ADD_FENS. The parse defaults -1 and "" all fail these checks.
        if (this.adId < 0) {
            return false;
        }
        if (StringUtil.isEmpty(this.adUrl)) {
            return false;
        }
        if (this.actionType != AdType.WE_CHAT_ADD_FENS) {
            return false;
        }
        if (StringUtil.isEmpty(this.contactId)) {
            return false;
        }
        if (StringUtil.isEmpty(this.replyText)) {
            return false;
        }
        return true;
    }

    /**
     * 格式化成json字符串
     *
     * @return json字符串
     */
    public String toJsonString() {
        // Writes each field under the same letter that fromJsonString reads; points is written as
        // text, for example 2.5f becomes "2.5", which is the form Float.parseFloat reads back.
        JSONObject jObj = new JSONObject();
        JsonUtil.put(jObj, "a", this.pointsUnit);
        JsonUtil.put(jObj, "b", this.adId);
        JsonUtil.put(jObj, "c", this.adUrl);
        JsonUtil.put(jObj, "d", this.name);
        JsonUtil.put(jObj, "e", this.points + "");
        JsonUtil.put(jObj, "f", this.iconUrl);
        JsonUtil.put(jObj, "g", this.adSlogan);
        JsonUtil.put(jObj, "h", this.detailUrl);
        JsonUtil.put(jObj, "i", this.actionType);
        JsonUtil.put(jObj, "j", this.follow);
        JsonUtil.put(jObj, "k", this.adLabel);
        JsonUtil.put(jObj, "l", this.shownCount);
        JsonUtil.put(jObj, "m", this.contactId);
        JsonUtil.put(jObj, "n", this.replyText);
        JsonUtil.put(jObj, "o", this.taskSteps);
        JsonUtil.put(jObj, "p", this.inProgress);
        JsonUtil.put(jObj, "q", this.rewardsCount);
        return jObj.toString();
    }

    /**
     * 从json字符串中反序列化创建此对象
     *
     * @param jsonString json字符串
     */
    public void fromJsonString(String jsonString) {
        // If the text is not a JSON object, the constructor throws and every field keeps its
        // previous value.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Absent keys fall back field by field: "" for a, m, n and o; null for c, d, f, g and
            // h; -1 for b, i and k; 0 for l and q; false for j and p.
            this.pointsUnit = JsonUtil.optString(jsonObject, "a", "");
            this.adId = JsonUtil.optInt(jsonObject, "b", -1);
            this.adUrl = JsonUtil.optString(jsonObject, "c", null);
            this.name = JsonUtil.optString(jsonObject, "d", null);
            // A missing e gives 0.0; a non-numeric e throws NumberFormatException, which this
            // catch does not cover, so it reaches the caller with a through d already set.
            this.points = Float.parseFloat(JsonUtil.optString(jsonObject, "e", "0"));
            this.iconUrl = JsonUtil.optString(jsonObject, "f", null);
            this.adSlogan = JsonUtil.optString(jsonObject, "g", null);
            this.detailUrl = JsonUtil.optString(jsonObject, "h", null);
            this.actionType = JsonUtil.optInt(jsonObject, "i", -1);
            this.follow = JsonUtil.optBoolean(jsonObject, "j", false);
            this.adLabel = JsonUtil.optInt(jsonObject, "k", -1);
            this.shownCount = JsonUtil.optInt(jsonObject, "l", 0);
            this.contactId = JsonUtil.optString(jsonObject, "m", "");
            this.replyText = JsonUtil.optString(jsonObject, "n", "");
            this.taskSteps = JsonUtil.optString(jsonObject, "o", "");
            this.inProgress = JsonUtil.optBoolean(jsonObject, "p", false);
            this.rewardsCount = JsonUtil.optInt(jsonObject, "q", 0);
        } catch (JSONException e) {
            // do nothing
        }
    }

}
