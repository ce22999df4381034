/*
 * Names which team profile field an editing screen changes.
 */
package org.zendeto.bsapp.plugin.im.custom.team.other;

/**
 * 群资料可编辑的字段：群名称、群介绍、扩展字段
 */
public enum TeamFieldEnum {
    Name,
    Introduce,
    Extension
}
