package listener;

/**
 * Listener type that ConsumeRecordAdapter keeps for its row actions.
 */
public interface ItemActionListener {
}
