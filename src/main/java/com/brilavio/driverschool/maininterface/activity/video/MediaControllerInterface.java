/*
 * Declares a video player's control overlay, which can be shown, hidden, titled, marked as
 * collected, given a seek bar state and switched between screen modes. MediaControl is what the
 * overlay calls back into for playback, full screen, verification, purchase, track and collection
 * actions.
 */
package com.brilavio.driverschool.maininterface.activity.video;

public interface MediaControllerInterface {

    interface MediaControl {
        void toPlay();

        void seekTo(long time);

        boolean isPlaying();

        long getDuration();

        long getCurrentPosition();

        void actionForFullScreen();

        boolean isFullScreen();

        boolean isIdVerify();

        boolean isBought();

        void toIdVerify();

        void selectTrack();

        boolean isShowCollectButton();

        void toCollectVideo();
    }

    void show();

    void hide();

    void show(int timeout);

    boolean isShowing();

    /**
     * 设置已收藏状态
     */
    void setCollected(boolean collected);

    /**
     * 切换横竖屏
     */
    void To_change_screen(int screenMode, int curPosition);

    void setVideoTitle(String title);

    void isCompleted();

    void setSeekBarEnabled(boolean visible); //设置进度条是否可用
}
