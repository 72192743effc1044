/*
 * Immutable answer text paired with a flag that tells whether the text is HTML; equality and the
 * hash use both fields.
 */
package melnotro.results;

import kotlin.jvm.internal.Intrinsics;

public final class Answer {
    public final String answer;
    public final boolean isHtml;

    public Answer(String text, boolean html) {
        Intrinsics.checkNotNullParameter(text, "answer");
        this.answer = text;
        this.isHtml = html;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final boolean isHtml() {
        return this.isHtml;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Answer)) {
            return false;
        }
        Answer otherAnswer = (Answer) obj;
        return Intrinsics.areEqual(this.answer, otherAnswer.answer) && this.isHtml == otherAnswer.isHtml;
    }

    public int hashCode() {
        int hash = this.answer.hashCode() * 31;
        int htmlBit = this.isHtml ? 1 : 0;
        // The ternary returns htmlBit unchanged, so the text "a" hashes to 97*31 = 3007 when plain
        // and to 3008 as HTML.
        return hash + (htmlBit != 0 ? 1 : htmlBit);
    }

    public String toString() {
        return "Answer(answer=" + this.answer + ", isHtml=" + this.isHtml + ')';
    }
}
