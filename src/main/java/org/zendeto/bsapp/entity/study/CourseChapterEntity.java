/*
 * Course outline: a chapter holds a name and its list of sections, and each section points to one
 * video by file id. Each level carries a client-only flag, expanded for chapters and playing for
 * sections, that list code toggles, while the server data stays read-only.
 */
package org.zendeto.bsapp.entity.study;

import java.util.List;

/**
 * 课程章
 */
public class CourseChapterEntity {

    private String chapterName;
    private List<CourseSectionEntity> courseSetions;
    /**
     * It defaults to false, so every chapter starts collapsed after loading.
     */
    private boolean local_expand; // 本地：是否展开

    public String getChapterName() {
        return chapterName;
    }

    public List<CourseSectionEntity> getCourseSetions() {
        return courseSetions;
    }

    public boolean isLocal_expand() {
        return local_expand;
    }

    public void setLocal_expand(boolean local_expand) {
        this.local_expand = local_expand;
    }

    /**
     * 课程节
     */
    public static class CourseSectionEntity {

        private String chapterId;
        private String sectionId;
        private String sectionName;
        private String fileId; // 视频ID
        /**
         * Nothing here keeps only one section playing, so callers must clear the flag on the
         * previously playing section themselves.
         */
        private boolean local_isPlaying; // 本地：是否正在播放

        public String getChapterId() {
            return chapterId;
        }

        public String getSectionId() {
            return sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getFileId() {
            return fileId;
        }

        public boolean isLocal_isPlaying() {
            return local_isPlaying;
        }

        public void setLocal_isPlaying(boolean local_isPlaying) {
            this.local_isPlaying = local_isPlaying;
        }
    }
}
