/*
 * Pairs an id with a name; the id has no getter, so only the name leaves the class, through
 * toString.
 */
package com.brilavio.driverschool.bean;

/**
 * 滚轮选择项，滚轮显示 toString()
 */
public class Pickers {
    private int id;
    private String name;

    public Pickers(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
