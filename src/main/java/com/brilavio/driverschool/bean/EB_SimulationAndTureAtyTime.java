/*
 * Wraps one long practice_time, set at construction and read or replaced through its accessors; no
 * unit or range is enforced.
 */
package com.brilavio.driverschool.bean;

public class EB_SimulationAndTureAtyTime {
    long practice_time;
    public EB_SimulationAndTureAtyTime(long practice_time) {
        this.practice_time = practice_time;
    }

    public long getPractice_time() {
        return practice_time;
    }

    public void setPractice_time(long practice_time) {
        this.practice_time = practice_time;
    }
}
