/*
 * Contract for a drawable element that takes a maximum size, reports its actual and desired size,
 * draws on a Canvas and accepts state sets.
 */
package com.brilavio.driverschool.view.icondottextview;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * drawable的接口
 */
public interface Config {

    void setMaxWidth(int maxWidth);

    void setMaxHeight(int maxHeight);

    int getWidth();

    int getDesiredWidth();

    int getDesiredHeight();

    void draw(@NonNull Canvas canvas);

    int getHeight();

    //状态
    boolean setState(final int[] stateSet);
}
