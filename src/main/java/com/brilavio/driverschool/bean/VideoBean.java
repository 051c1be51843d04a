/*
 * Models a three-level tree of video nodes. The root holds a list of ListBeanXX, and each
 * ListBeanXX pairs an InfoBean describing itself with a list of ListBeanX. Each ListBeanX pairs an
 * InfoBeanX with a list of ListBean leaf entries, which add videoTime, playTime and isOver to the
 * shared node fields. A leaf is reached by chaining
 * getList().get(i).getList().get(j).getList().get(k), and any list or info on that path is null if
 * its setter never ran. Nothing here builds, sorts or checks the tree.
 */
package com.brilavio.driverschool.bean;

import java.util.List;

/**
 * Root of the tree; its only state is the top-level list.
 */
public class VideoBean {

    /**
     * Stored by reference, so edits to the list returned by getList change this bean's tree too.
     */
    private List<ListBeanXX> list;

    public List<ListBeanXX> getList() {
        return list;
    }

    public void setList(List<ListBeanXX> list) {
        this.list = list;
    }

    /**
     * Top-level node, static, so it needs no VideoBean instance. Its children are ListBeanX rather
     * than further ListBeanXX, so the types fix the nesting depth at three.
     */
    public static class ListBeanXX {

        /**
         * Describes this node itself, separately from the children held in list.
         */
        private InfoBean info;
        /**
         * Child nodes. This can be null or empty, so a caller walking the tree must check both
         * before indexing, or get throws.
         */
        private List<ListBeanX> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * Node description with ten fields. InfoBeanX has exactly the same fields and accessors
         * but is a separate class, so an InfoBean cannot be passed where an InfoBeanX is expected.
         * A change to one must be mirrored in the other by hand.
         */
        public static class InfoBean {

            private String typeID;
            /**
             * Declared as Object, unlike the String videoID of ListBean, so a caller must test its
             * type with instanceof before casting. A (String) cast of any other runtime type
             * throws ClassCastException.
             */
            private Object videoID;
            private String parentURL;
            private String completeURL;
            /**
             * isLeaf and isDelete are strings, so tests against them need equals rather than ==.
             * Calling isLeaf.equals(...) while the field is null throws NullPointerException.
             */
            private String isLeaf;
            private String chapterName;
            private String level;
            /**
             * sort and level are strings, so ordering nodes by sort with String.compareTo puts
             * "10" before "9". A numeric order needs Integer.parseInt first, which throws
             * NumberFormatException on non-digit text.
             */
            private String sort;
            private String isDelete;
            private String learnHours;

            public String getChapterName() {
                return chapterName;
            }

            public String getCompleteURL() {
                return completeURL;
            }

            public String getIsDelete() {
                return isDelete;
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

            /**
             * Returns the stored Object unchanged; its runtime type is whatever the setter
             * received.
             */
            public Object getVideoID() {
                return videoID;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public void setCompleteURL(String completeURL) {
                this.completeURL = completeURL;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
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

            public void setVideoID(Object videoID) {
                this.videoID = videoID;
            }
        }

        /**
         * Middle-level node: info describes it and list holds the leaves, which end the tree.
         */
        public static class ListBeanX {

            private InfoBeanX info;
            /**
             * Leaf entries; like the upper list, this can be null or empty and is stored by
             * reference.
             */
            private List<ListBean> list;

            public InfoBeanX getInfo() {
                return info;
            }

            public void setInfo(InfoBeanX info) {
                this.info = info;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class InfoBeanX {

                private String typeID;
                /**
                 * Same Object type as InfoBean.videoID, with the same need to check the runtime
                 * type before casting.
                 */
                private Object videoID;
                private String parentURL;
                private String completeURL;
                private String isLeaf;
                private String chapterName;
                private String level;
                private String sort;
                private String isDelete;
                private String learnHours;

                public String getChapterName() {
                    return chapterName;
                }

                public String getCompleteURL() {
                    return completeURL;
                }

                public String getIsDelete() {
                    return isDelete;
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

                public Object getVideoID() {
                    return videoID;
                }

                public void setChapterName(String chapterName) {
                    this.chapterName = chapterName;
                }

                public void setCompleteURL(String completeURL) {
                    this.completeURL = completeURL;
                }

                public void setIsDelete(String isDelete) {
                    this.isDelete = isDelete;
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

                public void setVideoID(Object videoID) {
                    this.videoID = videoID;
                }
            }

            /**
             * Leaf entry holding the ten node fields of InfoBean and InfoBeanX plus videoTime,
             * playTime and isOver, all as Strings. It has no list of its own, so the tree ends
             * here.
             */
            public static class ListBean {

                private String typeID;
                /**
                 * A String here, while both info classes use Object, so a value copied from an
                 * info bean into a leaf needs a type check and conversion.
                 */
                private String videoID;
                private String parentURL;
                private String completeURL;
                private String isLeaf;
                private String chapterName;
                private String level;
                private String sort;
                private String isDelete;
                private String learnHours;
                /**
                 * videoTime and playTime are strings, so both must be parsed before any numeric
                 * comparison between them; compareTo on the raw text gives lexical order.
                 */
                private String videoTime;
                private String playTime;
                /**
                 * Text here, whereas VideoDetailBean.ListBean holds isOver as an int, so the same
                 * test is written differently for the two classes.
                 */
                private String isOver;

                public String getChapterName() {
                    return chapterName;
                }

                public String getCompleteURL() {
                    return completeURL;
                }

                public String getIsDelete() {
                    return isDelete;
                }

                public String getIsLeaf() {
                    return isLeaf;
                }

                public String getIsOver() {
                    return isOver;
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

                public String getPlayTime() {
                    return playTime;
                }

                public String getSort() {
                    return sort;
                }

                public String getTypeID() {
                    return typeID;
                }

                public String getVideoID() {
                    return videoID;
                }

                public String getVideoTime() {
                    return videoTime;
                }

                public void setChapterName(String chapterName) {
                    this.chapterName = chapterName;
                }

                public void setCompleteURL(String completeURL) {
                    this.completeURL = completeURL;
                }

                public void setIsDelete(String isDelete) {
                    this.isDelete = isDelete;
                }

                public void setIsLeaf(String isLeaf) {
                    this.isLeaf = isLeaf;
                }

                public void setIsOver(String isOver) {
                    this.isOver = isOver;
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

                public void setPlayTime(String playTime) {
                    this.playTime = playTime;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public void setTypeID(String typeID) {
                    this.typeID = typeID;
                }

                public void setVideoID(String videoID) {
                    this.videoID = videoID;
                }

                public void setVideoTime(String videoTime) {
                    this.videoTime = videoTime;
                }
            }
        }
    }
}
