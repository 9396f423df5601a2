package cde.ewd.adw.os.df;

import android.content.Context;

/**
 * 请求应用推广数据的回调
 * <p>
 * 若数据请求成功则{@link #onLoadAppSumDataSuccess(Context, AppSummaryObjectList)} 调用<br>
 * 若数据请求失败则{@link #onLoadAppSumDataFailed()} 调用 <br>
 * 若数据请求返回错误码则{@link #onLoadAppSumDataFailedWithErrorCode(int)}调用<br>
 * 
 */
public interface AppSummaryDataInterface
{
    /**
     * 请求推广数据成功调用
     * 
     * @param context 应用上下文
     * @param appSummaryObjectList 包含单个应用推广信息的列表
     */
    public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList appSummaryObjectList);
    
    
    /**
     * 若数据请求失败则调用此方法
     */
    public void onLoadAppSumDataFailed();
    
    /**
     * 若数据请求失败时调用，可获取错误码
     *
     * @param errorCode 错误码
     */
    public void onLoadAppSumDataFailedWithErrorCode(int errorCode);
}
