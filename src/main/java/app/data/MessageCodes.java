package app.data;

public class MessageCodes {

    /**
     * Computed as int and then widened: 255 << 16 = 16711680. So CODE_1 is 16711681 and CODE_13 is
     * 16711693.
     */
    private static final long CODE_BASE = 255 << 16;


    /**
     * Each code is CODE_BASE plus its suffix. Values must stay distinct because they are used as
     * cache keys.
     */
    public static final long CODE_1 = CODE_BASE + 1;

    public static final long CODE_2 = CODE_BASE + 2;

    public static final long CODE_3 = CODE_BASE + 3;

    public static final long CODE_4 = CODE_BASE + 4;

    public static final long CODE_5 = CODE_BASE + 5;

    public static final long CODE_6 = CODE_BASE + 6;

    public static final long CODE_7 = CODE_BASE + 7;

    public static final long CODE_8 = CODE_BASE + 8;

    public static final long CODE_9 = CODE_BASE + 9;

    public static final long CODE_10 = CODE_BASE + 10;

    public static final long CODE_11 = CODE_BASE + 11;

    public static final long CODE_12 = CODE_BASE + 12;

    public static final long CODE_13 = CODE_BASE + 13;

}
