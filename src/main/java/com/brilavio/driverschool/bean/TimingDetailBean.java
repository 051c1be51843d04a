/*
 * Holds a timing summary made of one int code and two SubjectBean values through plain getters and
 * setters. Each SubjectBean is a flat set of counters and a notice string. Nothing here validates,
 * computes or links the values, so any totals or comparisons happen in the calling code. A field
 * that was never set reads as its Java default: 0 for the int fields, 0.0 for videoTotalTime, and
 * null for notice, offlineTotalTime and the two SubjectBean references.
 */
package com.brilavio.driverschool.bean;

public class TimingDetailBean {

    /**
     * Plain int, so an absent value and an explicit 0 read the same way.
     */
    private int isMakeUpCode;
    /**
     * subjectFour and subjectOne share the SubjectBean type, so code that handles one can handle
     * the other; either can be null until its setter runs.
     */
    private SubjectBean subjectFour;
    private SubjectBean subjectOne;

    public int getIsMakeUpCode() {
        return isMakeUpCode;
    }

    public SubjectBean getSubjectFour() {
        return subjectFour;
    }

    public SubjectBean getSubjectOne() {
        return subjectOne;
    }

    public void setIsMakeUpCode(int isMakeUpCode) {
        this.isMakeUpCode = isMakeUpCode;
    }

    public void setSubjectFour(SubjectBean subjectFour) {
        this.subjectFour = subjectFour;
    }

    public void setSubjectOne(SubjectBean subjectOne) {
        this.subjectOne = subjectOne;
    }

    /**
     * Static nested class, so it can be created without a TimingDetailBean instance, and one
     * object could be stored in both subject fields.
     */
    public static class SubjectBean {

        private int exerciseTime;
        private int exerciseTotalTime;
        private int onlinePeriod;
        private String notice;
        private int allTime;
        private int platAuditValidPeriod;
        /**
         * The only boxed counter: unlike its int siblings it can hold null, and assigning
         * getOfflineTotalTime() to an int while it is null throws NullPointerException.
         */
        private Integer offlineTotalTime;
        private int videoTime;
        /**
         * Held as double while videoTime is int, so an expression such as videoTime /
         * videoTotalTime is done in floating point; for example 30 / 60.0 gives 0.5 rather than 0.
         */
        private double videoTotalTime;
        private int offlinePeriod;
        private int offlineTime;

        public int getAllTime() {
            return allTime;
        }

        public int getExerciseTime() {
            return exerciseTime;
        }

        public int getExerciseTotalTime() {
            return exerciseTotalTime;
        }

        public String getNotice() {
            return notice;
        }

        public int getOfflinePeriod() {
            return offlinePeriod;
        }

        public int getOfflineTime() {
            return offlineTime;
        }

        public Integer getOfflineTotalTime() {
            return offlineTotalTime;
        }

        public int getOnlinePeriod() {
            return onlinePeriod;
        }

        public int getPlatAuditValidPeriod() {
            return platAuditValidPeriod;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public double getVideoTotalTime() {
            return videoTotalTime;
        }

        public void setAllTime(int allTime) {
            this.allTime = allTime;
        }

        public void setExerciseTime(int exerciseTime) {
            this.exerciseTime = exerciseTime;
        }

        public void setExerciseTotalTime(int exerciseTotalTime) {
            this.exerciseTotalTime = exerciseTotalTime;
        }

        public void setOfflinePeriod(int offlinePeriod) {
            this.offlinePeriod = offlinePeriod;
        }

        public void setOfflineTime(int offlineTime) {
            this.offlineTime = offlineTime;
        }

        public void setOfflineTotalTime(Integer offlineTotalTime) {
            this.offlineTotalTime = offlineTotalTime;
        }

        public void setOnlinePeriod(int onlinePeriod) {
            this.onlinePeriod = onlinePeriod;
        }

        public void setPlatAuditValidPeriod(int platAuditValidPeriod) {
            this.platAuditValidPeriod = platAuditValidPeriod;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }

        public void setVideoTotalTime(double videoTotalTime) {
            this.videoTotalTime = videoTotalTime;
        }
    }
}
