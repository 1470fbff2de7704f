/*
 * Holds one exam question together with the user's progress on it. The question side has an id, a
 * title, sub text, four option strings plus a combined selection string, the answer, an analysis
 * and a type. The progress side has the chosen answer, correctness and done flags, a favorite int
 * and a practice count. Every member is a plain get/set pair with no checks, so callers must keep
 * isDone, isCorrect and myAnswer consistent.
 */
package com.zenvafen.translation.qten.entity;

public final class ExamModel {
    /**
     * level and type both start at 1 rather than 0, so a fresh instance reads as level 1, type 1.
     */
    private int level = 1;
    private int practiceTimes;
    private int id;
    private String title;
    private String sub;
    private String selection;
    private String selectiona;
    private String selectionb;
    private String selectionc;
    private String selectiond;
    /**
     * favorite is an int, not a boolean, and setFavorite stores any value it is given.
     */
    private int favorite;
    private String analysis;
    private int type = 1;
    private String answer;
    /**
     * isCorrect defaults to false, so a question that was never answered also reads as incorrect
     * unless isDone is checked as well.
     */
    private boolean isCorrect;
    /**
     * myAnswer, answer and the other strings stay null until their setters run.
     */
    private String myAnswer;
    private boolean isDone;

    public final String getAnalysis() {
        return this.analysis;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final int getFavorite() {
        return this.favorite;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getMyAnswer() {
        return this.myAnswer;
    }

    public final int getPracticeTimes() {
        return this.practiceTimes;
    }

    public final String getSelection() {
        return this.selection;
    }

    public final String getSelectiona() {
        return this.selectiona;
    }

    public final String getSelectionb() {
        return this.selectionb;
    }

    public final String getSelectionc() {
        return this.selectionc;
    }

    public final String getSelectiond() {
        return this.selectiond;
    }

    public final String getSub() {
        return this.sub;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }


    /**
     * The name is isCorrect, not getIsCorrect, and it pairs with setCorrect, so JavaBeans-style
     * tools see a property called correct.
     */
    public final boolean isCorrect() {
        return this.isCorrect;
    }


    /**
     * Follows the same pattern: it pairs with setDone, which gives a property called done.
     */
    public final boolean isDone() {
        return this.isDone;
    }

    public final void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }

    public final void setCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public final void setDone(boolean isDone) {
        this.isDone = isDone;
    }

    public final void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public final void setPracticeTimes(int practiceTimes) {
        this.practiceTimes = practiceTimes;
    }

    public final void setSelection(String selection) {
        this.selection = selection;
    }

    public final void setSelectiona(String selectiona) {
        this.selectiona = selectiona;
    }

    public final void setSelectionb(String selectionb) {
        this.selectionb = selectionb;
    }

    public final void setSelectionc(String selectionc) {
        this.selectionc = selectionc;
    }

    public final void setSelectiond(String selectiond) {
        this.selectiond = selectiond;
    }

    public final void setSub(String sub) {
        this.sub = sub;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
