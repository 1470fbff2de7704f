/*
 * Records one day's exam state: a day string, a question id and a level.
 */
package com.zenvafen.translation.qten.entity;

public final class DailyExamModel {
    /**
     * The level starts at 1, not the int default 0. currentDay and questionId stay null until set.
     */
    private int level = 1;
    private String currentDay;
    private String questionId;

    public final String getCurrentDay() {
        return this.currentDay;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getQuestionId() {
        return this.questionId;
    }

    public final void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
