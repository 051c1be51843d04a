/*
 * Read-only holder of one keyword name, with no setter or constructor.
 */
package com.brilavio.driverschool.bean;

/**
 * 热门搜索词
 */
public class HotKeywordBean {
    private String name;

    public String getName() {
        return name;
    }
}
