/*
 * Reads optional GDT video-duration limits from a GroMore slot's mediation extras and falls back
 * to 0 whenever any step along the way is missing.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

import java.util.Map;

// Reads the GDT video settings a GroMore ad slot carries in its mediation extras.
final class GdtS2SUtils {
    static final String MAX_VIDEO_DURATION = "gdt_max_video_duration";
    static final String MIN_VIDEO_DURATION = "gdt_min_video_duration";

    private GdtS2SUtils() {
    }

    // Seconds; 0 when the slot sets none.
    public static int getMaxVideoDuration(AdSlot slot) {
        return getInt(slot, MAX_VIDEO_DURATION);
    }

    public static int getMinVideoDuration(AdSlot slot) {
        return getInt(slot, MIN_VIDEO_DURATION);
    }

    /**
     * Each step tolerates null: no slot, no mediation slot, no extras map or no entry for the key
     * all yield 0. Only a boxed Integer counts, so Integer 30 gives 30, while a Long 30L or the
     * string "30" also gives 0.
     */
    private static int getInt(AdSlot slot, String key) {
        IMediationAdSlot mediationSlot = slot != null ? slot.getMediationAdSlot() : null;
        Map<String, Object> extras = mediationSlot != null ? mediationSlot.getExtraObject() : null;
        Object value = extras != null ? extras.get(key) : null;
        return value instanceof Integer ? (Integer) value : 0;
    }
}
