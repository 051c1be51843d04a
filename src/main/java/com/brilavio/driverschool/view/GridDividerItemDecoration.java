package com.brilavio.driverschool.view;

/**
 * Grid spacing of the same size across and down, in one colour.
 */
public class GridDividerItemDecoration extends DividerGridItemDecoration {

    public GridDividerItemDecoration(int spacing, int color) {
        super(spacing, spacing, color);
    }
}
