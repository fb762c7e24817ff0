/*
 * Declares a shared array of four column names that forms a conversation projection.
 */
package unnamed;

/**
 * Column projection for conversation.
 */
public interface ConversationColumns {
    public static final String[] CONVERSATION_COLUMNS = {
            "numUnreadConversations",
            "labelUri",
            "canonicalName",
            "name"};
}
