package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings attached to one request, grouped by RequestOptions.
 */
public final class RequestConfig {
    /** Key of the request timeout setting. */
    public static final TimeoutKey TIMEOUT_KEY = new TimeoutKey();

    private final Map<RequestOptions, Map<Object, Object>> groups = new HashMap<>();

    /** The settings of one group, or null when none were set. */
    public Map<Object, Object> getValues(final RequestOptions options) {
        return groups.get(options);
    }

    public void put(final RequestOptions options, final Object key, final Object value) {
        Map<Object, Object> values = groups.get(options);
        if (values == null) {
            values = new HashMap<>();
            groups.put(options, values);
        }
        values.put(key, value);
    }

    public static final class TimeoutKey {
        private TimeoutKey() {
        }
    }

    /** A request timeout in milliseconds; a null value means none was set. */
    public static final class TimeoutValue {
        public final Long value;

        public TimeoutValue(final Long value) {
            this.value = value;
        }
    }
}
