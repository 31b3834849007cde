package share;

import com.lorlano.seller.R;
import com.lorlano.seller.app.MyApplication;

/**
 * Display texts for codes and server values. Needs MyApplication.instance to be set.
 */
public class Labels {

    /**
     * pay_type indexes pay_type_array; any other value gives an empty string.
     */
    public static String getPayTypeName(int payType) {
        String[] names = MyApplication.instance.getResources().getStringArray(R.array.pay_type_array);
        return payType >= 0 && payType < names.length ? names[payType] : "";
    }

    /**
     * As Seller.getSex: 0 gives R.string.nv, every other value R.string.nan.
     */
    public static String getGenderName(int sex) {
        return MyApplication.instance.getString(sex == 0 ? R.string.nv : R.string.nan);
    }

    /**
     * Drops the seconds of a server time: "2017-10-25 10:59:47" gives "2017-10-25 10:59". Shorter
     * texts stay as they are and null gives "".
     */
    public static String trimSeconds(String time) {
        if (time == null) {
            return "";
        }
        return time.length() > 16 ? time.substring(0, 16) : time;
    }
}
