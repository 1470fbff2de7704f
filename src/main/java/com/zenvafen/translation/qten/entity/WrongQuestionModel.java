/*
 * Links a question id string to a level and an int id. level starts at 1, questionId stays null
 * until set, and no setter checks its input.
 */
package com.zenvafen.translation.qten.entity;

public final class WrongQuestionModel {
    private int level = 1;
    private int id;
    private String questionId;

    public final int getId() {
        return this.id;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getQuestionId() {
        return this.questionId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
