package com.zallelin.appproto;

public final class R {
    public static final class string {
        /**
         * Resource ID. It must match the entry in the packaged resource table.
         */
        public static final int app_name = 2114715652;
    }
}
