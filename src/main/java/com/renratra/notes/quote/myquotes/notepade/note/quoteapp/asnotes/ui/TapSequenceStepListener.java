/*
 * Implements the three tap-target sequence callbacks with empty bodies, so a sequence given this
 * listener gets no reaction to finishing, stepping or cancelling.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

class TapSequenceStepListener implements TapTargetSequence.Listener{

    @Override
    public void onSequenceFinish() {

    }

    @Override
    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
    }

    @Override
    public void onSequenceCanceled(TapTarget lastTarget) {

    }
}
