/*
 * Three integer ad form codes, 0 to 2, with no behavior attached.
 */
package cde.ewd.adw.os.df;

public class AdForm
{
    public static final int DOWNLOAD = 0;
    public static final int GO2GP = 1;
    public static final int GO2WEB = 2;
}
