/*
 * Checked exception for network failures, with a message built by String.format.
 */
package cde.ewd.adw.os.df;

public class NetworkException extends Exception {

    public NetworkException(String format, Object... args) {
        super(String.format(format, args));
    }
}
