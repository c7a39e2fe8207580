/*
 * Helpers shared by the goods and category tests. They read and add entries in the test server's
 * JSON store while holding its monitor, write a setting string straight into local preferences,
 * force a RecyclerView to lay out so its rows exist, and collect posted CommonEvents.
 */
package com.jalvavik.bdsh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvavik.bdsh.appConfig.MyApplication;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/** Shared by the goods and category tests: the stand-in's store, settings, list rows, posted events. */
public final class GoodsTestSupport {

    /** Collects the CommonEvents posted while registered on EventBus. */
    public static class Events {
        /**
         * Events are appended in posting order through EventBus's onEvent convention. last()
         * throws IndexOutOfBoundsException when nothing has been posted.
         */
        public final List<CommonEvent> got = new ArrayList<>();

        public void onEvent(CommonEvent event) {
            got.add(event);
        }

        public CommonEvent last() {
            return got.get(got.size() - 1);
        }
    }

    public static void setting(String key, String value) {
        // Goes around SharePreferenceMethodUtils, so tests can set keys that class has no setter
        // for.
        new SharePreferenceUtils(MyApplication.getInstance()).putString(key, value);
    }

    /** The store's object under key ("categories" or "goods") with that id, or null. */
    public static JsonObject stored(String key, long id) {
        synchronized (TestApp.server) {
            // A linear scan while holding the server's monitor that returns the first entry whose
            // id, read as a long, matches.
            for (JsonElement e : TestApp.server.data().getAsJsonArray(key)) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    public static void store(String key, String json) {
        synchronized (TestApp.server) {
            // The json is parsed before it is added, so malformed input throws and the store is
            // left unchanged.
            TestApp.server.data().getAsJsonArray(key).add(new JsonParser().parse(json));
        }
    }

    /** Lays the list out and returns the row at pos. */
    public static View row(RecyclerView list, int pos) {
        // An exact 1000 by 5000 pixel measure and layout make the RecyclerView create view
        // holders. Without this, findViewHolderForAdapterPosition has nothing to return. A
        // position that does not fit in 5000 pixels still yields null, and reading itemView then
        // throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static int count(RecyclerView list) {
        // Returns -1 for a list with no adapter, which keeps that case apart from an empty list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
