/*
 * Holds long message codes, each CODE_BASE plus a distinct offset from 1 to 13. ShopDataManager
 * uses SHOP_TYPES and SHOP_NATURES as CacheManager keys, so the offsets must stay distinct: two
 * equal codes would read and write the same cache entry. A new code should take the next free
 * offset, which is 14.
 */
package app.data;

public class MessageCodes {

    /**
     * Computed as int and then widened: 255 << 16 = 16711680. So HOME_PAGE is 16711681 and
     * HELP_QUESTIONS is 16711693.
     */
    private static final long CODE_BASE = 255 << 16;


    public static final long HOME_PAGE = CODE_BASE + 1;

    public static final long SHOP_TYPES = CODE_BASE + 2;

    public static final long CONSUME_RECORDS = CODE_BASE + 3;

    public static final long SHOP_DYNAMICS = CODE_BASE + 4;

    public static final long FULL_PAY_ORDERS = CODE_BASE + 5;

    public static final long SHARE_PAY_ORDERS = CODE_BASE + 6;

    public static final long GROUP_ORDERS = CODE_BASE + 7;

    public static final long LOGGED_IN_SELLER = CODE_BASE + 8;

    public static final long SHOP_NATURES = CODE_BASE + 9;

    public static final long SOLD_CONSUME_RECORDS = CODE_BASE + 10;

    public static final long MEMBERS = CODE_BASE + 11;

    public static final long BANK_CARDS = CODE_BASE + 12;

    public static final long HELP_QUESTIONS = CODE_BASE + 13;

}
