package cde.ewd.adw.os.df;

import android.content.Context;

/**
 * Callbacks for an app detail request. A failure is reported in two forms, with or without an
 * error code.
 */
public interface AppDetailDataInterface
{
    /**
     * 获取推广数据成功调用
     * 
     * @param context 应用上下文
     * @param appDetailObject 包含应用详情广告信息的对象
     */
    public void onLoadAppDetailDataSuccess(Context context, AppDetailObject appDetailObject);
    
    /**
     * 获取推广数据失败调用
     */
    public void onLoadAppDetailDataFailed();
    
    /**
     * 获取推广数据失败时调用，可获取错误码
     *
     * @param errorCode 错误码
     */
    public void onLoadAppDetailDataFailedWithErrorCode(int errorCode);
}
