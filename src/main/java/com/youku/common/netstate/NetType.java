package com.youku.common.netstate;

/**
 * Kind of the active network, see {@link NetStateManager#getAPNType()}.
 */
public enum NetType {
    NONE, WIFI, MOBILE, ETHERNET
}
