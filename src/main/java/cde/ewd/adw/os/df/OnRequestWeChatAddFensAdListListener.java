package cde.ewd.adw.os.df;

import android.content.Context;

/**
 * @deprecated 这是旧版功能
 */
@Deprecated
public interface OnRequestWeChatAddFensAdListListener {

    /**
     * 请求微信加粉广告成功回调方法
     * 
     * @param context 上下文
     * @param weChatAddFensAdObjectList 服务器返回数据
     */
    void onRequestWeChatAddFensAdSuccessed(Context context, WeChatAddFensAdObjectList weChatAddFensAdObjectList);

    /**
     * 请求微信加粉广告失败回调方法
     */
    void onRequestWeChatAddFensAdFailed();

    /**
     * 请求微信加粉广告失败回调方法
     * @param errCode 失败代码
     */
    void onRequestWeChatAddFensAdFailedWithErrorCode(int errCode);
}
