/*
 * Collects static helpers for string building, hashing, argument checks, ad reporting fields and
 * mapping numeric or text codes to names. The one instance method fulfils TaskModule by reading
 * every unlock task row from the app database and passing their names to a callback.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;

import com.google.android.gms.ads.internal.zzu;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.HashMap;

import net.pubnative.lite.sdk.analytics.ReportingEvent;
import net.pubnative.lite.sdk.models.Ad;

public final class ReportingHelpers implements TaskModule {
    /**
     * Integer.hashCode returns the value itself, so value 3, seed 31 and multiplier 17 give (3 +
     * 31) * 17 = 578; large inputs wrap silently in int arithmetic.
     */
    public static int combineHash(int value, int seed, int multiplier) {
        return (Integer.hashCode(value) + seed) * multiplier;
    }

    public static String concatWithLong(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatWithBuilder(String prefix, StringBuilder builder) {
        return prefix + builder;
    }

    /**
     * The flag is written as "true" or "false". The returned string holds the builder's whole
     * contents, including anything appended before this call.
     */
    public static String appendBoth(StringBuilder builder, boolean flag, String text) {
        builder.append(flag);
        builder.append(text);
        return builder.toString();
    }

    /**
     * Hands the exception to the o9 call first, then returns a fresh builder holding only prefix
     * for the caller to keep appending to.
     */
    public static StringBuilder reportAndStart(Throwable exception, String prefix) {
        com.ironsource.o9.d().a(exception);
        return new StringBuilder().append(prefix);
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Overwrites any value already stored under key.
     */
    public static void putCurrentTime(Bundle bundle, String key) {
        bundle.putLong(key, zzu.zzB().currentTimeMillis());
    }

    /**
     * Each argument is checked with its own name, in the order applier, writer, manager.
     */
    public static void requireComposeArgs(Applier applier, String applierName, SlotWriter writer, String writerName, RememberManager manager, String managerName) {
        Checks.checkNotNull(applier, applierName);
        Checks.checkNotNull(writer, writerName);
        Checks.checkNotNull(manager, managerName);
    }

    /**
     * The anchor id is the hash of the suffix, so "@+id/title" with beginIndex 5 uses
     * "title".hashCode(). A beginIndex past the string's length throws from substring.
     */
    public static void addRuleForSuffixId(String value, int beginIndex, RelativeLayout.LayoutParams layoutParams, int verb) {
        layoutParams.addRule(verb, value.substring(beginIndex).hashCode());
    }

    public static void requireAllNonNull(String first, String firstName, String second, String secondName, String third, String thirdName) {
        Checks.checkNotNull(first, firstName);
        Checks.checkNotNull(second, secondName);
        Checks.checkNotNull(third, thirdName);
    }

    /**
     * The ad's session id is stored as the event's impression id.
     */
    public static void copyAdFields(Ad ad, ReportingEvent event) {
        event.setImpId(ad.getSessionId());
        event.setCampaignId(ad.getCampaignId());
        event.setConfigId(ad.getConfigId());
    }

    @Override
    public void addUnlockTaskNames(TaskLoader.NamesCallback callback) {
        // Each call reads all rows afresh; an empty table yields an empty list, still passed to
        // the callback.
        ArrayList names = new ArrayList();
        for (UnlockTaskInfo info : (ArrayList<UnlockTaskInfo>) AppDatabase.companion.getInstance().unlockTaskDao().getAll()) {
            names.add(info.name);
        }
        callback.onResult(names);
    }

    /**
     * Only codes 1 to 4 have names; any other value throws a NullPointerException via throw null.
     */
    public static String cacheLevelName(int level) {
        if (level == 1) return "MEMORY_CACHE";
        if (level == 2) return "MEMORY";
        if (level == 3) return "DISK";
        if (level == 4) return "NETWORK";
        throw null;
    }

    /**
     * Codes 1 to 6 are named; anything else throws a NullPointerException, as above.
     */
    public static String flushReasonName(int reason) {
        if (reason == 1) return "EXPLICIT";
        if (reason == 2) return "TIMER";
        if (reason == 3) return "SESSION_CHANGE";
        if (reason == 4) return "PERSISTED_EVENTS";
        if (reason == 5) return "EVENT_THRESHOLD";
        if (reason == 6) return "EAGER_FLUSHING_EVENT";
        throw null;
    }

    public static int actionTypeFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        // Matching is exact and case-sensitive, so "SELECTED" gives 2 while "click" reaches the
        // IllegalArgumentException.
        if (name.equals("CLICK")) return 1;
        if (name.equals("SELECTED")) return 2;
        if (name.equals("TEXT_CHANGED")) return 3;
        throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType." + name);
    }
}
