/*
 * Type tags written under the "type" key of custom message JSON and matched by
 * CustomAttachment.fromJson.
 */
package org.zendeto.bsapp.plugin.im.custom;

public interface CustomAttachmentType {

    // 本地自定义消息类型
    String RESOURCE = "resource"; // 资源
    String DYNAMIC = "dynamic"; // 动态
    String THOUGHTS = "learn"; // 思考
    String LOCAL_TIP = "local_tip";
    String REFRESH_DOCKING = "refresh_docking";
    String GROUP_FILE = "group_file";
}
