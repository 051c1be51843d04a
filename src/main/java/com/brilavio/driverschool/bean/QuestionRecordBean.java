/*
 * Tracks one question in a practice or exam session: its order, question ID, chosen answer,
 * wrong-answer data and a status code taken from the constants below. An instance built with the
 * name constructor is not a question entry until setPosition is called, which also sets
 * isQuestion. Only the sequence, ID, wrong count, status, learnTypeID, the three answer strings
 * and checkwrong travel through a Parcel. Type, position, name and isQuestion are not written.
 */
package com.brilavio.driverschool.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于保存做题记录
 * 查看做题记录
 * 查看试题
 */
public class QuestionRecordBean implements Parcelable {
    public static final int STATUS_RIGHT = 1;
    public static final int STATUS_WRONG = 2;
    public static final int STATUS_NODONE = 3;
    public static final int STATUS_DOING = 4;
    public static final String UNDO = "undo";

    private int sequence;      // 排列序号
    private int questionID;    // 试题id
    private int wrongTimes = 0;  // 错误次数
    private int type;            // 题型
    /**
     * Starts as STATUS_NODONE, so a new record counts as unanswered until setStatus is called.
     */
    private int status = STATUS_NODONE;    // 1 - 正确  2 - 错误   3 - 未作答  4 - 正在做题
    private int checkwrong = 0;
    private int learnTypeID;   // 用于查看试题时，判断：普通做题、历史记录、顺序练习、易错题
    /**
     * Stays -1 until setPosition runs, and is -1 again after unparcelling because position is not
     * in the parcel.
     */
    private int position = -1;

    private String selectAns;  // 已选选项
    private String wrongChoice;  // 错题选项
    private String wrongAnswer;  // 错题答案

    private String name;
    private boolean isQuestion;

    public QuestionRecordBean() {

    }

    /**
     * Builds a name-only entry with isQuestion false; the other fields keep their initial values,
     * such as status STATUS_NODONE and position -1.
     */
    public QuestionRecordBean(String name) {
        this.isQuestion = false;
        this.name = name;
    }

    public int getLearnTypeID() {
        return learnTypeID;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getQuestionID() {
        return questionID;
    }

    public String getSelectAns() {
        return selectAns;
    }

    /**
     * Removes every | from the stored selection, so "A|C" becomes "AC"; a null selection gives ""
     * rather than null.
     */
    public String getSelectAnsText() {
        return selectAns != null ? selectAns.replace("|", "") : "";
    }

    public int getSequence() {
        return sequence;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getWrongAnswer() {
        return wrongAnswer;
    }

    public int getWrongTimes() {
        return wrongTimes;
    }


    /**
     * Normalises the stored flag: only 1 gives 1, and any other value, such as 2 or -1, gives 0.
     */
    public int getcheckwrong() {
        if (this.checkwrong == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public String getwrongChoice() {
        return wrongChoice;
    }

    public boolean isQuestion() {
        return isQuestion;
    }

    public void setCheckwrong(int checkwrong) {
        this.checkwrong = checkwrong;
    }

    public void setLearnTypeID(int learnTypeID) {
        this.learnTypeID = learnTypeID;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Also sets isQuestion to true, so only a later setQuestion(false) clears it; calling the two
     * in the other order leaves it true.
     */
    public void setPosition(int position) {
        this.position = position;
        this.isQuestion = true;
    }

    public void setQuestion(boolean question) {
        isQuestion = question;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public void setSelectAns(String selectAns) {
        this.selectAns = selectAns;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWrongAnswer(String wrongAnswer) {
        this.wrongAnswer = wrongAnswer;
    }

    public void setWrongTimes(int wrongTimes) {
        this.wrongTimes = wrongTimes;
    }

    public void setwrongChoice(String wrongChoice) {
        this.wrongChoice = wrongChoice;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine values in a fixed order: five ints, then three strings, then checkwrong. The Parcel
        // constructor must mirror this exactly.
        dest.writeInt(this.sequence);
        dest.writeInt(this.questionID);
        dest.writeInt(this.wrongTimes);
        dest.writeInt(this.status);
        dest.writeInt(this.learnTypeID);
        dest.writeString(this.selectAns);
        dest.writeString(this.wrongChoice);
        dest.writeString(this.wrongAnswer);
        dest.writeInt(this.checkwrong);
    }

    /**
     * Field initialisers run first, so type stays 0, position -1, name null and isQuestion false.
     * The values read here overwrite the initial wrongTimes, status and checkwrong.
     */
    protected QuestionRecordBean(Parcel in) {
        this.sequence = in.readInt();
        this.questionID = in.readInt();
        this.wrongTimes = in.readInt();
        this.status = in.readInt();
        this.learnTypeID = in.readInt();
        this.selectAns = in.readString();
        this.wrongChoice = in.readString();
        this.wrongAnswer = in.readString();
        this.checkwrong = in.readInt();
    }

    public static final Creator<QuestionRecordBean> CREATOR = new Creator<QuestionRecordBean>() {
        @Override
        public QuestionRecordBean createFromParcel(Parcel source) {
            return new QuestionRecordBean(source);
        }

        @Override
        public QuestionRecordBean[] newArray(int size) {
            return new QuestionRecordBean[size];
        }
    };
}
