/*
 * Immutable question-and-answer pair with both parts required non-null; equality uses String and
 * Answer equals, so two entries match only when the question, the answer text and the HTML flag
 * all agree.
 */
package melnotro.results;

import kotlin.jvm.internal.Intrinsics;

public final class Faq {
    public final Answer answer;
    public final String question;

    public Faq(String question, Answer answer) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.question = question;
        this.answer = answer;
    }

    public final Answer getAnswer() {
        return this.answer;
    }

    public final String getQuestion() {
        return this.question;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Faq)) {
            return false;
        }
        Faq faq = (Faq) obj;
        return Intrinsics.areEqual(this.question, faq.question) && Intrinsics.areEqual(this.answer, faq.answer);
    }

    public int hashCode() {
        // For example, question "a" (97) contributes 3007, and then the Answer hash is added.
        return (this.question.hashCode() * 31) + this.answer.hashCode();
    }

    public String toString() {
        return "Faq(question=" + this.question + ", answer=" + this.answer + ')';
    }
}
