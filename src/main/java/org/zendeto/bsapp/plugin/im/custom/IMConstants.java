/*
 * Team role codes, plus a static map from each code to its Chinese display label that is filled
 * once when the class loads.
 */
package org.zendeto.bsapp.plugin.im.custom;

import java.util.HashMap;

public class IMConstants {

    public static final String TEAM_ROLE_ADMIN = "ADMIN";

    public static final String TEAM_ROLE_OWNER = "OWNER";

    public static HashMap<String, String> TEAM_ROLE_MAP = new HashMap<>();

    static {
        TEAM_ROLE_MAP.put(TEAM_ROLE_ADMIN, "管理员");
        TEAM_ROLE_MAP.put(TEAM_ROLE_OWNER, "群主");
    }
}
