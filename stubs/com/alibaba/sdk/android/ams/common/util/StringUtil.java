// Stand-in for the Alibaba push SDK's StringUtil: the empty-string check the code calls.
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
