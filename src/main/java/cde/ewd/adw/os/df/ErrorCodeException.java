/*
 * Checked exception that carries a numeric server error code along with a message built by
 * String.format.
 */
package cde.ewd.adw.os.df;

public class ErrorCodeException extends Exception {

    private int errCode;

    public ErrorCodeException(int errCode, String format, Object... args) {
        super(String.format(format, args));
        this.errCode = errCode;
    }

    /**
     * @return 返回错误码
     */
    public int getErrCode() {
        return errCode;
    }
}
