/*
 * Plain data holder for one quiz question: the team, the question text, the four choices a to d
 * and the letter of the right one. It has a no-argument constructor, a full constructor and a
 * getter and setter for each field.
 */
package com.cyvanix.taraftartesti.entity;

/**
 * One quiz question with its four choices; answer holds the letter of the right one ("a" to "d").
 * Gson fills it from the quiz server's JSON by these field names.
 */
public class MQuestion {

    /**
     * The tests insert every question with id 0 and then find rows by the ids they read back, so
     * the stored id comes from the database, not from this field.
     */
    private int id;
    /**
     * Which table a question lands in is chosen by the code passed to DatabaseHandler; the tests
     * store team "team" under every code.
     */
    private String team;
    private String question;
    private String a;
    private String b;
    private String c;
    private String d;
    private String answer;

    public MQuestion() {
    }

    /**
     * Arguments follow the field order, and the tests build questions positionally in that order.
     */
    public MQuestion(int id, String team, String question, String a, String b, String c, String d, String answer) {
        this.id = id;
        this.team = team;
        this.question = question;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.answer = answer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
