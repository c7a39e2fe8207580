/*
 * Stand-in for the JPush push service SDK: it does no real work. setAliasAndTags registers
 * nothing and answers the callback at once with code 0 (success).
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
