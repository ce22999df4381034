/*
 * Holds one library document. Besides the empty constructor, it can be built from a
 * combined-search file result by copying that result's id, name, price, date and format.
 */
package org.zendeto.bsapp.entity.knowledge;

import java.util.List;

import org.zendeto.bsapp.entity.resource.MultipleSearchFileEntity;

/**
 * 文库文档
 */
public class KnowledgeFileEntity {

    private String knowledgeId;
    private String theme; // 标题
    private String price;
    private String createDate;
    private List<String> imageList; // 预览图
    /**
     * The empty constructor leaves this null, while the converting constructor always creates one,
     * so null checks are only needed on the first path.
     */
    private FileModel fileModel; // 文件信息

    public KnowledgeFileEntity() {
    }

    /**
     * 由集合搜索的文档结果转换
     */
    public KnowledgeFileEntity(MultipleSearchFileEntity entity) {
        // The search id becomes knowledgeId and the name becomes theme. A null entity throws
        // NullPointerException here.
        this.knowledgeId = entity.getId();
        this.theme = entity.getName();
        this.price = entity.getPrice();
        this.createDate = entity.getCreateDate();
        // imageList is not filled from the search result, so converted entries keep a null preview
        // list even though fileModel is present.
        this.fileModel = new FileModel();
        this.fileModel.setFileFormat(entity.getFileFormat());
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getTheme() {
        return theme;
    }

    public String getPrice() {
        return price;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public FileModel getFileModel() {
        return fileModel;
    }

    /**
     * 文件
     */
    public static class FileModel {

        private String fileFormat; // 文件格式

        public String getFileFormat() {
            return fileFormat;
        }

        public void setFileFormat(String fileFormat) {
            this.fileFormat = fileFormat;
        }
    }
}
