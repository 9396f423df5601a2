/*
 * Stores the constructor's Context in a protected field for subclasses.
 */
package x.y.net;

import android.content.Context;

/**
 * 保存构造时传入的上下文
 */
public class ContextHolder {

    protected Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
