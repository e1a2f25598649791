package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models;

/**
 * One amount offered on the donation screen, as display text.
 */
public class DonationAmountModel {

    private final String amount;

    public DonationAmountModel(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }
}
