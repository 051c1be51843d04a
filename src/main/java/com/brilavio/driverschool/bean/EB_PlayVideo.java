/*
 * Carries three playback flags in one object: whether to play, whether the network failed, and
 * whether the flow-rate dialog should show. Each flag starts false. The constructors fill a
 * leading subset in a fixed order (play, then network failure, then dialog), and the setters can
 * change any flag afterwards.
 */
package com.brilavio.driverschool.bean;

public class EB_PlayVideo {
    boolean toplay=false;
    boolean NetWork_Fail=false;
    boolean showFlowRateDialog=false;

    public boolean isNetWork_Fail() {
        return NetWork_Fail;
    }

    public boolean isShowFlowRateDialog() {
        return showFlowRateDialog;
    }

    public boolean isToplay() {
        return toplay;
    }

    public void setNetWork_Fail(boolean netWork_Fail) {
        NetWork_Fail = netWork_Fail;
    }

    public void setShowFlowRateDialog(boolean showFlowRateDialog) {
        this.showFlowRateDialog = showFlowRateDialog;
    }

    public void setToplay(boolean toplay) {
        this.toplay = toplay;
    }

    public EB_PlayVideo(){}

    public EB_PlayVideo(boolean toplay){
        this.toplay=toplay;
    }
    public EB_PlayVideo(boolean toplay,boolean NetWork_Fail){
        this.toplay=toplay;
        this.NetWork_Fail=NetWork_Fail;
    }
    /**
     * The third argument fills showFlowRateDialog. Building through a shorter constructor leaves
     * the later flags false.
     */
    public EB_PlayVideo(boolean toplay,boolean NetWork_Fail,boolean isShowFlowRateDialog){
        this.toplay=toplay;
        this.NetWork_Fail=NetWork_Fail;
        this.showFlowRateDialog=isShowFlowRateDialog;

    }
}
