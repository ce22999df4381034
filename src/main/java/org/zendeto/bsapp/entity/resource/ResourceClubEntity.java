package org.zendeto.bsapp.entity.resource;

/**
 * 资源俱乐部实体类
 */
public class ResourceClubEntity {
}
