// Stand-in for the channel SDK's role data (the SDK is not rebuilt here): the setters the game calls.
package com.sjjh.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class JuHeGameData {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setRoleCreateTime(String roleCreateTime) { values.put("roleCreateTime", roleCreateTime); }
    public void setRoleId(String roleId) { values.put("roleId", roleId); }
    public void setRoleLevel(String roleLevel) { values.put("roleLevel", roleLevel); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setServerId(String serverId) { values.put("serverId", serverId); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }

    @Override
    public String toString() { return values.toString(); }
}
