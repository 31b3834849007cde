/*
 * Holds one help question and its answer text, read through the two getters.
 */
package com.lorlano.seller.data.bean.mine;

/**
 * A help center entry.
 */
public class Question {

    private String question;

    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
