package cz.pelvalin.fortuna.utils.forum;

import android.os.Parcelable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import cz.pelvalin.fortuna.pl.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The input under a forum: the typed message and the tickets to attach are handed to {@code send} when the send
 * button is tapped; a message of blanks with no ticket is not sent.
 */
public final class ForumInputControls {

    /**
     * A screen that holds the input of a forum shown inside it.
     */
    public interface ViewProvider {
        ViewGroup getInputContainer();
    }

    private final View inputView;
    private final EditText input;
    private final List<Parcelable> tickets = new ArrayList<>();
    private int messageLimit;

    /**
     * {@code pickTickets} runs when the input's pick-ticket button (where it has one) is tapped.
     */
    public ForumInputControls(View inputView, Function0<Unit> pickTickets, Function2<String, List<Parcelable>, Unit> send) {
        this.inputView = inputView;
        this.input = inputView.findViewById(R.id.editText_forumComment);
        View pick = inputView.findViewById(R.id.button_forumInputPickTicket);
        if (pick != null) {
            pick.setOnClickListener(view -> pickTickets.invoke());
        }
        inputView.findViewById(R.id.button_forumInputSend).setOnClickListener(view -> {
            String message = input.getText().toString().trim();
            if (!message.isEmpty() || !tickets.isEmpty()) {
                send.invoke(message, new ArrayList<>(tickets));
            }
        });
    }

    public View getInputView() {
        return inputView;
    }

    public int getMessageLimit() {
        return messageLimit;
    }

    /**
     * The longest message the input takes; 0 (no limit configured) leaves it open.
     */
    public void setMessageLimit(int messageLimit) {
        this.messageLimit = messageLimit;
        input.setFilters(messageLimit > 0 ? new InputFilter[]{new InputFilter.LengthFilter(messageLimit)} : new InputFilter[0]);
    }

    public void setTickets(List<? extends Parcelable> tickets) {
        this.tickets.clear();
        this.tickets.addAll(tickets);
    }

    public void clearInput() {
        input.setText("");
        tickets.clear();
    }
}
