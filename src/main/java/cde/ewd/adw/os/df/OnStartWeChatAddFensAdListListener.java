package cde.ewd.adw.os.df;

/**
 * @deprecated 这是旧版功能
 */
@Deprecated
public interface OnStartWeChatAddFensAdListListener {
    /** 正常 */
    int CODE_SUCCESS = 0;
    /** 数据非法 */
    int ERR_CODE_DATA_INVALID = 1;
    /** Context为null */
    int ERR_CODE_CONTEXT_NULL = 2;
    /** 没有安装微信 */
    int ERR_CODE_WECHAT_NOT_INSTALLED = 1 << 2;
    /** 不能获取到微信的Intent */
    int ERR_CODE_WECHAT_INTENT_ERROR = 1 << 3;
    /** 不能启动微信应用 */
    int ERR_CODE_WECHAT_CAN_NOT_START = 1 << 4;

    /**
     * 成功开启了微信应用
     */
    void onStartSuccess();

    /**
     * 微信应用开启失败
     * 
     * @param errorCode 失败代码
     */
    void onStartFailed(int errorCode);
}
