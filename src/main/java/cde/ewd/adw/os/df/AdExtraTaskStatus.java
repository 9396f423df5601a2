/*
 * Integer codes 0 to 3 for an extra task's state; AppExtraTaskObject.toString maps each one to
 * display text.
 */
package cde.ewd.adw.os.df;

public class AdExtraTaskStatus
{
    /**
     * 尚未开始
     */
    public static final int NOT_START = 0;
    
    /**
     * 进行中
     */
    public static final int IN_PROGRESS = 1;
    
    /**
     * 已完成
     */
    public static final int COMPLETE = 2;
    
    /**
     * 已经过期
     */
    public static final int OUT_OF_DATE = 3;
}
