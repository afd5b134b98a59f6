// Stand-in for Functional Storage's client config.
package com.buuz135.functionalstorage.client;

public final class FunctionalStorageClientConfig {
    /** Blocks away from the camera within which drawer contents are drawn. */
    public static int DRAWER_RENDER_RANGE = 16;

    private FunctionalStorageClientConfig() {
    }
}
