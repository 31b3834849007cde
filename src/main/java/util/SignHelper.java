/*
 * Builds the request signature for a parameter map. A TreeMap copy sorts the entries by key, the
 * sign entry is skipped, a null value becomes empty, and each value is URL-encoded as UTF-8 before
 * the whole string goes to AppUtil.md5. For example, {b: "x y", a: "1", sign: "s"} with key "k"
 * hashes "a=1&b=x+y&key=k".
 */
package util;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description：接口签名。除 sign 外的参数按 key 排序，拼成 key=value&...&key=密钥，取 MD5
 * <p>
 */

public class SignHelper {

    public static String signParams(Map<String, String> params, String key) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            builder.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
        }
        builder.append("key=").append(key);
        return AppUtil.md5(builder.toString());
    }
}
