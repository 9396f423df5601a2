/*
 * Integer codes for an ad task's state: 1 not complete, 2 complete, 4 has an extra task.
 */
package cde.ewd.adw.os.df;

public class AdTaskStatus
{
    /**
     * 任务未完成
     */
    public static final int NOT_COMPLETE = 1;
    
    /**
     * 任务已完成
     */
    public static final int ALREADY_COMPLETE = 2;
    
    /**
     * 拥有额外任务
     */
    public static final int HAS_EXTRA_TASK = 4;
}
