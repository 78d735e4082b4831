/*
 * Checked exception that also carries a class-wide message array, which starts as five null slots.
 */
package com.intellij.error;

public class MessageException extends Exception {

    public MessageException() {
        super();
    }

    public MessageException(Throwable e) {
        super(e);
    }

    static {
        // Default to five empty message slots unless already set
        if (getMessages() == null) {
            setMessages(new String[5]);
        }
    }

    /**
     * This field has no initializer, so the array assigned by the static block above survives
     * class initialization.
     */
    private static String[] messages;

    public static void setMessages(String[] inputMessages) {
        messages = inputMessages;
    }

    public static String[] getMessages() {
        return messages;
    }
}
