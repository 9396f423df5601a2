/*
 * Null-safe emptiness check; a string of spaces is not empty.
 */
package x.y.net;

public class StringUtil {

    /**
     * @return 字符串为null或长度为0时返回true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
