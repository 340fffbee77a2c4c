/*
 * Plain mutable holder for one game role. Callers fill it before createRole or uploadGameRecord,
 * which copy its getters into request bodies, and queryRoleInfo fills it from the server's data
 * object. All fields are String except type, which is an int.
 */
package com.velritec.fgsdk.module.gamerole;

/**
 * 角色信息
 */
public class RoleInfo {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * vip and level are strings; queryRoleInfo reads them with optString and the uploads send them
     * as given.
     */
    private String vip;
    private String level;
    private String partyName;
    /**
     * These three time fields have setters only: queryRoleInfo fills them and no shown code reads
     * them back.
     */
    private String addTime;
    private String createdAt;
    private String updatedAt;

    /**
     * The game record that uploadGameRecord sends with the role.
     */
    private int type;
    /**
     * uploadGameRecord sends data and ext unchanged after the sign, so the sign does not cover
     * them.
     */
    private String data;
    private String ext;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Returns 0 when setType was never called.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
