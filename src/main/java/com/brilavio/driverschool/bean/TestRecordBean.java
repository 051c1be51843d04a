/*
 * Holds one exam attempt: score, exam and user IDs, subject and exam type, pass flag, timing
 * values, full marks, and the question and answer lists. Only score is numeric. Every other value,
 * including IDs, the pass flag and type codes, is kept as a String, so callers compare them as
 * text. The getters and setters only store and return fields, with no defaults or parsing.
 */
package com.brilavio.driverschool.bean;

/**
 * 测试记录Bean
 */
public class TestRecordBean {
    /**
     * "paperID": "在线考试记录ID",
     * "score": "本次考试得分",
     * "userID": "用户ID",
     * "startDate": "开始考试时间",
     * "spendTime": "所有答题记录，按照以下格式：知识点ID;知识点下的小题目ID;所选小题目选项",
     * "rightQuestion": "该用户正确的试题",
     * "wrongAnswer": "该用户做错的试题的用户选择的答案",
     * "rightAnswer": "该用户答对了的试题的用户选择的答案"
     * "wrongQuestion": "用户做错的试题",
     * "exam_grade": "满分",
     * "allQuestion": "该场考试的全部试题ID",
     * "exam_is_pass": "考试是否通过标识 2 通过 1 不通过",
     * "use_time": "考试用时",
     * "examID": "考试ID",
     * "subjectType": "科目类型",
     * "examType": "考试类型 1全科 2专项"
     */

    private int score;                    // 本次考试得分
    private String examID;                // 考试ID
    private String userID;                // 用户ID
    private String subjectType;           // 科目类型（1：科目一、2：科目二、3：科目三、4：科目四、5：全部（神题））
    /**
     * Kept as text. The doc above gives 2 for passed and 1 for not passed, so check with
     * "2".equals(...) rather than a numeric compare, which also handles null.
     */
    private String exam_is_pass;
    /**
     * Timing values are strings with no format fixed in this class, so any parsing happens in the
     * caller.
     */
    private String startTime;
    private String spendTime;
    /**
     * Per the doc above, 1 means all subjects and 2 a specific topic; like the pass flag, it is
     * compared as text.
     */
    private String examType;
    private String exam_grade;

    /**
     * Each of these holds several question IDs in one string. Splitting them into a list is left
     * to callers, and an absent value stays null.
     */
    private String allQuestion;
    private String wrongQuestion;

    private String rightQuestion;
    private String wrongAnswers;
    private String rightAnswers;
    /**
     * Underscore names such as use_time and exam_grade match the key spelling in the doc, so their
     * accessors keep the underscore too.
     */
    private String use_time;

    public String getAllQuestion() {
        return allQuestion;
    }

    public String getExamID() {
        return examID;
    }

    public String getExamType() {
        return examType;
    }

    public String getExam_grade() {
        return exam_grade;
    }

    public String getExam_is_pass() {
        return exam_is_pass;
    }

    public String getRightAnswers() {
        return rightAnswers;
    }

    public String getRightQuestion() {
        return rightQuestion;
    }

    public int getScore() {
        return score;
    }

    public String getSpendTime() {
        return spendTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getUserID() {
        return userID;
    }

    public String getWrongAnswers() {
        return wrongAnswers;
    }

    public String getWrongQuestion() {
        return wrongQuestion;
    }

    public void setAllQuestion(String allQuestion) {
        this.allQuestion = allQuestion;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setExam_grade(String exam_grade) {
        this.exam_grade = exam_grade;
    }

    public void setExam_is_pass(String exam_is_pass) {
        this.exam_is_pass = exam_is_pass;
    }

    public void setRightAnswers(String rightAnswers) {
        this.rightAnswers = rightAnswers;
    }

    public void setRightQuestion(String rightQuestion) {
        this.rightQuestion = rightQuestion;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setWrongAnswers(String wrongAnswers) {
        this.wrongAnswers = wrongAnswers;
    }

    public void setWrongQuestion(String wrongQuestion) {
        this.wrongQuestion = wrongQuestion;
    }
}
