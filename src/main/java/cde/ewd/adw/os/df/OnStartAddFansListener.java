/*
 * Result codes and callbacks for starting an add-fans task; DiyOfferWallManager.startAddFans
 * compares the returned code with CODE_SUCCESS and passes any other value to onStartAddFansFailed.
 */
package cde.ewd.adw.os.df;

public interface OnStartAddFansListener {
    /** 正常 */
    int CODE_SUCCESS = 0;
    /** 数据非法 */
    int CODE_DATA_INVALID = 1;
    /** Context为null */
    int CODE_CONTEXT_IS_NULL = 2;
    /** 没有安装微信 */
    int CODE_WE_CHAT_APPLICATION_NOT_INSTALLED = 1 << 2;
    /** 不能获取到微信的Intent */
    int CODE_CAN_NOT_GET_WE_CHAT_INTENT = 1 << 3;
    /** 不能启动微信应用 */
    int CODE_CAN_NOT_START_WE_CHAT_APPLICATION = 1 << 4;

    /**
     * 成功开启了微信应用
     */
    void onStartAddFansSuccess();

    /**
     * 开启微信应用失败
     * 
     * @param code 失败代码
     */
    void onStartAddFansFailed(int code);
}
