package org.zendeto.bsapp;

/**
 * Permission names carry the application ID prefix, "org.zendeto.bsapp.permission".
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "org.zendeto.bsapp.permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG = "org.zendeto.bsapp.permission.RECEIVE_MSG";
    }
}
