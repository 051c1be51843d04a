/*
 * Carries seven text values for one timing record through plain getters and setters, with no
 * parsing or checking. Every field is a String, so a caller that needs numbers or times from it
 * must parse them itself. It must also handle null for any field that was never set.
 */
package com.brilavio.driverschool.bean;

public class TimingRecordBean {

    private String startTime;
    private String endTime;
    /**
     * learnTimesNum is text as well, so ordering records by it with compareTo is lexical: "10"
     * sorts before "9" unless the values are parsed first.
     */
    private String learnTimesNum;
    private String calculationDuration;
    private String validPeriod;
    private String timingType;
    private String validDuration;

    public String getCalculationDuration() {
        return calculationDuration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLearnTimesNum() {
        return learnTimesNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimingType() {
        return timingType;
    }

    public String getValidDuration() {
        return validDuration;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setCalculationDuration(String calculationDuration) {
        this.calculationDuration = calculationDuration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLearnTimesNum(String learnTimesNum) {
        this.learnTimesNum = learnTimesNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimingType(String timingType) {
        this.timingType = timingType;
    }

    public void setValidDuration(String validDuration) {
        this.validDuration = validDuration;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }


}
