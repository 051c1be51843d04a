/*
 * Holds learning-hour data for two levels, one and four, each a LearnHour, plus the audit status
 * and pass flag, all stored as Strings. Each LearnHour keeps counts and hours as text and nests a
 * VideoLatest describing one video entry with its chapter, URLs, level, sort order and ids.
 * Accessors read and write fields directly with no checks, so code that needs numbers must parse
 * the text and handle null or non-numeric values.
 */
package com.brilavio.driverschool.bean;

public class LearnHourBean {
    private String auditStatus;
    private String isPass;

    /**
     * The accessors for four come before the field declarations; Java allows members in any order,
     * so this has no effect on behavior.
     */
    public void setFour(LearnHour four) {
        this.four = four;
    }

    public LearnHour getFour() {
        return four;
    }

    /**
     * four and one have the same type but are independent fields; setting one never touches the
     * other.
     */
    private LearnHour four;
    private LearnHour one;

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getIsPass() {
        return isPass;
    }

    public LearnHour getOne() {
        return one;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    /**
     * Writes the one field and is the counterpart of getOne; no method named setOne exists.
     */
    public void setUserInfo(LearnHour one) {
        this.one = one;
    }

    public static class LearnHour {
        /**
         * Counts and hours here are Strings, so any sum or comparison needs parsing first, and
         * each value is null until set.
         */
        private String hadLearnVideoCount;
        private String learnHours;
        private String videoAllLearnHours;
        /**
         * The only non-String field of LearnHour; it stays null until setVideoLatest runs.
         */
        private VideoLatest videoLatest;
        private String videoTypeLeafCount;

        public String getHadLearnVideoCount() {
            return hadLearnVideoCount;
        }

        public String getLearnHours() {
            return learnHours;
        }

        public String getVideoAllLearnHours() {
            return videoAllLearnHours;
        }

        public VideoLatest getVideoLatest() {
            return videoLatest;
        }

        public String getVideoTypeLeafCount() {
            return videoTypeLeafCount;
        }

        public void setHadLearnVideoCount(String hadLearnVideoCount) {
            this.hadLearnVideoCount = hadLearnVideoCount;
        }

        public void setLearnHours(String learnHours) {
            this.learnHours = learnHours;
        }

        public void setVideoAllLearnHours(String videoAllLearnHours) {
            this.videoAllLearnHours = videoAllLearnHours;
        }

        public void setVideoLatest(VideoLatest videoLatest) {
            this.videoLatest = videoLatest;
        }

        public void setVideoTypeLeafCount(String videoTypeLeafCount) {
            this.videoTypeLeafCount = videoTypeLeafCount;
        }

        public static class VideoLatest {
            /**
             * These fields have no access modifier, so code in the same package can read and write
             * them directly, without going through the getters and setters.
             */
            String chapterName;
            String completeURL;
            String isLeaf;
            String learnHours;
            String level;
            String parentURL;
            String sort;
            String typeID;
            String videoCatalog;
            String videoID;

            public String getChapterName() {
                return chapterName;
            }

            public String getCompleteURL() {
                return completeURL;
            }

            public String getIsLeaf() {
                return isLeaf;
            }

            public String getLearnHours() {
                return learnHours;
            }

            public String getLevel() {
                return level;
            }

            public String getParentURL() {
                return parentURL;
            }

            public String getSort() {
                return sort;
            }

            public String getTypeID() {
                return typeID;
            }

            public String getVideoCatalog() {
                return videoCatalog;
            }

            public String getVideoID() {
                return videoID;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public void setCompleteURL(String completeURL) {
                this.completeURL = completeURL;
            }

            public void setIsLeaf(String isLeaf) {
                this.isLeaf = isLeaf;
            }

            public void setLearnHours(String learnHours) {
                this.learnHours = learnHours;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setParentURL(String parentURL) {
                this.parentURL = parentURL;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setTypeID(String typeID) {
                this.typeID = typeID;
            }

            public void setVideoCatalog(String videoCatalog) {
                this.videoCatalog = videoCatalog;
            }

            public void setVideoID(String videoID) {
                this.videoID = videoID;
            }
        }
    }
}
