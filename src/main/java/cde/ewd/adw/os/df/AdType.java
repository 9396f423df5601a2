/*
 * Deprecated integer ad type codes; 162 is also AddFansAd's public number subscription type code.
 */
package cde.ewd.adw.os.df;

@Deprecated
public class AdType
{
    @Deprecated
    public static final int SHARE_AD = 91;
    @Deprecated
    public static final int EXPERIENCE = 3;
    @Deprecated
    public static final int REGISTER = 5;
    @Deprecated
    public static final int WE_CHAT_ADD_FENS = 162;
}
