/*
 * Holds one exam question (its ID, score, subject code, type, text, choices, answer, picture path,
 * note and flags) and passes it between Android components as a Parcelable. Every string getter
 * except getVehicleModel turns a null field into "", so display code can use the result directly.
 * The two int flags start at -1 and read as true only when set to exactly 1. writeToParcel and the
 * Parcel constructor handle all eighteen fields in one fixed order, and CREATOR links that
 * constructor to the framework.
 */
package com.brilavio.driverschool.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionBean implements Parcelable {
    private int questionID;// 试题唯一标识
    private int score;// 分值
    private int isDelete;// 删除标识
    private String belongCode;// 试题所属科目Code
    private String questionType;// 试题类型
    private String isContainPic;// 有无图片
    private String picURL;// 图片路径
    private String degreeOfDifficulty;// 题目难度
    private String questionContent;// 试题内容
    private String choice;// 选项
    private String answer;// 答案
    private String noteInfo;// 笔记
    private String learnType;
    private String learnTypeID;
    private String vehicleModel;// 车型
    private String knowledge;// 知识
    /**
     * Starts at -1 so an unset flag differs from an explicit 0, though isEasyError() treats both
     * as false.
     */
    private int isEasyError = -1;//易错题
    private int isNewRule = -1;//1新规

    /**
     * Declared explicitly because adding the Parcel constructor below removes the implicit
     * no-argument one.
     */
    public QuestionBean() {

    }

    /**
     * Null becomes "", so callers never get null here; the other string getters follow the same
     * pattern.
     */
    public String getAnswer() {
        return answer == null ? "" : answer;
    }

    public String getBelongCode() {
        return belongCode == null ? "" : belongCode;
    }

    public String getChoice() {
        return choice == null ? "" : choice;
    }

    public String getDegreeOfDifficulty() {
        return degreeOfDifficulty == null ? "" : degreeOfDifficulty;
    }

    public String getIsContainPic() {
        return isContainPic == null ? "" : isContainPic;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * True only for exactly 1; the initial -1, 0 and any other value all give false.
     */
    public boolean isEasyError() {
        return this.isEasyError == 1;
    }

    public boolean isNewRule() {
        return this.isNewRule == 1;
    }

    /**
     * Returns the raw value, so a caller can still tell the initial -1 apart from a 0 that was
     * set.
     */
    public int getIsEasyError() {
        return isEasyError;
    }

    public int getIsNewRule() {
        return isNewRule;
    }

    public String getKnowledge() {
        return knowledge == null ? "" : knowledge;
    }

    public String getLearnType() {
        return learnType == null ? "" : learnType;
    }

    public String getLearnTypeID() {
        return learnTypeID == null ? "" : learnTypeID;
    }

    public String getNoteInfo() {
        return noteInfo == null ? "" : noteInfo;
    }

    public String getPicURL() {
        return picURL == null ? "" : picURL;
    }

    public String getQuestionContent() {
        return questionContent == null ? "" : questionContent;
    }

    public int getQuestionID() {
        return questionID;
    }

    public String getQuestionType() {
        return questionType == null ? "" : questionType;
    }

    public int getScore() {
        return score;
    }

    /**
     * Unlike the other string getters, this one returns the field as stored, so it can return
     * null.
     */
    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setBelongCode(String belongCode) {
        this.belongCode = belongCode;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public void setDegreeOfDifficulty(String degreeOfDifficulty) {
        this.degreeOfDifficulty = degreeOfDifficulty;
    }

    public void setIsContainPic(String isContainPic) {
        this.isContainPic = isContainPic;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsEasyError(int isEasyError) {
        this.isEasyError = isEasyError;
    }

    public void setIsNewRule(int isNewRule) {
        this.isNewRule = isNewRule;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public void setLearnType(String learnType) {
        this.learnType = learnType;
    }

    public void setLearnTypeID(String learnTypeID) {
        this.learnTypeID = learnTypeID;
    }

    public void setNoteInfo(String noteInfo) {
        this.noteInfo = noteInfo;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    @Override
    public int describeContents() {
        // 0 tells the framework the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: three ints, then thirteen strings, then two ints. The
        // Parcel constructor must read in exactly this order, or every later field shifts into the
        // wrong slot. A new field has to be added at the same position in both methods.
        dest.writeInt(this.questionID);
        dest.writeInt(this.score);
        dest.writeInt(this.isDelete);
        // writeString accepts null and readString gives null back, so null fields survive the
        // round trip and the getters still map them to "".
        dest.writeString(this.belongCode);
        dest.writeString(this.questionType);
        dest.writeString(this.isContainPic);
        dest.writeString(this.picURL);
        dest.writeString(this.degreeOfDifficulty);
        dest.writeString(this.questionContent);
        dest.writeString(this.choice);
        dest.writeString(this.answer);
        dest.writeString(this.noteInfo);
        dest.writeString(this.learnType);
        dest.writeString(this.learnTypeID);
        dest.writeString(this.vehicleModel);
        dest.writeString(this.knowledge);
        dest.writeInt(this.isEasyError);
        dest.writeInt(this.isNewRule);
    }

    /**
     * Reads fields back in the order writeToParcel wrote them, so the int and string sequence must
     * match one to one.
     */
    public QuestionBean(Parcel in) {
        this.questionID = in.readInt();
        this.score = in.readInt();
        this.isDelete = in.readInt();
        this.belongCode = in.readString();
        this.questionType = in.readString();
        this.isContainPic = in.readString();
        this.picURL = in.readString();
        this.degreeOfDifficulty = in.readString();
        this.questionContent = in.readString();
        this.choice = in.readString();
        this.answer = in.readString();
        this.noteInfo = in.readString();
        this.learnType = in.readString();
        this.learnTypeID = in.readString();
        this.vehicleModel = in.readString();
        this.knowledge = in.readString();
        this.isEasyError = in.readInt();
        this.isNewRule = in.readInt();
    }

    /**
     * The Parcelable framework looks up this public static field by the name CREATOR to rebuild
     * instances, so it must keep that name and those modifiers.
     */
    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel source) {
            return new QuestionBean(source);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            // Allocates an array of the given size with every slot null, for use when a typed
            // array of these beans is read from a parcel.
            return new QuestionBean[size];
        }
    };
}
